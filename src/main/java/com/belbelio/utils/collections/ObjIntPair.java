package com.belbelio.utils.collections;

/**
 * An immutable pair of an object and an int.
 * @param <T> the type of the first value.
 * @param first the first value.
 * @param second the second value.
 */
public record ObjIntPair<T>(T first, int second) {
}
