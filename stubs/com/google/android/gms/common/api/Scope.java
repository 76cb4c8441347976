// Stand-in for Google Play services (no registry here serves it): only what this project calls.
package com.google.android.gms.common.api;

/** A permission scope that a client asks for. */
public final class Scope {
}
