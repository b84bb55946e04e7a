/*
 * Maps one row of the pixel_pay table onto fields through DataField annotations. loadData fills
 * every field from a ResultSet, and afterwards only status can change, through setStatus.
 * createData always throws, so entries come only from rows that already exist.
 */
package ixririo.plugins.forine.bukkit.pixelpay.data;

import java.sql.ResultSet;
import java.sql.SQLException;

import ixririo.commons.sql.annotations.DataField;
import ixririo.commons.sql.annotations.DataTable;
import ixririo.plugins.forine.sql.api.databases.entry.AbstractDataEntry;

@DataTable(name = "pixel_pay")
public class DonateEntry extends AbstractDataEntry<Integer> {

	@DataField(sqlType = "INT AUTO_INCREMENT PRIMARY KEY")
	private int id;
	@DataField(sqlType = "VARCHAR(40)")
	private String name;
	@DataField(sqlType = "VARCHAR(40)")
	private EntryType type;
	@DataField(sqlType = "TEXT")
	private String data;
	@DataField(sqlType = "INT DEFAULT 0")
	private int status;

	@Override
	protected void loadData(ResultSet set) throws SQLException {
		this.id = set.getInt("id");
		this.name = set.getString("name");
		// The stored text is upper-cased before valueOf, so "pex" maps to PEX; text matching no
		// EntryType constant makes valueOf throw IllegalArgumentException, and a null column makes
		// toUpperCase throw.
		this.type = EntryType.valueOf(set.getString("type").toUpperCase());
		this.data = set.getString("data");
		this.status = set.getInt("status");
	}

	@Override
	protected void createData(Integer key) {
		throw new UnsupportedOperationException("Donate entries can be created only on site");
	}

	@Override
	public String toString() {
		// An entry with id 5, type PEX and null data prints as "#5 for <name> of PEX without
		// data".
		return "#" + id + " for " + name + " of " + type + (data == null ? " without data" : " with data '" + data + "'");
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public EntryType getType() {
		return type;
	}

	public String getData() {
		return data;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
