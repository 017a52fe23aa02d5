/*
 * Saves every Message text to messages.json and loads them back, overriding the enum's texts.
 */
package fr.galdedex.auction.save;

import fr.galdedex.auction.zcore.ZPlugin;
import fr.galdedex.auction.zcore.enums.Message;
import fr.galdedex.auction.zcore.utils.storage.Persist;
import fr.galdedex.auction.zcore.utils.storage.Saveable;

import java.util.LinkedHashMap;
import java.util.Map;

public class MessageLoader implements Saveable {

    /**
     * The plugin argument is not kept.
     */
    public MessageLoader(ZPlugin plugin) {
    }

    @Override
    public void save(Persist persist) {
        // LinkedHashMap keeps the file in enum declaration order.
        Map<String, String> messages = new LinkedHashMap<>();
        for (Message message : Message.values()) {
            messages.put(message.name(), message.getMessage());
        }
        persist.save(messages, "messages");
    }

    @Override
    public void load(Persist persist) {
        Map<String, String> messages = persist.load(Map.class, "messages");
        if (messages == null) {
            save(persist);
            return;
        }
        for (Message message : Message.values()) {
            // A key missing from the file keeps the current text, and keys with no matching
            // constant are ignored.
            message.setMessage(messages.getOrDefault(message.name(), message.getMessage()));
        }
    }
}
