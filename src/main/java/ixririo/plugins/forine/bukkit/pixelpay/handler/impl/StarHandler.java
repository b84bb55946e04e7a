/*
 * Adds stars to the player's gadgets record, moves the nick color to match the new total and saves
 * the record. A missing record makes give return false with nothing changed.
 */
package ixririo.plugins.forine.bukkit.pixelpay.handler.impl;

import java.util.function.BiConsumer;

import org.bukkit.entity.Player;

import ixririo.plugins.commons.Utils;
import ixririo.plugins.forine.bukkit.pixelpay.handler.DonateHandler;
import ixririo.plugins.forine.gadgets.bukkit.data.GadgetsDatabase;
import ixririo.plugins.forine.gadgets.bukkit.data.PlayerGadgets;

public class StarHandler implements DonateHandler {

	@Override
	public int minDataLength() {
		return 0;
	}

	@Override
	public boolean give(Player player, Object... data) throws Exception {
		PlayerGadgets gadgets = GadgetsDatabase.getGadgets(player.getUniqueId(), player.getName());
		if (gadgets == null) {
			return false;
		}

		// No data means one star; otherwise the first value is used and must be an Integer.
		int add = data.length == 0 ? 1 : (Integer) data[0];

		int stars = gadgets.getStars() + add;
		gadgets.setStars(stars);
		// Each call sets the color once the total reaches its threshold. Calls run in ascending
		// order, so the highest threshold met wins: with 120 stars, the calls for 1, 50 and 100
		// apply in turn, leaving "2".
		BiConsumer<Integer, String> colorSetter = (threshold, color) -> {
			if (stars >= threshold && !color.equals(gadgets.getNickColor())) {
				gadgets.setNickColor(color);
			}
		};

		colorSetter.accept(1, "9");
		colorSetter.accept(50, "b");
		colorSetter.accept(100, "2");
		colorSetter.accept(175, "a");
		colorSetter.accept(250, "e");
		colorSetter.accept(350, "6");
		colorSetter.accept(500, "c");

		GadgetsDatabase.saveGadgets(gadgets);

		logGiven(player, add + " star(s)");
		sendMessage(player, Utils.numeralInCase(add, "звезды", "звёзд", "звёзд"));
		return true;
	}

}
