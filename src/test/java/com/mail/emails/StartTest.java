/*
 * Covers the path from launch to the main screen: the launcher's activity leading to AllEmails,
 * the splash colour picked from the current month, the splash handing off to AllEmails, and the
 * loadEmails screen. runSplash sets the default locale before building the splash, then drains the
 * main looper so the ad callbacks posted there run. tearDown restores the locale saved when the
 * test object was built and destroys any splash. What the month test expects depends on the day it
 * runs.
 */
package com.mail.emails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.Locale;

/** J1 start, J2 splash, J3 loader. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The colour of each month's splash layout, January first, as the seasons pair them. */
    private static final int[] MONTH_COLORS = {
            R.color.emailsBlue, R.color.valentinesColor, R.color.emailsGreen, R.color.emailsBlue,
            R.color.emailsColor, R.color.emailsColor, R.color.emailsGreen, R.color.emailsColor,
            R.color.emailsBlue, R.color.halloweenColor, R.color.skyBlue, R.color.christmasColor};

    /**
     * JUnit builds a new instance for each test, so this is the locale in force before that test
     * changed it.
     */
    private final Locale locale = Locale.getDefault();
    private ActivityController<emailSplash> splash;

    @After
    public void tearDown() {
        // The default locale is shared by the whole JVM; leaving French set would change later
        // tests.
        Locale.setDefault(locale);
        // Null in tests that never call runSplash.
        if (splash != null) {
            splash.pause().stop().destroy();
        }
    }

    private emailSplash runSplash(Locale locale) {
        Locale.setDefault(locale);
        splash = Robolectric.buildActivity(emailSplash.class).setup();
        // MobileAds.initialize and InterstitialAd.load post their callbacks to the main looper, so
        // without this the splash never sees that init finished or that no ad loaded.
        shadowOf(Looper.getMainLooper()).idle();
        return splash.get();
    }

    private void assertSplashColor(Activity activity, int colorId) {
        int color = activity.getColor(colorId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of the content view carries the splash background; the cast fails if it
        // is not a plain colour.
        assertEquals(color, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        assertEquals(color, activity.getWindow().getStatusBarColor());
        assertEquals(color, activity.getWindow().getNavigationBarColor());
    }

    @Test
    public void launcherLandsOnAllEmails() throws Exception {
        ActivityController<? extends Activity> screen = LaunchApp.launch();
        assertTrue(screen.get() instanceof AllEmails);
        screen.pause().stop().destroy();
    }

    @Test
    public void splashShowsTheMonthsSeasonUnderEnglishNames() {
        emailSplash activity = runSplash(Locale.ENGLISH);
        // Calendar.MONTH counts from 0 for January, so it indexes MONTH_COLORS directly, e.g.
        // October is 9 and gives halloweenColor.
        assertSplashColor(activity, MONTH_COLORS[Calendar.getInstance().get(Calendar.MONTH)]);
        // This is the framework action bar, not the support one.
        assertFalse(activity.getActionBar().isShowing());
    }

    @Test
    public void splashFallsBackToMainUnderOtherMonthNames() {
        // French month names match none of the English ones, so the splash falls back to
        // emailsColor.
        assertSplashColor(runSplash(Locale.FRENCH), R.color.emailsColor);
    }

    @Test
    public void splashOpensAllEmailsOnceAndFinishesWhenNoAdLoads() {
        emailSplash activity = runSplash(Locale.ENGLISH);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AllEmails.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Pausing and draining the looper again must start nothing more, so a second hand-off to
        // AllEmails fails here.
        splash.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loaderOpensAllEmailsAndFinishes() {
        // This screen opens AllEmails during setup, with no looper drain needed.
        loadEmails activity = Robolectric.buildActivity(loadEmails.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AllEmails.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
