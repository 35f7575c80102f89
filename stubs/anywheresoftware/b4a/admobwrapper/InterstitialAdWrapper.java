/* Plain stand-in for an ad service (not rebuilt): a full-screen ad that is never drawn; every load reports a received ad, and showing it reports it closed. */
package anywheresoftware.b4a.admobwrapper;

import anywheresoftware.b4a.BA;

public class InterstitialAdWrapper {
	private BA ba;
	private String eventName;

	/**
	 * adUnitId is ignored in this stub, unlike AdMob, which requests ads for that unit.
	 */
	public void Initialize(BA ba, String eventName, String adUnitId) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	/** Raises `<event>_receivead` on a later turn of the main looper. */
	public void LoadAd() {
		post("_receivead");
	}

	/** Raises `<event>_adclosed` on a later turn of the main looper, as when the user closes the ad. */
	public void Show() {
		post("_adclosed");
	}

	private void post(final String event) {
		BA.handler.post(new Runnable() {
			public void run() {
				ba.raiseEvent(InterstitialAdWrapper.this, eventName + event);
			}
		});
	}
}
