// Stand-in for the Minecraft server's part (a host, not rebuilt): it creates the plug-in that
// plugin.yml names, enables it, and lets players join from standard input ("join NAME").
package stubserver;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; ) {
			if (line.startsWith("join ")) {
				join(line.substring(5).trim());
			}
		}
	}

	public static void start() throws Exception {
		String yml = new String(Server.class.getResourceAsStream("/plugin.yml").readAllBytes(), StandardCharsets.UTF_8);
		// Unlike Bukkit's YAML parsing, this takes the raw text after the first main: line, so a
		// quoted class name keeps its quotes.
		String main = yml.lines().filter(l -> l.startsWith("main:")).findFirst().orElseThrow().substring(5).trim();
		((JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance()).onEnable();
	}

	public static Player join(String name) throws Exception {
		Player player = new Player(name);
		Bukkit.getOnlinePlayers().add(player);
		Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
		return player;
	}

}
