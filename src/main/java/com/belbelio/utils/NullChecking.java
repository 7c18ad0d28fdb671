/*
 * Turns a value that the null analysis sees as nullable into one typed non-null, and fails at once
 * on null.
 */
package com.belbelio.utils;

import org.eclipse.jdt.annotation.NonNull;
import org.eclipse.jdt.annotation.Nullable;

/**
 * Helpers for values that the null analysis cannot prove to be non-null.
 */
public class NullChecking {
	/**
	 * Checks that a value is not null.
	 * @param <T> the value type.
	 * @param value a value that must not be null.
	 * @return the value.
	 * @throws NullPointerException if the value is null.
	 */
	public static <T> @NonNull T neverNull(final @Nullable T value) {
		if(value == null) {
			// Thrown with no message.
			throw new NullPointerException();
		}
		return value;
	}
}
