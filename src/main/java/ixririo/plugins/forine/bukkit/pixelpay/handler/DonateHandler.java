/*
 * Contract for giving one kind of donation to an online player: minDataLength states how many data
 * values give needs, and give applies the donation and reports success. The default helpers write
 * the grant to the plugin logger between separator lines and send the player a framed thank-you
 * with a sound.
 */
package ixririo.plugins.forine.bukkit.pixelpay.handler;

import java.util.logging.Logger;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

import ixririo.plugins.forine.bukkit.pixelpay.ForinePixelPay;

public interface DonateHandler {

	int minDataLength();

	boolean give(Player player, Object... data) throws Exception;

	default void logGiven(Player player, String what) {
		Logger logger = ForinePixelPay.getInstance().getLogger();
		logger.info("-----------------------");
		logger.info("Given " + what + " to " + player.getName());
		logger.info("-----------------------");
	}

	default void sendMessage(Player player, String donate) {
		player.sendMessage("§4§l■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■");
		player.sendMessage("§cБлагодарим вас за покупку " + donate + " §cи поддержку сервера! Приятной игры!");
		player.sendMessage("§4§l■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■");
		player.playSound(player.getLocation(), Sound.ENTITY_SHULKER_OPEN, 1, 1);
	}

}
