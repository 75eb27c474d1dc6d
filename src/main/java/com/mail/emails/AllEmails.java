/*
 * Hosts the Cordova web app in one activity with a colored, edge-to-edge window and a native
 * action bar menu. onCreate first lets content draw under the system bars. It then lays colored
 * strips over the status and navigation bar areas and pads the content view so it starts below the
 * status bar and action bar, before loading the start page and setting up the WebView. Menu
 * actions read the page the WebView currently shows and either run javascript: URLs in it or leave
 * it through intents to other activities and apps.
 */
package com.mail.emails;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import org.apache.cordova.CordovaActivity;

public class AllEmails extends CordovaActivity {

    /**
     * Customise entry, stored in onCreateOptionsMenu. It stays null until the menu is built, which
     * is why its use in onOptionsItemSelected sits inside a try.
     */
    private MenuItem itemToHide;
    private MenuItem itemTemplates;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before everything below, which relies on the Cordova setup it performs, such as the
        // launchUrl that is loaded later.
        super.onCreate(savedInstanceState);

        setTheme(R.style.AppTheme);

        Window window = this.getWindow();

        // Deja que la app dibuje bajo system bars (edge-to-edge)
        WindowCompat.setDecorFitsSystemWindows(window, false);

        // Quita la status bar translúcida y pinta el fondo de las system bars
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // Colores uniformes
        window.setStatusBarColor(Color.parseColor("#092335"));
        window.setNavigationBarColor(Color.parseColor("#092335"));

