// Stand-in for the network's SQL API plug-in: connects to MariaDB from the system properties
// sql.url, sql.user and sql.password.
package ixririo.plugins.forine.sql.api;

import java.sql.DriverManager;
import java.sql.SQLException;

import org.bukkit.plugin.java.JavaPlugin;

import ixririo.plugins.commons.db.SQLConnection;

public class SQLConnectionAPI {

	public static SQLConnection getConnection(JavaPlugin plugin) {
		try {
			return new SQLConnection(DriverManager.getConnection(System.getProperty("sql.url", "jdbc:mariadb://localhost:3306/test"),
					System.getProperty("sql.user", "root"), System.getProperty("sql.password", "")));
		} catch (SQLException e) {
			throw new IllegalStateException("Cannot connect to the database", e);
		}
	}

}
