// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not served by any registry:
// an ad request that carries nothing.
package com.google.android.gms.ads;

/**
 * An empty ad request, made with {@link Builder}.
 */
public class AdRequest {

    private AdRequest() {
    }

    /**
     * Builds an empty ad request.
     */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
