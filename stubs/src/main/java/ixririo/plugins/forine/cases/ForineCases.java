// Stand-in for the network's Cases plug-in: case counts by player name and case type, in the table
// cases.
package ixririo.plugins.forine.cases;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.bukkit.entity.Player;

import ixririo.plugins.commons.db.SQLConnection;
import ixririo.plugins.forine.sql.api.SQLConnectionAPI;

public class ForineCases {

	private static ForineCases instance;

	private final SQLConnection sql = SQLConnectionAPI.getConnection(null);

	private ForineCases() throws SQLException {
		sql.execute("CREATE TABLE IF NOT EXISTS `cases` (`name` VARCHAR(40), `type` VARCHAR(40), `count` INT, PRIMARY KEY (`name`, `type`))");
	}

	public static synchronized ForineCases getInstance() throws SQLException {
		if (instance == null) {
			instance = new ForineCases();
		}
		return instance;
	}

	public static String getDefaultType() {
		return "default";
	}

	public void giveCaseSync(Player player, String type, int count) throws SQLException {
		try (PreparedStatement statement = sql.getConnection().prepareStatement(
				"INSERT INTO `cases` VALUES (?, ?, ?) ON DUPLICATE KEY UPDATE `count` = `count` + VALUES(`count`)")) {
			statement.setString(1, player.getName());
			statement.setString(2, type);
			statement.setInt(3, count);
			statement.executeUpdate();
		}
	}

}
