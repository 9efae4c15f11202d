package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad service's StartAppAd, which is not rebuilt here: it shows no ad and only
 * logs each call to showAd() under the tag "StartAppAd".
 */
public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public void showAd() {
        Log.i("StartAppAd", "showAd");
    }
}
