/*
 * Acts as the plugin's entry point. On enable, it publishes itself through a static instance,
 * binds each chat command to its executor, and registers three event listeners. On disable, it
 * empties the stored teleport request list and resets the vanish state. Command classes such as
 * tpa reach the shared config through getInstance, so that field must be set before any command
 * runs. One VanishListener object serves as both the /vanish executor and a registered listener,
 * so both paths share its state.
 */
package Main;

import Commands.DevJoin;
import Commands.UnknowCommand;
import Commands.VanishListener;
import Commands.broadcast;
import Commands.clearchat;
import Commands.delhome;
import Commands.fly;
import Commands.gamemode;
import Commands.home;
import Commands.msg;
import Commands.sethome;
import Commands.socialspy;
import Commands.tp;
import Commands.tpa;
import Commands.tpaccept;
import Commands.tpall;
import Commands.tpdeny;
import Commands.tphere;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main_2 extends JavaPlugin {
    /**
     * This is public and static, so other classes can read the permission message without the
     * plugin instance.
     */
    public static String noPermissions = "§cDazu hast du keine Berechtigung!";

    static Main_2 instance;

    private VanishListener vanishListener;

    @Override
    public void onEnable() {
        // This is set first, so getInstance returns this plugin to any executor or scheduled task
        // that calls it later.
        instance = this;
        // One object is kept in a field because it is used as an executor, as a listener and for
        // reset in onDisable.
        vanishListener = new VanishListener();

        Bukkit.getConsoleSender().sendMessage("§8§m--------------------------------------------------");
        Bukkit.getConsoleSender().sendMessage("§aDas MiniEssentials Plugin wurde erfolgreich aktiviert!");
        Bukkit.getConsoleSender().sendMessage("§7Plugin by: §aExampleDev");
        Bukkit.getConsoleSender().sendMessage("§8§m--------------------------------------------------");

        getCommand("gamemode").setExecutor(new gamemode());
        getCommand("tp").setExecutor(new tp());
        getCommand("tphere").setExecutor(new tphere());
        getCommand("tpall").setExecutor(new tpall());
        getCommand("sethome").setExecutor(new sethome());
        getCommand("home").setExecutor(new home());
        getCommand("fly").setExecutor(new fly());
        getCommand("vanish").setExecutor(vanishListener);
        getCommand("tpa").setExecutor(new tpa());
        getCommand("msg").setExecutor(new msg());
        getCommand("socialspy").setExecutor(new socialspy());
        getCommand("broadcast").setExecutor(new broadcast());
        getCommand("clearchat").setExecutor(new clearchat());
        getCommand("tpaccept").setExecutor(new tpaccept());
        getCommand("tpdeny").setExecutor(new tpdeny());
        getCommand("delhome").setExecutor(new delhome());

        Bukkit.getPluginManager().registerEvents(new UnknowCommand(), this);
        Bukkit.getPluginManager().registerEvents(new DevJoin(), this);
        Bukkit.getPluginManager().registerEvents(vanishListener, this);

    }

    @Override
    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage("§8§m--------------------------------------------------");
        Bukkit.getConsoleSender().sendMessage("§cDas MiniEssentials Plugin wurde deaktiviert!");
        Bukkit.getConsoleSender().sendMessage("§7Plugin by: §aExampleDev");
        Bukkit.getConsoleSender().sendMessage("§8§m--------------------------------------------------");

        // Emptying and saving the request list means no "sender+target" entry from this run is
        // still stored when the plugin next starts.
        List<String> Anfrage = getConfig().getStringList("Anfrage");
        Anfrage.clear();
        getConfig().set("Anfrage", Anfrage);
        saveConfig();

        // This reaches the same listener object that onEnable bound to /vanish and registered for
        // events.
        vanishListener.reset();

    }

    /**
     * Returns null until onEnable has run.
     */
    public static Main_2 getInstance() {
        return instance;
    }
}
