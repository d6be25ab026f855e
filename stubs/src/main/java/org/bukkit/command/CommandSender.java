// Stand-in for the Spigot 1.8.8 API.
package org.bukkit.command;

import org.bukkit.Server;

public interface CommandSender {
	void sendMessage(String message);
	boolean hasPermission(String name);
	boolean isOp();
	Server getServer();
	String getName();
}
