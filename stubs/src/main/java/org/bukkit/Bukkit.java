// Stand-in for the Spigot 1.8.8 API.
package org.bukkit;

import java.util.*;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.help.HelpMap;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	private static Server server;

	/**
	 * Overwrites any earlier server, unlike Bukkit, which throws once a server is set.
	 */
	public static void setServer(Server s) { server = s; }
	public static Server getServer() { return server; }
	public static ConsoleCommandSender getConsoleSender() { return server.getConsoleSender(); }
	public static PluginManager getPluginManager() { return server.getPluginManager(); }
	public static BukkitScheduler getScheduler() { return server.getScheduler(); }
	public static Player getPlayer(String name) { return server.getPlayer(name); }
	public static Player getPlayer(UUID id) { return server.getPlayer(id); }
	public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
	public static World getWorld(String name) { return server.getWorld(name); }
	public static HelpMap getHelpMap() { return server.getHelpMap(); }
}
