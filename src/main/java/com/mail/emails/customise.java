package com.mail.emails;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import org.apache.cordova.CordovaActivity;

/**
 * Cordova screen that loads the configured launch URL under an action bar and paints the status
 * and navigation bars itself in one dark colour.
 */
public class customise extends CordovaActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(R.style.AppTheme);

        // Edge-to-edge setup
        Window window = getWindow();
        // With decor fitting turned off, content is drawn under the system bars. The added
        // background view and the top padding below are what keep the page clear of the status
        // bar.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor("#092335"));
        window.setNavigationBarColor(Color.parseColor("#092335"));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On API 29+ the system may otherwise add a contrast scrim over the bar, so its colour
            // would not match the added background view.
            window.setStatusBarContrastEnforced(false);
        }

        // Set status bar to white icons
        WindowInsetsControllerCompat compat = WindowCompat.getInsetsController(window, window.getDecorView());
        if (compat != null) {
            // false asks for light icons, which stay readable on the dark bar colour.
            compat.setAppearanceLightStatusBars(false);
        }

        // Configure visibility flags
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // Handle display cutout for API 28+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Short-edges mode lets content extend into a top cutout. The status bar background
            // view drawn over that strip hides it.
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(layoutParams);
        }

        // Add status bar background view
        View statusBarBackground = new View(this);
        statusBarBackground.setBackgroundColor(Color.parseColor("#092335"));
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // If the platform dimension is not found, the height stays 0 and no background view is
        // added. Only the action bar height is then padded.
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            FrameLayout.LayoutParams statusBarParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    statusBarHeight
            );
            statusBarParams.gravity = Gravity.TOP;
            ((ViewGroup) window.getDecorView()).addView(statusBarBackground, statusBarParams);
        }

        // Calculate ActionBar height
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        // Apply padding to content view
        View content = findViewById(android.R.id.content);
        if (content != null) {
            // Top padding is status bar plus action bar. For example, a 24dp bar and a 56dp action
            // bar at density 3 give 72 + 168 = 240 px.
            content.setPadding(0, statusBarHeight + actionBarHeight, 0, 0);
        }

        // Start in background if requested
        Bundle bundle = this.getIntent().getExtras();
        // Cordova extra. When set, the task moves to the back but the page is still loaded below.
        if (bundle != null && bundle.getBoolean("cdvStartInBackground", false)) {
            moveTaskToBack(true);
        }

        loadUrl(launchUrl);

        // Set ActionBar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#092335")));
        }

        // Ensure ActionBar is visible and configured
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_TITLE);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_toolbar_icon);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        // Set action bar title
        getSupportActionBar().setTitle("   All Emails");

        // Access WebView and configure settings
        WebView view = (WebView) appView.getEngine().getView();
        view.addJavascriptInterface(new WebAppInterface(), "jsInterface");
        WebSettings webSettings = view.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);

        // Set a DownloadListener to handle file downloads.
        view.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            // Create an intent to open the URL in the device's default browser.
            Intent i = new Intent(Intent.ACTION_VIEW);
            // Set the data of the intent to the URL that needs to be opened.
            i.setData(Uri.parse(url));
            // Start the activity to open the URL.
            try {
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                Log.d("customise download", "run: " + e.toString());
            }
        });
    }

    public class WebAppInterface {
        @JavascriptInterface //This annotation is used when designing the Web part with JS
        public void copyToClipboard(String someText) {
            ClipboardManager cManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // The clip label is empty; paste targets only read the text.
            ClipData cData = ClipData.newPlainText("", someText);
            cManager.setPrimaryClip(cData);
        }

        //Within the JavaScript reload function: loadUrl("javascript:window.location.reload( true )");
        @JavascriptInterface
        public void reloadIt() {
            WebView view = (WebView) appView.getEngine().getView();
            // The reload runs as page script, with the forced flag set, on the WebView's thread.
            runOnUiThread(() -> view.loadUrl("javascript:window.location.reload( true )"));
        }

        @JavascriptInterface //This annotation is used when designing the Web part with JS
        public void closeIt() {
            finish();
        }
    }
}
