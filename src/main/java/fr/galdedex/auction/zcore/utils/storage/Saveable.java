/*
 * Contract for objects that write themselves to, and restore themselves from, a Persist.
 */
package fr.galdedex.auction.zcore.utils.storage;

public interface Saveable {

    void save(Persist persist);

    void load(Persist persist);
}
