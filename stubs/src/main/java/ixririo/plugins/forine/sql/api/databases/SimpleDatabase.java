// Stand-in for the network's SQL API: a table made from an entry class's @DataTable and @DataField.
package ixririo.plugins.forine.sql.api.databases;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

import ixririo.commons.sql.annotations.DataField;
import ixririo.commons.sql.annotations.DataTable;
import ixririo.plugins.forine.sql.api.databases.entry.AbstractDataEntry;

public class SimpleDatabase<K, V extends AbstractDataEntry<K>> {

	private final Connection connection;
	private final Class<V> type;
	private final String keyColumn;
	private final String table;
	private final List<Field> fields = new ArrayList<>();

	public SimpleDatabase(Connection connection, Class<V> type, String keyColumn) {
		this.connection = connection;
		this.type = type;
		this.keyColumn = keyColumn;
		this.table = type.getAnnotation(DataTable.class).name();
		for (Field field : type.getDeclaredFields()) {
			if (field.isAnnotationPresent(DataField.class)) {
				field.setAccessible(true);
				fields.add(field);
			}
		}
	}

	public void createTableIfNotExists() {
		StringJoiner columns = new StringJoiner(", ", "CREATE TABLE IF NOT EXISTS `" + table + "` (", ")");
		fields.forEach(field -> columns.add("`" + field.getName() + "` " + field.getAnnotation(DataField.class).sqlType()));
		update(columns.toString());
	}

	public List<V> selectList(String sql) {
		List<V> list = new ArrayList<>();
		try (PreparedStatement statement = connection.prepareStatement(sql); ResultSet set = statement.executeQuery()) {
			Method loadData = AbstractDataEntry.class.getDeclaredMethod("loadData", ResultSet.class);
			loadData.setAccessible(true);
			while (set.next()) {
				V entry = type.getDeclaredConstructor().newInstance();
				loadData.invoke(entry, set);
				list.add(entry);
			}
		} catch (Exception e) {
			throw new IllegalStateException(sql, e);
		}
		return list;
	}

	public void saveObject(V entry) {
		StringJoiner columns = new StringJoiner(", ", "UPDATE `" + table + "` SET ", " WHERE `" + keyColumn + "`=?");
		List<Object> values = new ArrayList<>();
		Object key = null;
		try {
			for (Field field : fields) {
				Object value = field.get(entry);
				columns.add("`" + field.getName() + "`=?");
				values.add(value instanceof Enum ? ((Enum<?>) value).name() : value);
				if (field.getName().equals(keyColumn)) {
					key = value;
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		values.add(key);
		update(columns.toString(), values.toArray());
	}

	private void update(String sql, Object... values) {
		try (PreparedStatement statement = connection.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				statement.setObject(i + 1, values[i]);
			}
			statement.executeUpdate();
		} catch (Exception e) {
			throw new IllegalStateException(sql, e);
		}
	}

}
