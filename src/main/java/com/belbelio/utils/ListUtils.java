package com.belbelio.utils;

import gnu.trove.list.TLongList;

import java.util.List;
import java.util.ListIterator;
import java.util.function.Function;

import org.eclipse.jdt.annotation.NonNull;
import org.eclipse.jdt.annotation.Nullable;

public class ListUtils {
	/**
	 * Adds a value to the start of a list, replacing it with this value if it already exists.
	 * @param list the list.
	 * @param value the value.
	 */
	public static <T> void addOrSetAtIndexZero(final @NonNull List<T> list,final T value) {
		// The list is kept to at most one element; the assert below only runs when assertions are
		// enabled.
		if(list.isEmpty()) {
			list.add(value);
		}else {
			assert list.size()==1;
			list.set(0, value);
		}
	}

	/**
	 * Searches a list for a particular element.
	 * @param values the list.
	 * @param finder the interface for testing the element.
	 * @return the index of the element if it is found, or (-index - 1) if it not.
	 */
	public static <T> int binarySearch(final @NonNull List<T> values,final @NonNull IBinarySearchFor<T> finder) {
		return binarySearch(values, 0,  values.size(), finder);
	}

	/**
	 * Searches a between particular indexes of list for a particular element.
	 * @param values the list.
	 * @param fromIndex the minimium search index.
	 * @param toIndex the number of elements to search, starting at fromIndex.
	 * @param finder the interface for testing the element.
	 * @return the index of the element if it is found, or (-index - 1) if it not.
	 */
	public static <T> int binarySearch(final @NonNull List<T> values,final int fromIndex,final int toIndex,final @NonNull IBinarySearchFor<T> finder) {
		// toIndex is a count, not an end index: fromIndex 2 with toIndex 3 searches indexes 2 to
		// 4.
		if(fromIndex < 0 || toIndex < 0 ||(fromIndex+toIndex) > values.size()) {
			throw new IllegalArgumentException();
		}
		int low = fromIndex;
		int high = fromIndex + toIndex - 1;
		while (high >= low) {
			// The unsigned shift halves the sum without going negative if low + high overflows
			// int.
			final int mid = (low + high) >>> 1;
			final T value = values.get(mid);
			final int res = finder.test(value);
			if(res == 0) {
				return mid;
			}else if(res < 0){
				// A negative result from the finder means the sought element lies before mid.
				high = mid - 1;
			}else {
				low = mid + 1;
			}
		}
		// When nothing is found, low is the insertion point, so an insertion point of 0 gives -1
		// and the result is always negative.
		return -(low + 1);
	}

	/**
	 * Assumes that all items from 0 to {index - 1} are already in order, and inserts that appropriately.
	 * @param list a list.
	 * @param value the value to be added at index {index}.
	 * @return the distance the element moved.
	 */
	public static <T extends Comparable<? super T>> int appendInOrder(final @NonNull List<@NonNull T> list,final @NonNull T value) {
		int steps = 0;
		final ListIterator<@NonNull T> iter = list.listIterator(list.size());
		// Walks back from the end and stops at the first element not greater than value, so equal
		// elements keep their insertion order.
		while(iter.hasPrevious()) {
			final T prev = iter.previous();
			if(prev.compareTo(value)<=0) {
				// Steps back over prev so that add inserts after it. Example: adding 2 to [1,3,5]
				// takes 2 steps and gives [1,2,3,5].
				iter.next();
				break;
			}
			steps++;
		}
		iter.add(value);
		return steps;
	}

	/**
	 * Converts items in a list.
	 * @param list the list.
	 * @param converter the conversion function for the list items. It can return null to dispose of the item.
	 *
	 */
	public static <T> void convertAndRemoveNull(final @NonNull List<T> list, final @NonNull Function<? super T,? extends @Nullable T> converter){
		for(int i = 0;i<list.size();i++) {
			final @Nullable T value = converter.apply(list.get(i));
			if(value != null) {
				list.set(i, value);
			}else {
				list.remove(i);
				// remove shifts the later elements left, so the same index must be visited again.
				i--;
			}
		}
	}

	/**
	 * Moves an entry then inserting it before indexToMoveBefore.
	 * @param <T> list element type.
	 * @param list a list.
	 * @param indexToMove an index in the list to be moved.
	 * @param indexToMoveBefore an index in the list that the entry at {indexToMove} should be moved before. This is as if that item is empty (it's okay to insert the item at the entry's index).
	 * @return true if the list changed.
	 */
	public static <T> boolean moveBefore(final @NonNull List<T> list, final int indexToMove, final int indexToMoveBefore) {
		// Moving an entry before itself or before the next entry would leave the list unchanged.
		if (indexToMove != indexToMoveBefore && indexToMove != (indexToMoveBefore - 1)) {
			final T element = list.remove(indexToMove);
			final int indexToInsertElement;
			if (indexToMove < indexToMoveBefore) {
				// Removing the entry shifts later indexes down by one. Example: in [a,b,c,d],
				// moving 0 before 3 gives [b,c,a,d].
				indexToInsertElement = indexToMoveBefore - 1;
			} else {
				indexToInsertElement = indexToMoveBefore;
			}
			list.add(indexToInsertElement, element);
			return true;
		} else {
			return false;
		}
	}
	public static void set(final @NonNull TLongList list,final int index,final long value) {
		final int size = list.size();
		// An index equal to size appends; a larger index always throws, not only when assertions
		// are enabled.
		if(index<size) {
			list.set(index, value);
		}else if(index == size){
			list.add(value);
		}else {
			throw new AssertionError("Invalid list index");
		}
	}
	public static <T> void set(final @NonNull List<T> list,final int index,final T value) {
		final int size = list.size();
		if(index<size) {
			list.set(index, value);
		}else if(index == size){
			list.add(value);
		}else {
			throw new AssertionError("Invalid list index");
		}
	}

	public static <T extends Comparable<T>> int compare(final @NonNull List<@NonNull T> listA,final @NonNull List<@NonNull T> listB) {
		int result;
		final int n = Math.min(listA.size(),listB.size());
		for(int i = 0;i<n;i++) {
			result = listA.get(i).compareTo(listB.get(i));
			if(result!=0) {
				return result;
			}
		}
		// When all shared elements are equal, the shorter list sorts first, so [1,2] comes before
		// [1,2,3].
		return Integer.compare(listA.size(), listB.size());
	}
}
