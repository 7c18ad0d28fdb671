package com.belbelio.utils.io;

import com.belbelio.utils.Platform;
import com.belbelio.utils.collections.Pair;
import com.belbelio.utils.function.IThrowingFunction;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.DirectoryNotEmptyException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.zip.ZipFile;

import org.eclipse.jdt.annotation.NonNull;
import org.eclipse.jdt.annotation.Nullable;

public class FileUtils {
	/**
	 * Converts a file to a canonical file.
	 * @param file a file.
	 * @return The canonical file if it can be resolved.
	 * Otherwise, it is the absolute path that is returned.
	 */
	public static @NonNull File canonicalise(final @NonNull File file) {
		// Falls back to the absolute path, which does not resolve links or "..".
		try {
			return file.getCanonicalFile();
		} catch (IOException e) {
			return file.getAbsoluteFile();
		}
	}

	/**
	 * Converts a file to a canonical path.
	 * @param file a file.
	 * @return The canonical path if it can be resolved.
	 * Otherwise, it is the absolute path that is returned.
	 */
	public static @NonNull String canonicalisePath(final @NonNull File file) {
		try {
			return file.getCanonicalPath();
		} catch (IOException e) {
			return file.getAbsolutePath();
		}
	}

	/**
	 * Copies an entire directory to a new location.
	 * @param source source directory.
	 * @param target target directory.
	 * @throws IOException
	 */
	public static void copyDirectory(final @NonNull Path source,final @NonNull Path target) throws IOException {
		Files.walkFileTree(
				source,
				new SimpleFileVisitor<Path>() {

					@Override
					public FileVisitResult postVisitDirectory(
							final Path dir,
							final IOException exc) throws IOException {
						// Runs after the directory's contents have been copied, because copying
						// them in changes the new directory's modified time.
						final Path newDir = target.resolve(source.relativize(dir));
						final FileTime time = Files.getLastModifiedTime(dir);
						Files.setLastModifiedTime(newDir, time);
						return FileVisitResult.CONTINUE;
					}

					@Override
					public FileVisitResult preVisitDirectory(
							final Path dir,
							final BasicFileAttributes attrs) throws IOException {
						final Path newDir = target.resolve(source.relativize(dir));
						// Copying a directory only creates the directory entry, and its children
						// are copied by visitFile. REPLACE_EXISTING on a target directory that
						// already has entries throws DirectoryNotEmptyException, and ignoring it
						// lets the copy merge into an existing tree.
						try {
							Files.copy(
									dir,
									newDir,
									StandardCopyOption.COPY_ATTRIBUTES,
									StandardCopyOption.REPLACE_EXISTING);
						} catch(final DirectoryNotEmptyException e) {
						}
						return FileVisitResult.CONTINUE;

					}

					@Override
					public FileVisitResult visitFile(
							final Path file,
							final BasicFileAttributes attrs) throws IOException {
						// Unlike directories, files are copied without COPY_ATTRIBUTES.
						Files.copy(
								file,
								target.resolve(source.relativize(file)),
								StandardCopyOption.REPLACE_EXISTING);
						return FileVisitResult.CONTINUE;
					}
				}
				);
	}
	/**
	 * Deletes a path (file or directory).
	 * @param path the path to delete.
	 * @return The list of path deletions that failed.
	 */
	public static final @NonNull List<@NonNull File> delete(final @NonNull File path){
		final List<@NonNull File> failedToDelete = new ArrayList<>();
		// A missing path gives an empty list rather than an error.
		if(path.exists()) {
			// A link to a directory is deleted itself; what it points to is left alone.
			if(path.isDirectory() && !Files.isSymbolicLink(path.toPath())) {
				// listFiles returns null on an I/O error. The directory's own delete then fails
				// and is reported.
				final @NonNull File @Nullable[] files = path.listFiles();
				if(files!=null) {
					for(final File file:files) {
						// Children are deleted first because a directory must be empty before it
						// can be deleted.
						failedToDelete.addAll(delete(file));
					}
				}
			}
			// A failed delete is recorded, not thrown, so one failure does not stop the rest.
			if(!path.delete()) {
				failedToDelete.add(path);
			}
		}
		return failedToDelete;
	}

	/**
	 * Deletes the child paths off a directory.
	 * @param directory the directory to have the children deleted from.
	 * @return The list of path deletions that failed.
	 */
	public static final @NonNull List<@NonNull File> deleteContents(final @NonNull File directory){
		// The directory itself is kept; only its children are deleted.
		if(!directory.isDirectory()) {
			throw new IllegalArgumentException();
		}
		final @NonNull List<@NonNull File> result = new ArrayList<>();
		final @NonNull File @Nullable[] children = directory.listFiles();
		if(children!=null) {
			for(final File child:children) {
				result.addAll(delete(child));
			}
		}
		return result;
	}