        // Android 10+: evita el contraste forzado en la status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setStatusBarContrastEnforced(false);
        }

        // May be null, so the icon appearance calls are guarded.
        WindowInsetsControllerCompat wic =
                WindowCompat.getInsetsController(window, window.getDecorView());

        if (wic != null) {
            wic.setAppearanceLightStatusBars(false);     // iconos blancos
            wic.setAppearanceLightNavigationBars(false); // iconos blancos
        }

        // También dibuja el contenido hacia la status bar y nav bar
        int flags =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        window.getDecorView().setSystemUiVisibility(flags);

        // Android 9+: permite meter contenido también en el notch / display cutout
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Goes through ApiHelper so the API 28 field is only touched inside the version check.
            // The params must be written back with setAttributes for the mode to apply.
            ApiHelper.setLayoutInDisplayCutoutMode(
                    layoutParams,
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            );
            window.setAttributes(layoutParams);
        }

        // Pinta también el área de system bars
        ViewGroup decor = (ViewGroup) window.getDecorView();

        // Because content now draws under the status bar, a view in the bar color is added at the
        // top of the decor with the status bar's height.
        View topBar = new View(this);
        topBar.setBackgroundColor(Color.parseColor("#092335"));
        int statusHeight = 0;
        // Looks up the platform dimension by name. When it is absent (id 0), no strip is added and
        // statusHeight stays 0 for the padding below.
        int statusId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusId > 0) {
            statusHeight = getResources().getDimensionPixelSize(statusId);
            FrameLayout.LayoutParams topLp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    statusHeight
            );
            topLp.gravity = Gravity.TOP;
            decor.addView(topBar, topLp);
        }

        // Same lookup for the navigation bar. Without the dimension, no bottom strip is added and
        // the bottom padding is 0.
        int navBarHeight = 0;
        int navId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (navId > 0) {
            navBarHeight = getResources().getDimensionPixelSize(navId);
            View bottomBar = new View(this);
            bottomBar.setBackgroundColor(Color.parseColor("#092335"));
            FrameLayout.LayoutParams bottomLp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    navBarHeight
            );
            bottomLp.gravity = Gravity.BOTTOM;
            decor.addView(bottomBar, bottomLp);
        }

        // Altura estándar del action bar
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        // Resolves the theme's actionBarSize. If the theme lacks it, the height stays 0 and only
        // the status bar height is padded.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(
                    tv.data,
                    getResources().getDisplayMetrics()
            );
        }

        // Evita que el contenido nativo quede debajo de la toolbar
        View content = findViewById(android.R.id.content);
        if (content != null) {
            // Example: a 63 px status bar and a 147 px action bar give 210 px of top padding. The
            // bottom padding equals the navigation bar height so content clears that bar.
            content.setPadding(0, statusHeight + actionBarHeight, 0, navBarHeight);
        }

        final Bundle extras = getIntent().getExtras();
        // When launched with this extra, the task is sent to the back, but the page below is still
        // loaded.
        if (extras != null && extras.getBoolean("cdvStartInBackground", false)) {
            moveTaskToBack(true);
        }

        loadUrl(launchUrl);

        // Support action bar, used below without a null check.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#092335")));
        }

        // Logo and title are shown together. The leading spaces in the title separate it from the
        // icon.
        getSupportActionBar().setDisplayOptions(
                ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_TITLE
        );
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_toolbar_icon);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("   All Emails");

        WebView webView = (WebView) this.appView.getEngine().getView();
        WebSettings webSettings = webView.getSettings();
        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);

        // Downloads are not fetched by the WebView. The URL is handed to whatever app handles
        // ACTION_VIEW for it.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            try {
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                Log.d("AllEmails download", "run: " + e.toString());
            }
        });
    }

    /**
     * Every key event goes to the Cordova view first. An event counts as handled when that view
     * consumes it or when there is no view; otherwise the activity's default dispatch handles it.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Los eventos de teclado se envían primero a la vista del WebView
        boolean handled = false;
        if (this.appView != null) {
            View currentView = this.appView.getView();
            if (currentView == null || currentView.dispatchKeyEvent(event)) {
                handled = true;
            }
        }

        return handled || super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.mymenu, menu);

        // Kept so onOptionsItemSelected can show or hide the customise entry.
        itemToHide = menu.findItem(R.id.customise);
        itemTemplates = menu.findItem(R.id.templates);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean onIndexPage;

        try {
            // The customise entry is shown only while the current URL contains index.html. A null
            // URL or an unbuilt menu throws into the catch and leaves visibility unchanged.
            // Visibility is recomputed only when an item is selected, not when the page changes.
            onIndexPage = appView.getUrl().contains("index.html");
            if (!onIndexPage) {
                itemToHide.setVisible(false);
            } else {
                itemToHide.setVisible(true);
            }
        } catch (Exception e) {
            Log.d("AllEmails_Menu", "onOptionsItemSelected: " + e);
        }

        int itemId = item.getItemId();

        if (itemId == R.id.home) {
            // Home restarts the activity instead of navigating back through the web history.
            runOnUiThread(this::restartActivity);
            return true;
        }

        if (itemId == R.id.reload) {
            // Reload runs inside the page as JavaScript, forcing the current page to load again.
            runOnUiThread(() -> appView.loadUrl("javascript:window.location.reload( true )"));
            return true;
        }

        if (itemId == R.id.customise) {
            runOnUiThread(() -> {
                // The two scripts are loaded one after the other, so the banner is removed before
                // the page moves to customise.html.
                appView.loadUrl("javascript:banner.remove();");
                appView.loadUrl("javascript:window.location.href='customise.html'");
            });
            return true;
        }

        if (itemId == R.id.templates) {
            runOnUiThread(() -> {
                try {
                    // matches() compares the whole URL against the pattern. On either bundled
                    // page, the banner is removed before the templates activity opens.
                    if (this.appView.getUrl().matches("file:///android_asset/www/index.html") ||
                            this.appView.getUrl().matches("file:///android_asset/www/customise.html")) {
                        appView.loadUrl("javascript:banner.remove();");
                    }
                    // Started in a new task. Any exception is logged instead of propagating out of
                    // the UI thread runnable.
                    startActivity(new Intent(this, templates.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (Exception e) {
                    Log.e("Error opening templates", "onOptionsItemSelected: " + e.toString());
                }
            });
            return true;
        }

        if (itemId == R.id.share) {
            runOnUiThread(() -> {
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "All Email Providers");
                    // The shared text is the app name, a blank line, then the app's store link.
                    String shareText = "All Email Providers\n\n";
                    shareText = shareText + "https://play.google.com/store/apps/details?id=com.mail.emails";
                    i.putExtra(Intent.EXTRA_TEXT, shareText);
                    startActivity(Intent.createChooser(i, "Share All Emails App with"));
                } catch (Exception e) {
                    Log.d("AllEmails share", "run: " + e.toString());
                }
            });
            return true;
        }

        if (itemId == R.id.rate) {
            runOnUiThread(() -> {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.mail.emails");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen out of the back stack. If no app handles this
                // intent, a plain view intent for the same URL is tried once, without the flags.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.mail.emails")));
                    } catch (ActivityNotFoundException e2) {
                        Log.d("AllEmails rate", "run: " + e2.toString());
                    }
                }
            });
            return true;
        }

        if (itemId == R.id.moreApps) {
            runOnUiThread(() -> {
                Intent i = new Intent(Intent.ACTION_VIEW);
                // Opens the more-apps page in whichever app handles the URL.
                i.setData(Uri.parse("http://moreapps.example"));
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Log.d("AllEmails moreApps", "run: " + e.toString());
                }
            });
            return true;
        }

        if (itemId == R.id.exit) {
            // Exit only finishes this activity. It does not end other tasks, such as the one
            // templates was started in.
            runOnUiThread(this::finish);
            return true;
        }

        // Unrecognized items fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reuses the launching intent so the new instance gets the same extras. finish() runs first,
     * and the zero transition hides the swap.
     */
    private void restartActivity() {
        Intent intent = getIntent();
        finish();
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
