/*
 * Stores and reads named home positions in one YAML file per player, named after the player's UUID
 * in the plugin folder. The command handler saves the current position: players with the home
 * permission pick a name, while others always write the fixed section "player". setHome writes a
 * section, TPToHome reads one back and teleports after a countdown, getHomes lists section names
 * and delHome removes a section. home relies on the same layout of name.X, name.Y, name.Z,
 * name.Yaw, name.Pitch and name.World.
 */
package Commands;

import Main.Main_2;

import java.io.File;
import java.io.IOException;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class sethome implements CommandExecutor{
	
	public static final String HOME_DIR = "/Homes";

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		// Without the permission no argument is needed, and the home is saved under the fixed name
		// that home reads back for such players.
		if(!p.hasPermission("System.home")){
			p.sendMessage("§7Du hast dein §aZuhause §7erfolgreich abgespeichert!");
			setHome(p.getUniqueId().toString(), "player", p);
		}else
		if(args.length == 0){
			p.sendMessage("§e/sethome <Name>");
		}else
		if(args.length == 1){
			p.sendMessage("§7Du hast ein Zuhause mit dem Namen §a" + args[0] + " §7gespeichert!");
			setHome(p.getUniqueId().toString(), args[0], p);
		}
		return false;
	}
	
	/**
	 * The file name comes from p's UUID and the permission is read again here, so without it the
	 * name argument plays no part and the section "player" is overwritten each time.
	 */
	public static void setHome(String uuid, String name, Player p){
		checkHomeFolder();
		File file = new File("plugins/MiniEssentials/" + p.getUniqueId().toString() + ".yml");
		if(file.exists()){
			try{
				YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
				Location loc = p.getLocation();
				if(p.hasPermission("System.home")){
					// Coordinates are stored as block integers, so a player standing at X 100.7
					// saves 100 and later returns to the block corner at 100.0; yaw and pitch keep
					// their float values.
					cfg.set(name + ".X", loc.getBlockX());
					cfg.set(name + ".Y", loc.getBlockY());
					cfg.set(name + ".Z", loc.getBlockZ());
					cfg.set(name + ".Yaw", loc.getYaw());
					cfg.set(name + ".Pitch", loc.getPitch());
					cfg.set(name + ".World", loc.getWorld().getName());
					cfg.save(file);			}
				else{
					cfg.set("player.X", loc.getBlockX());
					cfg.set("player.Y", loc.getBlockY());
					cfg.set("player.Z", loc.getBlockZ());
					cfg.set("player.Yaw", loc.getYaw());
					cfg.set("player.Pitch", loc.getPitch());
					cfg.set("player.World", loc.getWorld().getName());
					cfg.save(file);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		else{
			try{
				// The empty file is created first, loading it gives an empty configuration, and
				// the branch below then writes the same keys as the existing-file branch.
				file.createNewFile();
				YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
				Location loc = p.getLocation();
				if(p.hasPermission("System.home")){
					cfg.set(name + ".X", loc.getBlockX());
					cfg.set(name + ".Y", loc.getBlockY());
					cfg.set(name + ".Z", loc.getBlockZ());
					cfg.set(name + ".Yaw", loc.getYaw());
					cfg.set(name + ".Pitch", loc.getPitch());
					cfg.set(name + ".World", loc.getWorld().getName());
					cfg.save(file);
				}
				else{
					cfg.set("player.X", loc.getBlockX());
					cfg.set("player.Y", loc.getBlockY());
					cfg.set("player.Z", loc.getBlockZ());
					cfg.set("player.Yaw", loc.getYaw());
					cfg.set("player.Pitch", loc.getPitch());
					cfg.set("player.World", loc.getWorld().getName());
					cfg.save(file);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * File.mkdir creates only the last directory, so this succeeds only when the parent plugins
	 * folder already exists.
	 */
	public static void checkHomeFolder() {
        final File dir = new File("plugins/MiniEssentials/");
        if (!dir.exists()) {
            dir.mkdir();
        }
    }
	
	@SuppressWarnings("unused")
	public static void delHome(String uuid, String name, Player p){
		File file = new File("plugins/MiniEssentials/" + p.getUniqueId().toString() + ".yml");
		if(file.exists()){
			YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			// isSet on the bare name is true when that home's section exists; setting it to null
			// removes the whole section with all six keys.
			if(cfg.isSet(name)){
				cfg.set(name, null);
				try {
					cfg.save(file);
				} catch (IOException e) {
					e.printStackTrace();
				}
				if(p.hasPermission("System.home")){
					p.sendMessage("§7Du hast den §aHomepunkt §7mit dem Namen §a" + name + " §7erfolgreich gelöscht!");
				}else{
					p.sendMessage("§8» §7Du hast deinen §aHomepunkt §7gelöscht!");
				}
			}else{
				if(p.hasPermission("System.home")){
					p.sendMessage("§7Du hast kein Zuhause mit dem Namen §a" + name + "§7!");
				}else{
					p.sendMessage("§7Du hast noch kein Zuhause gesetzt!");
				}
			}
			try{
				cfg.save(file);
			}catch(Exception e){}
		}else{
			p.sendMessage("§7Du hast noch kein §aHome §7gesetzt!");
		}
	}
	
	public static void TPToHome(String uuid, String name, final Player p){
		File file = new File("plugins/MiniEssentials/" + p.getUniqueId().toString() + ".yml");
		if(file.exists()){
			YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			// A missing section leads to the message branch, whose text differs by permission
			// because players without it have only the one fixed home.
			if(cfg.isSet(name)){
				// getDouble reads the stored integer block values back as doubles, giving 0 for a
				// missing key.
				double x = cfg.getDouble(name + ".X");
				double y = cfg.getDouble(name + ".Y");
				double z = cfg.getDouble(name + ".Z");
				float yaw = (float) cfg.getDouble(name + ".Yaw");
				float pitch = (float) cfg.getDouble(name + ".Pitch");
				String world = cfg.getString(name + ".World");
				// The target is resolved now, so the teleport goes where the home pointed when the
				// command ran, even if the file changes during the countdown.
				final Location new_loc = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
				p.sendMessage("§7Du wirst in §e3 §7Sekunden teleportiert!");
				// Three nested 20-tick tasks, each scheduling the next, send messages at 0, 20 and
				// 40 ticks and teleport at 60 ticks, about three seconds at 20 ticks per second.
				Bukkit.getScheduler().scheduleSyncDelayedTask(Main_2.getInstance(), new Runnable(){

					@Override
					public void run() {
						p.sendMessage("§7Du wirst in §e2 §7Sekunden teleportiert!");
						Bukkit.getScheduler().scheduleSyncDelayedTask(Main_2.getInstance(), new Runnable(){

							@Override
							public void run() {
								p.sendMessage("§7Du wirst in §e1 §7Sekunde teleportiert!");
								Bukkit.getScheduler().scheduleSyncDelayedTask(Main_2.getInstance(), new Runnable(){

									@Override
									public void run() {
										p.teleport(new_loc);
										p.sendMessage("§7Du wurdest zu deinem §aHome§7 teleportiert!");
										p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 7f, 8.0f);
										p.playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 8);
										p.sendTitle("§aHome", "§7Willkommen Zuhause, §e" + p.getName());
									}
									
								}, 20L);
							}
							
						}, 20L);
					}
					
				}, 20L);
				
			}else{
				if(p.hasPermission("System.home")){
					p.sendMessage("§7Du hast kein Zuhause mit dem Namen §a" + name + "§7!");
				}else{
					p.sendMessage("§7Du hast noch kein Zuhause gesetzt!");
				}
			}
		}else{
			p.sendMessage("§7Du hast noch kein §aHome §7gesetzt!");
		}
	}
	
	public static Set<String> getHomes(Player p){
		File file = new File("plugins/MiniEssentials/" + p.getUniqueId().toString() + ".yml");
		if(file.exists()){
			YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			// getKeys(false) gives only top-level keys, that is home names such as "base" rather
			// than "base.X".
			return cfg.getKeys(false);
		}else{
			// Returns null rather than an empty set when the player has no file yet.
			return null;
		}
	}
}