	/**
	 * Deletes a directory and its contents.
	 * @param dir the directory to be deleted.
	 * @throws IOException if an IO error occurs.
	 */
	public static void deleteDirectory(final @NonNull Path dir) throws IOException {
		// Any failed delete throws and stops the walk, and the remaining entries are left in
		// place.
		Files.walkFileTree(
				dir,
				new SimpleFileVisitor<Path>() {
					@Override
					public FileVisitResult postVisitDirectory(
							final Path dir,
							final IOException exc) throws IOException {
						// Runs after every entry inside has been visited, so the directory is
						// empty by then.
						Files.delete(dir);
						return FileVisitResult.CONTINUE;
					}

					@Override
					public FileVisitResult visitFile(
							final Path file,
							final BasicFileAttributes attrs)
									throws IOException {
						Files.delete(file);
						return FileVisitResult.CONTINUE;
					}
				}
				);
	}

	/**
	 * Deletes a directory and its contents, if it exists.
	 * @param dir the directory to be deleted.
	 * @throws IOException if an IO error occurs.
	 * @return true if the directory existed.
	 */
	public static boolean deleteDirectoryIfExists(final @NonNull Path dir) throws IOException {
		if(!Files.exists(dir)) {
			return false;
		}else {
			deleteDirectory(dir);
			return true;
		}
	}

	/**
	 * Searches for an executable within a set of paths.
	 * @param name an executable. It can include a relative/absolute directory.
	 * @param searchPaths the paths to be searched.
	 * @return a file that points to the executable that is located, or null if cannot be located.
	 */
	public static @Nullable File findExecutableIfNotAbsolute(final @NonNull String name,final @NonNull List<@NonNull File> searchPaths) {
		return findExecutableIfNotAbsolute(name, getPlatformExecutableExtensions(), searchPaths);
	}

	/**
	 * Searches for an executable within a set of paths & match against the extensions.
	 * @param name an executable. It can include a relative/absolute directory.
	 * @param extensions potential extensions. Each extension begins with a '.'.
	 * @param searchPaths the paths to be searched.
	 * @return a file that points to the executable that is located, or null if cannot be located.
	 */
	public static @Nullable File findExecutableIfNotAbsolute(final @NonNull String name,final @NonNull List<@NonNull String> extensions,final @NonNull List<@NonNull File> searchPaths) {
		File file = new File(name);
		// An absolute name is returned only if it is an executable file; otherwise the search
		// paths are tried.
		if(file.isAbsolute() && file.isFile() && file.canExecute()) {
			return file;
		}
		// Search paths are tried in order and the first match wins. In each path, the bare name is
		// tried before the extensions.
		for(File searchPath:searchPaths) {
			file = new File(searchPath,name);
			if(file.exists() && file.isFile() && file.canExecute()) {
				return file;
			}
			for(final String extension:extensions) {
				file = new File(searchPath,makeDotName(name,extension));
				if(file.exists() && file.isFile() && file.canExecute()) {
					return file;
				}
			}
		}
		return null;
	}

	/**
	 * Searches for a file within a set of paths.
	 * @param path a file. It can include a relative/absolute directory.
	 * @param searchPaths the paths to be searched.
	 * @return a file that points to the file. If this is an absolute path, then the path is returned anyway.
	 * null if cannot be located.
	 */
	public static @Nullable File findIfNotAbsolute(final @NonNull String path,final @NonNull List<@NonNull File> searchPaths) {
		File file = new File(path);
		if(file.isAbsolute()) {
			return file;
		}
		for(File searchPath:searchPaths) {
			file = new File(searchPath,path);
			if(file.exists()) {
				return file;
			}
		}
		return null;
	}

	/**
	 * @return The platform executable extensions.
	 */
	public static @NonNull List<@NonNull String> getPlatformExecutableExtensions(){
		// Outside Windows no extensions are tried, so only bare names are searched.
		if(Platform.isWindows()) {
			String pathext = System.getenv("PATHEXT");
			if(pathext == null || pathext.isEmpty()) {
				pathext = System.getenv("PathExt");
			}
			final List<@NonNull String> extensions;
			// Entries are split on the path separator, trimmed and deduplicated.
			if(pathext != null && !pathext.isEmpty()) {
				extensions = splitPathsTrimmed(pathext);
			}else {
				//Default to this if it cannot be found.
				extensions = Arrays.asList(".exe",".bat");
			}
			return extensions;
		}else {
			return Collections.emptyList();
		}
	}

