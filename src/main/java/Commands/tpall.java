/*
 * Teleports every other online player to the sender's current location and tells each of them,
 * then confirms to the sender. The sender is skipped by reference, and a missing
 * MiniEssentials.tpall permission or any argument gives a refusal or the usage line.
 */
package Commands;

import Main.Main_2;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class tpall implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		if(!p.hasPermission("MiniEssentials.tpall")){
			p.sendMessage(Main_2.noPermissions);
		}else
		if(args.length == 0){
			for(Player all : Bukkit.getOnlinePlayers()){
				if(all != p){
					all.teleport(p.getLocation());
					all.sendMessage("§7Du wurdest zu §a" + p.getName() + " §7teleportiert!");
				}
			}
			p.sendMessage("§7Du hast §aalle Spieler §7zu dir teleportiert!");
		}else{
			p.sendMessage("§e/tpall");
		}
		return false;
	}

}
