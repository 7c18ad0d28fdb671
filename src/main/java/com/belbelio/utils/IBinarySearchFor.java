package com.belbelio.utils;

/**
 * Tests a list element during {@link ListUtils#binarySearch}.
 * @param <T> the list element type.
 */
@FunctionalInterface
public interface IBinarySearchFor<T> {
	/**
	 * @param value the element being tested.
	 * @return a negative number if the sought element lies before {value}, zero if {value} is it,
	 * or a positive number if it lies after.
	 */
	public int test(T value);
}
