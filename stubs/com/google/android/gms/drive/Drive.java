// Stand-in for Google Play services (no registry here serves it): only what this project calls.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Scope;

/** Google Drive: the app-folder scope that saved games need. */
public final class Drive {
	public static final Scope SCOPE_APPFOLDER = new Scope();
}
