/*
 * Checks ByteChannelUtils on a six-byte temporary file opened for reading and writing: input
 * streams over a window of a channel, reads into buffers or new arrays with end-of-file detection,
 * and writes of whole or partial buffers. The open helper rewrites the file with DATA each time,
 * so every test starts from the same bytes.
 */
package com.belbelio.utils.io;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ByteChannelUtilsTest {
	/**
	 * 0xFF sits at offset 4; a stream read of it must give 255, not the end marker -1.
	 */
	private static final byte[] DATA = {1, 2, 3, 4, (byte) 0xFF, 6};

	@TempDir
	Path dir;

	private FileChannel open() throws IOException {
		final Path file = dir.resolve("data");
		Files.write(file, DATA);
		return FileChannel.open(file, StandardOpenOption.READ, StandardOpenOption.WRITE);
	}

	@Test
	void newInputStream() throws IOException {
		try(FileChannel channel = open()) {
			// The window starts at offset 1 and is 4 bytes long, so it covers 2, 3, 4 and 0xFF.
			final InputStream in = ByteChannelUtils.newInputStream(channel, 1, 4);
			assertEquals(4, in.available());
			assertEquals(2, in.read());
			assertEquals(1, in.skip(1));
			// Moving the channel's position does not move the stream, which keeps reading after
			// the skipped byte.
			channel.position(0);
			assertArrayEquals(new byte[] {4, (byte) 0xFF}, in.readAllBytes());
		}
	}

	@Test
	void newInputStreamBoundsAndEnd() throws IOException {
		try(FileChannel channel = open()) {
			assertThrows(IllegalArgumentException.class, () -> ByteChannelUtils.newInputStream(channel, 0, -1));
			assertThrows(IllegalArgumentException.class, () -> ByteChannelUtils.newInputStream(channel, -1, 1));
			// An offset plus length that overflows Long.MAX_VALUE is refused, as are negative
			// values.
			assertThrows(IllegalArgumentException.class, () -> ByteChannelUtils.newInputStream(channel, 2, Long.MAX_VALUE));
			// The window ends before the channel does.
			final InputStream window = ByteChannelUtils.newInputStream(channel, 3, 2);
			assertEquals(1, window.skip(1));
			assertEquals(255, window.read());
			assertEquals(-1, window.read());
			// At the window's end, skip returns 0 instead of moving on.
			assertEquals(0, window.skip(5));
			// The window runs past the channel's end, and stays at its end.
			final InputStream past = ByteChannelUtils.newInputStream(channel, 5, 10);
			assertEquals(6, past.read());
			assertEquals(-1, past.read());
			assertEquals(-1, past.read());
		}
	}

	@Test
	void readBytes() throws IOException {
		try(FileChannel channel = open()) {
			final ByteBuffer buffer = ByteBuffer.allocate(2);
			buffer.position(1);
			// The two-argument form fills the buffer from index 0 and ignores position 1.
			ByteChannelUtils.readBytes(channel, buffer);
			assertArrayEquals(new byte[] {1, 2}, buffer.array());
			final ByteBuffer partial = ByteBuffer.allocate(3);
			partial.put((byte) 9);
			// Passing false keeps the byte already put and fills from position 1, reading 3 and 4.
			ByteChannelUtils.readBytes(channel, partial, false);
			assertArrayEquals(new byte[] {9, 3, 4}, partial.array());
			assertArrayEquals(new byte[] {(byte) 0xFF}, ByteChannelUtils.readNbytes(channel, 1));
			// Only one byte is left, so a full buffer of two cannot be read.
			assertThrows(EOFException.class, () -> ByteChannelUtils.readNbytes(channel, 2));
			channel.position(0);
			// The result uses the given order and reads from its start: the bytes 1 and 2 form
			// 0x0201 in little-endian order.
			final ByteBuffer read = ByteChannelUtils.readNbytes(channel, 2, ByteOrder.LITTLE_ENDIAN);
			assertEquals(ByteOrder.LITTLE_ENDIAN, read.order());
			assertEquals(0x0201, read.getShort());
			assertEquals(0, read.remaining());
		}
	}

	@Test
	void writeBytes() throws IOException {
		try(FileChannel channel = FileChannel.open(dir.resolve("out"), StandardOpenOption.CREATE, StandardOpenOption.WRITE)) {
			final ByteBuffer buffer = ByteBuffer.wrap(new byte[] {1, 2, 3, 4});
			buffer.position(4);
			// Position 4 is ignored, and all 4 bytes of the buffer are written.
			ByteChannelUtils.writeBytes(channel, buffer);
			// Offset 1 with length 2 writes 2 and 3; offset 3 with length 2 would run past the
			// buffer's 4 bytes and is refused.
			ByteChannelUtils.writeBytes(channel, 1, 2, buffer);
			assertThrows(IllegalArgumentException.class, () -> ByteChannelUtils.writeBytes(channel, 3, 2, buffer));
			assertThrows(IllegalArgumentException.class, () -> ByteChannelUtils.writeBytes(channel, -1, 1, buffer));
		}
		assertArrayEquals(new byte[] {1, 2, 3, 4, 2, 3}, Files.readAllBytes(dir.resolve("out")));
	}
}
