/*
 * Reads and writes objects as pretty-printed JSON files, named by a key, in the plugin's data
 * folder, and wraps I/O failures as UncheckedIOException.
 */
package fr.galdedex.auction.zcore.utils.storage;

import fr.galdedex.auction.zcore.ZPlugin;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.nio.file.Files;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class Persist {

    private final ZPlugin plugin;
    // Only transient fields are left out, so Config's static fields are written too.
    private final Gson gson = new GsonBuilder().setPrettyPrinting().excludeFieldsWithModifiers(Modifier.TRANSIENT).create();

    public Persist(ZPlugin plugin) {
        this.plugin = plugin;
    }

    private File getFile(String name) {
        // E.g. "storage" maps to storage.json inside the data folder.
        return new File(this.plugin.getDataFolder(), name + ".json");
    }

    public void save(Object instance, String name) {
        try {
            // Overwrites any existing file; the folder must already exist, which ZPlugin.preEnable
            // ensures.
            Files.writeString(getFile(name).toPath(), this.gson.toJson(instance));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public <T> T load(Type type, String name) {
        File file = getFile(name);
        // A missing file gives null, which Config and MessageLoader take as the cue to write
        // defaults; Gson also gives null for an empty file.
        if (!file.exists()) return null;
        try {
            return this.gson.fromJson(Files.readString(file.toPath()), type);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
