/*
 * Drives the auction lifecycle for players. sell checks the held item and the limits, keeps the
 * asking price per player and opens a confirmation menu; sellConfirm then turns the held item into
 * an AuctionItem saved under AUCTION. Bidding also takes two steps: addBid records which auction a
 * player opened, and confirmBid reads and clears that record. run starts a repeating async task
 * that moves expired auctions to STORAGE, either with a paying winner or back to the seller, and
 * claimItem later hands the stored item over. The two per-player maps are the state that these
 * menu steps and the registered placeholders share.
 */
package fr.galdedex.auction;

import fr.galdedex.auction.event.AuctionEconomyEvent;
import fr.galdedex.auction.placeholder.LocalPlaceholder;
import fr.galdedex.auction.save.Config;
import fr.galdedex.auction.storage.api.IStorage;
import fr.galdedex.auction.storage.api.StorageType;
import fr.galdedex.auction.zcore.enums.Message;
import fr.galdedex.auction.zcore.utils.ZUtils;
import fr.galdedex.auction.zcore.utils.builder.TimerBuilder;
import fr.galdedex.menu.api.Inventory;
import fr.galdedex.menu.api.InventoryManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.permissions.Permissible;

public class AuctionManager extends ZUtils {

    private final AuctionPlugin plugin;
    /**
     * Asking price chosen in sell, waiting for sellConfirm; keyed by the Player object.
     */
    private final Map<Player, Long> currentPrices = new HashMap<>();
    /**
     * Auction a player opened the bid menu for; it is read by the newprice_ placeholder and taken
     * out by confirmBid.
     */
    private final Map<Player, AuctionItem> currentAuctions = new HashMap<>();

    public AuctionManager(AuctionPlugin plugin){
        this.plugin = plugin;

        LocalPlaceholder localPlaceholder = LocalPlaceholder.getInstance();
        // confirm_price shows the player's pending asking price, or 0 if there is none;
        // confirm_duration shows the longest duration the player's permissions allow.
        localPlaceholder.register("confirm_price", (player, args) -> format(getPrice(player)));
        localPlaceholder.register("confirm_duration", (player, args) -> TimerBuilder.getStringTime(getDuration(player)));
        // Parses the argument as an int and adds it to the current price: an argument of 100 on an
        // auction at 250 shows 350. A player with no pending auction sees 0.
        localPlaceholder.register("newprice_", (player, value) -> {

            if (this.currentAuctions.containsKey(player)){
                return format(this.currentAuctions.get(player).getPrice() + Integer.valueOf(value));
            }

            return "0";
        });
    }

