// Stand-in for the Google AdMob SDK (an ad service, not rebuilt here): it shows no ad, only reports as one would.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
	public static void initialize(Context context, OnInitializationCompleteListener listener) {
		listener.onInitializationComplete(new InitializationStatus());
	}

	public static void initialize(Context context) {
	}
}
