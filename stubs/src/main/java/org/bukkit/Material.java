// Stand-in for Bukkit.
package org.bukkit;

public enum Material { AIR, DIAMOND, BEDROCK, EMERALD, GOLD_INGOT, CLOCK, CHEST }
