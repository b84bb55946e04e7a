/*
 * Delivers stored donation entries to online players by handing each one to a handler chosen by
 * its type. onEnable first maps entry types to handlers and opens the database connections and
 * tables. It then checks each player on join, and every online player on a repeating Sched task
 * with period 600. A check loads that player's entries by name and splits each entry's
 * slash-separated data into integers or strings for the handler. An entry gets status 1 only when
 * its handler's give returns true.
 */
package ixririo.plugins.forine.bukkit.pixelpay;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.bukkit.pixelpay.data.DonateDatabase;
import ixririo.plugins.forine.bukkit.pixelpay.data.DonateEntry;
import ixririo.plugins.forine.bukkit.pixelpay.data.EntryType;
import ixririo.plugins.forine.bukkit.pixelpay.handler.DonateHandler;
import ixririo.plugins.forine.bukkit.pixelpay.handler.impl.BoostersHandler;
import ixririo.plugins.forine.bukkit.pixelpay.handler.impl.CaseHandler;
import ixririo.plugins.forine.bukkit.pixelpay.handler.impl.FiresHandler;
import ixririo.plugins.forine.bukkit.pixelpay.handler.impl.PexGroupHandler;
import ixririo.plugins.forine.bukkit.pixelpay.handler.impl.StarHandler;
import ixririo.plugins.forine.bukkit.pixelpay.handler.impl.StashKeyHandler;
import ixririo.plugins.forine.bukkit.pixelpay.handler.impl.TreasuresHandler;
import ixririo.plugins.forine.sql.api.SQLConnectionAPI;

public class ForinePixelPay extends JavaPlugin {

	/**
	 * Set at the start of onEnable; getInstance returns null before that.
	 */
	private static ForinePixelPay instance;

	/**
	 * Filled once in onEnable and only read afterwards; CASE and CASE_EXT each get a separate
	 * CaseHandler, and a type absent here makes processEntry log and skip the entry.
	 */
	private final Map<EntryType, DonateHandler> handlers = new HashMap<>();

	@Override
	public void onEnable() {
		instance = this;

		this.handlers.put(EntryType.PEX, new PexGroupHandler());
		this.handlers.put(EntryType.CASE, new CaseHandler());
		this.handlers.put(EntryType.CASE_EXT, new CaseHandler());
		this.handlers.put(EntryType.BOOSTERS, new BoostersHandler());
		this.handlers.put(EntryType.TREASURES, new TreasuresHandler());
		this.handlers.put(EntryType.STAR, new StarHandler());
		this.handlers.put(EntryType.ZARENA_STASH_KEY, new StashKeyHandler());
		this.handlers.put(EntryType.ZARENA_FIRE, new FiresHandler());

		// DonateDatabase must be connected before ZArenaDonate.createTable, because ZArenaDonate
		// runs its statements on DonateDatabase's connection; TreasuresDatabase gets the result of
		// a second getConnection call.
		DonateDatabase.connect(SQLConnectionAPI.getConnection(this));
		ZArenaDonate.createTable();
		TreasuresDatabase.setConnection(SQLConnectionAPI.getConnection(this));

		Sched.repeat(() -> Bukkit.getOnlinePlayers().forEach(this::checkPlayerAsync), 600L);

		Bukkit.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void onPlayerJoin(PlayerJoinEvent e) {
				ForinePixelPay.this.checkPlayerAsync(e.getPlayer());
			}
		}, this);
	}

	private void checkPlayerAsync(Player player) {
		// The database read goes through Sched.async, so neither the join event nor the repeating
		// task waits on it; checks run one at a time, so a row is marked before it is read again.
		Sched.async(() -> this.checkPlayerSync(player));
	}

	/**
	 * A load failure is printed and ends this check with nothing given; otherwise entries are
	 * processed in the order the returned list holds them.
	 */
	private synchronized void checkPlayerSync(Player player) {
		List<DonateEntry> entries;

		try {
			entries = DonateDatabase.loadEntriesSync(player.getName());
		} catch (Exception e) {
			System.err.println("Database load error! Check records");
			e.printStackTrace();
			return;
		}

		for (DonateEntry entry : entries) {
			this.processEntry(player, entry);
		}
	}

	private void processEntry(Player player, DonateEntry entry) {
		DonateHandler handler = this.handlers.get(entry.getType());

		if (handler == null) {
			this.getLogger().severe("Handler for donate type " + entry.getType() + " is not found");
			this.getLogger().severe(entry.toString());
			return;
		}

		Object[] data;

		// Null or empty data becomes an empty array, which then fails any handler whose
		// minDataLength is above zero.
		if (entry.getData() == null || entry.getData().isEmpty()) {
			data = new Object[0];
		} else {
			// String.split drops trailing empty parts, so "5/gold/" gives two values while
			// "5//gold" gives three, the middle one an empty String.
			String[] split = entry.getData().split("/");

			data = new Object[split.length];

			for (int i = 0; i < split.length; i++) {
				try {
					// "12" becomes Integer 12 and "-3" becomes -3; text that isn't an int,
					// including numbers outside the int range, stays a String, so "5/gold" yields
					// [5, "gold"].
					data[i] = Integer.parseInt(split[i]);
				} catch (NumberFormatException e) {
					data[i] = split[i];
				}
			}
		}

		if (data.length < handler.minDataLength()) {
			this.getLogger().severe(String.format("Entry is invalid: not enough values: got %d, expected %d",
					data.length, handler.minDataLength()));
			this.getLogger().severe(entry.toString());
			return;
		}

		boolean given;

		// An exception from the handler is printed and logged with the entry, and the entry's
		// status is left unchanged.
		try {
			given = handler.give(player, data);
		} catch (Exception e) {
			e.printStackTrace();

			this.getLogger().severe("Entry is invalid");
			this.getLogger().severe(entry.toString());

			return;
		}

		// When give returns false the entry is left unmarked and nothing is logged.
		if (given) {
			DonateDatabase.setStatusSync(entry, 1);
		}
	}

	public static ForinePixelPay getInstance() {
		return instance;
	}

}
