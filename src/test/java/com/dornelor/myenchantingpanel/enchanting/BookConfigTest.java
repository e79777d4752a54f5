/*
 * Runs BookConfig against the real config/mep_books.json under the working directory, deleting it
 * first so that load has to write the defaults. Those defaults name at least nether, prismarine,
 * metal and white, and metal allows mep:drill. A file that is not JSON leaves that rule in force.
 * An edited file then takes over. The file is removed only if every assertion passes.
 */
package com.dornelor.myenchantingpanel.enchanting;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;

class BookConfigTest {
    private static final Path FILE = Path.of("config", "mep_books.json");

    @Test
    void firstStartWritesDefaultsBadFileKeepsThemEditedFileRules() throws Exception {
        Files.deleteIfExists(FILE);
        BookConfig.load();
        var written = JsonParser.parseString(Files.readString(FILE)).getAsJsonObject();
        assertTrue(written.keySet().containsAll(java.util.List.of("nether", "prismarine", "metal", "white")));
        assertTrue(BookConfig.isAllowed("metal", "mep:drill"));

        Files.writeString(FILE, "{ not json");
        BookConfig.load();
        assertTrue(BookConfig.isAllowed("metal", "mep:drill"));

        // The key Metal and the id "  MEP:Saw " still match metal and mep:saw, so case and
        // surrounding spaces are ignored on both sides.
        Files.writeString(FILE, "{\"Metal\": [\"  MEP:Saw \"]}");
        BookConfig.load();
        assertTrue(BookConfig.isAllowed("metal", "mep:saw"));
        assertFalse(BookConfig.isAllowed("metal", "mep:drill"));
        assertFalse(BookConfig.isAllowed("nether", "minecraft:flame"));
        // Nether, absent from the edited file, refuses flame, while tartarite allows any id at
        // all.
        assertTrue(BookConfig.isAllowed("tartarite", "minecraft:anything"));
        Files.delete(FILE);
    }
}
