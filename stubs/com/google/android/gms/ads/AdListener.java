// Stand-in for the ad service's listener: the ad service is not rebuilt here, and nothing calls d().
package com.google.android.gms.ads;

public class AdListener {

	public void d() {
	}
}
