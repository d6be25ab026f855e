/*
 * Toggles flight for the sending player when the command has no arguments and the player has the
 * fly permission; with any arguments nothing happens.
 */
package Commands;

import Main.Main_2;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class fly implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		Player p = (Player) sender;
		if(!p.hasPermission("MiniEssentials.fly")){
			p.sendMessage(Main_2.noPermissions);
		}else{
			if(args.length == 0){	//Wenn das argument 0 ist
				// Allow-flight and flying are switched together, so enabling lifts the player into
				// flight at once and disabling drops them out of it.
				if(p.getAllowFlight()){		//nachschauen, ob man fliegen darf
					p.sendMessage("§7Der Flugmodus wurde: §cdeaktiviert§7!");
					p.setAllowFlight(false);
					p.setFlying(false);
				}else
				if(!p.getAllowFlight()){
					p.sendMessage("§7Der Flugmodus wurde: §aAktiviert§7!");
					p.setAllowFlight(true);
					p.setFlying(true);
				}
			}
		}
		return false;
	}

}
