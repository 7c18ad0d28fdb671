/*
 * Runs FileUtils on a fresh temporary directory: canonical paths, copying and deleting trees,
 * searching directories for files and executables, reading and writing files, splitting
 * search-path strings and file names, wrapping file streams, and checking zip and ELF signatures.
 * The write helper creates missing parent directories, so one call can lay out a nested file.
 */
package com.belbelio.utils.io;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belbelio.utils.Platform;
import com.belbelio.utils.collections.Pair;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileUtilsTest {
	private static final String SEP = File.pathSeparator;

	@TempDir
	Path dir;

	private Path write(final String name, final String content) throws IOException {
		final Path file = dir.resolve(name);
		Files.createDirectories(file.getParent());
		return Files.writeString(file, content);
	}

	@Test
	void canonicalise() throws IOException {
		final File file = write("a/f", "x").toFile();
		final File indirect = new File(dir.toFile(), "a/../a/./f");
		// The . and .. steps resolve, so the indirect path equals the real file's canonical form.
		assertEquals(file.getCanonicalFile(), FileUtils.canonicalise(indirect));
		assertEquals(file.getCanonicalPath(), FileUtils.canonicalisePath(indirect));
	}

	@Test
	void copyDirectory() throws IOException {
		write("src/a.txt", "a");
		write("src/sub/b.txt", "b");
		write("dst/sub/old.txt", "old");
		// dst already has sub/old.txt; the copy merges into it and keeps that file.
		FileUtils.copyDirectory(dir.resolve("src"), dir.resolve("dst"));
		assertEquals("a", Files.readString(dir.resolve("dst/a.txt")));
		assertEquals("b", Files.readString(dir.resolve("dst/sub/b.txt")));
		assertEquals("old", Files.readString(dir.resolve("dst/sub/old.txt")));
	}

	@Test
	void delete() throws IOException {
		write("t/sub/f", "x");
		write("t/g", "x");
		// An empty list is expected after each successful delete, and also for a path that does
		// not exist.
		assertEquals(List.of(), FileUtils.delete(dir.resolve("t/sub").toFile()));
		assertFalse(Files.exists(dir.resolve("t/sub")));
		assertEquals(List.of(), FileUtils.delete(dir.resolve("missing").toFile()));
		// A link to a directory outside the tree is deleted, not what it points to.
		write("outside/keep", "x");
		Files.createSymbolicLink(Files.createDirectories(dir.resolve("l")).resolve("link"), dir.resolve("outside"));
		assertEquals(List.of(), FileUtils.delete(dir.resolve("l").toFile()));
		assertFalse(Files.exists(dir.resolve("l")));
		assertTrue(Files.exists(dir.resolve("outside/keep")));

		write("c/sub/f", "x");
		write("c/g", "x");
		// Only the contents go, and c stays as an empty directory.
		assertEquals(List.of(), FileUtils.deleteContents(dir.resolve("c").toFile()));
		assertTrue(Files.isDirectory(dir.resolve("c")));
		assertEquals(0, dir.resolve("c").toFile().list().length);
		// A regular file has no contents and is refused.
		assertThrows(IllegalArgumentException.class, () -> FileUtils.deleteContents(dir.resolve("t/g").toFile()));

		FileUtils.deleteDirectory(dir.resolve("t"));
		assertFalse(Files.exists(dir.resolve("t")));
		write("d/sub/f", "x");
		// Returns true when something was removed; the second call finds nothing and returns
		// false.
		assertTrue(FileUtils.deleteDirectoryIfExists(dir.resolve("d")));
		assertFalse(FileUtils.deleteDirectoryIfExists(dir.resolve("d")));
	}

	@Test
	void findExecutableOnPlatformPath() {
		if(!Platform.isWindows()) {
			assertEquals(List.of(), FileUtils.getPlatformExecutableExtensions());
		}
		// Depends on an sh executable being on the platform's search paths.
		final File sh = FileUtils.findExecutableIfNotAbsolute("sh", FileUtils.getPlatformExecutablePaths());
		assertNotNull(sh);
		assertTrue(sh.canExecute());
	}

	@Test
	void findExecutableInSearchPaths() throws IOException {
		final File first = dir.resolve("first").toFile();
		final File second = dir.resolve("second").toFile();
		write("first/tool", "not executable");
		write("second/tool", "#!/bin/sh");
		write("second/run.sh", "#!/bin/sh");
		assertTrue(new File(second, "tool").setExecutable(true));
		assertTrue(new File(second, "run.sh").setExecutable(true));
		// first/tool exists but is not executable, so the search passes over it to second/tool.
		assertEquals(new File(second, "tool"), FileUtils.findExecutableIfNotAbsolute("tool", List.of(first, second)));
		// With the .sh extension supplied, the name run matches run.sh.
		assertEquals(new File(second, "run.sh"), FileUtils.findExecutableIfNotAbsolute("run", List.of(".sh"), List.of(first, second)));
		assertNull(FileUtils.findExecutableIfNotAbsolute("tool", List.of(first)));
		final File absolute = new File(second, "tool").getAbsoluteFile();
		// An absolute path comes back as it is, even with no search paths.
		assertEquals(absolute, FileUtils.findExecutableIfNotAbsolute(absolute.getPath(), List.of()));
	}

	@Test
	void findIfNotAbsoluteAndRelativeTo() throws IOException {
		write("second/f", "x");
		final File first = dir.resolve("first").toFile();
		final File second = dir.resolve("second").toFile();
		// The directory first was never created, so f is found in second.
		assertEquals(new File(second, "f"), FileUtils.findIfNotAbsolute("f", List.of(first, second)));
		assertNull(FileUtils.findIfNotAbsolute("g", List.of(first, second)));
		final File absolute = new File(first, "g").getAbsoluteFile();
		// Absolute names are returned without any check that they exist, since first/g was never
		// written.
		assertEquals(absolute, FileUtils.findIfNotAbsolute(absolute.getPath(), List.of()));
		// relativeTo only resolves the name against the directory, which need not exist; an
		// absolute name ignores the directory.
		assertEquals(new File(first, "f"), FileUtils.relativeTo("f", first));
		assertEquals(absolute, FileUtils.relativeTo(absolute.getPath(), second));
	}

	@Test
	void readBytesAndLines() throws IOException {
		final File file = write("f", "one\ntwo\n").toFile();
		assertArrayEquals("one\ntwo\n".getBytes(), FileUtils.readBytes(file));
		// Lines come back without terminators, and the trailing newline adds no empty line.
		assertEquals(List.of("one", "two"), FileUtils.readLines(file));
		assertArrayEquals(new byte[0], FileUtils.readBytes(write("empty", "").toFile()));
	}

	@Test
	void splitPaths() {
		// The entries are a, empty, " b ", a, b and a trailing empty one, joined with the
		// platform's path separator.
		final String path = "a" + SEP + SEP + " b " + SEP + "a" + SEP + "b" + SEP;
		// Empty entries and the repeated a are dropped, the order of first appearance is kept, and
		// nothing is trimmed.
		assertEquals(List.of("a", " b ", "b"), FileUtils.splitPaths(path));
		// Trimming turns " b " into b, so the later b repeats it and is dropped.
		assertEquals(List.of("a", "b"), FileUtils.splitPathsTrimmed(path));
		// Mapping to lengths gives 1, 3, 1, and the repeated 1 is dropped too.
		assertEquals(List.of(1, 3), FileUtils.splitAndMapPaths(path, String::length));
		assertEquals(List.of(), FileUtils.splitPaths(""));
		final File d = dir.toFile();
		// Entries are canonicalised, so the directory and the same directory followed by /. count
		// as one file.
		assertEquals(List.of(FileUtils.canonicalise(d)), FileUtils.splitFilePaths(d + SEP + d + "/."));
	}

	@Test
	void splitFilename() {
		// Only the last dot splits, and the extension keeps its dot.
		assertEquals(new Pair<>("a.tar", ".gz"), FileUtils.splitFilename("a.tar.gz"));
		assertEquals(new Pair<>("dir/a", ".c"), FileUtils.splitFilename("dir/a.c"));
		// A name that starts with a dot has no extension, also after a slash or a backslash.
		assertEquals(new Pair<>(".bashrc", ""), FileUtils.splitFilename(".bashrc"));
		assertEquals(new Pair<>("dir/.x", ""), FileUtils.splitFilename("dir/.x"));
		assertEquals(new Pair<>("dir.d\\.x", ""), FileUtils.splitFilename("dir.d\\.x"));
		// A dot in a directory name never starts the extension.
		assertEquals(new Pair<>("dir.d/file", ""), FileUtils.splitFilename("dir.d/file"));
	}

	@Test
	void wrapFileInputStream() throws IOException {
		final File file = write("f", "abc").toFile();
		try(BufferedInputStream in = FileUtils.wrapFileInputStream(file, BufferedInputStream::new)) {
			assertEquals("abc", new String(in.readAllBytes()));
		}
		// Holds the stream given to the wrapper so the test can check later that it was closed.
		final FileInputStream[] opened = new FileInputStream[1];
		final IOException failure = new IOException("wrap failed");
		// When the wrapper throws, its exception reaches the caller unchanged and the opened
		// stream is closed, so a read from it fails.
		assertSame(failure, assertThrows(IOException.class, () -> FileUtils.wrapFileInputStream(file, fis -> {
			opened[0] = fis;
			throw failure;
		})));
		assertThrows(IOException.class, () -> opened[0].read());
		assertThrows(FileNotFoundException.class, () -> FileUtils.wrapFileInputStream(new File(dir.toFile(), "missing"), fis -> fis));
	}

	@Test
	void writeStreamToFile() throws IOException {
		final File file = write("f", "a longer old content").toFile();
		final InputStream in = new ByteArrayInputStream("new".getBytes());
		// The old content is longer than the new, so this checks that the file is truncated and
		// not partly overwritten.
		FileUtils.writeStreamToFile(in, file);
		assertEquals("new", Files.readString(file.toPath()));
	}

	@Test
	void isZipFileAndIsElfFile() throws IOException {
		final File zip = dir.resolve("z.zip").toFile();
		try(ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip.toPath()))) {
			out.putNextEntry(new ZipEntry("e"));
			out.write(1);
		}
		final File elf = dir.resolve("elf").toFile();
		// The first four bytes are the ELF signature; the three-byte file below is too short to
		// hold it.
		Files.write(elf.toPath(), new byte[] {0x7f, 'E', 'L', 'F', 2, 1});
		final File shortElf = dir.resolve("short").toFile();
		Files.write(shortElf.toPath(), new byte[] {0x7f, 'E', 'L'});
		final File missing = dir.resolve("missing").toFile();
		assertTrue(FileUtils.isZipFile(zip));
		assertFalse(FileUtils.isZipFile(elf));
		// A missing file gives false rather than an exception, for both checks.
		assertFalse(FileUtils.isZipFile(missing));
		assertTrue(FileUtils.isElfFile(elf));
		assertFalse(FileUtils.isElfFile(zip));
		assertFalse(FileUtils.isElfFile(shortElf));
		assertFalse(FileUtils.isElfFile(missing));
	}
}
