// Stand-in for the network's Gadgets plug-in: a player's stars and nick colour.
package ixririo.plugins.forine.gadgets.bukkit.data;

import java.util.UUID;

public class PlayerGadgets {

	final UUID uuid;
	private int stars;
	private String nickColor;

	PlayerGadgets(UUID uuid, int stars, String nickColor) {
		this.uuid = uuid;
		this.stars = stars;
		this.nickColor = nickColor;
	}

	public int getStars() {
		return stars;
	}

	public void setStars(int stars) {
		this.stars = stars;
	}

	public String getNickColor() {
		return nickColor;
	}

	public void setNickColor(String nickColor) {
		this.nickColor = nickColor;
	}

}
