/*
 * Checks in one test that ApiHelper's requestPermissions, checkPermission and
 * setLayoutInDisplayCutoutMode act on a real AllEmails activity and on window layout parameters.
 * The steps must run in order: the request is recorded by the activity's shadow, then the camera
 * permission is granted through the application's shadow before checkPermission reads it back.
 */
package com.mail.emails;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J16: ApiHelper's static calls reach the platform. */
@RunWith(RobolectricTestRunner.class)
public class ApiHelperTest {

    @Test
    public void callsReachThePlatform() {
        ActivityController<AllEmails> controller = Robolectric.buildActivity(AllEmails.class).setup();
        AllEmails activity = controller.get();
        String[] camera = {Manifest.permission.CAMERA};

        // The request code must come back unchanged in the recorded request.
        ApiHelper.requestPermissions(activity, camera, 7);
        assertArrayEquals(camera, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(PackageManager.PERMISSION_GRANTED, ApiHelper.checkPermission(activity, camera[0]));

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // New params start in the default cutout mode, so the equality below shows the helper
        // wrote the field.
        ApiHelper.setLayoutInDisplayCutoutMode(params,
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                params.layoutInDisplayCutoutMode);
        controller.pause().stop().destroy();
    }
}
