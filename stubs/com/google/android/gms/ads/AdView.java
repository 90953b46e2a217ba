/*
 * Stand-in for the ad service's banner view, which no registry here serves. It is not the real
 * library: it shows nothing and fetches nothing, and only keeps the last request it was given so
 * that the app's code runs and the loading can be seen.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private AdRequest loadedRequest;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        loadedRequest = adRequest;
    }

    public AdRequest getLoadedRequest() {
        return loadedRequest;
    }
}
