/*
 * Replaces the join message when the joining player's name matches one of three fixed names,
 * compared without regard to case; every other join keeps the default message.
 */
package Commands;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class DevJoin implements Listener{
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		if(p.getName().equalsIgnoreCase("PluginMakerA") || p.getName().equalsIgnoreCase("PluginMakerB") || p.getName().equalsIgnoreCase("PluginMakerC")){
			e.setJoinMessage("§7Der §bDeveloper §7des MiniEssentials System hat den Server betreten!");
		}
	}

}
