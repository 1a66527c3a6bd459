/*
 * Launches MainActivity under Robolectric with native graphics and jumps to the page named by the
 * page system property, which defaults to 0. It prints that page's title and each button's text
 * and tag, found by walking the page fragment's view tree. It then draws the decor view into an
 * ARGB bitmap and saves it as a PNG under target.
 */
package com.zentanor.android.aircelbalancecheck;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric, its host here: launches MainActivity, shows the page given by
 * -Dpage (0-3), prints that page's buttons and writes the window to target/page-N.png. Not part of
 * the plain test run: mvn test -Dtest=Launch -Dpage=0
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        // A non-numeric value throws NumberFormatException. A value past the last page fails at
        // the title lookup, which indexes the title array directly.
        int page = Integer.parseInt(System.getProperty("page", "0"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        pager.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Page " + page + ": " + pager.getAdapter().getPageTitle(page));
        // FragmentPagerAdapter tags each fragment android:switcher:<pager id>:<position>, so this
        // finds the shown page's fragment without going through the adapter.
        printButtons(activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + page).getView());

        View window = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size. The target directory must already exist, since
        // FileOutputStream does not create directories.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        String file = "target/page-" + page + ".png";
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window written to " + file);
    }

    private static void printButtons(View view) {
        // A button is printed and not descended into. Other view groups are walked child by child,
        // and plain views print nothing.
        if (view instanceof Button) {
            System.out.println("  [" + ((Button) view).getText() + "]" + (view.getTag() != null ? " " + view.getTag() : ""));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printButtons(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
