/*
 * Builds the launcher screen. A ViewPager adapter makes one fragment per entry of the page_titles
 * array, and the ad view is handed to CommonMethods to load. The share, settings and about menu
 * items are routed to CommonMethods helpers, and any other item goes to the superclass. The number
 * of pages comes from the title array, not from the fragment switch.
 */
package com.zentanor.android.aircelbalancecheck;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The launcher: the four screens as pages of a ViewPager, the ad slot and the options menu.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Declared final so the anonymous adapter can read it. Its length sets the page count, and
        // it is indexed directly by getPageTitle.
        final String[] titles = getResources().getStringArray(R.array.page_titles);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions 0 to 2 map to their own fragments, and every position past 2 gets
                // Vas_Frg. The adapter creates each fragment once per position and keeps it.
                switch (position) {
                    case 0: return new Bundles_frg();
                    case 1: return new Data_Frg();
                    case 2: return new TopUp_Frg();
                    default: return new Vas_Frg();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        CommonMethods.showAdvertisement(findViewById(R.id.adView));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A handled item returns true to mark the selection consumed. Anything else falls through
        // to the superclass.
        switch (item.getItemId()) {
            case R.id.menu_share: CommonMethods.shareThisApp(this); return true;
            case R.id.menu_settings: CommonMethods.showSettingsActivity(this); return true;
            case R.id.menu_about: CommonMethods.showAboutActivity(this); return true;
            default: return super.onOptionsItemSelected(item);
        }
    }
}