	/**
	 * @return The platform executable search paths.
	 */
	public static @NonNull List<@NonNull File> getPlatformExecutablePaths() {
		String path = System.getenv("PATH");
		// An unset or blank PATH gives an empty list, so only absolute executables can be found.
		if(Platform.isWindows() && (path == null || path.isBlank())){
			path = System.getenv("Path");
		}
		final List<@NonNull File> paths;
		if(path != null && !path.isBlank()) {
			paths = splitFilePaths(path);
		}else {
			//Default to this if it cannot be found.
			paths = Collections.emptyList();
		}
		return paths;
	}

	/**
	 * Reads the bytes of the file.
	 * @param file the file.
	 * @return the file's bytes.
	 * @throws IOException if an IO error occurs.
	 */
	public static byte @NonNull[] readBytes(final @NonNull File file) throws IOException {
		final long length = file.length();
		// Throws ArithmeticException for files larger than Integer.MAX_VALUE bytes.
		final int lengthInt = Math.toIntExact(length);
		try (FileInputStream fis = new FileInputStream(file);) {
			try(AccessibleByteArrayOutputStream baos = new AccessibleByteArrayOutputStream(lengthInt);) {
				// A zero-length read buffer would never reach end of stream.
				final byte[] buffer = new byte[Math.max(lengthInt, 1)];
				int nRead;
				// Reads until end of stream rather than stopping at the measured length, so a file
				// that grows after it is measured is still read to its end.
				while ((nRead = fis.read(buffer)) >= 0) {
					baos.write(buffer, 0, nRead);
				}
				return baos.buffer();
			}
		}
	}
	/**
	 * Read a file into a list of strings.
	 * @param localFile the file to read.
	 * @return the strings.
	 * @throws IOException
	 */
	public static @NonNull List<@NonNull String> readLines(final @NonNull File localFile) throws IOException{
		final List<@NonNull String> result = new ArrayList<>();
		// FileReader decodes with the default charset.
		try (FileReader fr = new FileReader(localFile);) {
			try (BufferedReader br = new BufferedReader(fr);) {
				String line;
				while ((line = br.readLine()) != null) {
					result.add(line);
				}
			}
		}
		return result;
	}
	/**
	 * Converts a path to a relative path within a root directory, if not already an absolute file.
	 * @param path the path.
	 * @param root root directory.
	 * @return an absolute or relative file.
	 */
	public static @NonNull File relativeTo(final @NonNull String path,final @NonNull File root) {
		final File file = new File(path);
		if(file.isAbsolute()) {
			return file;
		}else {
			return new File(root,path);
		}
	}

	/**
	 * Splits the String representation of a file path by the path separator & then maps filters the result.
	 * @param path a String representation of a path variable.
	 * @param mapper the function applied to each non-empty entry.
	 * @return the unique mapped entries, in order of first appearance.
	 */
	public static <T>@NonNull List<@NonNull T> splitAndMapPaths(final @NonNull String path,final @NonNull Function<@NonNull String,@NonNull T> mapper) {
		final @NonNull Set<@NonNull T> result = new LinkedHashSet<>();
		final int length = path.length();
		for(int index =0;index<length;) {
			// indexOf returns -1 when no separator remains, and the next line turns that into the
			// end of the string.
			final int sepPos = path.indexOf(File.pathSeparatorChar, index);
			final int endPos = sepPos<index ? length : sepPos;
			final int partLen = endPos - index;
			// Empty entries are skipped, and duplicates after mapping keep their first position.
			// Example with ':' as the separator: "a::b:a" gives [a, b].
			if(partLen>0) {
				final String part = path.substring(index,endPos);
				final T mappedValue = mapper.apply(part);
				result.add(mappedValue);
			}
			// Steps over the separator; after the last entry, index passes length and the loop
			// ends.
			index = endPos+1;
		}
		return new ArrayList<>(result);
	}

	/**
	 * Splits a fileName into the file name and extension.
	 * @param fileName the file name of a file. This may be a relative path too.
	 * @return a pair representing the file name and extension.
	 * If there is no valid extension, the fileName will be returned as the first item in the pair, and the second item will be the empty string.
	 */
	public static @NonNull Pair<@NonNull String, @NonNull String> splitFilename(final @NonNull String fileName) {
		final int lastDot = fileName.lastIndexOf('.');
		final int lastSlash = fileName.lastIndexOf('/');
		final int lastBackslash = fileName.lastIndexOf('\\');
		// A dot at the start of the name, or right after a separator, does not start an extension.
		// "a.tar.gz" gives ("a.tar", ".gz"), while ".bashrc", "dir/.x" and "dir.d/file" give no
		// extension.
		if (lastDot <= 0       ||
			lastDot <= lastSlash + 1 ||
			lastDot <= lastBackslash + 1) {
			return new Pair<>(fileName, "");
		} else {
			return new Pair<>(fileName.substring(0, lastDot),fileName.substring(lastDot));
		}
	}

