package com.belbelio.utils.function;

/**
 * A function that can throw a checked exception.
 * @param <T> the argument type.
 * @param <R> the result type.
 * @param <E> the exception type.
 */
@FunctionalInterface
public interface IThrowingFunction<T, R, E extends Throwable> {
	/**
	 * @param t the argument.
	 * @return the result.
	 * @throws E if the function fails.
	 */
	public R apply(T t) throws E;
}
