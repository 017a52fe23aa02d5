/*
 * Formats seconds as days, hours, minutes and seconds: 90061 gives "1d 1h 1m 1s".
 */
package fr.galdedex.auction.zcore.utils.builder;

public class TimerBuilder {

    public static String getStringTime(long seconds) {
        return String.format("%dd %dh %dm %ds", seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
