/*
 * Static helpers shared by the fragments: dialling USSD codes with a tel: intent, sending SMS
 * through the messaging app or directly with SmsManager, asking for CALL_PHONE and SEND_SMS at run
 * time, hiding the keyboard, loading banner ads and starting the share, about and settings
 * screens. Calls go from CallWithConfirmation through an optional dialog to MakeCall. SMS go from
 * SendSMSWithConfirmation through an optional dialog to OpenSMSApp or SendSMSDirectly. Preferences
 * are read on every tap, so a settings change applies to the next action.
 */
package com.zentanor.android.aircelbalancecheck;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class CommonMethods extends AppCompatActivity {
    /**
     * Request codes passed to requestPermissions, so the activity's result callback can tell the
     * call request (1) from the SMS request (2).
     */
    public static final int PERMISSION_REQUEST_CODE = 1;
    public static final int PERMISSION_REQUEST_CODE_MSG = 2;

    /**
     * Dials ussdCode, first asking the user only when the "confirm_before_call" preference
     * is true; it defaults to false, so without a stored value the call starts at once.
     * MessageTitle is unused.
     */
    public static void CallWithConfirmation(final Activity activity, String MessageTitle, final String ussdCode){
        if(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("confirm_before_call",false)) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
            alertDialog.setTitle("Confirm Call");
            alertDialog.setMessage("Are you sure you want make call");
            // YES runs the same MakeCall path as the branch without confirmation, and NO only
            // cancels with a toast.
            alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    MakeCall(ussdCode, activity);
                }
            });
            alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(activity, "You clicked on NO", Toast.LENGTH_SHORT).show();
                    dialog.cancel();
                }
            });
            alertDialog.show();
        }
        else
            MakeCall(ussdCode, activity);
    }

    private static void MakeCall(String PhoneNumber, Activity activity) {
        // On M and later the permission request is answered asynchronously, so the check right
        // after it still sees the earlier state. If the permission was missing, the user gets the
        // toast and must tap again after granting it.
        permissionCheckCall(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_DENIED) {
            Toast.makeText(activity,"Call Permission Needed",Toast.LENGTH_LONG).show();
        } else
        {
            try {
                // '#' must be encoded so USSD codes survive the tel: URI
                Uri uri = Uri.parse("tel:" + PhoneNumber.replace("#", Uri.encode("#")));
                Intent callIntent = new Intent(Intent.ACTION_CALL, uri);

                activity.startActivity(callIntent);

            } catch (ActivityNotFoundException activityException) {
                Toast.makeText(activity, "Call failed, please try again later.", Toast.LENGTH_SHORT).show();
            }

        }
    }
    /**
     * With IsSkipDialog true the preferences are ignored and the messaging app opens at once.
     * Otherwise "confirm_before_Send_Message" (default true) decides whether a YES/NO dialog comes
     * first. "open_sms_app" (default true) chooses between opening the app and sending silently.
     * IsSkipDialog is a boxed Boolean, so a null argument throws when it is unboxed.
     */
    public static void SendSMSWithConfirmation(final Activity activity, String MessageTitle, final String PhoneNumber, final String SmsBody, Boolean IsSkipDialog){
        final Uri uriPhoneNumber = Uri.parse(PhoneNumber);
        final Uri uriSmsBody=Uri.parse(SmsBody);
        if(!IsSkipDialog) {
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
            boolean confirmBeforeSendMessage =  sharedPrefs.getBoolean("confirm_before_Send_Message", true);
            // This value is read before the dialog and captured as final, so YES uses the choice
            // made here even if the setting changes while the dialog is open.
            final boolean openSMSApp = sharedPrefs.getBoolean("open_sms_app", true);
            if(confirmBeforeSendMessage) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                alertDialog.setTitle("Confirm SMS");
                alertDialog.setMessage("Are you sure want send SMS");
                alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if(openSMSApp)
                            OpenSMSApp(activity,uriPhoneNumber,uriSmsBody);
                        else
                            SendSMSDirectly(activity,uriPhoneNumber,uriSmsBody);
                    }
                });
                alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(activity, "You clicked on NO", Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    }
                });
                alertDialog.show();
            }
            else
            {
                if(openSMSApp)
                    OpenSMSApp(activity,uriPhoneNumber,uriSmsBody);
                else
                    SendSMSDirectly(activity,uriPhoneNumber,uriSmsBody);
            }
        }
        else
        {
            OpenSMSApp(activity,uriPhoneNumber,uriSmsBody);
        }
    }

    private static void OpenSMSApp(Activity activity,Uri uriPhoneNumber, Uri uriSmsBody) {
        // The same permission gate and asynchronous request as MakeCall, here for SEND_SMS.
        permissionCheckSMS(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_DENIED) {
            Toast.makeText(activity,"Send SMS Permission Needed",Toast.LENGTH_LONG).show();
        } else
        {
            Intent smsIntent = new Intent(android.content.Intent.ACTION_VIEW);

            // setType clears the data set just before it, so the recipient reaches the app only
            // through the "address" extra and the text through "sms_body".
            smsIntent.setData(Uri.parse("smsto:"));
            smsIntent.setType("vnd.android-dir/mms-sms");
            smsIntent.putExtra("address"  , String.valueOf(uriPhoneNumber));
            smsIntent.putExtra("sms_body",String.valueOf(uriSmsBody));

            try {
                activity.startActivity(smsIntent);
            } catch (ActivityNotFoundException activityException) {
                Toast.makeText(activity, "SMS failed, please try again later.", Toast.LENGTH_SHORT).show();
            }

        }
    }


    private static void SendSMSDirectly(Activity activity,Uri uriPhoneNumber, Uri uriSmsBody) {
        permissionCheckSMS(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_DENIED) {
            Toast.makeText(activity,"Send SMS Permission Needed",Toast.LENGTH_LONG).show();
        } else
        {
            try
            {
                SmsManager smsManager = SmsManager.getDefault();
                // The sent and delivery PendingIntents are null, so no report comes back. The
                // toast only covers an exception thrown by sendTextMessage itself, such as for an
                // empty number or body.
                smsManager.sendTextMessage(String.valueOf(uriPhoneNumber), null,  String.valueOf(uriSmsBody), null, null);
            }
            catch (Exception smsException){
                Toast.makeText(activity, "SMS failed, please try again later.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Hides the keyboard for whichever view in the activity has focus, and does nothing if none
     * has. HIDE_NOT_ALWAYS keeps a keyboard the user opened explicitly.
     */
    public static void hideKeyboard(Activity activity)
    {
        InputMethodManager inputManager = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = activity.getCurrentFocus();
        if(v != null)
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    /**
     * Takes the window token directly, for input views such as a dialog's EditText that are not
     * the activity's focused view.
     */
    public  static void closeKeyboard(Context c, IBinder windowToken)
    {
        InputMethodManager mgr = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(windowToken, 0);
    }

    public static void showAdvertisement(AdView adView)
    {
        // A null AdView is skipped, so no ad is requested.
        if(adView!=null) {

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }}

    public  static  void permissionCheckCall(Activity activity)
    {
        // A request is made only on M and later, and only while the permission is denied; below M
        // permissions are granted at install.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_DENIED) {
                String[] permissions = {Manifest.permission.CALL_PHONE};

                activity.requestPermissions(permissions,PERMISSION_REQUEST_CODE);
            }
        }
    }
    public  static  void permissionCheckSMS(Activity activity)
    {
        // Same pattern as permissionCheckCall, keyed by PERMISSION_REQUEST_CODE_MSG.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_DENIED) {
                String[] permissions = {Manifest.permission.SEND_SMS};

                activity.requestPermissions(permissions,PERMISSION_REQUEST_CODE_MSG);
            }
        }
    }
    /**
     * Sends the shareThisApp string as plain text with ACTION_SEND. Unlike the call and SMS
     * helpers, this one catches no ActivityNotFoundException.
     */
    public static void shareThisApp(Activity activity)
    {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.shareThisApp));
        sendIntent.setType("text/plain");
        activity.startActivity(sendIntent);
    }
    public static void showAboutActivity(Activity activity)
    {
        Intent intent =new Intent(activity,AboutActivity.class);
        activity.startActivity(intent);
    }
    public static void showSettingsActivity(Activity activity)
    {
        Intent intent =new Intent(activity,SettingActivity.class);
        activity.startActivity(intent);
    }
}
