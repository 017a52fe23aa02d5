// Stand-in for Vault.
package net.milkbowl.vault.economy;

import java.util.*;
import org.bukkit.OfflinePlayer;

public class Economy {
    private final Map<UUID, Double> balances = new HashMap<>();

    public double getBalance(OfflinePlayer player) { return balances.getOrDefault(player.getUniqueId(), 0.0); }
    public boolean has(OfflinePlayer player, double amount) { return getBalance(player) >= amount; }
    /**
     * Returns a boolean here, where Vault returns an EconomyResponse, as it does for
     * withdrawPlayer too.
     */
    public boolean depositPlayer(OfflinePlayer player, double amount) { balances.put(player.getUniqueId(), getBalance(player) + amount); return true; }
    public boolean withdrawPlayer(OfflinePlayer player, double amount) { return has(player, amount) && depositPlayer(player, -amount); }
}
