// Stand-in for DataFixerUpper's Codec: turns a value into a saved form (here an NBT element) and back.
package com.mojang.serialization;

import java.util.function.Function;

public interface Codec<A> {

    /**
     * Real codecs go through DynamicOps and return a DataResult.
     */
    Object encode(A value);

    A decode(Object saved);

    /** A codec of B that saves through this codec, converting with the two functions. */
    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public Object encode(B value) { return self.encode(from.apply(value)); }

            @Override
            public B decode(Object saved) { return to.apply(self.decode(saved)); }
        };
    }
}
