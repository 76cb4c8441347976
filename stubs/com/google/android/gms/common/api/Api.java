// Stand-in for Google Play services (no registry here serves it): only what this project calls.
package com.google.android.gms.common.api;

/** An API that a client asks for. */
public final class Api {
}
