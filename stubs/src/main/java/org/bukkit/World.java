// Stand-in for the Spigot 1.8.8 API.
package org.bukkit;

public interface World {
	String getName();
}
