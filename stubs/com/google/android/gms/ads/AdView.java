// Stand-in for the Google AdMob SDK (an ad service, not rebuilt here): it shows no ad, only reports as one would.
package com.google.android.gms.ads;

/** A banner; the project only declares a field of this type. */
public class AdView {
}
