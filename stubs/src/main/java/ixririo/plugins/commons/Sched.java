// Stand-in for the network's scheduling library: one daemon thread runs every task in turn. A tick
// is 50 ms, as on a server, unless the system property sched.tick.ms says otherwise.
package ixririo.plugins.commons;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Sched {

	private static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(task -> {
		Thread thread = new Thread(task, "Sched");
		thread.setDaemon(true);
		return thread;
	});

	public static void repeat(Runnable task, long ticks) {
		long period = ticks * Long.getLong("sched.tick.ms", 50);
		executor.scheduleAtFixedRate(task, period, period, TimeUnit.MILLISECONDS);
	}

	public static void async(Runnable task) {
		executor.execute(task);
	}

}
