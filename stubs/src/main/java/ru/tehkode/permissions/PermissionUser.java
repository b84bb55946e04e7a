// Stand-in for PermissionsEx's user: group memberships are rows of the table pex_groups, with the
// world and the end time (epoch seconds) of a temporary one.
package ru.tehkode.permissions;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import ixririo.plugins.commons.db.SQLConnection;
import ixririo.plugins.forine.sql.api.SQLConnectionAPI;

public class PermissionUser {

	private static SQLConnection sql;

	private final String name;

	public PermissionUser(String name) {
		this.name = name;
	}

	public void addGroup(String group) throws SQLException {
		insert(group, null, null);
	}

	public void addGroup(String group, String world, long lifetime) throws SQLException {
		insert(group, world, System.currentTimeMillis() / 1000 + lifetime);
	}

	private void insert(String group, String world, Long expires) throws SQLException {
		if (sql == null) {
			sql = SQLConnectionAPI.getConnection(null);
			sql.execute("CREATE TABLE IF NOT EXISTS `pex_groups` (`name` VARCHAR(40), `group_name` VARCHAR(64), `world` VARCHAR(64), `expires` BIGINT)");
		}
		try (PreparedStatement statement = sql.getConnection().prepareStatement("INSERT INTO `pex_groups` VALUES (?, ?, ?, ?)")) {
			statement.setString(1, name);
			statement.setString(2, group);
			statement.setString(3, world);
			statement.setObject(4, expires);
			statement.executeUpdate();
		}
	}

}
