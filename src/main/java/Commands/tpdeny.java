/*
 * Refuses a teleport request by deleting its entry through tpaccept.removeRequest, which already
 * tells the player when no such request exists. The requester is told only while online. No
 * permission is checked, and anything but exactly one argument gets the usage line.
 */
package Commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class tpdeny implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		if(args.length != 1){
			p.sendMessage("§e/tpdeny <Spieler>");
		}else
		if(tpaccept.removeRequest(args[0], p)){
			p.sendMessage("§7Du hast die §aTPA §7Anfrage von §a" + args[0] + " §7abgelehnt!");
			Player target = Bukkit.getPlayer(args[0]);
			if(target != null){
				target.sendMessage("§a" + p.getName() + " §7hat deine §aTPA §7Anfrage abgelehnt!");
			}
		}
		return false;
	}

}
