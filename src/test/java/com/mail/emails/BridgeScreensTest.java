/*
 * Opens the customise and templates screens and calls the object each one registers on its web
 * view as "jsInterface", as a page script would. open builds one screen and keeps its controller
 * in the shared field, so tearDown can destroy it; each test opens one screen. clipboardText reads
 * the first item of the primary clip, which the copy call before it must have set.
 */
package com.mail.emails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J13 customise screen and J14 templates screen, each with its page bridge jsInterface. */
@RunWith(RobolectricTestRunner.class)
public class BridgeScreensTest {

    /**
     * The wildcard lets either screen type be stored here.
     */
    private ActivityController<? extends Activity> controller;

    /** What Android does to a screen once it finished, or when the test is over. */
    @After
    public void tearDown() {
        // Also runs after closeIt has finished the screen.
        controller.pause().stop().destroy();
    }

    private WebView open(Class<? extends Activity> screen) {
        controller = Robolectric.buildActivity(screen).setup();
        return LaunchApp.webView(controller.get());
    }

    private String clipboardText() {
        ClipboardManager clipboard = controller.get().getSystemService(ClipboardManager.class);
        // getPrimaryClip returns null when nothing was copied, so this throws instead of returning
        // text.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void customiseShowsLaunchPageWithItsBridge() {
        WebView webView = open(customise.class);
        customise activity = (customise) controller.get();
        assertEquals("file:///android_asset/www/index.html", webView.getUrl());
        assertTrue(activity.getSupportActionBar().isShowing());
        assertEquals("   All Emails", activity.getSupportActionBar().getTitle());
        // From here, starting an activity that nothing can handle throws, so the blob: download
        // passes only if the screen's listener does not let that failure escape.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(webView).getDownloadListener().onDownloadStart("blob:file:///a", "", "", "", 0);

        customise.WebAppInterface bridge =
                (customise.WebAppInterface) shadowOf(webView).getJavascriptInterface("jsInterface");
        bridge.copyToClipboard("Hello from customise");
        assertEquals("Hello from customise", clipboardText());
        bridge.reloadIt();
        // reloadIt must load the reload script into the same web view.
        assertEquals("javascript:window.location.reload( true )", shadowOf(webView).getLastLoadedUrl());
        bridge.closeIt();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void templatesShowsItsPageWithItsBridge() {
        WebView webView = open(templates.class);
        assertEquals("file:///android_asset/www/templates.html", webView.getUrl());

        templates.WebAppInterface bridge =
                (templates.WebAppInterface) shadowOf(webView).getJavascriptInterface("jsInterface");
        bridge.copyToClipboard("Thank you for your email.");
        assertEquals("Thank you for your email.", clipboardText());
        // closeIt must finish the templates screen as well.
        bridge.closeIt();
        assertTrue(controller.get().isFinishing());
    }
}
