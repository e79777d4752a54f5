/*
 * Keeps a static map from book type to the enchantment ids that book unlocks. The map starts with
 * built-in defaults and can be replaced from config/mep_books.json. When the file is missing, load
 * writes the defaults out; when the file exists, load swaps in its contents. isAllowed checks ids
 * against whichever map is current, and all callers share it, so load should run before any lookup
 * that depends on the file.
 */
package com.dornelor.myenchantingpanel.enchanting;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Relative path, so it resolves against the process working directory.
     */
    private static final File CONFIG_FILE = Path.of("config", "mep_books.json").toFile();

    /**
     * Keys and ids are kept lowercase: the defaults are written that way and load lowercases what
     * it reads, which isAllowed relies on.
     */
    private static final Map<String, List<String>> bookEnchantments = new HashMap<>();

    static {
        // An id may appear in several lists; for example, minecraft:impaling is in both nether and
        // prismarine.
        bookEnchantments.put("nether", Arrays.asList(
                "minecraft:fire_aspect", "minecraft:fire_protection", "minecraft:flame",
                "minecraft:sharpness", "minecraft:knockback", "minecraft:bane_of_arthropods", "minecraft:smite",
                "minecraft:thorns", "minecraft:impaling", "minecraft:blast_protection", "mep:burning_thorns",
                "mep:fire_fang", "mep:magma_aspect", "mep:infection", "mep:poison_fang"
        ));
        bookEnchantments.put("prismarine", Arrays.asList(
                "minecraft:water_breathing", "minecraft:aqua_affinity", "minecraft:respiration",
                "minecraft:depth_strider", "minecraft:frost_walker", "minecraft:riptide", "minecraft:channeling",
                "minecraft:loyalty", "minecraft:impaling", "mep:frost_aspect", "mep:ice_fang", "mep:swift_rowing", "mep:submarine", "mep:repellent"
        ));
        bookEnchantments.put("metal", Arrays.asList(
                "minecraft:efficiency", "minecraft:unbreaking", "minecraft:fortune", "minecraft:silk_touch",
                "minecraft:looting", "minecraft:luck_of_the_sea", "minecraft:lure", "minecraft:mending",
                "mep:drill", "mep:grinder", "mep:saw", "mep:reinforced", "mep:padded", "mep:obsidian_wall", "mep:rebound", "mep:mirror"
        ));
        bookEnchantments.put("white", Arrays.asList(
                "minecraft:smite", "minecraft:bane_of_arthropods", "minecraft:sharpness",
                "minecraft:protection", "minecraft:feather_falling", "minecraft:projectile_protection",
                "minecraft:sweeping_edge", "mep:agility", "mep:gallop", "mep:swift_paws", "mep:hunter_insight",
                "mep:scavenger", "mep:warrior", "mep:marksman", "mep:runner", "mep:dire", "mep:intimidation",
                "mep:weakness_strike", "mep:impulse", "mep:attraction"
        ));
    }

    public static void load() {
        // A missing file is created from the defaults, and the defaults stay in use.
        if (!CONFIG_FILE.exists()) {
            save();
            return;
        }

        try (FileReader reader = new FileReader(CONFIG_FILE)) {
            Type type = new TypeToken<Map<String, List<String>>>(){}.getType();
            Map<String, List<String>> loaded = GSON.fromJson(reader, type);
            // An empty file parses to null and leaves the current map untouched.
            if (loaded != null) {
                // The cleaned copy is built in full before the live map is cleared, so an
                // exception partway through keeps the previous entries, for example a null list
                // making the inner loop throw.
                Map<String, List<String>> cleaned = new HashMap<>();
                for (Map.Entry<String, List<String>> entry : loaded.entrySet()) {
                    List<String> cleanedList = new ArrayList<>();
                    for (String id : entry.getValue()) {
                        cleanedList.add(id.trim().toLowerCase());
                    }
                    // Two keys that differ only in case collapse to one, and the one put last in
                    // the loaded map's iteration order wins.
                    cleaned.put(entry.getKey().toLowerCase(), cleanedList);
                }
                bookEnchantments.clear();
                bookEnchantments.putAll(cleaned);
            }
        } catch (Exception e) {
            // Any failure is only logged, and callers carry on with the map as it was.
            System.err.println("[My Enchanting Panel] Error al cargar mep_books.json: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Serializes the current map, whether defaults or loaded, as pretty-printed JSON; only
     * IOException is caught and logged.
     */
    public static void save() {
        try {
            File parent = CONFIG_FILE.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
                GSON.toJson(bookEnchantments, writer);
            }
        } catch (IOException e) {
            System.err.println("[My Enchanting Panel] Error al guardar mep_books.json por defecto: " + e.getMessage());
        }
    }

    public static boolean isAllowed(String bookType, String enchantmentId) {
        // These two types skip the lists entirely and allow every id.
        if (bookType.equalsIgnoreCase("mep") || bookType.equalsIgnoreCase("tartarite")) {
            return true; // Libro definitivo / Tartarita tiene acceso a todo
        }
        // An unknown book type has no list and allows nothing; bookType must be non-null.
        List<String> allowed = bookEnchantments.get(bookType.toLowerCase());
        if (allowed == null) return false;
        return allowed.contains(enchantmentId.toLowerCase());
    }
}
