// Stand-in for the menu plug-in.
package fr.galdedex.menu.api;

import fr.galdedex.menu.button.ButtonLoader;
import java.util.*;
import org.bukkit.plugin.Plugin;

public class ButtonManager {
    private final Map<String, ButtonLoader> loaders = new HashMap<>();

    public void register(ButtonLoader loader) { loaders.put(loader.getName(), loader); }
    public void unregisters(Plugin plugin) { loaders.values().removeIf(l -> l.getPlugin() == plugin); }
    public ButtonLoader getLoader(String name) { return loaders.get(name); }
}
