/*
 * Checks MapUtils for Java maps and Trove primitive-keyed maps: the get-or-create variants with
 * stored nulls and failing creators, boxed lookups, iteration as value-key pairs, the of-factories
 * with their default value and duplicate-key check, and putting only non-null values.
 */
package com.belbelio.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belbelio.utils.collections.ObjIntPair;

import gnu.trove.map.TIntObjectMap;
import gnu.trove.map.TLongIntMap;
import gnu.trove.map.TLongObjectMap;
import gnu.trove.map.hash.TIntIntHashMap;
import gnu.trove.map.hash.TIntObjectHashMap;
import gnu.trove.map.hash.TLongIntHashMap;
import gnu.trove.map.hash.TLongObjectHashMap;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class MapUtilsTest {
	@Test
	void getOrCreate() throws IOException {
		final Map<String, Integer> map = new HashMap<>();
		// computeIfAbsentThrows hands the key to its function, so abc maps to its length 3; the
		// other two take a supplier with no argument.
		assertEquals(3, MapUtils.computeIfAbsentThrows(map, "abc", String::length));
		assertEquals(1, MapUtils.computeIfAbsentWithNullableValue(map, "x", () -> 1));
		assertEquals(2, MapUtils.getOrCreateThrows(map, "y", () -> 2));
		assertEquals(Map.of("abc", 3, "x", 1, "y", 2), map);

		final TIntObjectMap<String> ints = new TIntObjectHashMap<>();
		assertEquals("a", MapUtils.getOrCreate(ints, 1, () -> "a"));
		// Key 1 already holds a, so the second creator's b is neither returned nor stored.
		assertEquals("a", MapUtils.getOrCreate(ints, 1, () -> "b"));
		final TLongObjectMap<String> longs = new TLongObjectHashMap<>();
		assertEquals("a", MapUtils.getOrCreate(longs, 1L, () -> "a"));
		assertEquals("a", ints.get(1));
		assertEquals("a", longs.get(1L));
	}

	@Test
	void getOrCreateKeepsStoredNullAndCallsCreatorOnce() throws IOException {
		final AtomicInteger calls = new AtomicInteger();
		final Supplier<String> creator = () -> {
			calls.incrementAndGet();
			return null;
		};
		final Map<String, String> map = new HashMap<>();
		// The creator always returns null, and the second pass must find that stored null instead
		// of calling the creator again.
		for(int i = 0;i < 2;i++) {
			assertNull(MapUtils.computeIfAbsentThrows(map, "a", k -> creator.get()));
			assertNull(MapUtils.computeIfAbsentWithNullableValue(map, "b", creator));
			assertNull(MapUtils.getOrCreateThrows(map, "c", creator::get));
		}
		final TIntObjectMap<String> ints = new TIntObjectHashMap<>();
		final TLongObjectMap<String> longs = new TLongObjectHashMap<>();
		ints.put(1, null);
		longs.put(1L, null);
		// A null stored in a Trove map counts as present, so getOrCreate returns it rather than x.
		assertNull(MapUtils.getOrCreate(ints, 1, () -> "x"));
		assertNull(MapUtils.getOrCreate(longs, 1L, () -> "x"));
		// Three calls: one for each of the keys a, b and c in the first pass, and none in the
		// second.
		assertEquals(3, calls.get());
		assertTrue(map.containsKey("a") && map.containsKey("b") && map.containsKey("c"));
	}

	@Test
	void creatorExceptionLeavesMapUnchanged() {
		final Map<String, String> map = new HashMap<>();
		final IOException failure = new IOException("no");
		// The creator's own exception instance reaches the caller unchanged, and neither method
		// leaves an entry behind.
		assertSame(failure, assertThrows(IOException.class,
				() -> MapUtils.computeIfAbsentThrows(map, "a", k -> {throw failure;})));
		assertSame(failure, assertThrows(IOException.class,
				() -> MapUtils.getOrCreateThrows(map, "a", () -> {throw failure;})));
		assertTrue(map.isEmpty());
	}

	@Test
	void getOrNull() {
		final TLongIntMap map = new TLongIntHashMap();
		map.put(1L, 0);
		// A stored 0 comes back boxed, and an absent key gives null, so the two cases can be told
		// apart.
		assertEquals(0, MapUtils.getOrNull(map, 1L));
		assertNull(MapUtils.getOrNull(map, 2L));
	}

	@Test
	void iteratorAndStream() {
		final TIntObjectMap<String> map = MapUtils.ofIntObject(1, "a", 2, "b");
		// Each pair holds the value first and the key second; sets are compared because the hash
		// map's order is not fixed.
		final Set<ObjIntPair<String>> expected = Set.of(new ObjIntPair<>("a", 1), new ObjIntPair<>("b", 2));
		final Set<ObjIntPair<String>> iterated = new HashSet<>();
		final Iterator<ObjIntPair<String>> iterator = MapUtils.iterator(map);
		while(iterator.hasNext()) {
			iterated.add(iterator.next());
		}
		assertEquals(expected, iterated);
		assertEquals(expected, MapUtils.stream(map).collect(Collectors.toSet()));
		// A new stream is made because a stream can be consumed only once.
		assertEquals(2, MapUtils.stream(map).count());
	}

	@Test
	void ofFactories() {
		// For primitive-valued maps the first argument is the value returned for a missing key,
		// and key-value pairs follow; key 5 below gives -1.
		assertEquals(new TIntIntHashMap(new int[] {1, 2}, new int[] {10, 20}), MapUtils.ofIntInt(-1, 1, 10, 2, 20));
		assertEquals(-1, MapUtils.ofIntInt(-1, 1, 10).get(5));
		assertEquals(20L, MapUtils.ofIntLong(-1L, 1, 10L, 2, 20L).get(2));
		// Object-valued factories take no default and start with the pairs.
		assertEquals("b", MapUtils.ofIntObject(1, "a", 2, "b").get(2));
		assertEquals(20, MapUtils.ofLongInt(-1, 1L, 10, 2L, 20).get(2L));
		assertEquals(20L, MapUtils.ofLongLong(-1L, 1L, 10L, 2L, 20L).get(2L));
		assertEquals("b", MapUtils.ofLongObject(1L, "a", 2L, "b").get(2L));
		assertEquals(20, MapUtils.ofObjectInt(-1, "a", 10, "b", 20).get("b"));
		assertEquals(-1, MapUtils.ofObjectInt(-1, "a", 10).get("c"));
		assertEquals(20L, MapUtils.ofObjectLong(-1L, "a", 10L, "b", 20L).get("b"));
		// Ten key-value pairs in one call, and all of them are kept.
		final TIntObjectMap<Integer> ten = MapUtils.ofIntObject(1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 9, 9, 10, 10);
		assertEquals(10, ten.size());
		for(int k = 1;k <= 10;k++) {
			assertEquals(k, ten.get(k));
		}
	}

	@Test
	void ofFactoriesRefuseRepeatedKeys() {
		// The message names the repeated key: keys 5, 7 and 5 fail on 5.
		assertEquals("duplicate key: 5", assertThrows(IllegalArgumentException.class,
				() -> MapUtils.ofIntInt(0, 5, 1, 7, 2, 5, 3)).getMessage());
		// A null first value still counts, so repeating key 1 is caught.
		assertEquals("duplicate key: 1", assertThrows(IllegalArgumentException.class,
				() -> MapUtils.ofIntObject(1, null, 1, "b")).getMessage());
		assertEquals("duplicate key: 1", assertThrows(IllegalArgumentException.class,
				() -> MapUtils.ofLongObject(1L, null, 1L, "b")).getMessage());
		assertEquals("duplicate key: a", assertThrows(IllegalArgumentException.class,
				() -> MapUtils.ofObjectLong(0L, "a", 1L, "a", 2L)).getMessage());
		// Ten pairs, in which the last key, 1, repeats the first key.
		assertThrows(IllegalArgumentException.class,
				() -> MapUtils.ofLongLong(0L, 1L, 1L, 2L, 2L, 3L, 3L, 4L, 4L, 5L, 5L, 6L, 6L, 7L, 7L, 8L, 8L, 9L, 9L, 1L, 10L));
	}

	@Test
	void putIfValueNotNull() {
		final Map<String, String> map = new HashMap<>(Map.of("a", "1"));
		// A null value is not stored, and it neither removes nor overwrites the existing 1 under
		// a.
		MapUtils.putIfValueNotNull(map, "a", null);
		MapUtils.putIfValueNotNull(map, "b", "2");
		assertEquals(Map.of("a", "1", "b", "2"), map);
		assertFalse(map.containsValue(null));
	}
}
