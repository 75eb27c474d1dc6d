package com.mail.emails;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import org.apache.cordova.CordovaActivity;

/**
 * Cordova screen that shows the bundled templates page and exposes a JavaScript bridge named
 * jsInterface for copying text.
 */
public class templates extends CordovaActivity {

    @Override
    public void onCreate(Bundle savedInstanceState)
    { super.onCreate(savedInstanceState);

        // Guarded because the theme in use may provide no action bar.
        if (getSupportActionBar()!= null){
            getSupportActionBar().setTitle("Templates");  //change here for your desired title
        }

        setTheme(R.style.AppTheme);

        // Edge-to-edge setup
        Window window = getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor("#092335"));
        window.setNavigationBarColor(Color.parseColor("#092335"));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setStatusBarContrastEnforced(false);
        }

        // Set status bar to white icons
        WindowInsetsControllerCompat compat = WindowCompat.getInsetsController(window, window.getDecorView());
        if (compat != null) {
            compat.setAppearanceLightStatusBars(false);
        }

        // Configure visibility flags
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // Handle display cutout for API 28+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(layoutParams);
        }

        // Add status bar background view
        View statusBarBackground = new View(this);
        statusBarBackground.setBackgroundColor(Color.parseColor("#092335"));
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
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
            // The padding is set on the android.R.id.content container. It persists when
            // setContentView below replaces that container's children.
            content.setPadding(0, statusBarHeight + actionBarHeight, 0, 0);
        }

        // Load the layout from res/layout/popup_window.xml. If it uses a different name, change it here.
        setContentView(R.layout.popup_window);

        // And its URL of course (customize)
        loadUrl("file:///android_asset/www/templates.html");

        // Access the WebView from the CordovaActivity's appView.
        WebView view = (WebView) appView.getEngine().getView();

        view.setVerticalScrollBarEnabled(true);
        // Page scripts reach these methods as window.jsInterface followed by the method name.
        view.addJavascriptInterface(new WebAppInterface(), "jsInterface");

        // Set the window to finish when touched outside its area.
        setFinishOnTouchOutside(true);
    }

    public class WebAppInterface {
        @JavascriptInterface //This annotation is used when designing the Web part with JS
        public void copyToClipboard(String someText) {
            ClipboardManager cManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // The clip label is empty; only the text matters to paste targets.
            ClipData cData = ClipData.newPlainText("", someText);
            cManager.setPrimaryClip(cData);
        }

        /**
         * Kept with an empty body so page calls to jsInterface.reloadIt() still resolve.
         */
        @JavascriptInterface
        public void reloadIt() {

        }

        @JavascriptInterface //This annotation is used when designing the Web part with JS
        public void closeIt() {
            finish();
        }
    }

}
