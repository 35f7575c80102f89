/* Runtime stand-in, written for this app from its callers: a vertical scroll view holding a panel. */
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	private PanelWrapper panel;

	public void Initialize(BA ba, int innerHeight) {
		innerInitialize(ba, "", new ScrollView(ba.context));
		panel = new PanelWrapper();
		panel.setObject(new BALayout(ba.context));
		getObject().addView(panel.getObject(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, innerHeight));
	}

	public PanelWrapper getPanel() {
		return panel;
	}
}
