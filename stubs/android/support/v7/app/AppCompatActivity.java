// Stand-in for the appcompat-v7 AppCompatActivity, which no registry here serves: the app's
// activities get their fragment support from support-v4's FragmentActivity.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * Lacks appcompat's support action bar.
 */
public class AppCompatActivity extends FragmentActivity {
}
