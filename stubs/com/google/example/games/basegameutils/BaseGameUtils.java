// Stand-in for the BaseGameUtils sample helper of Google Play games (no registry serves it): only what this project calls.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/** Helpers for the sign-in flow. */
public class BaseGameUtils {
	/** Starts the sign-in screen for the failed connection; its result comes back with requestCode. */
	public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client,
			ConnectionResult result, int requestCode, String fallbackErrorMessage) {
		activity.startActivityForResult(new Intent("com.google.android.gms.SIGN_IN"), requestCode);
		return true;
	}
}
