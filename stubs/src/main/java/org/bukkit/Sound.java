// Stand-in for the Spigot 1.8.8 API.
package org.bukkit;

public enum Sound { CLICK, VILLAGER_NO, ENDERMAN_TELEPORT }
