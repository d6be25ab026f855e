/*
 * Handles /tpa by recording a pending teleport request from the sending player to one named online
 * player, then offering that player clickable accept and deny links. Requests are stored as
 * "sender+target" strings in the "Anfrage" string list of the plugin config, reached through
 * Main_2's static instance and emptied by Main_2 on shutdown. The links run /tpaccept or /tpdeny
 * with the sender's name. A delayed task removes the entry after two minutes if it is still listed
 * and tells the sender the request expired.
 */
package Commands;

import Main.Main_2;

import java.util.List;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class tpa implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        Player player = (Player) sender;

        if(args.length == 0) {
            player.sendMessage("§e/tpa <Spieler>");
        } else if(args.length == 1) {
            // Changes to this list take effect only once it is set back under "Anfrage" and the
            // config is saved.
            List<String> Anfrage = Main_2.getInstance().getConfig().getStringList("Anfrage");

            // Bukkit.getPlayer looks only among online players, so null means no online player
            // matches the name.
            Player target = Bukkit.getPlayer(args[0]);
            if(target != null) {
                if(target != player) {
                    // The key is ordered sender then target, so a pending request from the target
                    // to this player is a different entry and does not block this one.
                    if(!Anfrage.contains(player.getName() + "+" + target.getName())) {
                        Anfrage.add(player.getName() + "+" + target.getName());
                        Main_2.getInstance().getConfig().set("Anfrage", Anfrage);
                        Main_2.getInstance().saveConfig();

                        player.sendMessage("§7Du hast dem Spieler §a" + target.getName() + " §7eine §aTPA §7Anfrage versendet!");
                        target.sendMessage("§7Du hast von dem Spieler §a" + player.getName() + " §7eine §aTPA §7Anfrage erhalten!");

                        TextComponent accept = new TextComponent();
                        accept.setText("§aAnfrage Annehmen §8│ ");
                        // Each click runs the answer command with the requester's name as its
                        // argument, so the answering command can rebuild the same "sender+target"
                        // key.
                        accept.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/tpaccept " + player.getName()));
                        accept.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§aKlicke hier, um die Teleportations Anfrage von §e" + player.getName() + " §aanzunehmen!").create()));

                        TextComponent deny = new TextComponent();
                        deny.setText("§cAnfrage Ablehnen");
                        deny.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/tpdeny " + player.getName()));
                        deny.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§cKlicke hier, um die Teleportations Anfrage von §e" + player.getName() + " §cabzulehnen!").create()));

                        // Adding deny as an extra of accept sends both links as one chat line, and
                        // each part keeps its own click and hover action.
                        accept.addExtra(deny);

                        target.spigot().sendMessage(accept);

                        // The delay is 2 * 20 * 60 = 2400 ticks, which is two minutes at the
                        // server's 20 ticks per second; the task runs on the main thread alongside
                        // command handling.
                        Bukkit.getScheduler().scheduleSyncDelayedTask(Main_2.getInstance(), new Runnable() {
                            @Override
                            public void run() {
                                List<String> current = Main_2.getInstance().getConfig().getStringList("Anfrage");
                                // The list is read again at run time, so only a request still
                                // present produces the expiry message, and an entry already taken
                                // out is left alone.
                                if(current.contains(player.getName() + "+" + target.getName())) {

                                    current.remove(player.getName() + "+" + target.getName());
                                    Main_2.getInstance().getConfig().set("Anfrage", current);
                                    Main_2.getInstance().saveConfig();

                                    player.sendMessage("§7Die Anfrage ist abgelaufen!");
                                }
                            }
                        }, 2 * 20 * 60);
                    } else {
                        player.sendMessage("§7Du hast bereits eine Anfrage von diesem Spieler erhalten, oder du hast ihm bereits eine gesendet!");
                    }
                } else {
                    player.sendMessage("§7Du kannst keine §aTPA §7Anfrage an dich selbst senden!");
                }
            } else {
                player.sendMessage("§7Dieser Spieler ist nicht online!");
            }
        } else {
            player.sendMessage("§cSyntax Fehler!");
        }

        return false;
    }
}
