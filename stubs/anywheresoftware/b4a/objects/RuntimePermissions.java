/*
 * Runtime stand-in, written for this app from its callers: permissions and the app's external
 * folder. The answer to a request is raised as activity_permissionresult(permission, granted).
 */
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	public void CheckAndRequest(BA ba, String permission) {
		if (BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
			ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, new Object[] {permission, true});
		else
			ba.currentActivity().requestPermissions(new String[] {permission}, 1);
	}

	/**
	 * With no external storage this stub returns just subFolder, while B4A falls back to
	 * File.DirInternal.
	 */
	public String GetSafeDirDefaultExternal(String subFolder) {
		return new java.io.File(BA.applicationContext.getExternalFilesDir(null), subFolder).getPath();
	}
}
