/*
 * Base plugin class that subclasses drive through the enable and disable hooks. preEnable must run
 * first, since it creates the data folder and the Persist that getPersist returns. savers only
 * collects what addSave is given. postEnable registers the shared placeholder expansion.
 */
package fr.galdedex.auction.zcore;

import fr.galdedex.auction.command.CommandManager;
import fr.galdedex.auction.placeholder.LocalPlaceholder;
import fr.galdedex.auction.zcore.utils.storage.Persist;
import fr.galdedex.auction.zcore.utils.storage.Saveable;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class ZPlugin extends JavaPlugin {

    private final List<Saveable> savers = new ArrayList<>();
    private Persist persist;
    /**
     * Left null here; a subclass must set it before registerCommand is called.
     */
    protected CommandManager commandManager;

    protected void preEnable() {
        this.getDataFolder().mkdirs();
        this.persist = new Persist(this);
    }

    protected void postEnable() {
        LocalPlaceholder.getInstance().register();
    }

    protected void preDisable() {
    }

    protected void postDisable() {
    }

    public void registerCommand(String command, CommandExecutor executor, String... aliases) {
        this.commandManager.registerCommand(command, executor, aliases);
    }

    public void addListener(Listener listener) {
        Bukkit.getPluginManager().registerEvents(listener, this);
    }

    public void addSave(Saveable saveable) {
        this.savers.add(saveable);
    }

    public List<Saveable> getSavers() {
        return savers;
    }

    public Persist getPersist() {
        return persist;
    }

    public <T> T getProvider(Class<T> service) {
        // Returns the registered provider of highest priority, or null when none is registered.
        return Bukkit.getServicesManager().load(service);
    }
}
