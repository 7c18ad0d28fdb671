/*
 * Checks ListUtils on small hand-made lists: binary search over a whole list or a counted
 * sub-range, sorted insertion, in-place mapping with null removal, moving one element, index-based
 * set or append for Java and Trove lists, and list comparison. Each test builds its own list.
 */
package com.belbelio.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gnu.trove.list.TLongList;
import gnu.trove.list.array.TLongArrayList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class ListUtilsTest {
	private static IBinarySearchFor<Integer> finder(final int sought) {
		// Negative when the sought number is smaller than the tested element, so the sought
		// element lies before it.
		return value -> Integer.compare(sought, value);
	}

	@Test
	void addOrSetAtIndexZero() {
		final List<String> list = new ArrayList<>();
		ListUtils.addOrSetAtIndexZero(list, "a");
		// The list already holds a, so index 0 is replaced and nothing is inserted; only b
		// remains.
		ListUtils.addOrSetAtIndexZero(list, "b");
		assertEquals(List.of("b"), list);
	}

	@Test
	void binarySearch() {
		final List<Integer> list = List.of(1, 3, 5, 7, 9);
		assertEquals(2, ListUtils.binarySearch(list, finder(5)));
		// The range is fromIndex 1 and a count of 2, so 7 (index 3) lies outside it.
		assertEquals(1, ListUtils.binarySearch(list, 1, 2, finder(3)));
		// A miss returns minus the insertion point minus one: 7 would go at index 3, which gives
		// -4.
		assertEquals(-4, ListUtils.binarySearch(list, 1, 2, finder(7)));
	}

	@Test
	void binarySearchNotFoundAndBadRange() {
		final List<Integer> list = List.of(1, 3, 5);
		// Misses use the same encoding: 0 belongs at index 0 and gives -1, 4 at index 2 gives -3,
		// and 6 at the end, index 3, gives -4.
		assertEquals(-1, ListUtils.binarySearch(list, finder(0)));
		assertEquals(-3, ListUtils.binarySearch(list, finder(4)));
		assertEquals(-4, ListUtils.binarySearch(list, finder(6)));
		assertEquals(-1, ListUtils.binarySearch(List.of(), finder(6)));
		// Start 2 with a count of 2 ends past a size of 3; a negative start or count is also
		// refused.
		assertThrows(IllegalArgumentException.class, () -> ListUtils.binarySearch(list, 2, 2, finder(1)));
		assertThrows(IllegalArgumentException.class, () -> ListUtils.binarySearch(list, -1, 1, finder(1)));
		assertThrows(IllegalArgumentException.class, () -> ListUtils.binarySearch(list, 0, -1, finder(1)));
	}

	@Test
	void appendInOrder() {
		final List<Integer> list = new ArrayList<>(List.of(1, 3, 5));
		// The result counts the elements after the inserted one: 2 lands at index 1 of [1, 2, 3,
		// 5], with two elements following.
		assertEquals(2, ListUtils.appendInOrder(list, 2));
		assertEquals(List.of(1, 2, 3, 5), list);
		// Equal elements are passed over, so the new one goes after them.
		final List<String> strings = new ArrayList<>(List.of("b", "c"));
		assertEquals(1, ListUtils.appendInOrder(strings, new String("b")));
		// a sorts first, so three elements follow it; z, below, is appended last with none after
		// it.
		assertEquals(3, ListUtils.appendInOrder(strings, "a"));
		assertEquals(List.of("a", "b", "b", "c"), strings);
		assertEquals(0, ListUtils.appendInOrder(strings, "z"));
	}

	@Test
	void convertAndRemoveNull() {
		final List<Integer> list = new ArrayList<>(List.of(1, 3, 2, 5, 7, 4));
		// Odd values map to null and are dropped, and even ones become ten times themselves, in
		// their original order.
		ListUtils.convertAndRemoveNull(list, v -> v % 2 == 0 ? v * 10 : null);
		assertEquals(List.of(20, 40), list);
	}

	@Test
	void moveBefore() {
		final List<String> list = new ArrayList<>(List.of("a", "b", "c", "d"));
		// The element at the first index goes in front of the element at the second: a moves
		// before d.
		assertTrue(ListUtils.moveBefore(list, 0, 3));
		assertEquals(List.of("b", "c", "a", "d"), list);
		assertTrue(ListUtils.moveBefore(list, 3, 0));
		assertEquals(List.of("d", "b", "c", "a"), list);
		// A target equal to the size moves the element to the end.
		assertTrue(ListUtils.moveBefore(list, 0, 4));
		assertEquals(List.of("b", "c", "a", "d"), list);
	}

	@Test
	void moveBeforeItselfOrNextChangesNothing() {
		final List<String> list = new ArrayList<>(List.of("a", "b", "c"));
		// Moving an element before itself or before the next element keeps the order, so false is
		// returned.
		assertFalse(ListUtils.moveBefore(list, 1, 1));
		assertFalse(ListUtils.moveBefore(list, 1, 2));
		assertEquals(List.of("a", "b", "c"), list);
	}

	@Test
	void set() {
		final List<String> list = new ArrayList<>(List.of("a"));
		ListUtils.set(list, 0, "b");
		// Index 1 equals the size, so c is appended.
		ListUtils.set(list, 1, "c");
		assertEquals(List.of("b", "c"), list);
		// Index 3 lies past the size of 2 and is refused with an AssertionError; the Trove list of
		// longs follows the same rules.
		assertThrows(AssertionError.class, () -> ListUtils.set(list, 3, "d"));

		final TLongList longs = new TLongArrayList(new long[] {1});
		ListUtils.set(longs, 0, 2);
		ListUtils.set(longs, 1, 3);
		assertEquals(new TLongArrayList(new long[] {2, 3}), longs);
		assertThrows(AssertionError.class, () -> ListUtils.set(longs, 3, 4));
	}

	@Test
	void compare() {
		assertTrue(ListUtils.compare(Arrays.asList(1, 2), Arrays.asList(1, 3)) < 0);
		// The first differing element decides, so [2] sorts after [1, 3] even though it is
		// shorter.
		assertTrue(ListUtils.compare(Arrays.asList(2), Arrays.asList(1, 3)) > 0);
		// When one list is a prefix of the other, the shorter one sorts first.
		assertTrue(ListUtils.compare(Arrays.asList(1, 2), Arrays.asList(1, 2, 3)) < 0);
		assertTrue(ListUtils.compare(Arrays.asList(1, 2, 3), Arrays.asList(1, 2)) > 0);
		assertEquals(0, ListUtils.compare(Arrays.asList(1, 2), Arrays.asList(1, 2)));
	}
}
