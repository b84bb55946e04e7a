/*
 * Gives a number of cases through ForineCases, then logs the grant and thanks the player.
 */
package ixririo.plugins.forine.bukkit.pixelpay.handler.impl;

import org.bukkit.entity.Player;

import ixririo.plugins.commons.Utils;
import ixririo.plugins.forine.bukkit.pixelpay.handler.DonateHandler;
import ixririo.plugins.forine.cases.ForineCases;

public class CaseHandler implements DonateHandler {

	@Override
	public int minDataLength() {
		return 1;
	}

	@Override
	public boolean give(Player player, Object... data) throws Exception {
		String type; int count;
		// With one value, that value is the count and the default case type is used; with two or
		// more, the first is the type and the second the count. Counts must be Integer, or the int
		// cast throws ClassCastException.
		if (data.length == 1) {
			type = ForineCases.getDefaultType();
			count = (int) data[0];
		} else {
			type = (String) data[0];
			count = (int) data[1];
		}

		ForineCases.getInstance().giveCaseSync(player, type, count);
		logGiven(player, count + " cases");
		sendMessage(player, Utils.numeralInCase(count, "кейса", "кейсов", "кейсов"));
		return true;
	}

}