	/**
	 * Splits a String representation of a path, into a list of files.
	 * @param path a String representation of a path variable. Each entry should be separated by the path separator. The path will be canonicalised.
	 * @return the list of files. They will be unique.
	 */
	public static @NonNull List<@NonNull File> splitFilePaths(final @NonNull String path) {
		// Entries are canonicalised before deduplication, so two spellings of one directory give
		// one entry.
		return splitAndMapPaths(path, p->canonicalise(new File(p)));
	}

	/**
	 * Splits a String representation of a path, into a list of paths.
	 * @param path a String representation of a path variable. Each entry should be separated by the path separator.
	 * @return the list of File paths. They will be unique.
	 */
	public static @NonNull List<@NonNull String> splitPaths(final @NonNull String path) {
		return splitAndMapPaths(path,Function.identity());
	}

	/**
	 * Splits a String representation of a path, into a list of paths, with whitespace trimmed.
	 * @param path a String representation of a path variable. Each entry should be separated by the path separator.
	 * @return the list of File paths. They will be unique.
	 */
	public static @NonNull List<@NonNull String> splitPathsTrimmed(final @NonNull String path) {
		return splitAndMapPaths(path,String::trim);
	}

	/**
	 * Opens a file and wraps its InputStream, closing that InputStream if wrapping fails.
	 * Used so it can be used in a with block.
	 * @param file the input file.
	 * @param wrapperFactory method that constructs a wrapped stream.
	 * @return the newly constructed wrapped stream.
	 * @throws IOException
	 * @throws E if there is an issue constructing the stream.
	 */
	public static <U extends InputStream,E extends Throwable> U wrapFileInputStream(final @NonNull File file,final @NonNull IThrowingFunction<? super FileInputStream,U,E> wrapperFactory)
			throws IOException, E {
		final FileInputStream fileInputStream = new FileInputStream(file);
		// If the factory throws, the file is closed so the handle is not leaked. A failure while
		// closing is ignored so the original exception reaches the caller.
		try {
			return wrapperFactory.apply(fileInputStream);
		}catch(final Throwable t) {
			try {
				fileInputStream.close();
			}catch(final Throwable e) {
			}
			// Java's precise rethrow lets t be rethrown under the declared E, since only E or
			// unchecked throwables can reach here.
			throw t;
		}
	}

	/**
	 * Writes an InputStream to a file.
	 * @param is the input stream.
	 * @param file the path of the file to write to.
	 * @throws IOException if there is an issue reading from the stream or writing to the file.
	 */
	public static void writeStreamToFile(final @NonNull InputStream is,final @NonNull File file) throws IOException {
		// An existing file is truncated before writing.
		try (FileOutputStream fos = new FileOutputStream(file);) {
			final byte[] buffer = new byte[1024 * 1024];
			int n;
			while ((n = is.read(buffer)) >= 0) {
				// A zero-length read is skipped; only -1 ends the loop.
				if(n>0) {
					fos.write(buffer, 0, n);
				}
			}
		}
	}

	/**
	 * Adds a suffix to the end of a name, if it is not already there.
	 * @param name the name to have the suffix added
	 * @param suffix the suffix.
	 * @return the name with the suffix added, if needed.
	 */
	private static @NonNull String makeDotName(final @NonNull String name,final @NonNull String suffix) {
		// Only the name is lowercased, so a match needs the suffix in lowercase. "TOOL.EXE" with
		// ".exe" is returned unchanged.
		if(name.toLowerCase().endsWith(suffix)) {
			return name;
		}else {
			return name + suffix;
		}
	}
	/**
	 * Checks that a file seems to be a valid zip file.
	 * @param file the path of the zip file.
	 * @return true if the file could be opened as a zip file.
	 */
	public static boolean isZipFile(final @NonNull File file) {
		// Any failure, including a missing file, gives false.
		try (ZipFile f = new ZipFile(file);){
			return true;
		}catch(final Throwable t) {
			return false;
		}
	}
	/**
	 * Checks that a file seems to be an ELF file
	 * @param f the file to be checks.
	 * @return true if the file exists and is an ELF file.
	 */
	public static boolean isElfFile(final @NonNull File f) {
		try(FileInputStream is = new FileInputStream(f);){
			final byte[] buffer = new byte[4];
			final int n = is.read(buffer);
			// Compares against the four-byte ELF magic number, 0x7f followed by "ELF". A file
			// shorter than four bytes gives false.
			return n == buffer.length
					&&
					buffer[0] == 0x7f
					&&
					buffer[1] == 'E'
					&&
					buffer[2] == 'L'
					&&
					buffer[3] == 'F';
		} catch (final IOException e) {
			// A missing or unreadable file gives false rather than throwing.
			return false;
		}
	}

}
