/*
 * End-to-end tests of the auction plugin against stubbed Bukkit, economy and menu services. Each
 * test starts from an empty temporary data folder and registers the economy and menu managers as
 * services before loading the plugin, then disables it afterwards. Helpers drive menus by
 * dispatching commands and clicking slots. "bid" and "bids" open the auction list, and slot 13 of
 * the sell menu confirms with the default duration. Every joined player starts with 1000.
 */
package fr.galdedex.auction;

import static fr.galdedex.auction.storage.api.StorageType.*;
import static org.bukkit.Material.*;
import static org.bukkit.event.inventory.ClickType.*;
import static org.junit.jupiter.api.Assertions.*;

import fr.galdedex.auction.storage.api.StorageType;
import fr.galdedex.menu.api.*;
import java.io.File;
import java.util.List;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class AuctionPluginTest {

    @TempDir File dir;
    Economy economy = new Economy();
    InventoryManager menus;
    AuctionPlugin plugin;

    @BeforeEach
    void start() throws Exception {
        var buttons = new ButtonManager();
        menus = new InventoryManager(buttons);
        Bukkit.getServicesManager().register(Economy.class, economy);
        Bukkit.getServicesManager().register(ButtonManager.class, buttons);
        Bukkit.getServicesManager().register(InventoryManager.class, menus);
        plugin = (AuctionPlugin) Bukkit.loadPlugin(dir);
    }

    @AfterEach
    void stop() {
        Bukkit.disablePlugin(plugin);
    }

    Player join(String name, Material hand, String... permissions) {
        var player = Bukkit.join(name);
        for (var permission : permissions) player.addPermission(permission);
        player.getInventory().setItemInMainHand(new ItemStack(hand));
        economy.depositPlayer(player, 1000);
        return player;
    }

    List<AuctionItem> items(StorageType type) {
        return plugin.getIStorage().getItems(plugin, type);
    }

    AuctionItem sell(Player seller) {
        Bukkit.dispatchCommand(seller, "bidding sell 100");
        menus.click(seller, 13, LEFT);
        // The newest listing is taken as the last element of the AUCTION list.
        return items(AUCTION).get(items(AUCTION).size() - 1);
    }

    void bid(Player bidder, int slot) {
        Bukkit.dispatchCommand(bidder, "bid");
        // Slot 0 picks the first listed auction, then the given slot places a bid; here 11 adds 10
        // and 15 adds 100.
        menus.click(bidder, 0, LEFT);
        menus.click(bidder, slot, LEFT);
    }

    ItemStack shown(Player player, int slot) {
        return player.getOpenInventory().getItem(slot);
    }

    @Test
    void restartRestoresAuctionsWithTheirBids() throws Exception {
        sell(join("Ann", DIAMOND, "bidding.use"));
        bid(join("Bob", AIR), 11);
        Bukkit.disablePlugin(plugin);
        plugin = (AuctionPlugin) Bukkit.loadPlugin(dir);
        var auction = items(AUCTION).get(0);
        assertEquals(DIAMOND, auction.getItemStack().getType());
        assertEquals(110, auction.getPrice());
        assertEquals("Bob", auction.getBids().get(0).getName());
    }

    @Test
    void sellConfirmsThenListsTheHeldItem() {
        var seller = join("Cid", DIAMOND, "bidding.use");
        Bukkit.dispatchCommand(seller, "bidding sell 100");
        assertEquals(List.of("Price: 100", "Duration: 1d 0h 0m 0s"), shown(seller, 13).getItemMeta().getLore());
        long now = System.currentTimeMillis();
        // Elapsed milliseconds, integer-divided: bidding.use gives 86400 seconds. Below, the fixed
        // button at slot 11 gives 3600 even with bidding.vip, not its 172800.
        assertEquals(86400, (sell(seller).getExpiredAt() - now) / 1000);
        assertEquals(AIR, seller.getInventory().getItemInMainHand().getType());

        var vip = join("Dan", DIAMOND, "bidding.use", "bidding.vip");
        Bukkit.dispatchCommand(vip, "bidding sell 50");
        menus.click(vip, 11, LEFT);
        assertEquals(3600, (items(AUCTION).get(1).getExpiredAt() - now) / 1000);
    }

    @Test
    void sellRefusesInOrder() {
        var seller = join("Eve", AIR, "bidding.use");
        Bukkit.dispatchCommand(seller, "bidding sell 100");
        Bukkit.dispatchCommand(seller, "bidding sell x");
        seller.getInventory().setItemInMainHand(new ItemStack(BEDROCK));
        for (var price : List.of("5", "2000000000", "100")) Bukkit.dispatchCommand(seller, "bidding sell " + price);
        // The order shows the checks: held item first, then the price bounds, then the blacklist,
        // since bedrock at price 5 still gets the minimum-price message.
        assertEquals(List.of("Hold an item to sell.", "Usage: /bidding [storage|sell <price>]", "The price can't be under 10.",
                "The price can't be over 1,000,000,000.", "This item can't be sold."), seller.getMessages());
        var user = join("Fay", DIAMOND);
        Bukkit.dispatchCommand(user, "bidding sell 100");
        // Without bidding.use or bidding.vip the listing limit is 0.
        assertEquals(List.of("You can list 0 items at most."), user.getMessages());
        assertNull(seller.getOpenInventory());
    }

    @Test
    void bidsKeepOneEachPlayerAndNeedTheMoney() {
        var seller = join("Gus", DIAMOND, "bidding.use");
        var auction = sell(seller);
        var bidder = join("Hal", AIR);
        Bukkit.dispatchCommand(bidder, "bids");
        assertTrue(shown(bidder, 0).getItemMeta().getLore().contains("Seller: Gus"));
        menus.click(bidder, 0, LEFT);
        assertEquals(DIAMOND, shown(bidder, 4).getType());
        assertEquals(List.of("New price: 110"), shown(bidder, 11).getItemMeta().getLore());
        menus.click(bidder, 11, LEFT);
        bid(bidder, 15);
        // Raising your own bid keeps one entry for that player.
        assertEquals(1, auction.getBids().size());
        bid(join("Ida", AIR), 15);
        // 100 + 10 = 110, then + 100 = 210; the second bidder's +100 makes 310 and outbids the
        // first.
        assertEquals(List.of("You bid 110 (+10).", "You bid 210 (+100).", "Ida outbid you."), bidder.getMessages());
        assertEquals("Ida bid 310 (+100).", seller.getMessages().get(3));
        economy.withdrawPlayer(bidder, 1000);
        bid(bidder, 11);
        // With the first bidder's balance emptied, the next bid of 320 is refused and the price
        // stays 310.
        assertEquals("You can't pay this bid.", bidder.getMessages().get(3));
        assertEquals(310, auction.getPrice());
    }

    @Test
    void expiryPaysTheSellerAndStoresTheItemUntilClaimed() {
        var seller = join("Jon", DIAMOND, "bidding.use");
        var buyer = join("Kim", CHEST);
        sell(seller);
        bid(buyer, 11);
        sell(join("Lea", EMERALD, "bidding.use")).addBid(buyer, 891);
        sell(join("Pat", GOLD_INGOT, "bidding.use")).addBid(seller, 5000);
        items(AUCTION).forEach(auction -> auction.setExpiredAt(0));
        // 21 scheduler ticks let the expiry run after every deadline is set to 0.
        for (int i = 0; i < 21; i++) Bukkit.getScheduler().tick();
        // Only the diamond sale settles money: the seller ends at 1000 + 110 and the buyer at 1000
        // - 110, while the 891 bid on the emerald and the 5000 bid on the gold move nothing.
        assertEquals(1110, economy.getBalance(seller));
        assertEquals(890, economy.getBalance(buyer));

        // Slots 1 to 35 plus the chest in hand fill the inventory, so the claim is refused.
        for (int i = 1; i < 36; i++) buyer.getInventory().setItem(i, new ItemStack(CHEST));
        Bukkit.dispatchCommand(buyer, "bidding storage");
        menus.click(buyer, 0, LEFT);
        assertEquals("Your inventory is full.", buyer.getMessages().get(3));
        buyer.getInventory().setItem(5, null);
        Bukkit.dispatchCommand(buyer, "bidding storage");
        menus.click(buyer, 0, LEFT);
        assertEquals(DIAMOND, buyer.getInventory().getItem(5).getType());
        Bukkit.dispatchCommand(Bukkit.join("Lea"), "bidding storage");
        assertEquals(EMERALD, shown(Bukkit.join("Lea"), 0).getType());
        // The emerald went back to its seller's storage, and two items stay stored after the
        // buyer's claim.
        assertEquals(2, items(STORAGE).size());
    }

    @Test
    void onlyAnAdminRightClickRemovesAnAuction() {
        sell(join("Max", DIAMOND, "bidding.use"));
        var user = join("Ned", AIR);
        Bukkit.dispatchCommand(user, "bid");
        // A plain player's right click still opens the bid menu, showing the diamond at slot 4.
        menus.click(user, 0, RIGHT);
        assertEquals(DIAMOND, shown(user, 4).getType());
        var admin = join("Oli", AIR, "bidding.admin");
        Bukkit.dispatchCommand(admin, "bid");
        // The same click from a bidding.admin holder removes the listing.
        menus.click(admin, 0, RIGHT);
        assertTrue(items(AUCTION).isEmpty());
    }
}
