// Stand-in for Bukkit's JavaPlugin: the base class the server creates from plugin.yml.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

public abstract class JavaPlugin {

	private final Logger logger = Logger.getLogger(getClass().getSimpleName());

	public void onEnable() {
	}

	public Logger getLogger() {
		return logger;
	}

}
