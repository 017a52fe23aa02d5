/*
 * Executor for the auction command. No arguments opens the "auction" menu and "storage" opens the
 * "storage" menu. "sell <price>" starts a sale of the held item, and anything else gets the syntax
 * message.
 */
package fr.galdedex.auction.command.commands;

import fr.galdedex.auction.AuctionPlugin;
import fr.galdedex.auction.zcore.enums.Message;
import fr.galdedex.auction.zcore.utils.ZUtils;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;

public class CommandAuction extends ZUtils implements CommandExecutor {

    private final AuctionPlugin plugin;

    public CommandAuction(AuctionPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, PluginCommand command, String label, String[] args) {
        // Non-player senders are silently ignored.
        if (!(sender instanceof Player)) return true;
        Player player = (Player) sender;

        if (args.length == 0) {
            this.plugin.getInventoryManager().openInventory(player, this.plugin, "auction");
        } else if (args.length == 1 && args[0].equalsIgnoreCase("storage")) {
            this.plugin.getInventoryManager().openInventory(player, this.plugin, "storage");
        } else if (args.length == 2 && args[0].equalsIgnoreCase("sell") && args[1].matches("\\d{1,18}")) {
            this.plugin.getAuctionManager().sell(player, Long.parseLong(args[1]));
        } else {
            message(player, Message.COMMAND_SYNTAX_ERROR);
        }
        return true;
    }
}
