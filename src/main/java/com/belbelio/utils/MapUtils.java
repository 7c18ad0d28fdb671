/*
 * Static helpers for standard java.util maps and Trove primitive maps, keeping no state of their
 * own. One group returns a key's value or, when the key is absent, creates it with a callback,
 * stores it and returns it. These decide presence with containsKey, so a key mapped to null counts
 * as present. A second group builds small Trove maps from up to ten key/value pairs: each arity
 * calls the one below it and then rejects its own last key if it is already present, so the base
 * overload alone picks map type, sizing and no-entry value. The rest adapt a TIntObjectMap to an
 * Iterator or sequential Stream of ObjIntPair, skip null values on put, and box a TLongIntMap
 * lookup so an absent key comes back as null.
 */
package com.belbelio.utils;

import com.belbelio.utils.collections.ObjIntPair;
import com.belbelio.utils.function.IThrowingFunction;
import com.belbelio.utils.function.IThrowingSupplier;

import gnu.trove.iterator.TIntObjectIterator;
import gnu.trove.map.TIntIntMap;
import gnu.trove.map.TIntLongMap;
import gnu.trove.map.TIntObjectMap;
import gnu.trove.map.TLongIntMap;
import gnu.trove.map.TLongLongMap;
import gnu.trove.map.TLongObjectMap;
import gnu.trove.map.TObjectIntMap;
import gnu.trove.map.TObjectLongMap;
import gnu.trove.map.hash.TIntIntHashMap;
import gnu.trove.map.hash.TIntLongHashMap;
import gnu.trove.map.hash.TIntObjectHashMap;
import gnu.trove.map.hash.TLongIntHashMap;
import gnu.trove.map.hash.TLongLongHashMap;
import gnu.trove.map.hash.TLongObjectHashMap;
import gnu.trove.map.hash.TObjectIntHashMap;
import gnu.trove.map.hash.TObjectLongHashMap;

import java.util.Iterator;
import java.util.Map;
import java.util.Spliterators;
import java.util.function.Supplier;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import org.eclipse.jdt.annotation.NonNull;
import org.eclipse.jdt.annotation.Nullable;

/**
 * Every member is static and works only on the maps and callbacks passed in or on a map it creates
 * itself, so calls do not depend on one another or on any call order.
 */
public class MapUtils {
    /**
     * Works like Map.computeIfAbsent, but the mapping function may throw the checked type E, which
     * reaches the caller unchanged. Unlike Map.computeIfAbsent, a key already mapped to null is
     * returned as null without calling the function, and a null result is stored rather than
     * skipped.
     */
    public static <K,
            V,
            E extends Throwable> V computeIfAbsentThrows(
                    @NonNull Map<K, V> map,
                    K key,
                    @NonNull IThrowingFunction<? super K, ? extends V, E> mappingFunction)
            throws E {
        // The containsKey test, rather than a null test on get, is what makes a stored null count
        // as present. With a HashMap holding "a" mapped to null, a call for "a" returns null and
        // never runs the function.
        if (map.containsKey(key))
            return map.get(key);

        // If apply throws, the put below never runs, so this method writes nothing and a later
        // call for the same key runs the function again.
        final V value = mappingFunction.apply(key);
        map.put(key, value);
        return value;
    }

    /**
     * Memoizes a value that may itself be null; the creator takes no key. For example, on an empty
     * map with a creator that returns null, the first call for key k runs the creator and stores k
     * mapped to null. A second call finds k through containsKey and returns null without running
     * the creator again.
     */
    public static <K,
            V> @Nullable V computeIfAbsentWithNullableValue(
                    @NonNull Map<K, @Nullable V> map,
                    K key,
                    @NonNull Supplier<? extends V> creator) {
        if (map.containsKey(key))
            return map.get(key);

        // The value is put even when it is null, as the @Nullable V map type allows; a Map
        // implementation that does not permit null values may throw NullPointerException at this
        // put.
        final V value = creator.get();
        map.put(key, value);
        return value;
    }

    /**
     * Get-or-create for a Trove int-keyed object map: the Supplier runs only when containsKey
     * reports the key absent, and its result is both stored and returned.
     */
    public static <V> V getOrCreate(
            @NonNull TIntObjectMap<V> map,
            int key,
            @NonNull Supplier<? extends V> creator) {
        // containsKey is needed because TIntObjectMap.get returns null both for a missing key and
        // for a key stored with null. Such an entry is returned as it is, and the creator is not
        // run.
        if (map.containsKey(key))
            return map.get(key);

        // If the creator throws, nothing has been put yet, so the key stays absent.
        final V value = creator.get();
        map.put(key, value);
        return value;
    }

    /**
     * Same steps as the int-keyed getOrCreate, on a long-keyed Trove object map; a key stored with
     * null is likewise returned without calling the creator.
     */
    public static <V> V getOrCreate(
            @NonNull TLongObjectMap<V> map,
            long key,
            @NonNull Supplier<? extends V> creator) {
        if (map.containsKey(key))
            return map.get(key);

        final V value = creator.get();
        map.put(key, value);
        return value;
    }

    /**
     * Get-or-create for a java.util Map whose creator may throw the checked type E and takes no
     * key. The exception escapes before any put, leaving the key absent.
     */
    public static <K,
            V,
            E extends Throwable> V getOrCreateThrows(
                    @NonNull Map<K, V> map,
                    K key,
                    @NonNull IThrowingSupplier<? extends V, E> creator)
            throws E {
        // The containsKey then get pair makes a present key with a null value come back as null
        // instead of being created again.
        if (map.containsKey(key))
            return map.get(key);

        final V value = creator.get();
        map.put(key, value);
        return value;
    }

    /**
     * Boxes a TLongIntMap lookup so that an absent key can be told apart from a stored value. get
     * alone cannot do this: for a missing key it returns the map's no-entry value, which a real
     * entry may also hold.
     */
    public static @Nullable Integer getOrNull(
            @NonNull TLongIntMap map,
            long key) {
        // Example: with a no-entry value of 0 and the single entry 5 mapped to 0, key 5 yields
        // Integer 0. Key 6 is absent and yields null, although map.get(6) would also give 0.
        if (map.containsKey(key))
            return map.get(key);
        return null;
    }

