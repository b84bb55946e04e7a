/*
 * Grants one booster, either a global booster for a named mode or a personal booster of a
 * BoosterType. It loads the player's boosters record, adds to it and saves it before logging and
 * messaging.
 */
package ixririo.plugins.forine.bukkit.pixelpay.handler.impl;

import org.bukkit.entity.Player;

import ixririo.plugins.commons.Utils;
import ixririo.plugins.forine.boosters.bukkit.data.BoosterType;
import ixririo.plugins.forine.boosters.bukkit.data.PlayerBoosters;
import ixririo.plugins.forine.boosters.bukkit.data.boosters.BoostersDatabase;
import ixririo.plugins.forine.bukkit.pixelpay.handler.DonateHandler;

public class BoostersHandler implements DonateHandler {

	@Override
	public int minDataLength() {
		return 1;
	}

	@Override
	public boolean give(Player player, Object... data) throws Exception {
		// A first value of "GLOBAL" selects the global branch, which reads the mode from the
		// second value. Any other first value must be a BoosterType constant name, or valueOf
		// throws IllegalArgumentException.
		if (data[0].equals("GLOBAL")) {
			String mode = (String) data[1];
			PlayerBoosters boosters = BoostersDatabase.getBoosters(player.getUniqueId(), player.getName());
			boosters.giveGlobalBoosters(mode, 1);
			boosters.save();
			logGiven(player, "GLOBAL booster on '" + mode + "'");
			sendMessage(player, "глобального бустера x3 на 2 часа");
		} else {
			BoosterType type = BoosterType.valueOf((String) data[0]);
			PlayerBoosters boosters = BoostersDatabase.getBoosters(player.getUniqueId(), player.getName());
			boosters.givePersonalBoosters(type, 1);
			boosters.save();
			// The message is built from the type's hours and multiplier.
			String hrs = Utils.numeralInCase(type.hours, "час", "часа", "часов");
			logGiven(player, "'" + type + "' booster");
			sendMessage(player, "персонального бустера x" + type.mul + " на " + hrs);
		}

		return true;
	}

}
