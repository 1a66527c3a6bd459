package com.zentanor.android.aircelbalancecheck;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen: the check boxes of res/xml/preferences.xml, stored in the default
 * SharedPreferences that CommonMethods reads.
 */
public class SettingActivity extends PreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keys in preferences.xml, such as confirm_before_call, are the names read back elsewhere,
        // so keep them unchanged.
        addPreferencesFromResource(R.xml.preferences);
    }
}
