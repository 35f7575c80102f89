/* Runtime stand-in, written for this app from its callers: splitting text on a pattern. */
package anywheresoftware.b4a.keywords;

import java.util.regex.Pattern;

public class Regex {
	public static String[] Split(String pattern, String text) {
		return Pattern.compile(pattern).split(text);
	}
}