    /**
     * Every 20 ticks, after a first delay of 20 ticks, scans the AUCTION list off the main thread;
     * each expired item is dropped through that list's iterator and saved to STORAGE.
     */
    public void run(){
        Bukkit.getScheduler().runTaskTimerAsynchronously(plugin, () -> {

            IStorage iStorage = plugin.getIStorage();

            Iterator<AuctionItem> iterator = iStorage.getItems(plugin, StorageType.AUCTION).iterator();
            while (iterator.hasNext()){

                AuctionItem auctionItem = iterator.next();
                if(auctionItem.isExpired()){

                    iterator.remove();

                    List<Bid> bids = auctionItem.sortBids();
                    OfflinePlayer sellerPlayer = Bukkit.getOfflinePlayer(auctionItem.getSellerUniqueId());
                    // If no bidder can cover their own bid right now, the seller is told and the
                    // item goes to storage with no buyer set.
                    if (bids.stream().noneMatch(bid -> plugin.getEconomy().has(Bukkit.getOfflinePlayer(bid.getUniqueId()), bid.getPrice()))){

                        if (sellerPlayer.isOnline()){
                            message(sellerPlayer.getPlayer(), Message.AUCTION_EXPIRE_SELLER_ERROR);
                        }

                        // With no payable bid the item goes to the seller's storage, with a new deadline
                        // expireItemTimeInSeconds from now.
                        auctionItem.setExpiredAt(System.currentTimeMillis() + (1000L * Config.expireItemTimeInSeconds));
                        iStorage.saveItem(plugin, auctionItem, StorageType.STORAGE);

                    } else {

                        Economy economy = plugin.getEconomy();
                        // Tries bids highest first; the first bidder with enough money wins and
                        // the loop breaks, so lower bids are never charged. With bids of 300
                        // (balance too low) and 200 (enough), the 200 bidder wins at 200.
                        for (Bid bid : bids) {

                            OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(bid.getUniqueId());
                            if (!economy.has(offlinePlayer, bid.getPrice())){
                                continue;
                            }

                            // Runs the money transfer on the main thread and checks the balance
                            // again there; if it has dropped, the buyer is cleared and no money
                            // moves. Each side fires its own AuctionEconomyEvent, so cancelling
                            // one leaves the other transfer in place.
                            Bukkit.getScheduler().runTask(plugin, () -> {

                                // For seller
                                long amount = bid.getPrice();
                                if (!economy.has(offlinePlayer, amount)){
                                    auctionItem.setBuyerUniqueId(null);
                                    return;
                                }
                                AuctionEconomyEvent eventSeller = new AuctionEconomyEvent(sellerPlayer, amount, true);
                                eventSeller.callEvent();
                                if (!eventSeller.isCancelled()){
                                    economy.depositPlayer(sellerPlayer, amount);
                                }

                                // For buyer
                                AuctionEconomyEvent eventBuyer = new AuctionEconomyEvent(offlinePlayer, amount, false);
                                eventBuyer.callEvent();
                                if (!eventBuyer.isCancelled()){
                                    economy.withdrawPlayer(offlinePlayer, amount);
                                }
                            });

                            // Information about to seller & buyer
                            ItemStack itemStack = auctionItem.getItemStack();
                            if (sellerPlayer.isOnline()){
                                message(sellerPlayer.getPlayer(), Message.AUCTION_EXPIRE_SELLER_SUCCESS,
                                        "%player%", offlinePlayer.getName(),
                                        "%price%", format(bid.getPrice()),
                                        "%amount%", itemStack.getAmount(),
                                        "%item%", name(itemStack),
                                        "%seller%", sellerPlayer.getName());
                            }

                            if (offlinePlayer.isOnline()) {
                                message(offlinePlayer.getPlayer(), Message.AUCTION_EXPIRE_PLAYER_SUCCESS,
                                        "%player%", offlinePlayer.getName(),
                                        "%price%", format(bid.getPrice()),
                                        "%amount%", itemStack.getAmount(),
                                        "%item%", name(itemStack),
                                        "%seller%", sellerPlayer.getName());
                            }

                            // Gives the won item a new claim deadline and records the winner
                            // before it is saved to STORAGE.
                            auctionItem.setExpiredAt(System.currentTimeMillis() + (1000L * Config.expireItemTimeInSeconds));
                            auctionItem.setBuyerUniqueId(offlinePlayer.getUniqueId());
                            iStorage.saveItem(plugin, auctionItem, StorageType.STORAGE);

                            // Sends the server-wide broadcast only when the winning price reaches
                            // bidBroadcastInformation.
                            if (bid.getPrice() >= Config.bidBroadcastInformation){
                                broadcast(Message.AUCTION_EXPIRE_BROADCAST,
                                        "%player%", offlinePlayer.getName(),
                                        "%price%", format(bid.getPrice()),
                                        "%amount%", itemStack.getAmount(),
                                        "%item%", name(itemStack),
                                        "%seller%", sellerPlayer.getName());
                            }
                            break;
                        }
                    }
                }
            }

            // Writes STORAGE once per pass, even when nothing expired.
            iStorage.update(plugin, StorageType.STORAGE);

        }, 20L, 20L);
    }

    /**
     * Returns 0 when the player has no pending sale.
     */
    public long getPrice(Player player){
        return this.currentPrices.getOrDefault(player, 0L);
    }

    public AuctionItem getAuction(Player player){
        return this.currentAuctions.get(player);
    }

    /**
     * Takes the highest limit among the permissions the player holds. It returns 0 if they hold
     * none, so sell turns down any held item.
     */
    public int getMaxSellPerPermission(Permissible player){

        int maxNumber = 0;
        for (Map.Entry<String, Integer> entry : Config.permissionBidItemLimit.entrySet()) {

            if (player.hasPermission(entry.getKey())){
                maxNumber = Math.max(entry.getValue(), maxNumber);
            }
        }

        return maxNumber;
    }

    /**
     * Counts the limit permissions the player holds; sell opens the plain confirm menu when this
     * is at most 1 and the confirm_time menu otherwise.
     */
    public long countSellPermission(Permissible permissible){
        return Config.permissionBidItemLimit.keySet().stream().filter(i -> permissible.hasPermission(i)).count();
    }

    /**
     * Takes the longest duration, in seconds, among the permissions held; 0 if none match.
     */
    public int getDuration(Permissible player){

        int seconds = 0;
        for (Map.Entry<String, Integer> entry : Config.permissionBidItemTimeInSeconds.entrySet()) {

            if (player.hasPermission(entry.getKey())){
                seconds = Math.max(entry.getValue(), seconds);
            }
        }

        return seconds;
    }

    public void sell(Player player, long price){
        IStorage iStorage = plugin.getIStorage();
        long currentItems = iStorage.count(player, plugin, StorageType.AUCTION);
        int maxItems = getMaxSellPerPermission(player);
        ItemStack itemStack = player.getInventory().getItemInMainHand();
        // Runs the checks in order and only the first failure is reported: empty hand, listing
        // limit reached, price above maxPrice, price below minPrice, blacklisted material. Only
        // when all pass is the price stored and a menu opened.
        if (itemStack == null || itemStack.getAmount() == 0 || itemStack.getType() == Material.AIR){
            message(player, Message.AUCTION_SELL_NO_HOLDING_ITEM);
        } else if (currentItems >= maxItems){
            message(player, Message.AUCTION_SELL_ITEMS_ERROR, "%max%", maxItems);
        } else if (price > Config.maxPrice){
            message(player, Message.AUCTION_SELL_MAX_PRICE, "%max%", format(Config.maxPrice));
        } else if (price < Config.minPrice){
            message(player, Message.AUCTION_SELL_MIN_PRICE, "%min%", format(Config.minPrice));
        } else if (Config.blacklistMaterials.contains(itemStack.getType())){
            message(player, Message.AUCTION_SELL_BLACKLIST);
        } else {
            currentPrices.put(player, price);
            InventoryManager inventoryManager = plugin.getInventoryManager();
            String inventory = countSellPermission(player) <= 1 ? "confirm" : "confirm_time";
            inventoryManager.openInventory(player, plugin, inventory);
        }
    }