    /**
     * Adapts Trove's advance-style iterator to java.util.Iterator. Each next() moves the cursor
     * with advance() and then reads the key and value at the new position into a new ObjIntPair.
     */
    public static <T> @NonNull Iterator<@NonNull ObjIntPair<T>> iterator(@NonNull TIntObjectMap<T> map) {
        // One Trove iterator is created at this call and shared by both methods of the wrapper, so
        // the returned Iterator walks the map once and cannot be restarted.
        final TIntObjectIterator<T> iterator = map.iterator();

        // remove() is not overridden, so it keeps the Iterator default and throws
        // UnsupportedOperationException.
        return new Iterator<ObjIntPair<T>>() {
            @Override
            public boolean hasNext() {
                // Delegates straight to Trove, so hasNext() may be called any number of times
                // between next() calls without moving the cursor.
                return iterator.hasNext();
            }

            @Override
            public ObjIntPair<T> next() {
                // advance() has to come before value() and key(): a new Trove iterator sits before
                // the first entry, and each advance moves it onto the next one. This method does
                // not test hasNext() itself, so callers must see true from hasNext() before each
                // next().
                iterator.advance();
                // The object value is passed first and the int key second. A new pair is allocated
                // on every call rather than reused.
                return new ObjIntPair<>(iterator.value(), iterator.key());
            }
        };
    }

    /**
     * Base of the ofIntInt chain and the only place its settings are chosen. Trove's constructor
     * receives initial capacity 10, load factor 0.5, no-entry key 0 and the caller's no-entry
     * value. get on a missing key returns noEntryValue, so ofIntInt(-1).get(7) is -1.
     */
    public static @NonNull TIntIntMap ofIntInt(
            int noEntryValue) {
        return new TIntIntHashMap(10,
                0.5f,
                0,
                noEntryValue);
    }

    /**
     * The single-pair overload needs no duplicate check, because the map from the base overload is
     * always empty.
     */
    public static @NonNull TIntIntMap ofIntInt(
            int noEntryValue,
            int k1, int v1) {
        final TIntIntMap m = ofIntInt(noEntryValue);
        m.put(k1, v1);
        return m;
    }

    /**
     * Each larger overload rebuilds its first n-1 pairs through the next smaller overload, then
     * checks only its own last key. Example: ofIntInt(0, 4, 40, 4, 41) builds {4=40}, finds 4
     * already present and throws IllegalArgumentException "duplicate key: 4", so an earlier value
     * is never overwritten.
     */
    public static @NonNull TIntIntMap ofIntInt(
            int noEntryValue,
            int k1, int v1,
            int k2, int v2) {
        final TIntIntMap m = ofIntInt(noEntryValue, k1, v1);
        // The test runs before the put, so on failure the partly built map is dropped with the
        // exception and the caller gets no map at all.
        if (m.containsKey(k2))
            throw new IllegalArgumentException("duplicate key: " + k2);
        m.put(k2, v2);
        return m;
    }

    public static @NonNull TIntIntMap ofIntInt(
            int noEntryValue,
            int k1, int v1,
            int k2, int v2,
            int k3, int v3) {
        // Duplicates are found in argument order. With keys 1, 2, 1 the two-pair map {1, 2} is
        // built first, and the check fails here on the third key.
        final TIntIntMap m = ofIntInt(noEntryValue, k1, v1, k2, v2);
        if (m.containsKey(k3))
            throw new IllegalArgumentException("duplicate key: " + k3);
        m.put(k3, v3);
        return m;
    }

    public static @NonNull TIntIntMap ofIntInt(
            int noEntryValue,
            int k1, int v1,
            int k2, int v2,
            int k3, int v3,
            int k4, int v4) {
        // Recursion depth follows the pair count: this four-pair call descends through the three-,
        // two- and one-pair overloads to the base, and each level adds one put.
        final TIntIntMap m = ofIntInt(noEntryValue, k1, v1, k2, v2, k3, v3);
        if (m.containsKey(k4))
            throw new IllegalArgumentException("duplicate key: " + k4);
        m.put(k4, v4);
        return m;
    }

    public static @NonNull TIntIntMap ofIntInt(
            int noEntryValue,
            int k1, int v1,
            int k2, int v2,
            int k3, int v3,
            int k4, int v4,
            int k5, int v5) {
        final TIntIntMap m = ofIntInt(noEntryValue, k1, v1, k2, v2, k3, v3, k4, v4);
        if (m.containsKey(k5))
            throw new IllegalArgumentException("duplicate key: " + k5);
        m.put(k5, v5);
        return m;
    }

    public static @NonNull TIntIntMap ofIntInt(
            int noEntryValue,
            int k1, int v1,
            int k2, int v2,
            int k3, int v3,
            int k4, int v4,
            int k5, int v5,
            int k6, int v6) {
        // The containsKey test sees every earlier key, because each smaller overload has already
        // put its pairs into this same map m.
        final TIntIntMap m = ofIntInt(noEntryValue, k1, v1, k2, v2, k3, v3, k4, v4, k5, v5);
        if (m.containsKey(k6))
            throw new IllegalArgumentException("duplicate key: " + k6);
        m.put(k6, v6);
        return m;
    }

    public static @NonNull TIntIntMap ofIntInt(
            int noEntryValue,
            int k1, int v1,
            int k2, int v2,
            int k3, int v3,
            int k4, int v4,
            int k5, int v5,
            int k6, int v6,
            int k7, int v7) {
        final TIntIntMap m = ofIntInt(noEntryValue, k1, v1, k2, v2, k3, v3, k4, v4, k5, v5, k6, v6);
        if (m.containsKey(k7))
            throw new IllegalArgumentException("duplicate key: " + k7);
        m.put(k7, v7);
        return m;
    }

    public static @NonNull TIntIntMap ofIntInt(
            int noEntryValue,
            int k1, int v1,
            int k2, int v2,
            int k3, int v3,
            int k4, int v4,
            int k5, int v5,
            int k6, int v6,
            int k7, int v7,
            int k8, int v8) {
        final TIntIntMap m = ofIntInt(noEntryValue, k1, v1, k2, v2, k3, v3, k4, v4, k5, v5, k6, v6, k7, v7);
        if (m.containsKey(k8))
            throw new IllegalArgumentException("duplicate key: " + k8);
        m.put(k8, v8);
        return m;
    }

    public static @NonNull TIntIntMap ofIntInt(
            int noEntryValue,
            int k1, int v1,
            int k2, int v2,
            int k3, int v3,
            int k4, int v4,
            int k5, int v5,
            int k6, int v6,
            int k7, int v7,
            int k8, int v8,
            int k9, int v9) {
        // Only keys are compared; equal values are allowed, so ofIntInt with nine distinct keys
        // all mapped to 0 succeeds.
        final TIntIntMap m = ofIntInt(noEntryValue, k1, v1, k2, v2, k3, v3, k4, v4, k5, v5, k6, v6, k7, v7, k8, v8);
        if (m.containsKey(k9))
            throw new IllegalArgumentException("duplicate key: " + k9);
        m.put(k9, v9);
        return m;
    }

