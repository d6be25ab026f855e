/*
 * Sends a private message from the sender to a named online player and copies it to each online
 * player in the spy list, which socialspy toggles.
 */
package Commands;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class msg implements CommandExecutor{

	/**
	 * Shared with socialspy; it holds Player objects, and each online player's membership is
	 * checked with contains.
	 */
	public static ArrayList<Player> spy = new ArrayList<>();
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		final Player p = (Player) sender;

		if(args.length == 0){
			p.sendMessage("§e/MSG <Spieler> <Nachricht>");
		}else if(args.length == 1){
			p.sendMessage("§e/MSG <Spieler> <Nachricht>");
		}else if(args.length > 1){
			Player target = Bukkit.getPlayer(args[0]);
			StringBuilder sb = new StringBuilder();
			// Joins the remaining words with spaces; for the args Bob, hi, there the loop builds
			// "hi there " and trim drops the trailing space.
			for (int i = 1; i < args.length; i++) {
				sb.append(args[i]).append(" ");
			}
			String allArgs = sb.toString().trim();

			if(target != null){
				p.sendMessage("§6MSG §8│ §a" + target.getName() + " §a» §e"+ allArgs);
				target.sendMessage("§6MSG §8│ §a" + p.getName() + " §c« §e" + allArgs);
				// Only online players are checked, so a spy who has left gets nothing.
				for(Player all : Bukkit.getOnlinePlayers()){
					if(spy.contains(all)){
						all.sendMessage("§aSPY §8│ §a" + p.getName() + " §8zu §a" + target.getName() + ": §e" + allArgs);
					}
				}

			}else{
				p.sendMessage("§7Dieser Spieler ist §coffline§7!");
			}
		}
		return false;
	}

}