    /**
     * Completes the sale started by sell: it takes the price out of currentPrices, lists the item
     * in hand for the given number of seconds, then empties the hand. It relies on sell having
     * stored a price for this player.
     */
    public void sellConfirm(Player player, int seconds){

        // Returns early for a player who is no longer valid, which leaves the pending price in the
        // map.
        if (!player.isValid()) return;

        ItemStack itemStack = player.getInventory().getItemInMainHand();
        long price = currentPrices.remove(player);

        AuctionItem auctionItem = new AuctionItem(player.getUniqueId(), itemStack, System.currentTimeMillis() + (1000L * seconds), price);
        IStorage iStorage = plugin.getIStorage();
        iStorage.saveItem(plugin, auctionItem, StorageType.AUCTION);

        message(player, Message.AUCTION_SELL_SUCCESS, "%price%", format(price), "%amount%", itemStack.getAmount(), "%item%", name(itemStack));

        // Clears the hand only after the listing is saved; the AuctionItem keeps its own encoded
        // copy of the stack.
        player.getInventory().setItemInMainHand(new ItemStack(Material.AIR));
        player.closeInventory();
        player.updateInventory();
    }

    /**
     * Acts only on auctions still running; an expired one is left for run.
     */
    public void adminRemove(Player player, AuctionItem auction) {
        player.closeInventory();

        if (auction.isExpired()){
            return;
        }

        IStorage iStorage = plugin.getIStorage();
        iStorage.remove(plugin, auction, StorageType.AUCTION);

        ItemStack itemStack = auction.getItemStack();
        OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(auction.getSellerUniqueId());
        message(player, Message.AUCTION_ADMIN_REMOVE, "%player%", offlinePlayer.getName(), "%amount%", itemStack.getAmount(), "%item%", name(itemStack));
    }

    /**
     * Records the chosen auction so confirmBid and the newprice_ placeholder can read it, then
     * opens the bid menu on page 1, passing the current inventory along.
     */
    public void addBid(Player player, AuctionItem auction, Inventory inventory) {

        this.currentAuctions.put(player, auction);
        InventoryManager inventoryManager = plugin.getInventoryManager();
        Inventory newInventory = inventoryManager.getInventory(plugin, "bid").get();
        inventoryManager.openInventory(player, newInventory, 1, inventory);
    }

    /**
     * Sets the new bid to the current top price plus the chosen step, for example 250 + 50 = 300.
     * The player only needs to hold 300 now; money is taken when run settles the auction.
     */
    public void confirmBid(Player player, long amount){

        player.closeInventory();

        if (!this.currentAuctions.containsKey(player)){
            return;
        }

        // Takes the entry out before the other checks, so after an expired auction or a failed
        // balance check the bid menu has to be opened again.
        AuctionItem auctionItem = this.currentAuctions.remove(player);

        if (auctionItem.isExpired()) return;

        long newPrice = auctionItem.getPrice() + amount;

        Economy economy = plugin.getEconomy();
        if (!economy.has(player, newPrice)){
            message(player, Message.AUCTION_BID_ERROR_MONEY);
            return;
        }
        auctionItem.addBid(player, newPrice);

        message(player, Message.AUCTION_BID_SUCCESS_PLAYER, "%amount%", format(amount), "%price%", format(newPrice));

        OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(auctionItem.getSellerUniqueId());
        if (offlinePlayer.isOnline()){
            message(offlinePlayer.getPlayer(), Message.AUCTION_BID_SUCCESS_SELLER, "%amount%", format(amount), "%price%", format(newPrice), "%player%", player.getName());
        }

    }

    /**
     * Here isExpired means the claim deadline set by run has passed, and past it the item can no
     * longer be claimed. After the item is given, the deadline is set to now so this object reads
     * as expired.
     */
    public void claimItem(Player player, AuctionItem auction) {

        player.closeInventory();

        if (auction.isExpired()) return;

        if (hasInventoryFull(player)){
            message(player, Message.AUCTION_FULL_INVENTORY);
            return;
        }

        IStorage iStorage = plugin.getIStorage();
        iStorage.remove(plugin, auction, StorageType.STORAGE);

        give(player, auction.getItemStack());
        auction.setExpiredAt(System.currentTimeMillis());

        player.updateInventory();
    }
}
