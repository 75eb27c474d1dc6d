/*
 * Opens AllEmails as soon as it is created and then finishes, without setting any layout of its
 * own.
 */
package com.mail.emails;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class loadEmails extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startMainActivity();
    }

    private void startMainActivity() {
        Intent intent = new Intent(this, AllEmails.class);
        startActivity(intent);
        // Finishing takes this activity off the back stack, so Back from AllEmails does not return
        // here.
        finish();
    }
}
