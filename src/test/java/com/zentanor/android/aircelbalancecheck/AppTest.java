/*
 * Drives the app end to end under Robolectric. Each test launches MainActivity on one page and
 * clicks buttons or menu items. It then checks the intents the app started, the toasts and alert
 * dialogs shown, and any SMS sent through the SmsManager shadow. The helpers share the activity
 * field that start sets, so start must run before tap, dialog or next. Permissions are granted
 * before each test, and one test revokes them to prove that only a permission request comes out.
 */
package com.zentanor.android.aircelbalancecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.telephony.SmsManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/** The app's jobs, each driven from MainActivity as the app starts. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The Robolectric application context. Permissions and the default preferences read by the app
     * are set on it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    @Before
    public void grant() {
        // Each test begins with both permissions granted, so button taps reach the call or SMS
        // path instead of the permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS);
    }

    private void start(int page) {
        // setup() takes the activity through its whole start-up lifecycle, so the pager and menu
        // exist before the page is switched.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(page, false);
        // Draining the looper lets the pager attach the chosen page's fragment before any button
        // id is looked up.
        idle();
    }

    private void idle() {
        // Runs every task pending on the main looper, such as fragment transactions and dialog
        // button handlers, so later assertions see their effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int id) {
        // Searches the whole activity, so the button must sit on a page the pager has already
        // attached.
        activity.findViewById(id).performClick();
        idle();
    }

    private AlertDialog dialog(String title) {
        // Takes the most recent alert dialog and checks its title first, so a test fails at the
        // dialog it expected rather than at a later step.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    private void dialogYes(String title) {
        dialog(title).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private Intent next() {
        // Each call pops the next started-activity intent from the shadow's queue. A null result
        // means nothing more was started, which the tests use to prove that a step sent nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertCall(String uri) {
        Intent call = next();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The intent data is URI-encoded, so '#' appears as %23: the code *121*5# is checked as
        // tel:*121*5%23.
        assertEquals(uri, call.getData().toString());
    }

    private void assertSms(String address, String body) {
        Intent sms = next();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        // Matches the SMS-app form of the intent: ACTION_VIEW with the mms-sms type, plus address
        // and sms_body extras.
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals(address, sms.getStringExtra("address"));
        assertEquals(body, sms.getStringExtra("sms_body"));
    }

    private void setPreference(String key, boolean value) {
        // commit writes synchronously, so the value is in place before the next start or tap reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(key, value).commit();
    }

    @Test
    public void startShowsFourPagesAdSlotAndMenu() {
        start(0);
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("Bundles", pager.getAdapter().getPageTitle(0));
        assertEquals("VAS", pager.getAdapter().getPageTitle(3));
        // The ad view gets a background only once loadAd runs, so a non-null background shows that
        // an ad was requested.
        assertNotNull(activity.findViewById(R.id.adView).getBackground());
        assertNotNull(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_share));
        assertNotNull(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_settings));
        assertNotNull(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_about));
    }

    @Test
    public void bundlesButtonDialsItsCode() {
        start(0);
        tap(R.id.Bundles_Roaming_Packs);
        assertCall("tel:*121*5%23");
        // A USSD button both dials and toasts the raw code.
        assertEquals("*121*5#", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dataUssdButtonsDial() {
        start(1);
        tap(R.id.Data_Btn_2G_3G_DataBalance);
        assertCall("tel:*125%23");
        tap(R.id.Other_Btn_2G_pack);
        assertCall("tel:*125*2%23");
    }

    @Test
    public void dataSmsButtonOpensSmsAppAfterYes() {
        start(1);
        tap(R.id.Data_Activate_3G);
        // The tap alone starts nothing. The SMS app opens only after the dialog's positive button.
        assertNull(next());
        dialogYes("Activate 3G");
        assertSms("54302", "ACT3G");
    }

    @Test
    public void coverageNeedsSixDigitPin() {
        start(1);
        tap(R.id.Data_Best_3G_Coverage);
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("600001");
        dialogYes("Enter Area Pin Code");
        dialogYes("3G coverage");
        assertSms("54305", "COV 600001");

        // The second round leaves the field empty, so the six-digit check fails: a toast appears
        // and nothing is started.
        tap(R.id.Data_Best_3G_Coverage);
        dialogYes("Enter Area Pin Code");
        assertEquals("Enter 6 digit Area PIN CODE and try", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    @Test
    public void topUpDialsCouponOnlyWhenLongEnough() {
        start(2);
        EditText coupon = activity.findViewById(R.id.Topup_recharge);
        // Fifteen digits dial *124*<code>#. Fourteen digits are refused, and so are fourteen
        // digits behind a leading space, even though that text is fifteen characters long.
        coupon.setText("123456789012345");
        tap(R.id.TopUp_Btn_Recharge);
        assertCall("tel:*124*123456789012345%23");

        coupon.setText("12345678901234");
        tap(R.id.TopUp_Btn_Recharge);
        assertEquals("Enter 15 digit Recharge Coupon Code and try", ShadowToast.getTextOfLatestToast());
        assertNull(next());

        // Clears the toast record so the next assertion cannot pass on the identical toast left
        // from the round before.
        ShadowToast.reset();
        coupon.setText(" 12345678901234");
        tap(R.id.TopUp_Btn_Recharge);
        assertEquals("Enter 15 digit Recharge Coupon Code and try", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    @Test
    public void vasButtonOpensSmsAppAfterYes() {
        start(3);
        tap(R.id.vas_Call_Alert_Service_Deactivation);
        dialogYes("Call alert deactivation");
        assertSms("54319", "CALLALERT STOP");
        // A VAS SMS also toasts the body, the address and SEND.
        assertEquals("CALLALERT STOP to 54319 SEND ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void confirmBeforeCallAsksFirst() {
        // With confirm_before_call on, a call button asks first. NO toasts and dials nothing,
        // while YES dials *122*3#.
        setPreference("confirm_before_call", true);
        start(0);
        tap(R.id.Other_Btn_sms_pack);
        dialog("Confirm Call").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("You clicked on NO", ShadowToast.getTextOfLatestToast());
        assertNull(next());

        tap(R.id.Other_Btn_sms_pack);
        dialogYes("Confirm Call");
        assertCall("tel:*122*3%23");
    }

    private void assertOnlyAsked(String permission) {
        // Without the permission, the only intent started is the system permission request for the
        // expected permission. The null from the following next() proves no call or SMS intent
        // came after it.
        assertEquals(permission, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next().getAction());
        assertNull(next());
    }

    @Test
    public void withoutPermissionNothingIsDialledOrSent() {
        // Overrides the grants from the @Before method for this test only.
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS);
        start(0);
        tap(R.id.Bundles_STD_Packs);
        assertOnlyAsked(Manifest.permission.CALL_PHONE);
        assertTrue(ShadowToast.showedToast("Call Permission Needed"));

        // start replaces the activity field, so the second half checks a fresh MainActivity on the
        // VAS page.
        start(3);
        tap(R.id.vas_Bill_Details);
        dialogYes("Bill details");
        assertOnlyAsked(Manifest.permission.SEND_SMS);
        assertTrue(ShadowToast.showedToast("Send SMS Permission Needed"));
    }

    @Test
    public void smsFollowsTheSettings() {
        start(0);
        // With the default settings, an SMS first asks Confirm SMS and then opens the SMS app.
        // With confirmation and open_sms_app both off, no intent starts and the text goes straight
        // through SmsManager.
        CommonMethods.SendSMSWithConfirmation(activity, "", "54301", "HELP", false);
        dialogYes("Confirm SMS");
        assertSms("54301", "HELP");

        setPreference("confirm_before_Send_Message", false);
        setPreference("open_sms_app", false);
        CommonMethods.SendSMSWithConfirmation(activity, "", "54306", "INTERNET", false);
        assertNull(next());
        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("54306", sent.getDestinationAddress());
        assertEquals("INTERNET", sent.getText());
    }

    @Test
    public void settingsCheckBoxTurnsOnCallConfirmation() {
        start(0);
        shadowOf(activity).clickMenuItem(R.id.menu_settings);
        // The intent started by the settings menu item is used to build SettingActivity, so the
        // test also covers where that intent points.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next()).setup().get();
        // Clicking row 0 toggles the first check box, and the assertion shows that box is
        // confirm_before_call.
        shadowOf(settings.getListView()).performItemClick(0);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("confirm_before_call", false));

        // The MainActivity that is already running reads the new setting at tap time, so it asks
        // before dialling.
        tap(R.id.Bundles_Local_Pack);
        dialog("Confirm Call");
        assertNull(next());
    }

    @Test
    public void aboutOpensFromMenu() {
        start(0);
        shadowOf(activity).clickMenuItem(R.id.menu_about);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next()).setup().get();
        ViewGroup content = about.findViewById(android.R.id.content);
        String text = ((TextView) content.getChildAt(0)).getText().toString();
        // The about text must carry the version name from the package info, which is 1.0 in this
        // test run.
        assertTrue(text, text.contains("version 1.0"));
    }

    @Test
    public void shareSendsPlainText() {
        start(0);
        shadowOf(activity).clickMenuItem(R.id.menu_share);
        Intent share = next();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Share sends the shareThisApp string as plain text.
        assertEquals(activity.getString(R.string.shareThisApp), share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
