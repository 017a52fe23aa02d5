// Stand-in for Bukkit.
package org.bukkit.command;

import java.util.*;

public class PluginCommand {
    private final String name;
    private CommandExecutor executor;
    private List<String> aliases = new ArrayList<>();

    public PluginCommand(String name) { this.name = name; }
    public String getName() { return name; }
    public void setExecutor(CommandExecutor executor) { this.executor = executor; }
    /**
     * Null until setExecutor is called, whereas Bukkit defaults the executor to the owning plugin.
     */
    public CommandExecutor getExecutor() { return executor; }
    public void setAliases(List<String> aliases) { this.aliases = aliases; }
    public List<String> getAliases() { return aliases; }
}