    public static @NonNull TIntIntMap ofIntInt(
            int noEntryValue,
            int k1, int v1,
            int k2, int v2,
            int k3, int v3,
            int k4, int v4,
            int k5, int v5,
            int k6, int v6,
            int k7, int v7,
            int k8, int v8,
            int k9, int v9,
            int k10, int v10) {
        // Ten pairs is the largest arity offered. The returned TIntIntHashMap is still mutable, so
        // further entries can be put on it directly.
        final TIntIntMap m = ofIntInt(noEntryValue, k1, v1, k2, v2, k3, v3, k4, v4, k5, v5, k6, v6, k7, v7, k8, v8, k9, v9);
        if (m.containsKey(k10))
            throw new IllegalArgumentException("duplicate key: " + k10);
        m.put(k10, v10);
        return m;
    }

    public static @NonNull TIntLongMap ofIntLong(
            long noEntryValue) {
        // Same settings as ofIntInt, with long values. The no-entry key is still 0, and
        // noEntryValue is what get returns for a missing key, so ofIntLong(Long.MIN_VALUE).get(3)
        // gives Long.MIN_VALUE.
        return new TIntLongHashMap(
                10,
                0.5f,
                0,
                noEntryValue);
    }

    public static @NonNull TIntLongMap ofIntLong(
            long noEntryValue,
            int k1, long v1) {
        // The first pair goes in unchecked; every overload above this one adds exactly one
        // containsKey test before its own put.
        final TIntLongMap m = ofIntLong(noEntryValue);
        m.put(k1, v1);
        return m;
    }

    public static @NonNull TIntLongMap ofIntLong(
            long noEntryValue,
            int k1, long v1,
            int k2, long v2) {
        // Example: ofIntLong(0L, 1, 5L, 2, 5L) returns a two-entry map, because only the keys 1
        // and 2 are compared, not the shared value 5.
        final TIntLongMap m = ofIntLong(noEntryValue, k1, v1);
        if (m.containsKey(k2))
            throw new IllegalArgumentException("duplicate key: " + k2);
        m.put(k2, v2);
        return m;
    }

    public static @NonNull TIntLongMap ofIntLong(
            long noEntryValue,
            int k1, long v1,
            int k2, long v2,
            int k3, long v3) {
        final TIntLongMap m = ofIntLong(noEntryValue, k1, v1, k2, v2);
        if (m.containsKey(k3))
            throw new IllegalArgumentException("duplicate key: " + k3);
        m.put(k3, v3);
        return m;
    }

    public static @NonNull TIntLongMap ofIntLong(
            long noEntryValue,
            int k1, long v1,
            int k2, long v2,
            int k3, long v3,
            int k4, long v4) {
        final TIntLongMap m = ofIntLong(noEntryValue, k1, v1, k2, v2, k3, v3);
        if (m.containsKey(k4))
            throw new IllegalArgumentException("duplicate key: " + k4);
        m.put(k4, v4);
        return m;
    }

    public static @NonNull TIntLongMap ofIntLong(
            long noEntryValue,
            int k1, long v1,
            int k2, long v2,
            int k3, long v3,
            int k4, long v4,
            int k5, long v5) {
        final TIntLongMap m = ofIntLong(noEntryValue, k1, v1, k2, v2, k3, v3, k4, v4);
        if (m.containsKey(k5))
            throw new IllegalArgumentException("duplicate key: " + k5);
        m.put(k5, v5);
        return m;
    }

    public static @NonNull TIntLongMap ofIntLong(
            long noEntryValue,
            int k1, long v1,
            int k2, long v2,
            int k3, long v3,
            int k4, long v4,
            int k5, long v5,
            int k6, long v6) {
        // An exception thrown in any smaller overload passes through here unchanged, so the
        // message names the first repeated key in argument order, not necessarily k6.
        final TIntLongMap m = ofIntLong(noEntryValue, k1, v1, k2, v2, k3, v3, k4, v4, k5, v5);
        if (m.containsKey(k6))
            throw new IllegalArgumentException("duplicate key: " + k6);
        m.put(k6, v6);
        return m;
    }

    public static @NonNull TIntLongMap ofIntLong(
            long noEntryValue,
            int k1, long v1,
            int k2, long v2,
            int k3, long v3,
            int k4, long v4,
            int k5, long v5,
            int k6, long v6,
            int k7, long v7) {
        final TIntLongMap m = ofIntLong(noEntryValue, k1, v1, k2, v2, k3, v3, k4, v4, k5, v5, k6, v6);
        if (m.containsKey(k7))
            throw new IllegalArgumentException("duplicate key: " + k7);
        m.put(k7, v7);
        return m;
    }

    public static @NonNull TIntLongMap ofIntLong(
            long noEntryValue,
            int k1, long v1,
            int k2, long v2,
            int k3, long v3,
            int k4, long v4,
            int k5, long v5,
            int k6, long v6,
            int k7, long v7,
            int k8, long v8) {
        final TIntLongMap m = ofIntLong(noEntryValue, k1, v1, k2, v2, k3, v3, k4, v4, k5, v5, k6, v6, k7, v7);
        if (m.containsKey(k8))
            throw new IllegalArgumentException("duplicate key: " + k8);
        m.put(k8, v8);
        return m;
    }

    public static @NonNull TIntLongMap ofIntLong(
            long noEntryValue,
            int k1, long v1,
            int k2, long v2,
            int k3, long v3,
            int k4, long v4,
            int k5, long v5,
            int k6, long v6,
            int k7, long v7,
            int k8, long v8,
            int k9, long v9) {
        final TIntLongMap m = ofIntLong(noEntryValue, k1, v1, k2, v2, k3, v3, k4, v4, k5, v5, k6, v6, k7, v7, k8, v8);
        if (m.containsKey(k9))
            throw new IllegalArgumentException("duplicate key: " + k9);
        m.put(k9, v9);
        return m;
    }

    public static @NonNull TIntLongMap ofIntLong(
            long noEntryValue,
            int k1, long v1,
            int k2, long v2,
            int k3, long v3,
            int k4, long v4,
            int k5, long v5,
            int k6, long v6,
            int k7, long v7,
            int k8, long v8,
            int k9, long v9, int k10, long v10) {
        // Same pattern at ten pairs: nine pairs come from the overload below, then k10 alone is
        // tested against them.
        final TIntLongMap m = ofIntLong(noEntryValue, k1, v1, k2, v2, k3, v3, k4, v4, k5, v5, k6, v6, k7, v7, k8, v8, k9, v9);
        if (m.containsKey(k10))
            throw new IllegalArgumentException("duplicate key: " + k10);
        m.put(k10, v10);
        return m;
    }

    public static <T> @NonNull TIntObjectMap<T> ofIntObject() {
        // Object-valued maps use Trove's default constructor and take no no-entry value; get on a
        // missing key returns null.
        return new TIntObjectHashMap<>();
    }

    public static <T> @NonNull TIntObjectMap<T> ofIntObject(
            int k1, T v1) {
        // Only keys are checked for repeats; any pairs may share the same value object.
        final TIntObjectMap<T> m = ofIntObject();
        m.put(k1, v1);
        return m;
    }

