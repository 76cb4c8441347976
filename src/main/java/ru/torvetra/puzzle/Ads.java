package ru.torvetra.puzzle;

import android.app.Activity;

/**
 * The ad screen, started by StartScreen.GoAd().
 */
public class Ads extends Activity {
}
