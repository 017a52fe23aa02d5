// Stand-in for the menu plug-in.
package fr.galdedex.menu.api;

import fr.galdedex.menu.button.Button;
import java.util.List;
import org.bukkit.plugin.Plugin;

public class Inventory {
    Plugin plugin;
    String name;
    int size;
    List<Button> buttons;

    public Plugin getPlugin() { return plugin; }
    public String getName() { return name; }
    public int getSize() { return size; }
    public List<Button> getButtons() { return buttons; }
}
