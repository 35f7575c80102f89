/* Plain stand-in for an ad service (not rebuilt): a blank banner view; loading reports a received ad. */
package com.tappx.sdk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TappxBanner extends View {
	public enum AdSize {
		BANNER_320x50
	}

	private TappxBannerListener listener;
	private boolean destroyed;

	public TappxBanner(Context context, String appKey) {
		super(context);
	}

	/**
	 * The ad SDK uses this size for the ad it requests; this stub ignores it.
	 */
	public void setAdSize(AdSize size) {
	}

	public void setListener(TappxBannerListener listener) {
		this.listener = listener;
	}

	/** Reports a loaded banner to the listener (set by then) on a later turn of the main looper. */
	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (!destroyed && listener != null)
					listener.adReceived(TappxBanner.this);
			}
		});
	}

	public void destroy() {
		destroyed = true;
	}
}
