/*
 * Pins down BasicStringUtils with fixed inputs and outputs: case changes, joining with and without
 * nulls, escaping, longest common prefixes with and without separator boundaries, identifier
 * making, and splitting that turns an empty string into no parts.
 */
package com.belbelio.utils.text;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class BasicStringUtilsTest {
	@Test
	void changeCase() {
		// capitalize lowers the rest of the word, while capitalizeFirst changes only the first
		// character.
		assertEquals("Hello", BasicStringUtils.capitalize("hELLO"));
		assertEquals("HELLO", BasicStringUtils.capitalizeFirst("hELLO"));
		assertEquals("X", BasicStringUtils.capitalize("x"));
		assertEquals("", BasicStringUtils.capitalizeFirst(""));
		// Each word's first letter is raised and the rest is left as it is; a hyphen starts a new
		// word, and non-ASCII letters are raised too.
		assertEquals("Hello World x2, \u00c9a-Bc", BasicStringUtils.titleCase("hello World x2, \u00e9a-bc"));
	}

	@Test
	void concatenate() {
		// The leading empty string adds nothing, yet the empty one between a and b still brings
		// its separator.
		assertEquals("a,,b", BasicStringUtils.concatenate(List.of("", "a", "", "b"), ","));
		assertEquals("a,,b", BasicStringUtils.concatenateNullable(Arrays.asList(null, "a", "", null, "b"), ","));
		// A list of only nulls gives null, not an empty string.
		assertNull(BasicStringUtils.concatenateNullable(Arrays.asList(null, null), ","));
	}

	@Test
	void escapeString() {
		// The quote and the backslash each gain a backslash, while the tab and the accented letter
		// each become a space.
		assertEquals("a\\\"b\\\\c d ~", BasicStringUtils.escapeString("a\"b\\c\td\u00e9~"));
	}

	@Test
	void longestCommonPrefix() {
		assertEquals("ab", BasicStringUtils.longestCommonPrefix("abc", "abd"));
		assertEquals("ab", BasicStringUtils.longestCommonPrefix("abc", "ab"));
		assertEquals("", BasicStringUtils.longestCommonPrefix("x", "y"));
	}

	@Test
	void longestCommonPrefixWithSeparators() {
		// The prefix is cut back to the last point where both strings sit at a separator or at
		// their end.
		assertEquals("foo", BasicStringUtils.longestCommonPrefix("foo.c", "foo.ug", "."));
		assertEquals("foo", BasicStringUtils.longestCommonPrefix("foo.c", "foo..ug", "."));
		assertEquals("foo", BasicStringUtils.longestCommonPrefix("foo", "foo.c", "."));
		assertEquals("foo", BasicStringUtils.longestCommonPrefix("foo.c", "foo", "."));
		assertEquals("foo.c", BasicStringUtils.longestCommonPrefix("foo.c", "foo.c", "."));
		assertEquals("foo", BasicStringUtils.longestCommonPrefix("foo", "foo", "."));
		// Any character of the separator string counts, and the two strings may use different
		// ones.
		assertEquals("a", BasicStringUtils.longestCommonPrefix("a.b", "a/c", "./"));
		// No separator boundary comes before the difference, so the result is empty.
		assertEquals("", BasicStringUtils.longestCommonPrefix("foobar", "foobaz", "."));
	}

	@Test
	void makeIdentifier() {
		assertEquals("a_b_c", BasicStringUtils.makeIdentifier("a-b c"));
		assertEquals("_", BasicStringUtils.makeIdentifier(""));
		// A leading digit gets an underscore in front.
		assertEquals("_1x", BasicStringUtils.makeIdentifier("1x"));
		assertEquals("__", BasicStringUtils.makeIdentifier("\u0661_"));
	}

	@Test
	void splitHandlingEmpty() {
		final Pattern comma = Pattern.compile(",");
		// Pattern.split on an empty string gives one empty part, but here the result is an empty
		// array.
		assertArrayEquals(new String[0], BasicStringUtils.splitHandlingEmpty("", comma));
		assertArrayEquals(new String[] {"a", "b"}, BasicStringUtils.splitHandlingEmpty("a,b", comma));
	}
}
