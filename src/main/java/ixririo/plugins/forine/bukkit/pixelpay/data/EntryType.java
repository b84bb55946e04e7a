/*
 * Lists the kinds of donation an entry can carry; DonateEntry parses its type column into one of
 * these by constant name.
 */
package ixririo.plugins.forine.bukkit.pixelpay.data;

public enum EntryType {
	PEX,
	CASE,
	CASE_EXT,
	BOOSTERS,
	TREASURES,
	STAR,
	ZARENA_STASH_KEY,
	ZARENA_FIRE
}
