/*
 * Adds the player to the PermissionsEx group named by the first value, then logs it and sends a
 * thank-you naming the rank.
 */
package ixririo.plugins.forine.bukkit.pixelpay.handler.impl;

import org.bukkit.entity.Player;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

import ixririo.plugins.forine.bukkit.pixelpay.handler.DonateHandler;

public class PexGroupHandler implements DonateHandler {

	@Override
	public int minDataLength() {
		return 1;
	}

	@Override
	public boolean give(Player player, Object... data) throws Exception {
		String group = (String) data[0];

		PermissionUser user = PermissionsEx.getUser(player);

		// Any group whose lower-cased name contains "zeus" gets a timed membership in every world
		// ("*"); all other groups are added without a time limit.
		if (group.toLowerCase().contains("zeus")) {
			// temporary group, lifetime in seconds (14 days)
			user.addGroup(group, "*", 1209600L);
		} else {
			user.addGroup(group);
		}

		logGiven(player, "group '" + group + "'");
		// Cases match exact lower-case names, so a group outside these seven, or with other
		// casing, is still granted and logged but gets no thank-you message.
		switch (group) {
			case "sponsor":
				sendMessage(player, "§5Спонсора");
				break;
			case "legend":
				sendMessage(player, "§eЛегенды");
				break;
			case "premium":
				sendMessage(player, "§6Премиума");
				break;
			case "vip":
				sendMessage(player, "§eVIP");
				break;
			case "lord":
				sendMessage(player, "§aЛорда");
				break;
			case "zeus":
				sendMessage(player, "§bЗевса");
				break;
			case "titan":
				sendMessage(player, "§cТитана");
				break;
		}

		return true;
	}

}
