/*
 * Keeps one static table mapping for donation entries, so connect must run first: it stores the
 * connection, builds the SimpleDatabase keyed on the id column and creates the table if absent.
 * loadEntriesSync and setStatusSync both go through that shared instance, reading a name's entries
 * whose status is 0 and writing a changed status back.
 */
package ixririo.plugins.forine.bukkit.pixelpay.data;

import java.util.List;

import lombok.NonNull;

import ixririo.plugins.commons.db.SQLConnection;
import ixririo.plugins.forine.sql.api.databases.SimpleDatabase;

public class DonateDatabase {

	private static SimpleDatabase<Integer, DonateEntry> database;
	private static SQLConnection connection;

	public static void connect(@NonNull SQLConnection connection) {
		DonateDatabase.connection = connection;
		database = new SimpleDatabase<>(connection.toWrappedConnection(), DonateEntry.class, "id");
		database.createTableIfNotExists();
	}

	public static List<DonateEntry> loadEntriesSync(@NonNull String name) {
		// escape the name before putting it into the SQL literal
		String escaped = name.replace("\\", "\\\\").replace("'", "\\'");
		return database.selectList("SELECT * FROM `pixel_pay` WHERE `name`='" + escaped + "' AND `status`=0;");
	}

	public static void setStatusSync(@NonNull DonateEntry entry, int status) {
		// Only 0 and 1 pass; since loads select status 0, setting 1 keeps an entry out of later
		// loadEntriesSync results.
		if (status < 0 || status > 1) {
			throw new IllegalArgumentException("status = " + status);
		}

		entry.setStatus(status);
		database.saveObject(entry);
	}

	public static SQLConnection getConnection() {
		return connection;
	}

}
