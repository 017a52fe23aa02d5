// Stand-in for the menu plug-in.
package fr.galdedex.menu.button;

import java.util.Map;
import org.bukkit.plugin.Plugin;

public abstract class ButtonLoader {
    private final Plugin plugin;
    private final String name;

    public ButtonLoader(Plugin plugin, String name) { this.plugin = plugin; this.name = name; }
    public Plugin getPlugin() { return plugin; }
    public String getName() { return name; }
    public abstract Button load(Map<String, Object> entry) throws Exception;
}
