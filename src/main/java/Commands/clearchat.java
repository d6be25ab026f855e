/*
 * Pushes 100 empty lines and then a notice naming the sender to every online player, the sender
 * included, so that earlier chat scrolls out of view. Any argument gives the usage line instead,
 * and without MiniEssentials.clearchat the sender gets a refusal.
 */
package Commands;

import Main.Main_2;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class clearchat implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		if(!p.hasPermission("MiniEssentials.clearchat")){
			p.sendMessage(Main_2.noPermissions);
		}else
		if(args.length == 0){
			for(Player all : Bukkit.getOnlinePlayers()){
				for (int i = 0; i < 100; i++) {
					all.sendMessage("");
				}
				all.sendMessage("§7Der Chat wurde von §a" + p.getName() + " §7geleert!");
			}
		}else{
			p.sendMessage("§e/clearchat");
		}
		return false;
	}

}
