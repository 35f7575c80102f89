/* Runtime stand-in, written for this app from its callers: the open dialog, closed when an activity pauses. */
package anywheresoftware.b4a;

import android.app.Dialog;

public class Msgbox {
	public static boolean isDismissing;
	public static Dialog openDialog;

	public static void dismiss(boolean closeProgressDialog) {
		if (openDialog != null) {
			isDismissing = true;
			openDialog.dismiss();
			openDialog = null;
		}
	}
}
