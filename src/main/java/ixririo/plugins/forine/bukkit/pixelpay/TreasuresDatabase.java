/*
 * Keeps per-player counts keyed by a mode string, one treasures row per UUID with the counts
 * stored as text in Map.toString form such as {gold=5, silver=2}. setConnection must run first,
 * since it sets the shared connection and creates the table. Reads return 0 for a missing row, a
 * missing mode or an SQLException. addTreasuresSync parses the stored text, adds to one mode and
 * writes the whole map back, letting SQLException reach its caller.
 */
package ixririo.plugins.forine.bukkit.pixelpay;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import lombok.NonNull;

import ixririo.plugins.commons.db.SQLConnection;

public class TreasuresDatabase {

	private static SQLConnection connection;

	public static void setConnection(@NonNull SQLConnection connection) {
		TreasuresDatabase.connection = connection;

		try {
			connection.execute("CREATE TABLE IF NOT EXISTS `treasures` (`uuid` VARCHAR(37) PRIMARY KEY, `data` TEXT);");
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public static int getTreasuresSync(@NonNull UUID id, @NonNull String mode) {
		String sql = "SELECT * FROM `treasures` WHERE `uuid`='" + id + "';";

		try (PreparedStatement statement = connection.getConnection().prepareStatement(sql);
			 ResultSet resultSet = statement.executeQuery()) {

			if (resultSet.next()) {
				Map<String, Integer> map = parseTreasures(resultSet.getString("data"));

				return map.containsKey(mode) ? map.get(mode) : 0;
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		return 0;
	}

	public static void addTreasuresSync(@NonNull UUID id, @NonNull String mode, int add) throws SQLException {
		String sql = "SELECT * FROM `treasures` WHERE `uuid`='" + id + "';";

		try (PreparedStatement statement = connection.getConnection().prepareStatement(sql);
			 ResultSet resultSet = statement.executeQuery()) {

			String data;

			// With a row present the counts merge: {gold=5} plus 3 for gold gives {gold=8}, and a
			// mode not yet stored starts at add; map.toString writes it back in the form
			// parseTreasures reads.
			if (resultSet.next()) {
				Map<String, Integer> map = parseTreasures(resultSet.getString("data"));

				Integer treasure = map.get(mode);

				map.put(mode, treasure == null ? add : treasure + add);

				sql = "UPDATE `treasures` SET `data`=? WHERE `uuid`=?;";
				data = map.toString();
			} else {
				// With no row yet, the new row holds only this mode, e.g. {gold=3}.
				sql = "INSERT INTO `treasures` (`data`, `uuid`) VALUES (?, ?)";
				data = "{" + mode + "=" + add + "}";
			}

			// Both statements take the data first and the uuid second
			try (PreparedStatement update = connection.getConnection().prepareStatement(sql)) {
				update.setString(1, data);
				update.setString(2, id.toString());
				update.executeUpdate();
			}

		}
	}

	/**
	 * Strips the outer braces, splits pairs on a comma with optional spaces, then on '='; text of
	 * length 2 or less, such as {}, gives an empty map, and a non-int value throws
	 * NumberFormatException, which the SQLException handlers do not catch.
	 */
	private static Map<String, Integer> parseTreasures(String data) {
		Map<String, Integer> map = new HashMap<>();

		if (data != null && data.length() > 2) {
			data = data.substring(1, data.length() - 1);

			String[] split = data.split(", *");

			for (String part : split) {
				String[] pair = part.split("=");

				map.put(pair[0], Integer.parseInt(pair[1]));
			}
		}

		return map;
	}

}
