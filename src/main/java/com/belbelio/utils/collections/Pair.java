package com.belbelio.utils.collections;

/**
 * An immutable pair of values.
 * @param <A> the type of the first value.
 * @param <B> the type of the second value.
 * @param first the first value.
 * @param second the second value.
 */
public record Pair<A, B>(A first, B second) {
}
