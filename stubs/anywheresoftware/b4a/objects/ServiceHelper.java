/* Runtime stand-in, written for this app from its callers: starts the app's starter service. */
package anywheresoftware.b4a.objects;

import android.content.Intent;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		private static boolean started;

		/** Starts the starter service once per process; the caller then runs its layout polling. */
		public static boolean startFromActivity(BA ba, Runnable afterStart, boolean unused) {
			if (!started) {
				started = true;
				try {
					ba.context.startService(new Intent(ba.context, Class.forName(ba.packageName + ".starter")));
				} catch (ClassNotFoundException e) {
					throw new RuntimeException(e);
				}
			}
			return true;
		}
	}
}
