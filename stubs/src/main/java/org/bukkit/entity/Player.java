// Stand-in for the Spigot 1.8.8 API.
package org.bukkit.entity;

import java.util.UUID;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.*;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
	UUID getUniqueId();
	Location getLocation();
	boolean teleport(Location location);
	GameMode getGameMode();
	void setGameMode(GameMode mode);
	boolean getAllowFlight();
	void setAllowFlight(boolean flight);
	void setFlying(boolean value);
	void hidePlayer(Player player);
	void showPlayer(Player player);
	void playSound(Location location, Sound sound, float volume, float pitch);
	void playEffect(Location location, Effect effect, int data);
	void sendTitle(String title, String subtitle);
	Spigot spigot();

	class Spigot {
		/**
		 * This throws here, while Spigot sends the component.
		 */
		public void sendMessage(BaseComponent component) { throw new UnsupportedOperationException(); }
	}
}
