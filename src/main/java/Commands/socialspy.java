/*
 * Toggles whether the sending player receives copies of private messages by adding them to or
 * removing them from the shared spy list that msg reads.
 */
package Commands;

import Main.Main_2;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class socialspy implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		if(!p.hasPermission("MiniEssentials.socialspy")){
			p.sendMessage(Main_2.noPermissions);
		}else{
			// The list holds each player at most once, because add only happens when contains is
			// false.
			if(msg.spy.contains(p)){
				p.sendMessage("§7Du hast den §aMSG §7Spy: §cDeaktiviert");
				msg.spy.remove(p);
			}else{
				p.sendMessage("§7Du hast den §aMSG §7Spy: §aAktiviert");
				msg.spy.add(p);
			}
		}
		return false;
	}

}
