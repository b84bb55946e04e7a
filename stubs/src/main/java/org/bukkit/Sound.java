// Stand-in for Bukkit's Sound: only the constant ForinePixelPay plays.
package org.bukkit;

public enum Sound {
	ENTITY_SHULKER_OPEN
}
