// Stand-in for the BaseGameUtils sample helper of Google Play games (no registry serves it): only what this project calls.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * An Activity with a games client. No sign-in happens until beginUserInitiatedSignIn(); its
 * connection reports to onSignInSucceeded().
 */
public abstract class BaseGameActivity extends Activity implements GoogleApiClient.ConnectionCallbacks {
	private GoogleApiClient mClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this)
				.addApi(Games.API).addScope(Games.SCOPE_GAMES).build();
	}

	public GoogleApiClient getApiClient() {
		return mClient;
	}

	public boolean isSignedIn() {
		return mClient.isConnected();
	}

	public void beginUserInitiatedSignIn() {
		mClient.connect();
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		onSignInSucceeded();
	}

	@Override
	public void onConnectionSuspended(int cause) {
		mClient.connect();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mClient.disconnect();
	}

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();
}