    public static <T> @NonNull TIntObjectMap<T> ofIntObject(
            int k1, T v1,
            int k2, T v2) {
        // Example: ofIntObject(1, "a", 2, "b") returns two entries, while ofIntObject(1, "a", 1,
        // "b") throws "duplicate key: 1" before "b" is put.
        final TIntObjectMap<T> m = ofIntObject(k1, v1);
        if (m.containsKey(k2))
            throw new IllegalArgumentException("duplicate key: " + k2);
        m.put(k2, v2);
        return m;
    }

    public static <T> @NonNull TIntObjectMap<T> ofIntObject(
            int k1, T v1,
            int k2, T v2,
            int k3, T v3) {
        final TIntObjectMap<T> m = ofIntObject(k1, v1, k2, v2);
        if (m.containsKey(k3))
            throw new IllegalArgumentException("duplicate key: " + k3);
        m.put(k3, v3);
        return m;
    }

    public static <T> @NonNull TIntObjectMap<T> ofIntObject(
            int k1, T v1,
            int k2, T v2,
            int k3, T v3,
            int k4, T v4) {
        final TIntObjectMap<T> m = ofIntObject(k1, v1, k2, v2, k3, v3);
        if (m.containsKey(k4))
            throw new IllegalArgumentException("duplicate key: " + k4);
        m.put(k4, v4);
        return m;
    }

    public static <T> @NonNull TIntObjectMap<T> ofIntObject(
            int k1, T v1,
            int k2, T v2,
            int k3, T v3,
            int k4, T v4,
            int k5, T v5) {
        final TIntObjectMap<T> m = ofIntObject(k1, v1, k2, v2, k3, v3, k4, v4);
        if (m.containsKey(k5))
            throw new IllegalArgumentException("duplicate key: " + k5);
        m.put(k5, v5);
        return m;
    }

    public static <T> @NonNull TIntObjectMap<T> ofIntObject(
            int k1, T v1,
            int k2, T v2,
            int k3, T v3,
            int k4, T v4,
            int k5, T v5,
            int k6, T v6) {
        final TIntObjectMap<T> m = ofIntObject(k1, v1, k2, v2, k3, v3, k4, v4, k5, v5);
        if (m.containsKey(k6))
            throw new IllegalArgumentException("duplicate key: " + k6);
        m.put(k6, v6);
        return m;
    }

    public static <T> @NonNull TIntObjectMap<T> ofIntObject(
            int k1, T v1,
            int k2, T v2,
            int k3, T v3,
            int k4, T v4,
            int k5, T v5,
            int k6, T v6,
            int k7, T v7) {
        // Seven pairs are built by six nested calls below this one, and all of them share the map
        // created by the no-argument overload.
        final TIntObjectMap<T> m = ofIntObject(k1, v1, k2, v2, k3, v3, k4, v4, k5, v5, k6, v6);
        if (m.containsKey(k7))
            throw new IllegalArgumentException("duplicate key: " + k7);
        m.put(k7, v7);
        return m;
    }

    public static <T> @NonNull TIntObjectMap<T> ofIntObject(
            int k1, T v1,
            int k2, T v2,
            int k3, T v3,
            int k4, T v4,
            int k5, T v5,
            int k6, T v6,
            int k7, T v7,
            int k8, T v8) {
        final TIntObjectMap<T> m = ofIntObject(k1, v1, k2, v2, k3, v3, k4, v4, k5, v5, k6, v6, k7, v7);
        if (m.containsKey(k8))
            throw new IllegalArgumentException("duplicate key: " + k8);
        m.put(k8, v8);
        return m;
    }

    public static <T> @NonNull TIntObjectMap<T> ofIntObject(
            int k1, T v1,
            int k2, T v2,
            int k3, T v3,
            int k4, T v4,
            int k5, T v5,
            int k6, T v6,
            int k7, T v7,
            int k8, T v8,
            int k9, T v9) {
        final TIntObjectMap<T> m = ofIntObject(k1, v1, k2, v2, k3, v3, k4, v4, k5, v5, k6, v6, k7, v7, k8, v8);
        if (m.containsKey(k9))
            throw new IllegalArgumentException("duplicate key: " + k9);
        m.put(k9, v9);
        return m;
    }

    public static <T> @NonNull TIntObjectMap<T> ofIntObject(
            int k1, T v1,
            int k2, T v2,
            int k3, T v3,
            int k4, T v4,
            int k5, T v5,
            int k6, T v6,
            int k7, T v7,
            int k8, T v8,
            int k9, T v9, int k10, T v10) {
        final TIntObjectMap<T> m = ofIntObject(k1, v1, k2, v2, k3, v3, k4, v4, k5, v5, k6, v6, k7, v7, k8, v8, k9, v9);
        if (m.containsKey(k10))
            throw new IllegalArgumentException("duplicate key: " + k10);
        m.put(k10, v10);
        return m;
    }

    public static @NonNull TLongIntMap ofLongInt(
            int noEntryValue) {
        // Base for long keys with int values: capacity 10, load factor 0.5, no-entry key 0 and the
        // caller's no-entry value, the same settings as the int-keyed builders.
        return new TLongIntHashMap(
                10,
                0.5f,
                0,
                noEntryValue);
    }

    public static @NonNull TLongIntMap ofLongInt(
            int noEntryValue,
            long k1, int v1) {
        // With one pair there is nothing to collide with, so the put runs without a check.
        final TLongIntMap m = ofLongInt(noEntryValue);
        m.put(k1, v1);
        return m;
    }

    public static @NonNull TLongIntMap ofLongInt(
            int noEntryValue,
            long k1, int v1,
            long k2, int v2) {
        final TLongIntMap m = ofLongInt(noEntryValue, k1, v1);
        // The key is a long, so the message prints its decimal form; ofLongInt(0, 7L, 1, 7L, 2)
        // throws "duplicate key: 7".
        if (m.containsKey(k2))
            throw new IllegalArgumentException("duplicate key: " + k2);
        m.put(k2, v2);
        return m;
    }

    public static @NonNull TLongIntMap ofLongInt(
            int noEntryValue,
            long k1, int v1,
            long k2, int v2,
            long k3, int v3) {
        final TLongIntMap m = ofLongInt(noEntryValue, k1, v1, k2, v2);
        if (m.containsKey(k3))
            throw new IllegalArgumentException("duplicate key: " + k3);
        m.put(k3, v3);
        return m;
    }

    public static @NonNull TLongIntMap ofLongInt(
            int noEntryValue,
            long k1, int v1,
            long k2, int v2,
            long k3, int v3,
            long k4, int v4) {
        final TLongIntMap m = ofLongInt(noEntryValue, k1, v1, k2, v2, k3, v3);
        if (m.containsKey(k4))
            throw new IllegalArgumentException("duplicate key: " + k4);
        m.put(k4, v4);
        return m;
    }

