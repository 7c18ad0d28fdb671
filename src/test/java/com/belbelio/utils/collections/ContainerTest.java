/*
 * Checks the contains test of each Container factory: a wrapped collection, a half-open integer
 * range, a single value, nothing and everything.
 */
package com.belbelio.utils.collections;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ContainerTest {
	@Test
	void membership() {
		final List<String> list = new ArrayList<>(List.of("a"));
		final Container<String> wrapped = Container.wrapCollection(list);
		assertTrue(wrapped.contains("a"));
		assertFalse(wrapped.contains("b"));
		// The wrapper sees an element added to the list after wrapping, so it reads the live list.
		list.add("b");
		assertTrue(wrapped.contains("b"));

		final Container<Integer> range = Container.fromRange(2, 5);
		assertFalse(range.contains(1));
		assertTrue(range.contains(2));
		assertTrue(range.contains(4));
		// The upper bound is excluded, so a range from 2 to 2 is empty.
		assertFalse(range.contains(5));
		assertFalse(Container.fromRange(2, 2).contains(2));

		final Container<String> single = Container.newWithSingleValue("x");
		// Matching uses equality, not identity, so a distinct x string still counts.
		assertTrue(single.contains(new String("x")));
		assertFalse(single.contains("y"));

		assertFalse(Container.newWithNothing().contains("x"));
		// Everything includes null.
		assertTrue(Container.newWithEverything().contains(null));
	}
}
