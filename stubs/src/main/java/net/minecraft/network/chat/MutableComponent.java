// Stand-in for Minecraft.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
  private final String text;
  private final boolean translate;
  private final Object[] args;
  private final List<Component> siblings = new ArrayList<>();
  private final Set<ChatFormatting> style = EnumSet.noneOf(ChatFormatting.class);

  MutableComponent(String text, boolean translate, Object... args) {
    this.text = text;
    this.translate = translate;
    this.args = args;
  }

  public MutableComponent append(Component sibling) {
    siblings.add(sibling);
    return this;
  }

  public MutableComponent append(String text) { return append(Component.literal(text)); }

  public MutableComponent withStyle(ChatFormatting... formats) {
    Collections.addAll(style, formats);
    return this;
  }

  public Set<ChatFormatting> getStyle() { return style; }

  @Override
  public MutableComponent copy() {
    MutableComponent c = new MutableComponent(text, translate, args);
    c.siblings.addAll(siblings);
    c.style.addAll(style);
    return c;
  }

  @Override
  public String getString() {
    StringBuilder sb = new StringBuilder();
    if (translate) {
      Object[] shown = new Object[args.length];
      for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof Component c ? c.getString() : args[i];
      String pattern = Language.get(text);
      // Patterns go through String.format, so every format specifier works. Minecraft's
      // translation understands only %s, %n$s and %%, and falls back to the key otherwise.
      sb.append(pattern == null ? text : String.format(Locale.ROOT, pattern, shown));
    } else {
      sb.append(text);
    }
    for (Component c : siblings) sb.append(c.getString());
    return sb.toString();
  }

  @Override public String toString() { return getString(); }
}
