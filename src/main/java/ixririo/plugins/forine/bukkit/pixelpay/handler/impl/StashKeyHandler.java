/*
 * Adds stash keys of a given size for the player's name through ZArenaDonate, then logs the grant
 * and thanks the player.
 */
package ixririo.plugins.forine.bukkit.pixelpay.handler.impl;

import org.bukkit.entity.Player;

import ixririo.plugins.commons.Utils;
import ixririo.plugins.forine.bukkit.pixelpay.ZArenaDonate;
import ixririo.plugins.forine.bukkit.pixelpay.handler.DonateHandler;

public class StashKeyHandler implements DonateHandler {

	@Override
	public int minDataLength() {
		return 1;
	}

	@Override
	public boolean give(Player player, Object... data) throws Exception {
		String type = (String) data[0];
		// The count defaults to 1 when only the type is given.
		int count = data.length > 1 ? (Integer) data[1] : 1;

		// Only "small", "medium" and "big" are accepted; any other type throws before any keys are
		// added.
		switch (type) {
			case "small":
			case "medium":
			case "big":
				ZArenaDonate.addStashKeys(player.getName(), type, count);
				logGiven(player, count + " keys of type " + type);
				sendMessage(player, Utils.numeralInCase(count, "ключа", "ключей", "ключей"));
				return true;

			default:
				throw new IllegalArgumentException("Invalid key type " + type);
		}
	}

}
