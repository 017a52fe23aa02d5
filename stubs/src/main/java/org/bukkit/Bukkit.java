// Stand-in for Bukkit.
package org.bukkit;

import java.io.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {
    private static final Map<String, Player> players = new LinkedHashMap<>();
    private static final Map<String, PluginCommand> commands = new HashMap<>();
    private static final BukkitScheduler scheduler = new BukkitScheduler();
    private static final PluginManager pluginManager = new PluginManager();
    private static final ServicesManager servicesManager = new ServicesManager();

    public static Player join(String name) { return players.computeIfAbsent(name, n -> new Player(UUID.nameUUIDFromBytes(n.getBytes()), n)); }
    public static OfflinePlayer getOfflinePlayer(UUID id) {
        for (Player p : players.values()) if (p.getUniqueId().equals(id)) return p;
        return new OfflinePlayer(id, null);
    }
    public static Collection<Player> getOnlinePlayers() { return players.values(); }
    public static BukkitScheduler getScheduler() { return scheduler; }
    public static PluginManager getPluginManager() { return pluginManager; }
    public static ServicesManager getServicesManager() { return servicesManager; }
    /**
     * Creates a command for any name on demand, where Bukkit returns null for a command that
     * plugin.yml does not declare.
     */
    public static PluginCommand getPluginCommand(String name) { return commands.computeIfAbsent(name, PluginCommand::new); }
    public static boolean dispatchCommand(CommandSender sender, String line) {
        String[] w = line.split(" ");
        // The label is matched case-sensitively and no permission is checked, whereas Bukkit
        // lowercases the label first and tests the command's permission.
        for (PluginCommand c : commands.values())
            if (c.getName().equals(w[0]) || c.getAliases().contains(w[0])) return c.getExecutor().onCommand(sender, c, w[0], Arrays.copyOfRange(w, 1, w.length));
        return false;
    }
    public static JavaPlugin loadPlugin(File pluginsFolder) throws Exception {
        Map<String, Object> yml;
        try (InputStream in = Bukkit.class.getClassLoader().getResourceAsStream("plugin.yml")) { yml = new Yaml().load(in); }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
        plugin.init(new File(pluginsFolder, (String) yml.get("name")));
        plugin.onEnable();
        return plugin;
    }
    public static void disablePlugin(JavaPlugin plugin) {
        plugin.onDisable();
        scheduler.cancelTasks(plugin);
    }
}
