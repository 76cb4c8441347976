// Stand-in for Google Play services (no registry here serves it): only what this project calls.
package com.google.android.gms.common.api;

/** The outcome of a call: status code 0 is success. */
public final class Status {
	public static final int SUCCESS = 0;
	private final int statusCode;

	public Status(int statusCode) {
		this.statusCode = statusCode;
	}

	public boolean isSuccess() {
		return statusCode == SUCCESS;
	}

	public int getStatusCode() {
		return statusCode;
	}

	@Override
	public String toString() {
		return "Status{statusCode=" + (isSuccess() ? "SUCCESS" : String.valueOf(statusCode)) + "}";
	}
}
