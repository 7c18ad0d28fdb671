/*
 * Reports whether the os.name system property starts with Windows; an unset property counts as not
 * Windows.
 */
package com.belbelio.utils;

/**
 * Facts about the platform the program runs on.
 */
public class Platform {
	/**
	 * @return true if the operating system is Windows.
	 */
	public static boolean isWindows() {
		return System.getProperty("os.name", "").startsWith("Windows");
	}
}
