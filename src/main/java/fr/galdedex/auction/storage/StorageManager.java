/*
 * Owns the active storage, starting empty, and saves or loads it as storage.json.
 */
package fr.galdedex.auction.storage;

import fr.galdedex.auction.AuctionPlugin;
import fr.galdedex.auction.storage.api.IStorage;
import fr.galdedex.auction.zcore.utils.storage.Persist;
import fr.galdedex.auction.zcore.utils.storage.Saveable;

public class StorageManager implements Saveable {

    private IStorage iStorage = new JsonStorage();

    public StorageManager(AuctionPlugin plugin) {
    }

    @Override
    public void save(Persist persist) {
        persist.save(this.iStorage, "storage");
    }

    @Override
    public void load(Persist persist) {
        JsonStorage storage = persist.load(JsonStorage.class, "storage");
        // With no file the empty storage stays; otherwise the instance is replaced, so references
        // taken from getIStorage before load go stale.
        if (storage != null) this.iStorage = storage;
    }

    public IStorage getIStorage() {
        return iStorage;
    }
}
