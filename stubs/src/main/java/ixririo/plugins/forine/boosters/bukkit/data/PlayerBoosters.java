// Stand-in for the network's Boosters plug-in: a player's booster counts, kept in the table
// boosters as "GLOBAL/mode" or a BoosterType name.
package ixririo.plugins.forine.boosters.bukkit.data;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import ixririo.plugins.commons.db.SQLConnection;
import ixririo.plugins.forine.sql.api.SQLConnectionAPI;

public class PlayerBoosters {

	private static SQLConnection sql;

	private final UUID uuid;
	private final Map<String, Integer> counts = new HashMap<>();

	public PlayerBoosters(UUID uuid) throws SQLException {
		this.uuid = uuid;
		try (PreparedStatement statement = prepare("SELECT `booster`, `count` FROM `boosters` WHERE `uuid`=?")) {
			statement.setString(1, uuid.toString());
			ResultSet set = statement.executeQuery();
			while (set.next()) {
				counts.put(set.getString(1), set.getInt(2));
			}
		}
	}

	public void giveGlobalBoosters(String mode, int count) {
		counts.merge("GLOBAL/" + mode, count, Integer::sum);
	}

	public void givePersonalBoosters(BoosterType type, int count) {
		counts.merge(type.name(), count, Integer::sum);
	}

	public void save() throws SQLException {
		for (Map.Entry<String, Integer> entry : counts.entrySet()) {
			try (PreparedStatement statement = prepare("REPLACE INTO `boosters` VALUES (?, ?, ?)")) {
				statement.setString(1, uuid.toString());
				statement.setString(2, entry.getKey());
				statement.setInt(3, entry.getValue());
				statement.executeUpdate();
			}
		}
	}

	private static PreparedStatement prepare(String query) throws SQLException {
		if (sql == null) {
			sql = SQLConnectionAPI.getConnection(null);
			sql.execute("CREATE TABLE IF NOT EXISTS `boosters` (`uuid` VARCHAR(36), `booster` VARCHAR(64), `count` INT, PRIMARY KEY (`uuid`, `booster`))");
		}
		return sql.getConnection().prepareStatement(query);
	}

}