    public static @NonNull TLongIntMap ofLongInt(
            int noEntryValue,
            long k1, int v1,
            long k2, int v2,
            long k3, int v3,
            long k4, int v4,
            long k5, int v5) {
        final TLongIntMap m = ofLongInt(noEntryValue, k1, v1, k2, v2, k3, v3, k4, v4);
        if (m.containsKey(k5))
            throw new IllegalArgumentException("duplicate key: " + k5);
        m.put(k5, v5);
        return m;
    }

    public static @NonNull TLongIntMap ofLongInt(
            int noEntryValue,
            long k1, int v1,
            long k2, int v2,
            long k3, int v3,
            long k4, int v4,
            long k5, int v5,
            long k6, int v6) {
        final TLongIntMap m = ofLongInt(noEntryValue, k1, v1, k2, v2, k3, v3, k4, v4, k5, v5);
        if (m.containsKey(k6))
            throw new IllegalArgumentException("duplicate key: " + k6);
        m.put(k6, v6);
        return m;
    }

    public static @NonNull TLongIntMap ofLongInt(
            int noEntryValue,
            long k1, int v1,
            long k2, int v2,
            long k3, int v3,
            long k4, int v4,
            long k5, int v5,
            long k6, int v6,
            long k7, int v7) {
        final TLongIntMap m = ofLongInt(noEntryValue, k1, v1, k2, v2, k3, v3, k4, v4, k5, v5, k6, v6);
        if (m.containsKey(k7))
            throw new IllegalArgumentException("duplicate key: " + k7);
        m.put(k7, v7);
        return m;
    }

    public static @NonNull TLongIntMap ofLongInt(
            int noEntryValue,
            long k1, int v1,
            long k2, int v2,
            long k3, int v3,
            long k4, int v4,
            long k5, int v5,
            long k6, int v6,
            long k7, int v7,
            long k8, int v8) {
        final TLongIntMap m = ofLongInt(noEntryValue, k1, v1, k2, v2, k3, v3, k4, v4, k5, v5, k6, v6, k7, v7);
        if (m.containsKey(k8))
            throw new IllegalArgumentException("duplicate key: " + k8);
        m.put(k8, v8);
        return m;
    }

    public static @NonNull TLongIntMap ofLongInt(
            int noEntryValue,
            long k1, int v1,
            long k2, int v2,
            long k3, int v3,
            long k4, int v4,
            long k5, int v5,
            long k6, int v6,
            long k7, int v7,
            long k8, int v8,
            long k9, int v9) {
        // The nine-pair case adds k9 only after the eight-pair overload has checked k2 through k8
        // in order.
        final TLongIntMap m = ofLongInt(noEntryValue, k1, v1, k2, v2, k3, v3, k4, v4, k5, v5, k6, v6, k7, v7, k8, v8);
        if (m.containsKey(k9))
            throw new IllegalArgumentException("duplicate key: " + k9);
        m.put(k9, v9);
        return m;
    }

    public static @NonNull TLongIntMap ofLongInt(
            int noEntryValue,
            long k1, int v1,
            long k2, int v2,
            long k3, int v3,
            long k4, int v4,
            long k5, int v5,
            long k6, int v6,
            long k7, int v7,
            long k8, int v8,
            long k9, int v9, long k10, int v10) {
        final TLongIntMap m = ofLongInt(noEntryValue, k1, v1, k2, v2, k3, v3, k4, v4, k5, v5, k6, v6, k7, v7, k8, v8, k9, v9);
        if (m.containsKey(k10))
            throw new IllegalArgumentException("duplicate key: " + k10);
        m.put(k10, v10);
        return m;
    }

    public static @NonNull TLongLongMap ofLongLong(
            long noEntryValue) {
        // Base for long keys and long values, with the same capacity, load factor and no-entry key
        // 0; lookups of missing keys return noEntryValue.
        return new TLongLongHashMap(
                10,
                0.5f,
                0,
                noEntryValue);
    }

    public static @NonNull TLongLongMap ofLongLong(
            long noEntryValue,
            long k1, long v1) {
        final TLongLongMap m = ofLongLong(noEntryValue);
        m.put(k1, v1);
        return m;
    }

    public static @NonNull TLongLongMap ofLongLong(
            long noEntryValue,
            long k1, long v1,
            long k2, long v2) {
        // A value equal to noEntryValue may be stored, but get cannot tell it from a missing key,
        // which is why containsKey is used for the duplicate test.
        final TLongLongMap m = ofLongLong(noEntryValue, k1, v1);
        if (m.containsKey(k2))
            throw new IllegalArgumentException("duplicate key: " + k2);
        m.put(k2, v2);
        return m;
    }

    public static @NonNull TLongLongMap ofLongLong(
            long noEntryValue,
            long k1, long v1,
            long k2, long v2,
            long k3, long v3) {
        final TLongLongMap m = ofLongLong(noEntryValue, k1, v1, k2, v2);
        if (m.containsKey(k3))
            throw new IllegalArgumentException("duplicate key: " + k3);
        m.put(k3, v3);
        return m;
    }

    public static @NonNull TLongLongMap ofLongLong(
            long noEntryValue,
            long k1, long v1,
            long k2, long v2,
            long k3, long v3,
            long k4, long v4) {
        final TLongLongMap m = ofLongLong(noEntryValue, k1, v1, k2, v2, k3, v3);
        if (m.containsKey(k4))
            throw new IllegalArgumentException("duplicate key: " + k4);
        m.put(k4, v4);
        return m;
    }

    public static @NonNull TLongLongMap ofLongLong(
            long noEntryValue,
            long k1, long v1,
            long k2, long v2,
            long k3, long v3,
            long k4, long v4,
            long k5, long v5) {
        final TLongLongMap m = ofLongLong(noEntryValue, k1, v1, k2, v2, k3, v3, k4, v4);
        if (m.containsKey(k5))
            throw new IllegalArgumentException("duplicate key: " + k5);
        m.put(k5, v5);
        return m;
    }

    public static @NonNull TLongLongMap ofLongLong(
            long noEntryValue,
            long k1, long v1,
            long k2, long v2,
            long k3, long v3,
            long k4, long v4,
            long k5, long v5,
            long k6, long v6) {
        final TLongLongMap m = ofLongLong(noEntryValue, k1, v1, k2, v2, k3, v3, k4, v4, k5, v5);
        if (m.containsKey(k6))
            throw new IllegalArgumentException("duplicate key: " + k6);
        m.put(k6, v6);
        return m;
    }

