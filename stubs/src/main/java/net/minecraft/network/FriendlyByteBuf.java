// Stand-in for Minecraft.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
  private final ByteArrayOutputStream out = new ByteArrayOutputStream();
  private byte[] data = new byte[0];
  private int readIndex;

  public void writeByte(int b) { out.write(b); data = null; }
  public int readByte() { if (data == null) data = out.toByteArray(); return data[readIndex++]; }
  public void writeBoolean(boolean b) { writeByte(b ? 1 : 0); }
  public boolean readBoolean() { return readByte() != 0; }

  public void writeVarInt(int value) {
    while ((value & ~0x7F) != 0) {
      writeByte((value & 0x7F) | 0x80);
      value >>>= 7;
    }
    writeByte(value);
  }

  public int readVarInt() {
    int value = 0, shift = 0, b;
    do {
      b = readByte();
      value |= (b & 0x7F) << shift;
      shift += 7;
    } while ((b & 0x80) != 0);
    return value;
  }

  public void writeUtf(String s) {
    byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
    writeVarInt(bytes.length);
    out.write(bytes, 0, bytes.length);
    data = null;
  }

  /**
   * Reads any length, while Minecraft's readUtf throws when the string is longer than 32767
   * characters.
   */
  public String readUtf() {
    int len = readVarInt();
    String s = new String(data, readIndex, len, StandardCharsets.UTF_8);
    readIndex += len;
    return s;
  }
}
