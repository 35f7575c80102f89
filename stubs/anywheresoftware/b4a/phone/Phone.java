/* Runtime stand-in, written for this app from its callers: screen orientation and the content chooser. */
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class Phone {

	/** -1 unspecified, 0 landscape, 1 portrait: the same values as ActivityInfo.SCREEN_ORIENTATION_*. */
	public void SetScreenOrientation(BA ba, int orientation) {
		Activity activity = ba.currentActivity();
		if (activity != null)
			activity.setRequestedOrientation(orientation);
	}

	/** Lets the user pick a document; raises `<event>_result(success, "ContentDir", uri)`. */
	public static class ContentChooser {
		private String eventName;

		public void Initialize(String eventName) {
			this.eventName = eventName.toLowerCase(BA.cul);
		}

		public void Show(final BA ba, String mimeType, String title) {
			Intent get = new Intent(Intent.ACTION_GET_CONTENT);
			get.setType(mimeType);
			get.addCategory(Intent.CATEGORY_OPENABLE);
			ba.startActivityForResult(new BA.IOnActivityResult() {
				public void ResultArrived(int resultCode, Intent data) {
					if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null)
						ba.raiseEvent(ContentChooser.this, eventName + "_result", true, "ContentDir", data.getData().toString());
					else
						ba.raiseEvent(ContentChooser.this, eventName + "_result", false, "", "");
				}
			}, Intent.createChooser(get, title));
		}
	}
}