    public static @NonNull TLongLongMap ofLongLong(
            long noEntryValue,
            long k1, long v1,
            long k2, long v2,
            long k3, long v3,
            long k4, long v4,
            long k5, long v5,
            long k6, long v6,
            long k7, long v7) {
        final TLongLongMap m = ofLongLong(noEntryValue, k1, v1, k2, v2, k3, v3, k4, v4, k5, v5, k6, v6);
        if (m.containsKey(k7))
            throw new IllegalArgumentException("duplicate key: " + k7);
        m.put(k7, v7);
        return m;
    }

    public static @NonNull TLongLongMap ofLongLong(
            long noEntryValue,
            long k1, long v1,
            long k2, long v2,
            long k3, long v3,
            long k4, long v4,
            long k5, long v5,
            long k6, long v6,
            long k7, long v7,
            long k8, long v8) {
        final TLongLongMap m = ofLongLong(noEntryValue, k1, v1, k2, v2, k3, v3, k4, v4, k5, v5, k6, v6, k7, v7);
        if (m.containsKey(k8))
            throw new IllegalArgumentException("duplicate key: " + k8);
        m.put(k8, v8);
        return m;
    }

    public static @NonNull TLongLongMap ofLongLong(
            long noEntryValue,
            long k1, long v1,
            long k2, long v2,
            long k3, long v3,
            long k4, long v4,
            long k5, long v5,
            long k6, long v6,
            long k7, long v7,
            long k8, long v8,
            long k9, long v9) {
        final TLongLongMap m = ofLongLong(noEntryValue, k1, v1, k2, v2, k3, v3, k4, v4, k5, v5, k6, v6, k7, v7, k8, v8);
        if (m.containsKey(k9))
            throw new IllegalArgumentException("duplicate key: " + k9);
        m.put(k9, v9);
        return m;
    }

    public static @NonNull TLongLongMap ofLongLong(
            long noEntryValue,
            long k1, long v1,
            long k2, long v2,
            long k3, long v3,
            long k4, long v4,
            long k5, long v5,
            long k6, long v6,
            long k7, long v7,
            long k8, long v8,
            long k9, long v9, long k10, long v10) {
        // Ten long pairs end the ofLongLong chain; the first repeated key in argument order
        // decides the exception message.
        final TLongLongMap m = ofLongLong(noEntryValue, k1, v1, k2, v2, k3, v3, k4, v4, k5, v5, k6, v6, k7, v7, k8, v8, k9, v9);
        if (m.containsKey(k10))
            throw new IllegalArgumentException("duplicate key: " + k10);
        m.put(k10, v10);
        return m;
    }

    public static <T> @NonNull TLongObjectMap<T> ofLongObject() {
        // Long-keyed object maps take no no-entry value either, so missing keys read as null
        // through get.
        return new TLongObjectHashMap<>();
    }

    public static <T> @NonNull TLongObjectMap<T> ofLongObject(
            long k1, T v1) {
        final TLongObjectMap<T> m = ofLongObject();
        m.put(k1, v1);
        return m;
    }

    public static <T> @NonNull TLongObjectMap<T> ofLongObject(
            long k1, T v1,
            long k2, T v2) {
        // Builds the one-pair map, then rejects k2 if it equals k1, so exactly two distinct keys
        // are present on return.
        final TLongObjectMap<T> m = ofLongObject(k1, v1);
        if (m.containsKey(k2))
            throw new IllegalArgumentException("duplicate key: " + k2);
        m.put(k2, v2);
        return m;
    }

    public static <T> @NonNull TLongObjectMap<T> ofLongObject(
            long k1, T v1,
            long k2, T v2,
            long k3, T v3) {
        final TLongObjectMap<T> m = ofLongObject(k1, v1, k2, v2);
        if (m.containsKey(k3))
            throw new IllegalArgumentException("duplicate key: " + k3);
        m.put(k3, v3);
        return m;
    }

    public static <T> @NonNull TLongObjectMap<T> ofLongObject(
            long k1, T v1,
            long k2, T v2,
            long k3, T v3,
            long k4, T v4) {
        final TLongObjectMap<T> m = ofLongObject(k1, v1, k2, v2, k3, v3);
        if (m.containsKey(k4))
            throw new IllegalArgumentException("duplicate key: " + k4);
        m.put(k4, v4);
        return m;
    }

    public static <T> @NonNull TLongObjectMap<T> ofLongObject(
            long k1, T v1,
            long k2, T v2,
            long k3, T v3,
            long k4, T v4,
            long k5, T v5) {
        final TLongObjectMap<T> m = ofLongObject(k1, v1, k2, v2, k3, v3, k4, v4);
        if (m.containsKey(k5))
            throw new IllegalArgumentException("duplicate key: " + k5);
        m.put(k5, v5);
        return m;
    }

    public static <T> @NonNull TLongObjectMap<T> ofLongObject(
            long k1, T v1,
            long k2, T v2,
            long k3, T v3,
            long k4, T v4,
            long k5, T v5,
            long k6, T v6) {
        final TLongObjectMap<T> m = ofLongObject(k1, v1, k2, v2, k3, v3, k4, v4, k5, v5);
        if (m.containsKey(k6))
            throw new IllegalArgumentException("duplicate key: " + k6);
        m.put(k6, v6);
        return m;
    }

    public static <T> @NonNull TLongObjectMap<T> ofLongObject(
            long k1, T v1,
            long k2, T v2,
            long k3, T v3,
            long k4, T v4,
            long k5, T v5,
            long k6, T v6,
            long k7, T v7) {
        final TLongObjectMap<T> m = ofLongObject(k1, v1, k2, v2, k3, v3, k4, v4, k5, v5, k6, v6);
        if (m.containsKey(k7))
            throw new IllegalArgumentException("duplicate key: " + k7);
        m.put(k7, v7);
        return m;
    }

    public static <T> @NonNull TLongObjectMap<T> ofLongObject(
            long k1, T v1,
            long k2, T v2,
            long k3, T v3,
            long k4, T v4,
            long k5, T v5,
            long k6, T v6,
            long k7, T v7,
            long k8, T v8) {
        final TLongObjectMap<T> m = ofLongObject(k1, v1, k2, v2, k3, v3, k4, v4, k5, v5, k6, v6, k7, v7);
        if (m.containsKey(k8))
            throw new IllegalArgumentException("duplicate key: " + k8);
        m.put(k8, v8);
        return m;
    }

    public static <T> @NonNull TLongObjectMap<T> ofLongObject(
            long k1, T v1,
            long k2, T v2,
            long k3, T v3,
            long k4, T v4,
            long k5, T v5,
            long k6, T v6,
            long k7, T v7,
            long k8, T v8,
            long k9, T v9) {
        // Nine pairs are checked one at a time as the recursion unwinds, the first key unchecked
        // and each later key tested once.
        final TLongObjectMap<T> m = ofLongObject(k1, v1, k2, v2, k3, v3, k4, v4, k5, v5, k6, v6, k7, v7, k8, v8);
        if (m.containsKey(k9))
            throw new IllegalArgumentException("duplicate key: " + k9);
        m.put(k9, v9);
        return m;
    }

