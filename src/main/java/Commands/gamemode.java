/*
 * Sets the sender's game mode from one digit and confirms it with the mode's German name. A
 * missing permission or any other argument gives a refusal or the usage line.
 */
package Commands;

import Main.Main_2;

import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class gamemode implements CommandExecutor{

	private static final GameMode[] modes = {GameMode.SURVIVAL, GameMode.CREATIVE, GameMode.ADVENTURE, GameMode.SPECTATOR};
	private static final String[] names = {"Überlebensmodus", "Kreativmodus", "Abenteuermodus", "Zuschauermodus"};

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		if(!p.hasPermission("MiniEssentials.gamemode")){
			p.sendMessage(Main_2.noPermissions);
		}else
		if(args.length == 1 && args[0].matches("[0-3]")){
			int mode = Integer.parseInt(args[0]);
			p.setGameMode(modes[mode]);
			p.sendMessage("§7Du bist nun im §a" + names[mode] + "§7!");
		}else{
			p.sendMessage("§e/gamemode <0|1|2|3>");
		}
		return false;
	}

}
