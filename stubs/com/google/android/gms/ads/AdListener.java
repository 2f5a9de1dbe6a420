// Stand-in for Google Mobile Ads' listener: only the call that MainActivity overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
