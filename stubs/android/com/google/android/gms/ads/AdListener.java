// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not served by any registry:
// ad events with empty default handlers.
package com.google.android.gms.ads;

/**
 * Ad event callbacks; the default handlers do nothing.
 */
public class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }
}
