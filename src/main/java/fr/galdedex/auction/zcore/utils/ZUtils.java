/*
 * Helpers shared by subclasses: templated messaging, number formatting, item encoding and naming,
 * and inventory checks.
 */
package fr.galdedex.auction.zcore.utils;

import fr.galdedex.auction.zcore.enums.Message;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import com.google.gson.Gson;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

// No fields: AuctionItem extends this and is saved as JSON.
public abstract class ZUtils {

    protected void message(CommandSender sender, Message message, Object... args) {
        String text = message.getMessage();
        // Arguments come as key, value pairs, and a trailing unpaired key is ignored. E.g.
        // "%price%", 110, "%amount%", 10 turn AUCTION_BID_SUCCESS_PLAYER into "You bid 110
        // (+10).".
        for (int i = 0; i + 1 < args.length; i += 2) {
            text = text.replace(String.valueOf(args[i]), String.valueOf(args[i + 1]));
        }
        sender.sendMessage(text);
    }

    protected void broadcast(Message message, Object... args) {
        Bukkit.getOnlinePlayers().forEach(player -> message(player, message, args));
    }

    protected String format(long value) {
        // Groups digits by the default locale, e.g. 1000000000 gives "1,000,000,000" in English.
        return String.format("%,d", value);
    }

    protected String encode(ItemStack itemStack) {
        // Gson JSON of the stack, as UTF-8, then Base64; decode reverses both steps.
        return Base64.getEncoder().encodeToString(new Gson().toJson(itemStack).getBytes(StandardCharsets.UTF_8));
    }

    protected ItemStack decode(String value) {
        return new Gson().fromJson(new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8), ItemStack.class);
    }

    protected String name(ItemStack itemStack) {
        ItemMeta itemMeta = itemStack.getItemMeta();
        if (itemMeta.hasDisplayName()) return itemMeta.getDisplayName();
        // Without a display name, DIAMOND_SWORD becomes "diamond sword".
        return itemStack.getType().name().toLowerCase().replace('_', ' ');
    }

    protected boolean hasInventoryFull(Player player) {
        // Only a fully empty slot counts, so room on a partial stack is not considered.
        return player.getInventory().firstEmpty() == -1;
    }

    protected void give(Player player, ItemStack itemStack) {
        player.getInventory().addItem(itemStack);
    }
}
