/* Runtime stand-in, written for this app from its callers: gravity flags (Android's values). */
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
	public static final int FILL = android.view.Gravity.FILL;
	public static final int CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL;
	public static final int CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL;
}
