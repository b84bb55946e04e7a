package ixririo.plugins.forine.bukkit.pixelpay;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.sql.api.SQLConnectionAPI;
import stubserver.Server;

/**
 * Starts the plug-in once as the stand-in server does, on the database of the sql.* settings, and
 * lets players join.
 */
class ForinePixelPayTest {

	private static final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Logger calls handlers on the logging thread, which need not be the test's, and StringBuffer
	 * is synchronized.
	 */
	private static final StringBuffer log = new StringBuffer();
	private static Connection db;

	@BeforeAll
	static void start() throws Exception {
		db = SQLConnectionAPI.getConnection(null).getConnection();
		try (Statement statement = db.createStatement()) {
			statement.execute("DROP TABLE IF EXISTS pixel_pay, treasures, zarena_donate, pex_groups, boosters, cases, gadgets");
		}
		// Set before the plug-in enables, as Sched.repeat reads it each time a task is scheduled;
		// a task every n ticks then runs every n × 5 ms rather than n × 50 ms.
		System.setProperty("sched.tick.ms", "5");
		System.setOut(new PrintStream(out, true, UTF_8));
		Server.start();
		// Added after onEnable, so anything logged while enabling is not captured.
		ForinePixelPay.getInstance().getLogger().addHandler(new Handler() {
			public void publish(LogRecord record) {
				log.append(record.getMessage()).append('\n');
			}

			public void flush() {
			}

			public void close() {
			}
		});
	}

	/**
	 * Status is left to the column default, which the tests read as 0 for undelivered; the
	 * generated id is what status() looks up.
	 */
	private static int insert(String name, String type, String data) throws Exception {
		try (PreparedStatement statement = db.prepareStatement("INSERT INTO pixel_pay (name, type, data) VALUES (?, ?, ?)",
				Statement.RETURN_GENERATED_KEYS)) {
			statement.setString(1, name);
			statement.setString(2, type);
			statement.setString(3, data);
			statement.executeUpdate();
			ResultSet keys = statement.getGeneratedKeys();
			keys.next();
			return keys.getInt(1);
		}
	}

	/** Joins and waits until the plug-in's checks queued so far have run. */
	private static Player join(String name) throws Exception {
		Player player = Server.join(name);
		CountDownLatch done = new CountDownLatch(1);
		// Sched runs tasks one by one on a single thread, so this countDown runs only after every
		// task queued before it, including those the join handler queued.
		Sched.async(done::countDown);
		assertTrue(done.await(10, TimeUnit.SECONDS));
		return player;
	}

