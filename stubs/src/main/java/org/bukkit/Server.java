// Stand-in for the Spigot 1.8.8 API.
package org.bukkit;

import java.util.*;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.help.HelpMap;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Declares only a few of Bukkit's Server methods.
 */
public interface Server {
	Collection<? extends Player> getOnlinePlayers();
	Player getPlayer(String name);
	Player getPlayer(UUID id);
	World getWorld(String name);
	ConsoleCommandSender getConsoleSender();
	PluginManager getPluginManager();
	BukkitScheduler getScheduler();
	HelpMap getHelpMap();
}
