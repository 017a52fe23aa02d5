/*
 * Plugin entry point that wires the services together in a fixed order on enable: the config and
 * message savers are added and loaded, storage is loaded, and the expiry task is started. The
 * Vault economy, button manager and inventory manager are then fetched from their providers, and
 * the menus are loaded. On disable the savers and the storage are written back. The getters hand
 * these shared services to the manager, menus and commands.
 */
package fr.galdedex.auction;

import fr.galdedex.auction.buttons.AuctionInventory;
import fr.galdedex.auction.buttons.StorageInventory;
import fr.galdedex.auction.buttons.auction.AuctionLoader;
import fr.galdedex.auction.buttons.bid.BidLoader;
import fr.galdedex.auction.buttons.confirm.ConfirmButton;
import fr.galdedex.auction.buttons.confirm.time.ConfirmTimeLoader;
import fr.galdedex.auction.buttons.show.ShowButton;
import fr.galdedex.auction.buttons.storage.StorageLoader;
import fr.galdedex.auction.command.CommandManager;
import fr.galdedex.auction.command.commands.CommandAuction;
import fr.galdedex.auction.listener.AdapterListener;
import fr.galdedex.auction.save.Config;
import fr.galdedex.auction.save.MessageLoader;
import fr.galdedex.auction.storage.StorageManager;
import fr.galdedex.auction.storage.api.IStorage;
import fr.galdedex.auction.zcore.ZPlugin;
import fr.galdedex.menu.api.ButtonManager;
import fr.galdedex.menu.api.InventoryManager;
import fr.galdedex.menu.button.loader.NoneLoader;
import fr.galdedex.menu.exceptions.InventoryException;

import java.io.File;

import net.milkbowl.vault.economy.Economy;

public class AuctionPlugin extends ZPlugin {

    private StorageManager storageManager;
    private ButtonManager buttonManager;
    private InventoryManager inventoryManager;
    private Economy economy;
    private AuctionManager auctionManager;

    @Override
    public void onEnable() {
        this.preEnable();

        this.auctionManager = new AuctionManager(this);

        this.commandManager = new CommandManager(this);
        this.registerCommand("bidding", new CommandAuction(this), "bid", "bids");
        this.addListener(new AdapterListener(this));
        this.addSave(Config.getInstance());
        this.addSave(new MessageLoader(this));
        // Loads both savers after they are added, so Config and message values exist before
        // storage and menus are set up.
        this.getSavers().forEach(saver -> saver.load(this.getPersist()));

        this.storageManager = new StorageManager(this);
        this.storageManager.load(this.getPersist());

        // Starts the task before the economy is fetched; the task's first pass only runs after 20
        // ticks.
        this.auctionManager.run();

        this.economy = this.getProvider(Economy.class);
        this.buttonManager = this.getProvider(ButtonManager.class);
        this.inventoryManager = this.getProvider(InventoryManager.class);

        this.loadInventories();
        this.postEnable();
    }

    @Override
    public void onDisable() {
        this.preDisable();

        this.getSavers().forEach(saver -> saver.save(this.getPersist()));

        this.storageManager.save(this.getPersist());

        this.postDisable();
    }

    public void loadInventories(){

        // Copies each menu file from the plugin jar only when it is missing, so edits in the data
        // folder are kept across restarts.
        File fileAuction = new File(this.getDataFolder(), "inventories/auction.yml");
        if (!fileAuction.exists()) {
            this.saveResource("inventories/auction.yml", false);
        }

        File fileConfirm = new File(this.getDataFolder(), "inventories/confirm.yml");
        if (!fileConfirm.exists()) {
            this.saveResource("inventories/confirm.yml", false);
        }

        File fileBid = new File(this.getDataFolder(), "inventories/bid.yml");
        if (!fileBid.exists()) {
            this.saveResource("inventories/bid.yml", false);
        }

        File fileStorage = new File(this.getDataFolder(), "inventories/storage.yml");
        if (!fileStorage.exists()) {
            this.saveResource("inventories/storage.yml", false);
        }

        File fileConfirmTime = new File(this.getDataFolder(), "inventories/confirm_time.yml");
        if (!fileConfirmTime.exists()) {
            this.saveResource("inventories/confirm_time.yml", false);
        }

        // Drops this plugin's button loaders, and below its inventories, before registering and
        // loading them again, which lets this method run more than once.
        this.buttonManager.unregisters(this);

        this.buttonManager.register(new AuctionLoader(this));
        this.buttonManager.register(new BidLoader(this));
        this.buttonManager.register(new StorageLoader(this));
        this.buttonManager.register(new ConfirmTimeLoader(this));
        this.buttonManager.register(new NoneLoader(this, ConfirmButton.class, "minerival_confirm"));
        this.buttonManager.register(new NoneLoader(this, ShowButton.class, "minerival_show"));

        try {

            this.inventoryManager.deleteInventories(this);

            // Loads auction and storage with their own inventory classes; confirm_time, confirm
            // and bid are loaded without a custom class.
            this.inventoryManager.loadInventory(this, fileAuction, AuctionInventory.class);
            this.inventoryManager.loadInventory(this, fileStorage, StorageInventory.class);

            this.inventoryManager.loadInventory(this, fileConfirmTime);
            this.inventoryManager.loadInventory(this, fileConfirm);
            this.inventoryManager.loadInventory(this, fileBid);

        } catch (InventoryException e) {
            e.printStackTrace();
        }
    }

    public StorageManager getStorageManager() {
        return storageManager;
    }

    public IStorage getIStorage() {
        return this.storageManager.getIStorage();
    }

    public ButtonManager getButtonManager() {
        return buttonManager;
    }

    public InventoryManager getInventoryManager() {
        return inventoryManager;
    }

    public AuctionManager getAuctionManager() {
        return auctionManager;
    }

    public Economy getEconomy() {
        return economy;
    }
}
