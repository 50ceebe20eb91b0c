// Stand-in for the ad service's request: nothing is sent, so the test devices are not kept.
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {

		/**
		 * The device is dropped here; the real builder keeps it.
		 */
		public Builder addTestDevice(String device) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
