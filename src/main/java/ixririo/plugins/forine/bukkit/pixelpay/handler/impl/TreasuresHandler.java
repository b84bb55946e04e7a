/*
 * Adds a fixed 10 treasures for a mode id through TreasuresDatabase, then logs the grant and
 * thanks the player using a display name for the mode.
 */
package ixririo.plugins.forine.bukkit.pixelpay.handler.impl;

import org.bukkit.entity.Player;

import ixririo.plugins.forine.bukkit.pixelpay.TreasuresDatabase;
import ixririo.plugins.forine.bukkit.pixelpay.handler.DonateHandler;

public class TreasuresHandler implements DonateHandler {

	@Override
	public int minDataLength() {
		return 1;
	}

	@Override
	public boolean give(Player player, Object... data) throws Exception {
		String modeId = (String) data[0];
		// The display name starts as the raw id, so an id outside the switch is still granted and
		// shown as is; "arcade" stays "arcade".
		String modeName = modeId;

		switch (modeId) {
			case "partygames":
				modeName = "PartyGames";
				break;

			case "luckyblocks":
				modeName = "LuckyBlockWars";
				break;

			case "skywars":
				modeName = "SkyWars";
				break;

			case "buildgames":
				modeName = "BuildGames";
				break;

			case "bedwars":
				modeName = "BedWars";
				break;

			case "zarena":
				modeName = "Z-Arena";
				break;
		}

		// The raw id is stored, not the display name.
		TreasuresDatabase.addTreasuresSync(player.getUniqueId(), modeId, 10);
		logGiven(player, "10 treasures on " + modeId);
		sendMessage(player, "10 сокровищ на " + modeName);
		return true;
	}

}
