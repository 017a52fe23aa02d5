// Stand-in for Bukkit.
package org.bukkit.command;

public interface CommandExecutor {
    /**
     * Takes a PluginCommand, where Bukkit passes a Command.
     */
    boolean onCommand(CommandSender sender, PluginCommand command, String label, String[] args);
}
