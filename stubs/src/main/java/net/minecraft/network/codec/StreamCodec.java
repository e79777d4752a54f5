// Stand-in for Minecraft.
package net.minecraft.network.codec;

import java.util.function.*;

public interface StreamCodec<B, V> {
  V decode(B buf);
  void encode(B buf, V value);

  static <B, V> StreamCodec<B, V> of(BiConsumer<B, V> encoder, Function<B, V> decoder) {
    return new StreamCodec<>() {
      @Override public V decode(B buf) { return decoder.apply(buf); }
      @Override public void encode(B buf, V value) { encoder.accept(buf, value); }
    };
  }

  static <B, C, T1> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec1, Function<C, T1> getter1, Function<T1, C> factory) {
    return of((buf, v) -> codec1.encode(buf, getter1.apply(v)), buf -> factory.apply(codec1.decode(buf)));
  }

  static <B, C, T1, T2> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec1, Function<C, T1> getter1,
                           StreamCodec<? super B, T2> codec2, Function<C, T2> getter2, BiFunction<T1, T2, C> factory) {
    return of((buf, v) -> {
      codec1.encode(buf, getter1.apply(v));
      codec2.encode(buf, getter2.apply(v));
    }, buf -> factory.apply(codec1.decode(buf), codec2.decode(buf)));
  }
}
