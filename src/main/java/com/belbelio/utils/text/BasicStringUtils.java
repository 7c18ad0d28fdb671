package com.belbelio.utils.text;

import com.belbelio.utils.NullChecking;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jdt.annotation.NonNull;
import org.eclipse.jdt.annotation.Nullable;

/**
 * Class containing a miscellaneous set of string utilities.
 *
 */
public class BasicStringUtils {
	/**
	 * Matcher of words.
	 */
	private static final @NonNull Pattern WORDS = Pattern.compile("[\\p{IsAlphabetic}\\p{IsDigit}]+");

	/**
	 * Capitalizes the first character and makes the rest lower case.
	 * @param text the text to capitalize.
	 * @return the capitalized text.
	 */
	public static @NonNull String capitalize(@NonNull String text) {
		// Strings of length 0 or 1 are just upper-cased, so an empty string stays empty.
		if (text.length() > 1) {
			return text.substring(0, 1).toUpperCase()
					+ text.substring(1).toLowerCase();
		} else {
			return NullChecking.neverNull(text.toUpperCase());
		}
	}

	/**
	 * Capitalizes the first character.
	 * @param text the text to capitalize.
	 * @return the capitalized text.
	 */
	public static @NonNull String capitalizeFirst(@NonNull String text) {
		if (text.length() > 1) {
			return text.substring(0, 1).toUpperCase()
					+ text.substring(1);
		} else {
			return NullChecking.neverNull(text.toUpperCase());
		}
	}

	/**
	 * Concatenates the supplied strings separated with a specified seperator.
	 * @param strings the strings to concatenate.
	 * @param seperator the seperator to insert between each supplied string.
	 * @return the concatenatd string.
	 */
	public static @NonNull String concatenate(@NonNull Iterable<@NonNull String> strings, @NonNull String seperator) {
		StringBuilder builder = new StringBuilder();
		for (String string : strings) {
			// The separator depends on builder length, not on position, so leading empty strings
			// add no separator. For example, "", "a" with "," gives "a".
			if (builder.length() > 0) {
				builder.append(seperator);
			}
			builder.append(string);
		}
		return NullChecking.neverNull(builder.toString());
	}

	/**
	 * Concatenates the supplied strings separated with a specified seperator.
	 * @param strings the strings to concatenate.
	 * @param seperator the seperator to insert between each supplied string.
	 * @return the concatenatd string, or {@code null} if none of the members
	 *         of {@code strings} were non-null.
	 */
	public static @Nullable String concatenateNullable(
			@NonNull Iterable<@Nullable String> strings, @NonNull String seperator) {
		StringBuilder builder = null;
		for (String string : strings) {
			if (string != null) {
				if (builder != null) {
					builder.append(seperator);
				} else {
					// Null members are skipped entirely, but empty non-null members still get
					// separators. Null is returned only when no member is non-null, including an
					// empty iterable.
					builder = new StringBuilder();
				}
				builder.append(string);
			}
		}
		return builder != null ? builder.toString() : null;
	}

	/**
	 * Escapes a string for display, with double quotes and backslashes
	 * escaped with a backslash.
	 * Other chars from space up to 127 are put in as is.
	 * Control chars and chars >= 128 are put as ' ' (space) for simplicity.
	 * @param string the string to escape.
	 * @return the escaped string.
	 */
	public static @NonNull String escapeString(@NonNull String string) {
		// This capacity is only a starting size, since escaped quotes and backslashes take two
		// characters.
		StringBuilder result = new StringBuilder(string.length());
		for (int i = 0; i < string.length(); i++) {
			char c = string.charAt(i);
			if (c == '\"') {
				result.append("\\\"");
			} else if (c == '\\') {
				result.append("\\\\");
			} else if (c < ' ') {
				result.append(' ');
			} else if (c < 128) {
				result.append(c);
			} else {
				result.append(' ');
			}
		}
		return NullChecking.neverNull(result.toString());
	}

	/**
	 * Finds the longest common prefix of strings a and b.
	 * @param a string a to commonly prefix with b.
	 * @param b string b to commonly prefix with a.
	 * @return the longest common prefix if there is one; an empty string otherwise.
	 */
	public static @NonNull String longestCommonPrefix(@NonNull String a, @NonNull String b) {
		CharacterIterator aIter = new StringCharacterIterator(a);
		CharacterIterator bIter = new StringCharacterIterator(b);
		char aChar = aIter.current();
		char bChar = bIter.current();

		// Stops at the first mismatch or at the end of a. When b ends first, DONE differs from a's
		// character. aIter's index is then the prefix length, so "abc" and "abd" give "ab".
		while (aChar == bChar && aChar != CharacterIterator.DONE) {
			aChar = aIter.next();
			bChar = bIter.next();
		}
		return a.substring(0, aIter.getIndex());
	}

