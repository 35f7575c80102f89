/* Runtime stand-in, written for this app from its callers: colour constants and builders. */
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Color;

public class Colors {
	public static final int Black = Color.BLACK;
	public static final int White = Color.WHITE;
	public static final int Transparent = Color.TRANSPARENT;

	public static int RGB(int r, int g, int b) {
		return Color.rgb(r, g, b);
	}

	public static int ARGB(int a, int r, int g, int b) {
		return Color.argb(a, r, g, b);
	}
}
