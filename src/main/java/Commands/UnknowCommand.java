/*
 * Cancels any typed command whose first word, slash included, has no help topic and tells the
 * player it does not exist, so "/gibtsnicht a" is checked as "/gibtsnicht".
 */
package Commands;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class UnknowCommand implements Listener{

	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent e){
		String command = e.getMessage().split(" ")[0];
		if(Bukkit.getHelpMap().getHelpTopic(command) == null){
			e.setCancelled(true);
			e.getPlayer().sendMessage("§7Der Befehl §c" + command + " §7existiert nicht!");
		}
	}

}
