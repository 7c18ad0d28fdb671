package com.belbelio.utils.function;

/**
 * A supplier that can throw a checked exception.
 * @param <T> the result type.
 * @param <E> the exception type.
 */
@FunctionalInterface
public interface IThrowingSupplier<T, E extends Throwable> {
	/**
	 * @return the result.
	 * @throws E if the supplier fails.
	 */
	public T get() throws E;
}