	private static Object query(String sql, Object... params) throws Exception {
		try (PreparedStatement statement = db.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				statement.setObject(i + 1, params[i]);
			}
			ResultSet set = statement.executeQuery();
			// First column of the first row, or null with no row; INT comes back as Integer, COUNT
			// and BIGINT as Long, hence 3L below.
			return set.next() ? set.getObject(1) : null;
		}
	}

	private static int status(int id) throws Exception {
		return (int) query("SELECT status FROM pixel_pay WHERE id=?", id);
	}

	private static void assertSent(String player, String text) {
		assertTrue(out.toString(UTF_8).contains("[" + player + "] §cБлагодарим вас за покупку " + text + " §c"), text);
	}

	@Test
	void enableCreatesTheTables() throws Exception {
		assertEquals(3L, query("SELECT COUNT(*) FROM information_schema.tables WHERE table_schema = DATABASE()"
				+ " AND table_name IN ('pixel_pay', 'treasures', 'zarena_donate')"));
	}

	@Test
	void joinDeliversTheRowsOfThatNameOnly() throws Exception {
		// The lower-case type is still delivered, so types match in any case; gold/3 gives type
		// gold and count 3.
		int own = insert("Alex", "case_ext", "gold/3");
		// Alex2 starts with Alex, so this row catches a prefix match.
		int other = insert("Alex2", "CASE_EXT", "gold/5");
		join("Alex");
		assertEquals(1, status(own));
		assertEquals(0, status(other));
		assertEquals(3, query("SELECT count FROM cases WHERE name='Alex' AND type='gold'"));
		assertSent("Alex", "3 кейсов");
		assertTrue(log.toString().contains("Given 3 cases to Alex"));
	}

	@Test
	void rowsStayPendingWhenTooFewValuesOrTheHandlerThrows() throws Exception {
		// CASE needs at least one value; empty data gives none, logged as got 0, expected 1.
		int empty = insert("Bad", "CASE", "");
		int notNumber = insert("Bad", "ZARENA_FIRE", "many");
		join("Bad");
		assertEquals(0, status(empty));
		assertEquals(0, status(notNumber));
		assertTrue(log.toString().contains("not enough values: got 0, expected 1"));
	}

	@Test
	void recheckDeliversRowsAddedWhileOnline() throws Exception {
		join("Online");
		// Inserted after the join, so only a repeating check can deliver it; the loop polls up to
		// 100 × 100 ms = 10 s.
		int id = insert("Online", "ZARENA_FIRE", "5");
		for (int i = 0; i < 100 && status(id) == 0; i++) {
			Thread.sleep(100);
		}
		assertEquals(5, query("SELECT flares FROM zarena_donate WHERE name='Online'"));
		assertEquals(1, status(id));
	}

	@Test
	void pexAddsGroupsForGoodAndZeusForFourteenDays() throws Exception {
		insert("Pex", "PEX", "vip");
		insert("Pex", "PEX", "ZeusPlus");
		join("Pex");
		assertNull(query("SELECT expires FROM pex_groups WHERE name='Pex' AND group_name='vip' AND world IS NULL"));
		long expires = (long) query("SELECT expires FROM pex_groups WHERE name='Pex' AND group_name='ZeusPlus' AND world='*'");
		// 1209600 s is 14 days; expires is in epoch seconds, with 60 s slack for the join.
		assertTrue(Math.abs(System.currentTimeMillis() / 1000 + 1209600 - expires) < 60);
		assertSent("Pex", "§eVIP");
	}

	@Test
	void caseWithOneValueGivesTheDefaultType() throws Exception {
		// One value becomes the count of the default type; 21 ends in 1 but not 11, so the plural
		// form is кейса.
		int id = insert("Cases", "CASE", "21");
		join("Cases");
		assertEquals(1, status(id));
		assertEquals(21, query("SELECT count FROM cases WHERE name='Cases' AND type='default'"));
		assertSent("Cases", "21 кейса");
	}

	@Test
	void boostersGiveGlobalOrPersonal() throws Exception {
		Player player = join("Boost");
		insert("Boost", "BOOSTERS", "GLOBAL/skywars");
		insert("Boost", "BOOSTERS", "X2_3H");
		join("Boost");
		String uuid = player.getUniqueId().toString();
		assertEquals(1, query("SELECT count FROM boosters WHERE uuid=? AND booster='GLOBAL/skywars'", uuid));
		assertEquals(1, query("SELECT count FROM boosters WHERE uuid=? AND booster='X2_3H'", uuid));
		// X2_3H is BoosterType's 3 hours at multiplier 2, hence x2 for 3 hours.
		assertSent("Boost", "глобального бустера x3 на 2 часа");
		assertSent("Boost", "персонального бустера x2 на 3 часа");
	}

	@Test
	void treasuresAddTenOnTheModeAndKeepOthers() throws Exception {
		insert("Rich", "TREASURES", "bedwars");
		insert("Rich", "TREASURES", "skywars");
		UUID uuid = join("Rich").getUniqueId();
		assertEquals(10, TreasuresDatabase.getTreasuresSync(uuid, "bedwars"));
		assertEquals(10, TreasuresDatabase.getTreasuresSync(uuid, "skywars"));
		assertSent("Rich", "10 сокровищ на BedWars");
		int failed = insert("Poor", "TREASURES", "bedwars");
		try (Statement statement = db.createStatement()) {
			// The renamed table makes the treasure write fail during the join, so the row stays at
			// 0.
			statement.execute("RENAME TABLE treasures TO treasures_away");
			join("Poor");
			statement.execute("RENAME TABLE treasures_away TO treasures");
		}
		assertEquals(0, status(failed));
	}

	@Test
	void treasureCountsReadZeroWithoutRowOrMode() throws Exception {
		UUID uuid = UUID.randomUUID();
		assertEquals(0, TreasuresDatabase.getTreasuresSync(uuid, "easy"));
		// All modes sit in one string column; a mode absent from it reads 0, as does a UUID with
		// no row.
		try (PreparedStatement statement = db.prepareStatement("INSERT INTO treasures VALUES (?, '{easy=3, hard=12}')")) {
			statement.setString(1, uuid.toString());
			statement.executeUpdate();
		}
		assertEquals(12, TreasuresDatabase.getTreasuresSync(uuid, "hard"));
		assertEquals(0, TreasuresDatabase.getTreasuresSync(uuid, "bedwars"));
	}

	@Test
	void starsWaitForTheGadgetsRecordAndSetTheHighestColour() throws Exception {
		int one = insert("Star", "STAR", "");
		String uuid = join("Star").getUniqueId().toString();
		assertEquals(0, status(one));
		try (PreparedStatement statement = db.prepareStatement("INSERT INTO gadgets (uuid) VALUES (?)")) {
			statement.setString(1, uuid);
			statement.executeUpdate();
		}
		join("Star");
		assertEquals(1, status(one));
		assertEquals("9", query("SELECT nick_color FROM gadgets WHERE uuid=?", uuid));
		insert("Star", "STAR", "119");
		join("Star");
		// Empty data gave one star, so 119 more make 120.
		assertEquals(120, query("SELECT stars FROM gadgets WHERE uuid=?", uuid));
		assertEquals("2", query("SELECT nick_color FROM gadgets WHERE uuid=?", uuid));
		assertSent("Star", "119 звёзд");
	}

	@Test
	void stashKeysDefaultToOneOfAKnownSize() throws Exception {
		int small = insert("Keys", "ZARENA_STASH_KEY", "small");
		int huge = insert("Keys", "ZARENA_STASH_KEY", "huge/2");
		join("Keys");
		assertEquals(1, status(small));
		// small with no count gives 1 key; huge is no known size, so that row stays at 0.
		assertEquals(0, status(huge));
		assertEquals(1, query("SELECT keys_small FROM zarena_donate WHERE name='Keys'"));
		assertSent("Keys", "1 ключа");
	}

	@Test
	void firesAddFlares() throws Exception {
		insert("Fire", "ZARENA_FIRE", "21");
		join("Fire");
		assertEquals(21, query("SELECT flares FROM zarena_donate WHERE name='Fire'"));
		assertSent("Fire", "21 фаера");
	}

}
