/* Runtime stand-in, written for this app from its callers: the clock. */
package anywheresoftware.b4a.keywords;

public class DateTime {
	public static long getNow() {
		return System.currentTimeMillis();
	}
}
