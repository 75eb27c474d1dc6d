/*
 * Static wrappers that keep version-specific framework calls behind @RequiresApi, so callers check
 * the SDK level once and lint can verify it. Each method forwards its arguments unchanged.
 */
package com.mail.emails;

import android.os.Build;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

public final class ApiHelper {

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static int checkPermission(AppCompatActivity appCompatActivity, String permission) {
        return appCompatActivity.checkSelfPermission(permission);
    }

    /**
     * Only sets the field. The caller must pass the params back to Window.setAttributes for the
     * mode to apply.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int mode) {
        layoutParams.layoutInDisplayCutoutMode = mode;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void requestPermissions(AppCompatActivity appCompatActivity, String[] permissions, int requestCode) {
        appCompatActivity.requestPermissions(permissions, requestCode);
    }

}