	/**
	 * Finds the longest common prefix of strings a and b followed by one of the separators specified.
	 * <p>
	 * Note that a final separator character is optional, so {@code longestCommonPrefix("foo.c","foo.ug", ".")}
	 * returns {@code "foo"}.
	 * Also note that a trailing separator characters are optional, so {@code longestCommonPrefix("foo.c","foo..ug", ".")}
	 * returns {@code "foo"}.
	 * @param a string a to commonly prefix with b.
	 * @param b string b to commonly prefix with a.
	 * @param separators the path separators (e.g. ".").
	 * @return the longest common prefix if there is one; an empty string otherwise.
	 */
	public static @NonNull String longestCommonPrefix(@NonNull String a, @NonNull String b, @NonNull String separators) {
		// Only separator positions are ever recorded in index, so the result never ends in the
		// middle of a segment. The recorded index is that of the separator itself, so the
		// separator is not part of the result. For example, "foo.c" and "foo.ug" with "." record 3
		// at the shared '.', then stop at 'c' vs 'u', giving "foo".
		CharacterIterator aIter = new StringCharacterIterator(a);
		CharacterIterator bIter = new StringCharacterIterator(b);
		char aChar = aIter.current();
		char bChar = bIter.current();
		int index = 0;
		while (true) {
			@SuppressWarnings("null")
			boolean bothDone = aChar == CharacterIterator.DONE && bChar == CharacterIterator.DONE;
			// Identical strings end here together, and their end is a boundary, so "foo.c" with
			// itself gives "foo.c".
			if (bothDone) {
				index = aIter.getIndex();
				break;
			}
			boolean eitherFinished = aChar == CharacterIterator.DONE || bChar == CharacterIterator.DONE;
			// If the longer string continues with a separator, the shorter one ends on a segment
			// boundary. For example, "foo" and "foo.c" record 3 and give "foo".
			if (eitherFinished) {
				char nextChar = aChar != CharacterIterator.DONE ? aChar : bChar;
				if (separators.indexOf(nextChar) != -1) {
					index = aIter.getIndex();
				}
				break;
			}
			if (aChar == bChar) {
				if (separators.indexOf(aChar) != -1) {
					index = aIter.getIndex();
				}
				aChar = aIter.next();
				bChar = bIter.next();
			} else {
				// Two different separators still mark a boundary, so "a.b" and "a/c" with "./"
				// give "a".
				if (separators.indexOf(aChar) != -1 && separators.indexOf(bChar) != -1) {
					index = aIter.getIndex();
				}
				break;
			}
		}

		return a.substring(0, index);
	}

	/**
	 * Massages a string into a valid identifier.
	 * Any character not in [0-9A-Za-z_] is replaced with an underscore.
	 * If the first character of the remaining string is a digit, an underscore is added at the front.
	 * An empty string becomes a single underscore.
	 * @param string the string to be turned into an identifier.
	 * @return the totally valid identifier.
	 */
	public final static @NonNull String makeIdentifier(@NonNull String string) {
		if (string.isEmpty()) {
			return "_";
		}

		String result = string.replaceAll("[^0-9A-Za-z_]", "_");

		// The check runs after replacement, so the first character can only be an ASCII digit
		// here.
		return (Character.isDigit(result.charAt(0)) ? "_" : "") + result;
	}

	/**
	 * Split a character sequence avoiding pathological cases with empty strings.
	 * Note that {@link Pattern#split(CharSequence)} of an empty string returns an
	 * array with a single member, an empty string.
	 * @param input the input to split
	 * @param pattern the splitting pattern to use
	 * @return an empty array if the string is empty, the result of the pattern
	 *         split otherwise.
	 */
	public static @NonNull String @NonNull [] splitHandlingEmpty(@NonNull CharSequence input, @NonNull Pattern pattern) {
		if (input.length() == 0) {
			return new String [0];
		} else {
			return pattern.split(input);
		}
	}

	/**
	 * Capitalizes the first character of any all lowercase word and leaves other
	 * words as they are.
	 * @param sentence to convert to a title.
	 * @return title case string.
	 */
	public static @NonNull String titleCase(@NonNull String sentence) {
		StringBuilder result = new StringBuilder();
		Matcher matcher = WORDS.matcher(sentence);

		int lastFrom = 0;
		while (matcher.find()) {
			final int wordStart = matcher.start();
			final String word = NullChecking.neverNull(matcher.group());
			// Text between words is copied as is, so punctuation and spacing are kept.
			result.append(sentence.substring(lastFrom, wordStart));
			// A word containing a digit or an upper case letter fails this test and is kept
			// unchanged. For example, "hello World x2" becomes "Hello World x2".
			if (BasicStringUtils.isLowerCase(word)) {
				result.append(BasicStringUtils.capitalizeFirst(word));
			} else {
				result.append(word);
			}
			lastFrom = matcher.end();
		}
		result.append(sentence.substring(lastFrom));

		return result.toString();
	}

	/**
	 * Reports whether every character of a string is a lower case character.
	 * @param word to check for lower case.
	 * @return {@code true} if the string is lower case; {@code false} otherwise.
	 */
	private static boolean isLowerCase(@NonNull String word) {
		// An empty word would pass, but WORDS never matches an empty word.
		return word.chars().allMatch(Character::isLowerCase);
	}
}
