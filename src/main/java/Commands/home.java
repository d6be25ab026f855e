/*
 * Teleports the sending player to a home stored by sethome's static file methods, or lists the
 * player's home names.
 */
package Commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class home implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		//Wenn Spieler nicht die Rechte hat,..
		if(!p.hasPermission("System.home")){
			// Players without the permission always use the fixed home name that sethome writes
			// for them, whatever arguments they give.
			sethome.TPToHome(p.getUniqueId().toString(), "player", p);
			
		}else{
			//Wenn Spieler die Rechte hat
			if(args.length == 0){
				// With no argument the set of home names is printed; with more than one argument
				// nothing happens.
				p.sendMessage("§7Du hast folgende Homes: §e" + sethome.getHomes(p));
			}else
			if(args.length == 1){
				sethome.TPToHome(p.getUniqueId().toString(), args[0], p);
			}
		}
		return false;
	}

}