    public static <T> @NonNull TLongObjectMap<T> ofLongObject(
            long k1, T v1,
            long k2, T v2,
            long k3, T v3,
            long k4, T v4,
            long k5, T v5,
            long k6, T v6,
            long k7, T v7,
            long k8, T v8,
            long k9, T v9, long k10, T v10) {
        final TLongObjectMap<T> m = ofLongObject(k1, v1, k2, v2, k3, v3, k4, v4, k5, v5, k6, v6, k7, v7, k8, v8, k9, v9);
        if (m.containsKey(k10))
            throw new IllegalArgumentException("duplicate key: " + k10);
        m.put(k10, v10);
        return m;
    }

    public static <T> @NonNull TObjectIntMap<T> ofObjectInt(
            int noEntryValue) {
        // Object keys need no no-entry key, so this Trove constructor takes only capacity 10, load
        // factor 0.5 and the no-entry value; keys are matched with equals and hashCode.
        return new TObjectIntHashMap<>(
                10,
                0.5f,
                noEntryValue);
    }

    public static <T> @NonNull TObjectIntMap<T> ofObjectInt(
            int noEntryValue,
            T k1, int v1) {
        // The first pair is put without a check, since the map from the base overload is always
        // empty.
        final TObjectIntMap<T> m = ofObjectInt(noEntryValue);
        m.put(k1, v1);
        return m;
    }

    public static <T> @NonNull TObjectIntMap<T> ofObjectInt(
            int noEntryValue,
            T k1, int v1,
            T k2, int v2) {
        final TObjectIntMap<T> m = ofObjectInt(noEntryValue, k1, v1);
        // Duplicate detection uses equals, not identity, so two distinct String objects both equal
        // to "x" still throw "duplicate key: x"; the message uses the key's string form.
        if (m.containsKey(k2))
            throw new IllegalArgumentException("duplicate key: " + k2);
        m.put(k2, v2);
        return m;
    }

    public static <T> @NonNull TObjectIntMap<T> ofObjectInt(
            int noEntryValue,
            T k1, int v1,
            T k2, int v2,
            T k3, int v3) {
        final TObjectIntMap<T> m = ofObjectInt(noEntryValue, k1, v1, k2, v2);
        if (m.containsKey(k3))
            throw new IllegalArgumentException("duplicate key: " + k3);
        m.put(k3, v3);
        return m;
    }

    public static <T> @NonNull TObjectIntMap<T> ofObjectInt(
            int noEntryValue,
            T k1, int v1,
            T k2, int v2,
            T k3, int v3,
            T k4, int v4) {
        final TObjectIntMap<T> m = ofObjectInt(noEntryValue, k1, v1, k2, v2, k3, v3);
        if (m.containsKey(k4))
            throw new IllegalArgumentException("duplicate key: " + k4);
        m.put(k4, v4);
        return m;
    }

    public static <T> @NonNull TObjectIntMap<T> ofObjectInt(
            int noEntryValue,
            T k1, int v1,
            T k2, int v2,
            T k3, int v3,
            T k4, int v4,
            T k5, int v5) {
        final TObjectIntMap<T> m = ofObjectInt(noEntryValue, k1, v1, k2, v2, k3, v3, k4, v4);
        if (m.containsKey(k5))
            throw new IllegalArgumentException("duplicate key: " + k5);
        m.put(k5, v5);
        return m;
    }

    public static <T> @NonNull TObjectIntMap<T> ofObjectInt(
            int noEntryValue,
            T k1, int v1,
            T k2, int v2,
            T k3, int v3,
            T k4, int v4,
            T k5, int v5,
            T k6, int v6) {
        final TObjectIntMap<T> m = ofObjectInt(noEntryValue, k1, v1, k2, v2, k3, v3, k4, v4, k5, v5);
        if (m.containsKey(k6))
            throw new IllegalArgumentException("duplicate key: " + k6);
        m.put(k6, v6);
        return m;
    }

    public static <T> @NonNull TObjectIntMap<T> ofObjectInt(
            int noEntryValue,
            T k1, int v1,
            T k2, int v2,
            T k3, int v3,
            T k4, int v4,
            T k5, int v5,
            T k6, int v6,
            T k7, int v7) {
        final TObjectIntMap<T> m = ofObjectInt(noEntryValue, k1, v1, k2, v2, k3, v3, k4, v4, k5, v5, k6, v6);
        if (m.containsKey(k7))
            throw new IllegalArgumentException("duplicate key: " + k7);
        m.put(k7, v7);
        return m;
    }

    public static <T> @NonNull TObjectIntMap<T> ofObjectInt(
            int noEntryValue,
            T k1, int v1,
            T k2, int v2,
            T k3, int v3,
            T k4, int v4,
            T k5, int v5,
            T k6, int v6,
            T k7, int v7,
            T k8, int v8) {
        final TObjectIntMap<T> m = ofObjectInt(noEntryValue, k1, v1, k2, v2, k3, v3, k4, v4, k5, v5, k6, v6, k7, v7);
        if (m.containsKey(k8))
            throw new IllegalArgumentException("duplicate key: " + k8);
        m.put(k8, v8);
        return m;
    }

    public static <T> @NonNull TObjectIntMap<T> ofObjectInt(
            int noEntryValue,
            T k1, int v1,
            T k2, int v2,
            T k3, int v3,
            T k4, int v4,
            T k5, int v5,
            T k6, int v6,
            T k7, int v7,
            T k8, int v8,
            T k9, int v9) {
        final TObjectIntMap<T> m = ofObjectInt(noEntryValue, k1, v1, k2, v2, k3, v3, k4, v4, k5, v5, k6, v6, k7, v7, k8, v8);
        if (m.containsKey(k9))
            throw new IllegalArgumentException("duplicate key: " + k9);
        m.put(k9, v9);
        return m;
    }

    public static <T> @NonNull TObjectIntMap<T> ofObjectInt(
            int noEntryValue,
            T k1, int v1,
            T k2, int v2,
            T k3, int v3,
            T k4, int v4,
            T k5, int v5,
            T k6, int v6,
            T k7, int v7,
            T k8, int v8,
            T k9, int v9, T k10, int v10) {
        // Ten object keys finish the ofObjectInt chain; each was tested by equals against all keys
        // before it.
        final TObjectIntMap<T> m = ofObjectInt(noEntryValue, k1, v1, k2, v2, k3, v3, k4, v4, k5, v5, k6, v6, k7, v7, k8, v8, k9, v9);
        if (m.containsKey(k10))
            throw new IllegalArgumentException("duplicate key: " + k10);
        m.put(k10, v10);
        return m;
    }

