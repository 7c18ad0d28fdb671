/*
 * Reads the protected buf and count fields of ByteArrayOutputStream to hand out the written bytes.
 */
package com.belbelio.utils.io;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.eclipse.jdt.annotation.NonNull;

/**
 * A ByteArrayOutputStream whose written bytes can be taken without a copy.
 */
public class AccessibleByteArrayOutputStream extends ByteArrayOutputStream {
	/**
	 * @param size the initial capacity.
	 */
	public AccessibleByteArrayOutputStream(final int size) {
		super(size);
	}

	/**
	 * @return the bytes written so far: the internal array itself when they fill it exactly, otherwise a copy.
	 */
	public synchronized byte @NonNull[] buffer() {
		// With an initial capacity of 8, writing 8 bytes returns buf itself, while writing 5
		// returns a new 5-byte copy.
		return count == buf.length ? buf : Arrays.copyOf(buf, count);
	}
}
