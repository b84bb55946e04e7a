// Stand-in for the network's Gadgets plug-in: records in the table gadgets, which the Gadgets
// plug-in makes for a player; this stand-in makes none, so insert one to grant stars.
package ixririo.plugins.forine.gadgets.bukkit.data;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import ixririo.plugins.commons.db.SQLConnection;
import ixririo.plugins.forine.sql.api.SQLConnectionAPI;

public class GadgetsDatabase {

	private static SQLConnection sql;

	public static PlayerGadgets getGadgets(UUID uuid, String name) throws SQLException {
		try (PreparedStatement statement = prepare("SELECT `stars`, `nick_color` FROM `gadgets` WHERE `uuid`=?")) {
			statement.setString(1, uuid.toString());
			ResultSet set = statement.executeQuery();
			return set.next() ? new PlayerGadgets(uuid, set.getInt(1), set.getString(2)) : null;
		}
	}

	public static void saveGadgets(PlayerGadgets gadgets) throws SQLException {
		try (PreparedStatement statement = prepare("UPDATE `gadgets` SET `stars`=?, `nick_color`=? WHERE `uuid`=?")) {
			statement.setInt(1, gadgets.getStars());
			statement.setString(2, gadgets.getNickColor());
			statement.setString(3, gadgets.uuid.toString());
			statement.executeUpdate();
		}
	}

	private static PreparedStatement prepare(String query) throws SQLException {
		if (sql == null) {
			sql = SQLConnectionAPI.getConnection(null);
			sql.execute("CREATE TABLE IF NOT EXISTS `gadgets` (`uuid` VARCHAR(36) PRIMARY KEY, `stars` INT DEFAULT 0, `nick_color` VARCHAR(2))");
		}
		return sql.getConnection().prepareStatement(query);
	}

}
