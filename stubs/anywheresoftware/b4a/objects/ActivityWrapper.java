/*
 * Runtime stand-in, written for this app from its callers: an activity's root layout. Touches raise
 * activity_touch (action, x, y) and clicks activity_click, when the module has those subs.
 */
package anywheresoftware.b4a.objects;

import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends ViewWrapper<BALayout> {
	public final int ACTION_UP = MotionEvent.ACTION_UP;

	public ActivityWrapper(BA ba, String eventName) {
		innerInitialize(ba, eventName, ba.vg);
		innerTouch();
	}

	public void reinitializeForShell(BA ba, String eventName) {
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public void Finish() {
		ba.activity.finish();
	}

	public IntentWrapper GetStartingIntent() {
		IntentWrapper iw = new IntentWrapper();
		iw.setObject(ba.activity.getIntent());
		return iw;
	}
}
