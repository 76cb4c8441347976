// Stand-in for the Google AdMob SDK (an ad service, not rebuilt here): it shows no ad, only reports as one would.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
	void onInitializationComplete(InitializationStatus initializationStatus);
}
