/*
 * Runtime stand-in, written for this app from its callers: a panel that places its children at
 * absolute positions. When the module has the sub <event>_touch, the panel raises it (action, x, y)
 * and consumes the touch; without it, touches pass to the views below.
 */
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import java.util.ArrayList;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
	public void Initialize(BA ba, String eventName) {
		innerInitialize(ba, eventName, new BALayout(ba.context));
		innerTouch();
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public void RemoveAllViews() {
		getObject().removeAllViews();
	}

	public BA.IterableList GetAllViewsRecursive() {
		final ArrayList<View> views = new ArrayList<View>();
		addAll(getObject(), views);
		return new BA.IterableList() {
			public int getSize() {
				return views.size();
			}

			public Object Get(int index) {
				return views.get(index);
			}
		};
	}

	private static void addAll(ViewGroup parent, ArrayList<View> views) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View v = parent.getChildAt(i);
			views.add(v);
			if (v instanceof ViewGroup)
				addAll((ViewGroup) v, views);
		}
	}
}
