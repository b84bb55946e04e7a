// Stand-in for the network's SQL connection wrapper.
package ixririo.plugins.commons.db;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

public class SQLConnection {

	private final Connection connection;

	public SQLConnection(Connection connection) {
		this.connection = connection;
	}

	public void execute(String sql) throws SQLException {
		try (Statement statement = connection.createStatement()) {
			statement.execute(sql);
		}
	}

	public Connection getConnection() {
		return connection;
	}

	public Connection toWrappedConnection() {
		return connection;
	}

}
