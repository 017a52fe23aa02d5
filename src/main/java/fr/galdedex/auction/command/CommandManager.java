/*
 * Binds a command declared by the plugin to an executor and sets its aliases.
 */
package fr.galdedex.auction.command;

import fr.galdedex.auction.zcore.ZPlugin;

import java.util.Arrays;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.PluginCommand;

public class CommandManager {

    private final ZPlugin plugin;

    public CommandManager(ZPlugin plugin) {
        this.plugin = plugin;
    }

    public void registerCommand(String name, CommandExecutor executor, String... aliases) {
        // Bukkit returns null for a name missing from plugin.yml, and the next line then throws.
        PluginCommand command = this.plugin.getCommand(name);
        command.setExecutor(executor);
        command.setAliases(Arrays.asList(aliases));
    }
}
