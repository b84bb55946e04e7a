// Stand-in for the network's SQL API: an entry that SimpleDatabase reads and writes.
package ixririo.plugins.forine.sql.api.databases.entry;

import java.sql.ResultSet;
import java.sql.SQLException;

public abstract class AbstractDataEntry<K> {

	protected abstract void loadData(ResultSet set) throws SQLException;

	protected abstract void createData(K key);

}
