// Stand-in for the menu plug-in.
package fr.galdedex.menu.button.loader;

import fr.galdedex.menu.button.*;
import java.util.Map;
import org.bukkit.plugin.Plugin;

public class NoneLoader extends ButtonLoader {
    private final Class<? extends Button> button;

    public NoneLoader(Plugin plugin, Class<? extends Button> button, String name) { super(plugin, name); this.button = button; }
    public Button load(Map<String, Object> entry) throws Exception { return button.getConstructor(getPlugin().getClass()).newInstance(getPlugin()); }
}
