// Stand-in for a Spigot 1.8.8 server: loads the plugin from plugin.yml and plays it by typed lines.
package standin;

import java.io.*;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.md_5.bungee.api.chat.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.help.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, ConsoleCommandSender, PluginManager, BukkitScheduler {
	private final PrintStream out;
	private final World world = () -> "world";
	private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
	private final Set<String> ops = new HashSet<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<Object[]> handlers = new ArrayList<>();
	private final List<Object[]> tasks = new ArrayList<>();
	private long tick;
	private int taskIds;

	public StandInServer(PrintStream out) { this.out = out; }

	public static void main(String[] args) throws Exception {
		new StandInServer(new PrintStream(System.out, true, "UTF-8")).run(new InputStreamReader(System.in, StandardCharsets.UTF_8));
	}

	public void run(Reader in) throws Exception {
		Bukkit.setServer(this);
		new File("plugins").mkdirs();
		Map<?, ?> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) commands.put(name.toString().toLowerCase(), new PluginCommand());
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init((String) yml.get("name"), commands);
		plugin.onEnable();
		BufferedReader r = new BufferedReader(in);
		for (String line; (line = r.readLine()) != null && !line.trim().equals("stop");) {
			try {
				if (!line.trim().isEmpty()) line(line.trim());
			} catch (Exception e) {
				out.println("console error: " + e);
			}
		}
		plugin.onDisable();
	}

	private void line(String line) throws Exception {
		String[] w = line.split(" +");
		switch (w[0]) {
		case "who":
			for (StandInPlayer p : players.values()) {
				List<String> blind = new ArrayList<>();
				for (StandInPlayer o : players.values()) if (o.hidden.contains(p.id)) blind.add(o.name);
				out.println("who " + p.name + " " + where(p.loc) + " " + p.mode + " allowFlight=" + p.allowFlight + " flying=" + p.flying + " unseen by " + blind);
			}
			return;
		case "wait":
			long end = tick + Long.parseLong(w[1]);
			for (Object[] next; (next = nextTask(end)) != null;) {
				tasks.remove(next);
				tick = (Long) next[0];
				((Runnable) next[1]).run();
			}
			tick = end;
			return;
		case "op":
			ops.add(w[1].toLowerCase());
			return;
		case "join":
			if (players.containsKey(w[1].toLowerCase())) return;
			StandInPlayer joined = new StandInPlayer(w[1]);
			players.put(w[1].toLowerCase(), joined);
			String message = call(new PlayerJoinEvent(joined, "\u00a7e" + w[1] + " joined the game")).getJoinMessage();
			if (message != null) for (StandInPlayer o : players.values()) o.sendMessage(message);
			return;
		}
		if (w[0].startsWith("/")) {
			dispatch(this, line);
			return;
		}
		boolean typed = w.length > 1 && w[1].startsWith("/");
		StandInPlayer p = w.length > 1 ? players.get((typed ? w[0] : w[1]).toLowerCase()) : null;
		if (p == null) {
			out.println("console no online player in: " + line);
		} else if (typed) {
			PlayerCommandPreprocessEvent e = call(new PlayerCommandPreprocessEvent(p, line.substring(line.indexOf('/'))));
			if (!e.isCancelled()) dispatch(p, e.getMessage());
		} else if (w[0].equals("move")) {
			p.loc = new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), p.loc.getYaw(), p.loc.getPitch());
		} else if (w[0].equals("quit") || w[0].equals("kick")) {
			call(w[0].equals("quit") ? new PlayerQuitEvent(p) : new PlayerKickEvent(p));
			players.remove(p.name.toLowerCase());
		} else {
			out.println("console unknown line: " + line);
		}
	}

	private void dispatch(CommandSender sender, String line) {
		String[] args = line.substring(1).split(" ");
		PluginCommand command = commands.get(args[0].toLowerCase());
		if (command == null) sender.sendMessage("Unknown command. Type \"/help\" for help.");
		else command.execute(sender, args[0], Arrays.copyOfRange(args, 1, args.length));
	}

	private Object[] nextTask(long end) {
		Object[] next = null;
		for (Object[] t : tasks) if ((Long) t[0] <= end && (next == null || (Long) t[0] < (Long) next[0])) next = t;
		return next;
	}

	private <E extends Event> E call(E event) throws Exception {
		for (Object[] h : new ArrayList<>(handlers)) {
			Method m = (Method) h[2];
			if (m.getParameterTypes()[0].isInstance(event)) m.invoke(h[1], event);
		}
		return event;
	}

	private static String where(Location l) {
		return l.getWorld().getName() + " " + l.getBlockX() + " " + l.getBlockY() + " " + l.getBlockZ();
	}

	private static String text(BaseComponent c) {
		String s = ((TextComponent) c).getText();
		if (c.getClickEvent() != null) s += " [" + c.getClickEvent().getValue() + "]";
		if (c.getExtra() != null) for (BaseComponent e : c.getExtra()) s += text(e);
		return s;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			EventHandler h = m.getAnnotation(EventHandler.class);
			if (h != null) handlers.add(new Object[] {h.priority(), listener, m});
		}
		handlers.sort(Comparator.comparing(h -> (EventPriority) h[0]));
	}

	/**
	 * Runs the task only when a wait line reaches its tick, not on a running clock as a Spigot
	 * server does.
	 */
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		tasks.add(new Object[] {tick + delay, task});
		return ++taskIds;
	}

	public Collection<? extends Player> getOnlinePlayers() { return new ArrayList<>(players.values()); }
	public Player getPlayer(String name) { return players.get(name.toLowerCase()); }

	public Player getPlayer(UUID id) {
		for (StandInPlayer p : players.values()) if (p.id.equals(id)) return p;
		return null;
	}

	public World getWorld(String name) { return world.getName().equals(name) ? world : null; }
	public ConsoleCommandSender getConsoleSender() { return this; }
	public PluginManager getPluginManager() { return this; }
	public BukkitScheduler getScheduler() { return this; }
	/**
	 * Knows only plugin.yml commands, unlike a Spigot help map, which also lists built-in commands
	 * such as /help.
	 */
	public HelpMap getHelpMap() { return topic -> commands.containsKey(topic.substring(1).toLowerCase()) ? new HelpTopic() {} : null; }
	public void sendMessage(String message) { out.println("console " + message); }
	public boolean hasPermission(String name) { return true; }
	public boolean isOp() { return true; }
	public Server getServer() { return this; }
	public String getName() { return "CONSOLE"; }

	class StandInPlayer extends Player.Spigot implements Player {
		final String name;
		final UUID id;
		final Set<UUID> hidden = new HashSet<>();
		Location loc = new Location(world, 0, 64, 0, 0, 0);
		GameMode mode = GameMode.SURVIVAL;
		boolean allowFlight, flying;

		StandInPlayer(String name) {
			this.name = name;
			id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		}

		public void sendMessage(String message) { out.println(name + " " + message); }
		public void sendMessage(BaseComponent component) { sendMessage(text(component)); }
		public boolean hasPermission(String permission) { return isOp(); }
		public boolean isOp() { return ops.contains(name.toLowerCase()); }
		public Server getServer() { return StandInServer.this; }
		public String getName() { return name; }
		public UUID getUniqueId() { return id; }
		public Location getLocation() { return loc; }
		/**
		 * Always moves the player and returns true, without the cancellable teleport event that
		 * Bukkit fires.
		 */
		public boolean teleport(Location l) { sendMessage("teleport: " + where(loc = l)); return true; }
		public GameMode getGameMode() { return mode; }
		public void setGameMode(GameMode m) { sendMessage("gamemode: " + (mode = m)); }
		public boolean getAllowFlight() { return allowFlight; }
		public void setAllowFlight(boolean flight) { flying &= allowFlight = flight; }
		public void setFlying(boolean value) { flying = value; }
		public void hidePlayer(Player p) { hidden.add(p.getUniqueId()); }
		public void showPlayer(Player p) { hidden.remove(p.getUniqueId()); }
		public void playSound(Location l, Sound sound, float volume, float pitch) { sendMessage("sound: " + sound); }
		public void playEffect(Location l, Effect effect, int data) { sendMessage("effect: " + effect); }
		public void sendTitle(String title, String subtitle) { sendMessage("title: " + title + " | " + subtitle); }
		public Spigot spigot() { return this; }
	}
}
