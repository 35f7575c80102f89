/* Plain stand-in for an ad service (not rebuilt): what a banner reports to its listener. */
package com.tappx.sdk.android;

public interface TappxBannerListener {
	void adReceived(TappxBanner banner);

	void adFailed(TappxBanner banner, String error);
}
