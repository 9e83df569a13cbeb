package com.parse;

/**
 * Robolectric runs Application.onCreate before each test but keeps Parse's static state; this
 * clears it so the next start can initialise Parse again.
 */
public class ParseReset {

	public static void reset() {
		Parse.destroy();
		Parse.disableLocalDatastore();
	}
}
