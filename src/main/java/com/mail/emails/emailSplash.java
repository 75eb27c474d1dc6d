package com.mail.emails;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Calendar;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Splash that picks a seasonal layout from the current month. It then waits up to WAIT_TIME for an
 * interstitial before moving on to AllEmails.
 */
public class emailSplash extends Activity {

    private Timer waitTimer;
    private InterstitialAd mInterstitialAd;

    // for saving the calendar object so we can access it from anywhere in the activity
    private Calendar mCalendar;


    /**
     * Length of time (in milliseconds) to wait for an interstitial ad to load
     * and for the interstitial to show.
     */
    private static final int WAIT_TIME = 5000;

    /**
     * Becomes true once the splash stops waiting for an ad: on timeout, load failure, pause, or
     * when the ad is shown. Once it is true, onResume goes straight to AllEmails.
     */
    private boolean interstitialCanceled = false;
    private boolean haveAd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Edge-to-edge setup
        Window window = getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // Set status bar and navigation bar to match splash background
        WindowInsetsControllerCompat compat = WindowCompat.getInsetsController(window, window.getDecorView());
        if (compat != null) {
            compat.setAppearanceLightStatusBars(false);
            compat.setAppearanceLightNavigationBars(false);
        }
        // HIDE_NAVIGATION lets the layout extend under the navigation bar. The bottom padding and
        // spacer below account for it.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(params);
        }

        Resources resources = getResources();

        // Get status bar height
        int statusBarHeight = 0;
        int statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(statusBarId);
        }

        // Get navigation bar height
        int navigationBarHeight = 0;
        int navigationBarId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (navigationBarId > 0) {
            navigationBarHeight = resources.getDimensionPixelSize(navigationBarId);
        }

        // Any failure while choosing or inflating the seasonal layout falls back to the main
        // layout and colour.
        try {
            mCalendar = Calendar.getInstance();
            // The name comes from the default locale. Outside English month names no case matches,
            // so the default branch is used.
            String theMonth = mCalendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
            int layoutId = R.layout.main;
            int color = getResources().getColor(R.color.emailsColor);

            // Map month names to layout and color
            switch (theMonth) {
                case "December":
                    layoutId = R.layout.christmas;
                    color = getResources().getColor(R.color.christmasColor);
                    break;
                case "January":
                case "April":
                case "September":
                    layoutId = R.layout.blue;
                    color = getResources().getColor(R.color.emailsBlue);
                    break;
                case "October":
                    layoutId = R.layout.halloween;
                    color = getResources().getColor(R.color.halloweenColor);
                    break;
                case "February":
                    layoutId = R.layout.valentines;
                    color = getResources().getColor(R.color.valentinesColor);
                    break;
                case "November":
                    layoutId = R.layout.parachute;
                    color = getResources().getColor(R.color.skyBlue);
                    break;
                case "March":
                case "July":
                    layoutId = R.layout.green;
                    color = getResources().getColor(R.color.emailsGreen);
                    break;
                default:
                    layoutId = R.layout.main;
                    color = getResources().getColor(R.color.emailsColor);
                    break;
            }

            setContentView(layoutId);
            window.setStatusBarColor(color);
            window.setNavigationBarColor(color);
        } catch (Exception e) {
            setContentView(R.layout.main);
            int color = getResources().getColor(R.color.emailsColor);
            window.setStatusBarColor(color);
            window.setNavigationBarColor(color);
        }

        // Add views to handle edge-to-edge
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        View statusBarSpace = new View(this);
        // Colours are read back from the window, so the spacers match whichever branch above ran.
        statusBarSpace.setBackgroundColor(window.getStatusBarColor());
        // When the dimension is missing the height is 0 and the spacer takes no space.
        decorView.addView(statusBarSpace, new android.widget.FrameLayout.LayoutParams(
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT, statusBarHeight, Gravity.TOP));

        View navigationBarSpace = new View(this);
        navigationBarSpace.setBackgroundColor(window.getNavigationBarColor());
        decorView.addView(navigationBarSpace, new android.widget.FrameLayout.LayoutParams(
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT, navigationBarHeight, Gravity.BOTTOM));

        // Set padding for content view
        View content = findViewById(android.R.id.content);
        if (content != null) {
            content.setPadding(0, statusBarHeight, 0, navigationBarHeight);
        }

        // Hide action bar for splash
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {

            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The load result arrives asynchronously. Whichever acts first, this callback or the
        // timer, decides the path.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        haveAd = true;
                        mInterstitialAd = interstitialAd;
                        // The ad is shown only if the timer, a pause or a failure has not already
                        // sent the user on.
                        if (!interstitialCanceled) {
                            // stop the normal splash wait time timer since the interstitial
                            // is already loaded and we've waited this long already.
                            waitTimer.cancel();
                            interstitialCanceled = true;
                            // Showing the ad pauses this activity, which sets
                            // interstitialCanceled. When the ad closes, onResume then opens
                            // AllEmails.
                            mInterstitialAd.show(emailSplash.this);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        haveAd = false;
                        mInterstitialAd = null;
                        // On failure the splash moves on at once rather than waiting out the
                        // timer, unless the timer or a pause has already moved it on.
                        if (!interstitialCanceled) {
                            interstitialCanceled = true;
                            startMainActivity();
                        }
                    }
                });

        // Start a timer. If this completes before the interstitial loads,
        // kill the interstitial request
        // and go on to the activity we want
        waitTimer = new Timer();
        waitTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Starting the activity is posted to the UI thread because TimerTask runs on the
                // Timer's own thread. The flag is checked there, as in the load callback, so only
                // one of them acts.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!interstitialCanceled) {
                            interstitialCanceled = true;
                            startMainActivity();
                        }
                    }
                });
            }
        }, WAIT_TIME);
    }

    @Override
    public void onPause() {
        // Any pause, including the ad covering the splash, stops the timer. The next resume then
        // proceeds to AllEmails.
        waitTimer.cancel();
        interstitialCanceled = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        // On the first resume after onCreate this is normally still false, so the splash stays
        // visible.
        if (interstitialCanceled) {
            startMainActivity();
        }
        super.onResume();
    }

    private void startMainActivity() {
        Intent intent = new Intent(this, AllEmails.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back does not return to it.
        finish();
    }
}
