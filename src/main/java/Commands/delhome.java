/*
 * Hands a home deletion to sethome.delHome, keyed by the player's UUID as text.
 */
package Commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class delhome implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		// Without System.home the fixed name "player" is deleted, whatever the arguments are. With
		// it, exactly one argument names the home, and two or more arguments do nothing and send
		// no reply.
		if(!p.hasPermission("System.home")){
			sethome.delHome(p.getUniqueId().toString(), "player", p);
		}else
		if(args.length == 0){
			p.sendMessage("§e/delhome <Name>");
		}else
		if(args.length == 1){
			sethome.delHome(p.getUniqueId().toString(), args[0], p);
		}
		return false;
	}

}
