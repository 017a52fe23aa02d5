// Stand-in for the menu plug-in.
package fr.galdedex.menu.exceptions;

public class InventoryException extends Exception {
    public InventoryException(Throwable cause) { super(cause); }
}
