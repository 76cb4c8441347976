// Stand-in for the Yandex Mobile Ads SDK (an ad service, not rebuilt here): it shows no ad, only reports as one would.
package com.yandex.mobile.ads.interstitial;

import com.yandex.mobile.ads.common.AdRequestError;

public interface InterstitialAdEventListener {
	void onAdLoaded();

	void onAdFailedToLoad(AdRequestError error);

	void onAdShown();

	void onAdDismissed();

	void onLeftApplication();

	void onReturnedToApplication();
}
