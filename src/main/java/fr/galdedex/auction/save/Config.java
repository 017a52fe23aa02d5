/*
 * Plugin settings held as static fields with defaults, saved to config.json through Persist.
 */
package fr.galdedex.auction.save;

import fr.galdedex.auction.zcore.utils.storage.Persist;
import fr.galdedex.auction.zcore.utils.storage.Saveable;

import java.util.List;
import java.util.Map;

import org.bukkit.Material;

public class Config implements Saveable {

    /**
     * Permission to the listing limit it grants.
     */
    public static Map<String, Integer> permissionBidItemLimit = Map.of("bidding.use", 3, "bidding.vip", 6);
    /**
     * Listing duration by permission, in seconds: 86400 is one day and 172800 two days.
     */
    public static Map<String, Integer> permissionBidItemTimeInSeconds = Map.of("bidding.use", 86400, "bidding.vip", 172800);
    public static List<Material> blacklistMaterials = List.of(Material.BEDROCK);
    public static List<String> auctionLore = List.of("Seller: %seller%", "Price: %price%", "Best bid: %player%", "Ends in: %expire%");
    public static String noone = "Nobody";
    public static long minPrice = 10;
    public static long maxPrice = 1000000000;
    public static long expireItemTimeInSeconds = 604800;
    public static long bidBroadcastInformation = 100000;

    /**
     * Transient so the singleton reference stays out of the saved JSON.
     */
    private static transient Config instance;

    public static Config getInstance() {
        if (instance == null) instance = new Config();
        return instance;
    }

    @Override
    public void save(Persist persist) {
        persist.save(this, "config");
    }

    @Override
    public void load(Persist persist) {
        // Only whether config.json exists matters here: with no file the defaults are written out,
        // and the loaded object is not kept.
        if (persist.load(Config.class, "config") == null) save(persist);
    }
}
