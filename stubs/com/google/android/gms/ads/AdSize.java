// Stand-in for the Google Mobile Ads SDK's AdSize (the SDK is not served here).
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Carries no width or height here, unlike the SDK's.
     */
    public static final AdSize SMART_BANNER = new AdSize();
}
