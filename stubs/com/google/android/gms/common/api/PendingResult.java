// Stand-in for Google Play services (no registry here serves it): only what this project calls.
package com.google.android.gms.common.api;

/** The result of a call; the stand-in has it at once. */
public final class PendingResult<R> {
	private final R result;

	public PendingResult(R result) {
		this.result = result;
	}

	public R await() {
		return result;
	}

	@Override
	public String toString() {
		return String.valueOf(result);
	}
}
