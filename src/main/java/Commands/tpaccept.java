/*
 * Accepts a teleport request by deleting its entry from the Anfrage string list in the plugin
 * config, then moves the requester to the accepting player; no permission is checked.
 * removeRequest is shared with tpdeny, so both commands consume the same entry, and a second
 * accept or deny finds nothing.
 */
package Commands;

import Main.Main_2;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class tpaccept implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		if(args.length != 1){
			p.sendMessage("§e/tpaccept <Spieler>");
		}else
		if(removeRequest(args[0], p)){
			Player target = Bukkit.getPlayer(args[0]);
			if(target != null){
				target.teleport(p.getLocation());
				target.sendMessage("§a" + p.getName() + " §7hat deine §aTPA §7Anfrage angenommen!");
				p.sendMessage("§7Du hast die §aTPA §7Anfrage von §a" + target.getName() + " §7angenommen!");
			}else{
				p.sendMessage("§7Dieser Spieler ist nicht online!");
			}
		}
		return false;
	}

	//Entfernt die Anfrage <name>+<p> und sagt es, wenn es keine gibt
	public static boolean removeRequest(String name, Player p){
		List<String> Anfrage = Main_2.getInstance().getConfig().getStringList("Anfrage");
		// List.remove compares whole strings, case included. When D answers C, the entry must read
		// "C+D", and only its first copy is removed.
		if(!Anfrage.remove(name + "+" + p.getName())){
			p.sendMessage("§7Du hast keine Anfrage von §a" + name + " §7erhalten!");
			return false;
		}
		// The list is set back and saved because the removal alone changes only the list that
		// getStringList returned.
		Main_2.getInstance().getConfig().set("Anfrage", Anfrage);
		Main_2.getInstance().saveConfig();
		return true;
	}

}
