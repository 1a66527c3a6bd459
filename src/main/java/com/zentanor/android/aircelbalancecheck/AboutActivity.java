/*
 * Builds the about screen in code: it reads the installed version name and puts it into the
 * about_text string. That text goes into a TextView with 32-pixel padding on each side, which
 * becomes the whole content view.
 */
package com.zentanor.android.aircelbalancecheck;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Shows the app's name, its version and what it does.
 */
public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the text gets an empty version and the screen still
            // opens.
            version = "";
        }
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText(getString(R.string.about_text, version));
        setContentView(text);
    }
}
