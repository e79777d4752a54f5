// Stand-in for Minecraft 1.21.1 (host), not part of the mod.
package net.minecraft.network.chat;

public interface Component extends FormattedText {
    MutableComponent copy();

    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(key, true, args); }
    static MutableComponent literal(String text) { return new MutableComponent(text, false); }
    static MutableComponent empty() { return literal(""); }
}
