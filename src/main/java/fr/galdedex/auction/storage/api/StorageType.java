/*
 * Selects a list: live auction listings or stored items to claim.
 */
package fr.galdedex.auction.storage.api;

public enum StorageType {
    AUCTION, STORAGE
}
