/* Plain stand-in for an ad service (not rebuilt): a blank banner view; every load reports a received ad. */
package anywheresoftware.b4a.admobwrapper;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AdViewWrapper extends AbsObjectWrapper<View> {
	public static final Object SIZE_SMART_BANNER = "SMART_BANNER";
	private BA ba;
	private String eventName;

	/**
	 * adUnitId and size are ignored in this stub, unlike AdMob, which serves ads for that unit at
	 * that size.
	 */
	public void Initialize2(BA ba, String eventName, String adUnitId, Object size) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		setObject(new View(ba.context));
	}

	/** Raises `<event>_receivead` on a later turn of the main looper. */
	public void LoadAd() {
		BA.handler.post(new Runnable() {
			public void run() {
				ba.raiseEvent(getObject(), eventName + "_receivead");
			}
		});
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
