// Stand-in for the network's Boosters plug-in: personal booster types, each with its hours and
// multiplier.
package ixririo.plugins.forine.boosters.bukkit.data;

public enum BoosterType {
	X2_1H(1, 2),
	X2_3H(3, 2),
	X3_2H(2, 3);

	public final int hours;
	public final int mul;

	BoosterType(int hours, int mul) {
		this.hours = hours;
		this.mul = mul;
	}
}
