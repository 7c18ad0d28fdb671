package com.belbelio.utils.io;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.ByteChannel;
import java.nio.channels.SeekableByteChannel;

import org.eclipse.jdt.annotation.NonNull;

public class ByteChannelUtils{
	public static @NonNull InputStream newInputStream(final @NonNull SeekableByteChannel channel,final long startPosition,final long size){
		if(size<0) {
			throw new IllegalArgumentException("size must be positive");
		}else if(startPosition<0) {
			throw new IllegalArgumentException("position must be positive");
		}else if(((Long.MAX_VALUE - size) < startPosition)) {
			throw new IllegalArgumentException("end position has wrapped");
		}
		return new InputStream() {
			final long end = startPosition + size;
			long pos = startPosition;
			@Override
			public int available() throws IOException {
				// Clamped because the remaining byte count is a long and can exceed the int range.
				return (int) Math.min(Integer.MAX_VALUE, end-pos);
			}
			@Override
			public int read() throws IOException {
				final byte[] bite = new byte[1];
				int res;
				// Retries while the channel delivers zero bytes, so this method only returns a
				// byte value or -1.
				while((res=read(bite))==0){
				}
				if(res == -1){
					return -1;
				}
				assert(res==1);
				// The byte is returned unsigned, 0 to 255, so 0xFF is not confused with the
				// end-of-stream value -1.
				return Byte.toUnsignedInt(bite[0]);
			}
			@Override
			public int read(byte[] b, int off, int len) throws IOException {
				final int available = available();
				if (available <= 0) {
					return -1;
				}else{
					// Capping the length means a read never goes past end, even when the channel
					// holds more bytes.
					final int allowedLen = Math.min(len, available);
					final ByteBuffer dst = ByteBuffer.wrap(b, off, allowedLen);
					// The stream keeps its own position and seeks before every read, so other
					// users moving the channel do not change what this stream reads.
					channel.position(pos);
					final int read = channel.read(dst);
					// At the channel's end read is -1, which must not move the position back.
					pos += Math.max(read, 0);
					return read;
				}
			}
			@Override
			public long skip(long n) throws IOException {
				// Skipping only moves the tracked position; no channel I/O happens until the next
				// read.
				final long allowedSkip = Math.min(n, end - pos);
				pos += allowedSkip;
				return allowedSkip;
			}
		};
	}

	/**
	 * Reads bytes into a buffer from a channel.
	 * This will continuously read until the buffer is filled.
	 * On return, the buffer is filled.
	 * @param channel a byte channel.
	 * @param buffer the buffer to be filled.
	 * @throws IOException if an read error occurs.
	 */
	public static void readBytes(final @NonNull ByteChannel channel,final @NonNull ByteBuffer buffer) throws IOException{
		readBytes(channel, buffer ,true);
	}
	/**
	 * Reads bytes into a buffer from a channel.
	 * This will continuously read until the buffer is filled.
	 * When {reset} is true, on return, the entire buffer is filled, otherwise the buffer is only partially filled.
	 * @param channel a byte channel.
	 * @param buffer the buffer to be filled.
	 * @param reset whether the buffer position is reset to 0 before reading.
	 * @throws IOException if an read error occurs.
	 */
	public static void readBytes(final @NonNull ByteChannel channel,final @NonNull ByteBuffer buffer,final boolean reset) throws IOException{
		if(reset) {
			// Only the position is reset and the limit stays as it is, so reading fills the buffer
			// up to its current limit.
			buffer.position(0);
		}
		while(buffer.hasRemaining()){
			if(!channel.isOpen()) {
				throw new EOFException();
			}
			final int n = channel.read(buffer);
			if(n<0) {
				throw new EOFException();
			}
		}
	}

	/**
	 * Reads {n} fully into a new byte buffer.
	 * @param channel the channel to read.
	 * @param n the number of bytes to read.
	 * @return the newly read buffer.
	 * @throws IOException if an read error occurs.
	 */
	public static byte @NonNull[] readNbytes(final @NonNull ByteChannel channel,final int n) throws IOException{
		final byte @NonNull[] buffer  = new byte[n];
		final @NonNull ByteBuffer wrapper = ByteBuffer.wrap(buffer);
		readBytes(channel, wrapper);
		return buffer;
	}

	/**
	 * Reads {n} bytes fully into a new byte buffer.
	 * The new byte buffer will be in read mode, with a limit of {n}.
	 * @param channel the channel to read.
	 * @param n the number of bytes to read.
	 * @param byteOrder the byte order of the new buffer.
	 * @return the byte buffer.
	 * @throws IOException if an read error occurs.
	 */
	public static @NonNull ByteBuffer readNbytes(final @NonNull ByteChannel channel,final int n,final @NonNull ByteOrder byteOrder) throws IOException{
		final ByteBuffer buffer = ByteBuffer.allocate(n);
		buffer.order(byteOrder);
		readBytes(channel, buffer);
		// Flipping sets position 0 and limit n, so the buffer is ready for reading.
		buffer.flip();
		return buffer;
	}

	/**
	 * Writes an entire buffer to a channel.
	 * @param channel the channel to write.
	 * @param buffer the buffer to be written.
	 * @throws IOException
	 */
	public static void writeBytes(final @NonNull ByteChannel channel,final @NonNull ByteBuffer buffer) throws IOException{
		// Uses the whole capacity and ignores the buffer's current position and limit.
		writeBytes(channel, 0, buffer.capacity(), buffer);
	}

	/**
	 * Writes part of a buffer to a channel.
	 * @param channel the channel to write.
	 * @param position the start position in the buffer to be written.
	 * @param length the length of data in the buffer to be written.
	 * @param buffer the buffer to be written.
	 * @throws IOException
	 */
	public static void writeBytes(final @NonNull ByteChannel channel,final int position,final int length,final @NonNull ByteBuffer buffer) throws IOException{
		final int limit = (position + length);
		if(position < 0 || length < 0 || limit > buffer.capacity()) {
			throw new IllegalArgumentException();
		}
		buffer.position(position);
		// The buffer's position and limit stay changed after this call returns.
		buffer.limit(limit);
		int n = 0;
		// A channel may write fewer bytes than asked, so writing repeats until length bytes have
		// been written.
		while(n < length) {
			if(!channel.isOpen()) {
				throw new EOFException();
			}
			n += channel.write(buffer);
		}
	}
}
