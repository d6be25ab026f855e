/*
 * Sends the joined arguments behind a red Broadcast tag to every online player and then once to
 * the console. There is no cast to Player, so the console may send it too. Without
 * MiniEssentials.broadcast the sender gets a refusal, and with no arguments the usage line.
 */
package Commands;

import Main.Main_2;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class broadcast implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!sender.hasPermission("MiniEssentials.broadcast")){
			sender.sendMessage(Main_2.noPermissions);
		}else
		if(args.length == 0){
			sender.sendMessage("§e/broadcast <Nachricht>");
		}else{
			// Each argument is followed by one space and trim drops the last one, so [Hallo, alle]
			// becomes "Hallo alle".
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < args.length; i++) {
				sb.append(args[i]).append(" ");
			}
			String message = "§8[§cBroadcast§8] §e" + sb.toString().trim();
			for(Player all : Bukkit.getOnlinePlayers()){
				all.sendMessage(message);
			}
			Bukkit.getConsoleSender().sendMessage(message);
		}
		return false;
	}

}
