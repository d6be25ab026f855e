// Stand-in for the Spigot 1.8.8 API.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.Map;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private File configFile;
	private Map<String, PluginCommand> commands;
	private FileConfiguration config;

	public final void init(String name, Map<String, PluginCommand> commands) {
		configFile = new File("plugins/" + name + "/config.yml");
		this.commands = commands;
	}
	public void onEnable() {}
	public void onDisable() {}
	public PluginCommand getCommand(String name) { return commands.get(name.toLowerCase()); }

	public FileConfiguration getConfig() {
		// Reads only the file, unlike Bukkit, which also applies the jar's config.yml as defaults.
		if (config == null) config = YamlConfiguration.loadConfiguration(configFile);
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