    public static <T> @NonNull TObjectLongMap<T> ofObjectLong(
            long noEntryValue) {
        // Same as ofObjectInt but with long values; noEntryValue is what get returns for any key
        // not present.
        return new TObjectLongHashMap<>(
                10,
                0.5f,
                noEntryValue);
    }

    public static <T> @NonNull TObjectLongMap<T> ofObjectLong(
            long noEntryValue,
            T k1, long v1) {
        final TObjectLongMap<T> m = ofObjectLong(noEntryValue);
        m.put(k1, v1);
        return m;
    }

    public static <T> @NonNull TObjectLongMap<T> ofObjectLong(
            long noEntryValue,
            T k1, long v1,
            T k2, long v2) {
        final TObjectLongMap<T> m = ofObjectLong(noEntryValue, k1, v1);
        // As with ofObjectInt, an equal but distinct key object counts as a repeat and throws
        // before its value is stored.
        if (m.containsKey(k2))
            throw new IllegalArgumentException("duplicate key: " + k2);
        m.put(k2, v2);
        return m;
    }

    public static <T> @NonNull TObjectLongMap<T> ofObjectLong(
            long noEntryValue,
            T k1, long v1,
            T k2, long v2,
            T k3, long v3) {
        final TObjectLongMap<T> m = ofObjectLong(noEntryValue, k1, v1, k2, v2);
        if (m.containsKey(k3))
            throw new IllegalArgumentException("duplicate key: " + k3);
        m.put(k3, v3);
        return m;
    }

    public static <T> @NonNull TObjectLongMap<T> ofObjectLong(
            long noEntryValue,
            T k1, long v1,
            T k2, long v2,
            T k3, long v3,
            T k4, long v4) {
        final TObjectLongMap<T> m = ofObjectLong(noEntryValue, k1, v1, k2, v2, k3, v3);
        if (m.containsKey(k4))
            throw new IllegalArgumentException("duplicate key: " + k4);
        m.put(k4, v4);
        return m;
    }

    public static <T> @NonNull TObjectLongMap<T> ofObjectLong(
            long noEntryValue,
            T k1, long v1,
            T k2, long v2,
            T k3, long v3,
            T k4, long v4,
            T k5, long v5) {
        final TObjectLongMap<T> m = ofObjectLong(noEntryValue, k1, v1, k2, v2, k3, v3, k4, v4);
        if (m.containsKey(k5))
            throw new IllegalArgumentException("duplicate key: " + k5);
        m.put(k5, v5);
        return m;
    }

    public static <T> @NonNull TObjectLongMap<T> ofObjectLong(
            long noEntryValue,
            T k1, long v1,
            T k2, long v2,
            T k3, long v3,
            T k4, long v4,
            T k5, long v5,
            T k6, long v6) {
        final TObjectLongMap<T> m = ofObjectLong(noEntryValue, k1, v1, k2, v2, k3, v3, k4, v4, k5, v5);
        if (m.containsKey(k6))
            throw new IllegalArgumentException("duplicate key: " + k6);
        m.put(k6, v6);
        return m;
    }

    public static <T> @NonNull TObjectLongMap<T> ofObjectLong(
            long noEntryValue,
            T k1, long v1,
            T k2, long v2,
            T k3, long v3,
            T k4, long v4,
            T k5, long v5,
            T k6, long v6,
            T k7, long v7) {
        final TObjectLongMap<T> m = ofObjectLong(noEntryValue, k1, v1, k2, v2, k3, v3, k4, v4, k5, v5, k6, v6);
        if (m.containsKey(k7))
            throw new IllegalArgumentException("duplicate key: " + k7);
        m.put(k7, v7);
        return m;
    }

    public static <T> @NonNull TObjectLongMap<T> ofObjectLong(
            long noEntryValue,
            T k1, long v1,
            T k2, long v2,
            T k3, long v3,
            T k4, long v4,
            T k5, long v5,
            T k6, long v6,
            T k7, long v7,
            T k8, long v8) {
        final TObjectLongMap<T> m = ofObjectLong(noEntryValue, k1, v1, k2, v2, k3, v3, k4, v4, k5, v5, k6, v6, k7, v7);
        if (m.containsKey(k8))
            throw new IllegalArgumentException("duplicate key: " + k8);
        m.put(k8, v8);
        return m;
    }

    public static <T> @NonNull TObjectLongMap<T> ofObjectLong(
            long noEntryValue,
            T k1, long v1,
            T k2, long v2,
            T k3, long v3,
            T k4, long v4,
            T k5, long v5,
            T k6, long v6,
            T k7, long v7,
            T k8, long v8,
            T k9, long v9) {
        final TObjectLongMap<T> m = ofObjectLong(noEntryValue, k1, v1, k2, v2, k3, v3, k4, v4, k5, v5, k6, v6, k7, v7, k8, v8);
        if (m.containsKey(k9))
            throw new IllegalArgumentException("duplicate key: " + k9);
        m.put(k9, v9);
        return m;
    }

    public static <T> @NonNull TObjectLongMap<T> ofObjectLong(
            long noEntryValue,
            T k1, long v1,
            T k2, long v2,
            T k3, long v3,
            T k4, long v4,
            T k5, long v5,
            T k6, long v6,
            T k7, long v7,
            T k8, long v8,
            T k9, long v9, T k10, long v10) {
        // Last arity of ofObjectLong: after nine checked pairs from below, k10 is tested and then
        // put.
        final TObjectLongMap<T> m = ofObjectLong(noEntryValue, k1, v1, k2, v2, k3, v3, k4, v4, k5, v5, k6, v6, k7, v7, k8, v8, k9, v9);
        if (m.containsKey(k10))
            throw new IllegalArgumentException("duplicate key: " + k10);
        m.put(k10, v10);
        return m;
    }

    /**
     * A null value is skipped, not put and not used to remove the key, so an existing entry for k
     * stays. With {a=1}, passing "a" and null leaves a=1, while passing "a" and 2 replaces it.
     */
    public static <K,
            V> void putIfValueNotNull(
                    @NonNull Map<@NonNull K, @NonNull V> map,
                    @NonNull K k,
                    @Nullable V v) {
        if (v != null)
            map.put(k, v);
    }

    /**
     * Wraps iterator(map) in a Spliterator given map.size() and no other characteristics; the JDK
     * adds SIZED and SUBSIZED when a size is supplied. false makes the stream sequential, which
     * suits the single Trove cursor behind it.
     */
    public static <T> @NonNull Stream<@NonNull ObjIntPair<T>> stream(@NonNull TIntObjectMap<T> map) {
        // iterator(map) and map.size() are evaluated at this call, not when the stream is
        // consumed, so the cursor and the reported size are both taken from the map as it stands
        // now.
        return StreamSupport.stream(Spliterators
                .spliterator(iterator(map), map.size(), 0),
                false);
    }
}
