// Stand-in for Bukkit.
package org.bukkit.plugin;

import org.bukkit.event.*;

public class PluginManager {
    /**
     * Does nothing, so listeners never receive events.
     */
    public void registerEvents(Listener listener, Plugin plugin) {}
    public void callEvent(Event event) {}
}
