/*
 * Checks whether WRITE_EXTERNAL_STORAGE is granted to the wrapped activity and asks for it if not.
 * Both calls act on the activity given at construction.
 */
package com.miletia.crazysnapeffect;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Checks and asks for the storage permission that saving needs from API 23 on.
 */
public class MarshMallowPermissiontiny {
    Activity activity;

    public MarshMallowPermissiontiny(Activity activity) {
        this.activity = activity;
    }

    public boolean checkPermissionForExternalStorage() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissionForExternalStorage() {
        // Returns at once without waiting for an answer. The user's answer reaches the activity's
        // onRequestPermissionsResult under request code 1.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }
}
