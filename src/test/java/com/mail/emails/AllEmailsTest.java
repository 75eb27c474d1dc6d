/*
 * Drives the AllEmails screen under Robolectric and checks its launch page, its back key, its
 * download handling and each menu action. RecordingWebView replaces the web view's loadUrl so the
 * test can see every URL loaded, javascript: ones included, in order. Before each test, setUp
 * clears that list and builds the activity with a "from" extra, and tearDown destroys it. A menu
 * action goes through select, which clicks the item, runs the work posted to the main looper and
 * returns the next started intent.
 */
package com.mail.emails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J4 main screen and the menu jobs J5 to J12. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AllEmailsTest.RecordingWebView.class)
public class AllEmailsTest {

    /**
     * The bundled launch page that the screen must show after setup, and the URL its menu checks
     * against.
     */
    private static final String INDEX = "file:///android_asset/www/index.html";
    /**
     * Expected both in the share text and as the data of the rate intent.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.mail.emails";

    /** Keeps every URL that a web view is asked to load, javascript: ones included. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Static, so it is shared by every shadowed web view for the whole run; setUp clears it so
         * URLs from earlier tests do not pile up.
         */
        static final List<String> loaded = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            loaded.add(url);
            // Passing the URL on keeps ShadowWebView's own tracking working, which getUrl and
            // getLastLoadedUrl in these tests depend on.
            super.loadUrl(url);
        }
    }

    private ActivityController<AllEmails> controller;
    private AllEmails activity;
    private WebView webView;

    /**
     * Overwrites controller, activity and webView, so a caller that opens a second time must first
     * destroy the controller it had.
     */
    private void open(Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so the page load
        // in onCreate has already run.
        controller = Robolectric.buildActivity(AllEmails.class, intent).setup();
        activity = controller.get();
        webView = LaunchApp.webView(activity);
    }

    @Before
    public void setUp() {
        RecordingWebView.loaded.clear();
        // The "from" extra lets homeRestartsWithTheSameIntent check that extras survive the
        // restart.
        open(new Intent().putExtra("from", "test"));
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private Intent select(int itemId) {
        // clickMenuItem returns false when the activity does not handle the item, so an unknown id
        // fails here rather than later.
        assertTrue(shadowOf(activity).clickMenuItem(itemId));
        // Runs any work the menu handler posted, so its started activity and its loads are in
        // place before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // Pops the oldest started intent, or returns null; callers that start nothing ignore the
        // result.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void mainScreenLoadsLaunchPageUnderItsBar() {
        assertEquals(INDEX, webView.getUrl());
        // The title is matched exactly, three leading spaces included.
        assertEquals("   All Emails", activity.getSupportActionBar().getTitle());
        assertEquals(R.mipmap.ic_toolbar_icon,
                shadowOf(LaunchApp.find(activity.getWindow().getDecorView(), Toolbar.class).getLogo()).getCreatedFromResId());
        assertEquals(Color.parseColor("#092335"), activity.getWindow().getStatusBarColor());
        assertEquals(Color.parseColor("#092335"), activity.getWindow().getNavigationBarColor());
        WebSettings settings = webView.getSettings();
        assertTrue(settings.getBuiltInZoomControls());
        assertFalse(settings.getDisplayZoomControls());
        assertTrue(settings.supportZoom());
    }

    @Test
    public void downloadIsHandedToActionView() {
        // Calls the listener the activity set on its web view, as the web view would for a PDF
        // link.
        shadowOf(webView).getDownloadListener()
                .onDownloadStart("https://example.com/a.pdf", "agent", "", "application/pdf", 10);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/a.pdf"), view.getData());
        // From here, starting an activity that nothing can handle throws, so the blob: call passes
        // only if the listener does not let that failure escape.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(webView).getDownloadListener().onDownloadStart("blob:file:///a", "", "", "", 0);
    }

    @Test
    public void startInBackgroundMovesTaskBackAndStillLoadsThePage() {
        // Destroys the activity setUp built before open replaces the controller; tearDown then
        // destroys the new one.
        controller.pause().stop().destroy();
        open(new Intent().putExtra("cdvStartInBackground", true));
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertEquals(INDEX, webView.getUrl());
    }

    @Test
    public void backGoesBackInThePageElseLeavesTheScreen() {
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // With two history entries and customise.html current, the page can go back once.
        shadowOf(webView).pushEntryToHistory(INDEX);
        shadowOf(webView).pushEntryToHistory("file:///android_asset/www/customise.html");
        // The && skips the up event if the down event was not handled.
        assertTrue(activity.dispatchKeyEvent(down) && activity.dispatchKeyEvent(up));
        assertFalse(activity.isFinishing());
        // With one entry left there is no page to go back to, so the same key pair now finishes
        // the screen.
        assertTrue(activity.dispatchKeyEvent(down) && activity.dispatchKeyEvent(up));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeRestartsWithTheSameIntent() {
        Intent restart = select(R.id.home);
        assertTrue(activity.isFinishing());
        // filterEquals compares action, data, type, component and categories but not extras, so
        // the extra is checked on its own below.
        assertTrue(restart.filterEquals(activity.getIntent()));
        assertEquals("test", restart.getStringExtra("from"));
    }

    @Test
    public void customiseRemovesTheBannerThenOpensCustomisePage() {
        // Cleared again because setUp's load of the launch page is in the list; what stays must be
        // exactly the two menu loads, in this order.
        RecordingWebView.loaded.clear();
        select(R.id.customise);
        assertEquals(Arrays.asList("javascript:banner.remove();",
                "javascript:window.location.href='customise.html'"), RecordingWebView.loaded);
    }

    @Test
    public void reloadRunsInThePageAndShowsCustomiseOnlyOnIndexPage() {
        webView.loadUrl("https://mail.google.com/");
        select(R.id.reload);
        assertEquals("javascript:window.location.reload( true )", shadowOf(webView).getLastLoadedUrl());
        // The customise item is hidden after a reload on a page other than the launch page, and
        // shown again on the launch page.
        assertFalse(shadowOf(activity).getOptionsMenu().findItem(R.id.customise).isVisible());
        webView.loadUrl(INDEX);
        select(R.id.reload);
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.customise).isVisible());
    }

    @Test
    public void templatesOpensInANewTaskRemovingTheBannerOnlyOnBundledPages() {
        for (String page : new String[] {INDEX, "file:///android_asset/www/customise.html"}) {
            webView.loadUrl(page);
            Intent opened = select(R.id.templates);
            assertEquals(templates.class.getName(), opened.getComponent().getClassName());
            // Tests just the new-task bit, so other flags may also be set.
            assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            // The last load on each bundled page must be the banner removal.
            assertEquals("javascript:banner.remove();", shadowOf(webView).getLastLoadedUrl());
        }
        webView.loadUrl("https://mail.google.com/");
        select(R.id.templates);
        // On a remote page no script is loaded, so the last URL is still the one loaded above.
        assertEquals("https://mail.google.com/", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void shareOffersTheStoreLinkAsText() {
        Intent chooser = select(R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("All Email Providers", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("All Email Providers\n\n" + STORE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateViewsTheStoreLinkOutsideHistory() {
        Intent rate = select(R.id.rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(STORE), rate.getData());
        // Exact equality, so any other flag set on the intent fails this check.
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK, rate.getFlags());
    }

    @Test
    public void moreAppsViewsItsPage() {
        Intent more = select(R.id.moreApps);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(Uri.parse("http://moreapps.example"), more.getData());
    }

    @Test
    public void exitFinishes() {
        select(R.id.exit);
        assertTrue(activity.isFinishing());
    }
}
