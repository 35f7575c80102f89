/* Runtime stand-in, written for this app from its callers: the download service module, held as a field by every module. */
package anywheresoftware.b4a.samples.httputils2;

public class httputils2service {
	public static String _process_globals() {
		return "";
	}
}
