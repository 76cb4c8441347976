package ru.torvetra.puzzle;

import android.app.Activity;

/**
 * The screen the menu goes to after the AdMob interstitial closes.
 */
public class Splash extends Activity {
}
