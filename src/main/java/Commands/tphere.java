/*
 * Teleports the player named in the single argument to the sender's current location, after a
 * MiniEssentials.tphere check, and messages both players. A name with no online player gets the
 * offline notice, and any other argument count gets the usage line.
 */
package Commands;

import Main.Main_2;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class tphere implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		if(!p.hasPermission("MiniEssentials.tphere")){
			p.sendMessage(Main_2.noPermissions);
		}else
		if(args.length == 1){
			Player target = Bukkit.getPlayer(args[0]);
			if(target != null){
				target.teleport(p.getLocation());
				target.sendMessage("§7Du wurdest zu §a" + p.getName() + " §7teleportiert!");
				p.sendMessage("§7Du hast §a" + target.getName() + " §7zu dir teleportiert!");
			}else{
				p.sendMessage("§7Dieser Spieler ist §coffline§7!");
			}
		}else{
			p.sendMessage("§e/tphere <Spieler>");
		}
		return false;
	}

}
