// Stand-in for Google Play services (no registry here serves it): only what this project calls.
package com.google.android.gms.common;

/** Why a connection failed. */
public class ConnectionResult {
}
