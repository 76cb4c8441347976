// Stand-in for the Yandex Mobile Ads SDK (an ad service, not rebuilt here): it shows no ad, only reports as one would.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequest;

/** A full-screen ad: every load succeeds, and show() reports it shown, then dismissed. */
public class InterstitialAd {
	private InterstitialAdEventListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setBlockId(String blockId) {
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		if (listener != null) listener.onAdLoaded();
	}

	public void setInterstitialAdEventListener(InterstitialAdEventListener listener) {
		this.listener = listener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (listener == null) return;
		listener.onAdShown();
		listener.onAdDismissed();
	}
}
