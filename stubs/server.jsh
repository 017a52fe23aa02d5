// Does the server's part: makes the services, then loads the plug-in.
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.*;
import org.bukkit.event.inventory.*;
import net.milkbowl.vault.economy.*;
import fr.galdedex.menu.api.*;
import java.io.File;
var economy = new Economy();
var buttons = new ButtonManager();
var menus = new InventoryManager(buttons);
Bukkit.getServicesManager().register(Economy.class, economy);
Bukkit.getServicesManager().register(ButtonManager.class, buttons);
Bukkit.getServicesManager().register(InventoryManager.class, menus);
var plugin = Bukkit.loadPlugin(new File("plugins"));
