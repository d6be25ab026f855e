// Stand-in for the Spigot 1.8.8 API.
package org.bukkit.help;

public interface HelpMap {
	HelpTopic getHelpTopic(String topicName);
}
