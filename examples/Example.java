/*
 * Prints one line per command-line argument: the executable found for it on the platform's search
 * paths, its name and extension, and its title-cased form.
 */
import com.belbelio.utils.collections.Pair;
import com.belbelio.utils.io.FileUtils;
import com.belbelio.utils.text.BasicStringUtils;

import java.io.File;

/**
 * Runs a few of the library's jobs on each argument: finds it as an executable on the PATH,
 * splits it as a file name and title-cases it.
 */
public class Example {
	public static void main(final String[] args) {
		for(final String arg:args) {
			// A name with no executable found prints as null, since string concatenation turns a
			// null reference into that text.
			final File executable = FileUtils.findExecutableIfNotAbsolute(arg, FileUtils.getPlatformExecutablePaths());
			final Pair<String, String> parts = FileUtils.splitFilename(arg);
			System.out.println(arg + ": executable " + executable
					+ ", name \"" + parts.first() + "\", extension \"" + parts.second() + "\""
					+ ", title \"" + BasicStringUtils.titleCase(arg) + "\"");
		}
	}
}
