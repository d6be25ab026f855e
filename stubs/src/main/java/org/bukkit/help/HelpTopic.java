// Stand-in for the Spigot 1.8.8 API.
package org.bukkit.help;

public abstract class HelpTopic {
}
