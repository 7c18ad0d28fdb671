package com.belbelio.utils.collections;

import java.util.Collection;

import org.eclipse.jdt.annotation.NonNull;

/**
 * Interface for displaying a group of items. Similar to java.util.Collection, but does not have any inherent ordering or count.
 * @param <T> the type of item.
 */
public interface Container<T> {
	/**
	 * @param element an item.
	 * @return true if the container contains the item.
	 */
	public boolean contains(T element);

	/**
	 * Creates a container that uses an underlying Collection.
	 * @param <T> the type of item.
	 * @param collection a collection.
	 * @return a container using the collection.
	 */
	public static <T>@NonNull Container<T> wrapCollection(final @NonNull Collection<T> collection){
		// The collection is held, not copied, so later changes to it show through.
		return new Container<T>() {
			@Override
			public boolean contains(T element) {
				return collection.contains(element);
			}
		};
	}

	/**
	 * Creates a container that covers the range [begin - end).
	 * @param <T> item type.
	 * @param begin the start of a range.
	 * @param end the end of the range.
	 * @return a container that holds items between the begin (inclusive) and end range (exclusive).
	 */
	public static <T extends Comparable<T>>@NonNull Container<T> fromRange(final T begin,final T end){
		return new Container<T>() {
			@Override
			public boolean contains(final T element) {
				// These asserts only run when assertions are enabled; otherwise a null bound fails
				// when compareTo is called.
				assert begin != null;
				assert end != null;
				// The range is half-open: begin is contained and end is not, so begin equal to end
				// contains nothing.
				return begin.compareTo(element) <= 0 && end.compareTo(element) > 0;
			}
		};
	}

	/**
	 * Creates a new container with a single item.
	 * @param <T> the item type.
	 * @param value the only item in the container.
	 * @return a container that only has a single item.
	 */
	public static <T> @NonNull Container<T> newWithSingleValue(final T value){
		return new Container<T>() {
			@Override
			public boolean contains(final T element) {
				assert value != null;
				// Membership is decided by equals, so a distinct but equal object is contained.
				return value.equals(element);
			}
		};
	}
	/**
	 * Creates a new container without any items.
	 * @param <T> the item type.
	 * @return a container with no items.
	 */
	public static <T> @NonNull Container<T> newWithNothing(){
		return new Container<T>() {
			@Override
			public boolean contains(final T element) {
				return false;
			}
		};
	}

	/**
	 * Creates a new container with all possible items. It always returns true.
	 * @param <T> the item type.
	 * @return a container with every item.
	 */
	public static <T> @NonNull Container<T> newWithEverything(){
		return new Container<T>() {
			@Override
			public boolean contains(final T element) {
				return true;
			}
		};
	}

}
