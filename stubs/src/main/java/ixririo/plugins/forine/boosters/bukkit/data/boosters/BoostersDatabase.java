// Stand-in for the network's Boosters plug-in: loads a player's boosters.
package ixririo.plugins.forine.boosters.bukkit.data.boosters;

import java.sql.SQLException;
import java.util.UUID;

import ixririo.plugins.forine.boosters.bukkit.data.PlayerBoosters;

public class BoostersDatabase {

	public static PlayerBoosters getBoosters(UUID uuid, String name) throws SQLException {
		return new PlayerBoosters(uuid);
	}

}
