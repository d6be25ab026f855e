// Stand-in for the Spigot 1.8.8 API.
package org.bukkit.command;

public abstract class Command {
}
