/*
 * Stand-in for the ad service's request, which no registry here serves. It is not the real
 * library: a request carries no options, as the app builds it with none.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
