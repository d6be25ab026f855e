/*
 * Toggles a hidden spectator mode through a command and keeps it consistent across joins, quits
 * and kicks. enter saves each player's location and game mode keyed by UUID, switches them to
 * spectator and hides them from others. exit restores the saved pair, shows them again and drops
 * the entry. The savedStates map is the record of who is hidden, and the static vanished list is
 * kept in step with it. Quit and kick call exit so a player leaves with their previous position
 * and game mode restored.
 */
package Commands;

import Main.Main_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class VanishListener implements Listener, CommandExecutor{
	
	/**
	 * Kept in step with savedStates: enter adds and exit removes, so it holds the same players,
	 * stored as Player objects rather than UUIDs.
	 */
	public static ArrayList<Player> vanished = new ArrayList<Player>();
	
    /**
     * Location and game mode from before entering; a key being present is what marks a player as
     * hidden.
     */
    private Map<UUID, Pair<Location, GameMode>> savedStates = new HashMap<>();

    /**
     * Returns false without changes when the player has no saved state. Otherwise it teleports
     * back, restores the game mode, reveals the player to every online player and removes the
     * entry last so the lookups before it still find it.
     */
    public boolean exit(Player player) {
        if (!this.savedStates.containsKey(player.getUniqueId())) {
            return false;
        }
        if(vanished.contains(player)){
        	vanished.remove(player);
        }
        player.teleport(this.savedStates.get(player.getUniqueId()).getLeft());
        player.setGameMode(this.savedStates.get(player.getUniqueId()).getRight());
        for (Player online : player.getServer().getOnlinePlayers()) {
            online.showPlayer(player);
        }
        this.savedStates.remove(player.getUniqueId());
        return true;
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        // The hide loop in enter only reached players online at that time, so a joiner hides each
        // currently hidden player here and is shown everyone else explicitly.
        for (Player online : event.getPlayer().getServer().getOnlinePlayers()) {
            if (online.getUniqueId().equals(event.getPlayer().getUniqueId())) continue;
            if (this.savedStates.containsKey(online.getUniqueId())) {
                event.getPlayer().hidePlayer(online);
                continue;
            }
            event.getPlayer().showPlayer(online);
        }
    }

    public void reset() {
        // exit() removes entries, so iterate over a copy of the keys
        for (UUID uuid : new ArrayList<UUID>(this.savedStates.keySet())) {
            this.exit(Bukkit.getPlayer(uuid));
        }
    }

    /**
     * Returns false if the player is already hidden, which onCommand uses as its toggle test
     * before calling exit instead.
     */
    public boolean enter(Player player) {
        if (this.savedStates.containsKey(player.getUniqueId())) {
            return false;
        }
        if(!vanished.contains(player)){
        	vanished.add(player);
        }
        // State is stored before the hide loop, so the player's own UUID is already a key and the
        // loop skips them.
        this.savedStates.put(player.getUniqueId(), new ImmutablePair<>(player.getLocation(), player.getGameMode()));
        player.setGameMode(GameMode.SPECTATOR);
        for (Player online : player.getServer().getOnlinePlayers()) {
            // Other hidden players and operators keep seeing the player; with one operator and two
            // ordinary players online, only the two ordinary players get hidePlayer.
            if (this.savedStates.containsKey(online.getUniqueId())) continue;
            if (online.isOp()) continue;
            online.hidePlayer(player);
        }
        return true;
    }

    /**
     * Highest priority runs this after lower-priority handlers of the same event, restoring
     * position and game mode as the player leaves.
     */
    @EventHandler(priority=EventPriority.HIGHEST)
    public void onPlayerQuit(PlayerQuitEvent event) {
        this.exit(event.getPlayer());
    }

    @EventHandler(priority=EventPriority.HIGHEST)
    public void onPlayerKick(PlayerKickEvent event) {
        this.exit(event.getPlayer());
    }

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!sender.hasPermission("MiniEssentials.vanish")) {
			sender.sendMessage(Main_2.noPermissions);
			return true;
		}
		
		// No argument toggles the sender, one argument toggles a named online player, and any
		// other count prints usage.
		if (args.length == 0) {
			if (!(sender instanceof Player)) {
				msg(sender, "Error");
				return true;
			}
			// enter doubles as the test: false means the sender was already hidden, so the else
			// branch reveals them.
			if (this.enter((Player) sender)) {
				msg(sender, "§8» §7Du bist nun §evanish§7!");
				((Player)sender).playSound(((Player)sender).getLocation(), Sound.CLICK, 1.0f, 1.0f);
			} else {
				exit((Player)sender);
				msg(sender, "§8» §7Du bist nun nichtmehr §evanish§7!");
				((Player)sender).playSound(((Player)sender).getLocation(), Sound.CLICK, 1.0f, 1.0f);
			}
		} else if (args.length == 1) {
			if (!sender.hasPermission("MiniEssentials.vanish")) {
				msg(sender, Main_2.noPermissions);
				((Player)sender).playSound(((Player)sender).getLocation(), Sound.VILLAGER_NO, 1.0f, 1.0f);
				return true;
			}

			// Looks up an online player by name; the result is null when nobody online matches.
			Player target = sender.getServer().getPlayer(args[0]);

			if (target == null) {
				msg(sender, "§8» §7Dieser Spieler ist §coffline");
				// Sounds go to the sender only when it is a player, since a console sender has no
				// location.
				if (sender instanceof Player) ((Player)sender).playSound(((Player)sender).getLocation(), Sound.VILLAGER_NO, 1.0f, 1.0f);
				return true;
			}

			if (this.enter(target)) {
				msg(sender, "§7Der Spieler ist nun §evanish§7!");
				if (sender instanceof Player) ((Player)sender).playSound(((Player)sender).getLocation(), Sound.CLICK, 1.0f, 1.0f);
				target.playSound(target.getLocation(), Sound.CLICK, 1.0f, 1.0f);
				msg(target, "§7Du wurdest in den §evanish§7 modus verschoben!");
			} else {
				exit(target);
				msg(sender, "§7Der Spieler ist nun nichtmehr §evanish§7!");
				if (sender instanceof Player) ((Player)sender).playSound(((Player)sender).getLocation(), Sound.CLICK, 1.0f, 1.0f);
				target.playSound(target.getLocation(), Sound.CLICK, 1.0f, 1.0f);
				msg(target, "§7Du wurdest aus dem §evanish§7 modus geworfen!");
			}
		} else {
			msg(sender, "§e/vanish [Spieler]");
			if (sender instanceof Player) ((Player)sender).playSound(((Player)sender).getLocation(), Sound.VILLAGER_NO, 1.0f, 1.0f);
		}
		return true;
	}

	/**
	 * Translates '&' colour codes; texts that already use the section sign pass through unchanged.
	 */
	private static void msg(CommandSender receiver, String msg) {
		receiver.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
	}
}
