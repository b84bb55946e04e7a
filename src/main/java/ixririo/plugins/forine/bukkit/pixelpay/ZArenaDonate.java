/*
 * Adds flares and stash keys to a player's row in zarena_donate, keyed by name, using
 * DonateDatabase's connection. Each add first runs an INSERT IGNORE that creates a row of zeros
 * when none exists, then increments one column, so the update has a row to change. SQL errors pass
 * to the caller except in createTable, which only prints them.
 */
package ixririo.plugins.forine.bukkit.pixelpay;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import ixririo.plugins.forine.bukkit.pixelpay.data.DonateDatabase;

public class ZArenaDonate {

	private static String getInsertQuery(String name) {
		return "INSERT IGNORE INTO `zarena_donate` (`name`, `flares`, `keys_small`, `keys_medium`, `keys_big`) VALUES (?, 0, 0, 0, 0)";
	}

	public static void addFires(String name, int count) throws SQLException {
		execUpdate(getInsertQuery(name), name);

		String query = "UPDATE `zarena_donate` SET `flares` = `flares` + ? WHERE `name`=?;";

		execUpdate(query, count, name);
	}

	public static void addStashKeys(String name, String type, int count) throws SQLException {
		// The type is checked against three names before it is spliced into the column name, so
		// only keys_small, keys_medium or keys_big can be targeted; any other value throws before
		// a statement runs.
		if (!"small".equals(type) && !"medium".equals(type) && !"big".equals(type)) {
			throw new SQLException("Unknown stash key type: " + type);
		}

		execUpdate(getInsertQuery(name), name);

		String query = "UPDATE `zarena_donate` SET `keys_" + type + "` = `keys_" + type + "` + ? WHERE `name`=?;";

		execUpdate(query, count, name);
	}

	/**
	 * Creates the zarena_donate table if it is absent; runs once on enable, after DonateDatabase.connect.
	 */
	public static void createTable() {
		try {
			exec("CREATE TABLE IF NOT EXISTS `zarena_donate` (`name` VARCHAR(40) PRIMARY KEY, `flares` INT, `keys_small` INT, `keys_medium` INT, `keys_big` INT);");
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	private static void exec(String query) throws SQLException {
		execUpdate(query);
	}

	/**
	 * Binds params in order to placeholders 1 to n with setObject, which is why the add methods
	 * pass count before name, matching the SET-then-WHERE order of their updates.
	 */
	private static void execUpdate(String query, Object... params) throws SQLException {
		try (PreparedStatement statement = DonateDatabase.getConnection().getConnection().prepareStatement(query)) {
			for (int i = 0; i < params.length; i++) {
				statement.setObject(i + 1, params[i]);
			}
			statement.executeUpdate();
		}
	}

}
