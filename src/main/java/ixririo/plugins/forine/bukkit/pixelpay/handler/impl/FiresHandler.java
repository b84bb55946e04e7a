/*
 * Adds a count of fires for the player's name through ZArenaDonate, then logs the grant and thanks
 * the player.
 */
package ixririo.plugins.forine.bukkit.pixelpay.handler.impl;

import org.bukkit.entity.Player;

import ixririo.plugins.commons.Utils;
import ixririo.plugins.forine.bukkit.pixelpay.ZArenaDonate;
import ixririo.plugins.forine.bukkit.pixelpay.handler.DonateHandler;

public class FiresHandler implements DonateHandler {

	@Override
	public int minDataLength() {
		return 1;
	}

	@Override
	public boolean give(Player player, Object... data) throws Exception {
		// The single value must be an Integer; otherwise the cast throws ClassCastException.
		int count = (int) data[0];
		ZArenaDonate.addFires(player.getName(), count);
		logGiven(player, count + " fires");
		sendMessage(player, Utils.numeralInCase(count, "фаера", "фаеров", "фаеров"));
		return true;
	}

}
