/*
 * Shows a screen of nine buttons, each of which offers to send a preset SMS command to a number
 * held in that button's tag. onCreateView inflates the layout and registers the fragment as the
 * click listener for every button. onClick picks the body, title and description strings by button
 * id and passes them to SmsAlertDialog. Nothing is sent until the user confirms; the positive
 * button then hands off to CommonMethods.SendSMSWithConfirmation and shows a Snackbar.
 */
package com.zentanor.android.aircelbalancecheck;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Implementing View.OnClickListener lets one onClick method serve all nine buttons, so the handler
 * must tell them apart by view id.
 */
public class Vas_Frg extends Fragment implements View.OnClickListener {


    /**
     * onCreate, onAttach and onDetach only call through to the superclass and keep no state of
     * their own.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here would add it twice.
        View view = inflater.inflate(R.layout.vas_frg, container, false);
        // Each listed button needs a tag in the layout, because onClick reads the tag as the
        // destination number.
        view.findViewById(R.id.vas_check_PUCK).setOnClickListener(this);
        view.findViewById(R.id.vas_Latest_Scheme).setOnClickListener(this);
        view.findViewById(R.id.vas_Payment_Details).setOnClickListener(this);
        view.findViewById(R.id.vas_Relationship_Number).setOnClickListener(this);
        view.findViewById(R.id.vas_Bill_Details).setOnClickListener(this);
        view.findViewById(R.id.vas_Service_Activation).setOnClickListener(this);
        view.findViewById(R.id.vas_Service_Deactivation).setOnClickListener(this);
        view.findViewById(R.id.vas_Call_Alert_Service_Activation).setOnClickListener(this);
        view.findViewById(R.id.vas_Call_Alert_Service_Deactivation).setOnClickListener(this);

        // The keyboard is hidden through the host activity each time the view is built.
        CommonMethods.hideKeyboard(getActivity());
        return view;


    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);


    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * The if blocks are independent rather than else-if, but since view ids are distinct at most
     * one matches. A view with any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        String sms;
        String SMSBody;
        String MessageTitle;
        String Discreption;
        if (v.getId() == R.id.vas_check_PUCK) {

            // The number comes from the tag, not from a string resource; a button with no tag
            // would throw a NullPointerException here. For example, tapping vas_check_PUCK sends
            // PUCK_sms_body to the tag's number under a dialog titled PUCK_sms_alert_title.
            sms = v.getTag().toString();
            SMSBody = getString(R.string.PUCK_sms_body);
            MessageTitle = getString(R.string.PUCK_sms_alert_title);
            Discreption = getString(R.string.PUCK_sms_alert_body);
            SmsAlertDialog(MessageTitle, Discreption, sms, SMSBody);

        }
        if (v.getId() == R.id.vas_Latest_Scheme) {
            sms = v.getTag().toString();
            SMSBody = getString(R.string.Latest_Scheme_sms_body);
            MessageTitle = getString(R.string.Latest_Scheme_sms_alert_title);
            Discreption = getString(R.string.Latest_Scheme_sms_alert_body);
            SmsAlertDialog(MessageTitle, Discreption, sms, SMSBody);
        }
        if (v.getId() == R.id.vas_Payment_Details) {
            sms = v.getTag().toString();
            SMSBody = getString(R.string.Payment_Details_sms_body);
            MessageTitle = getString(R.string.Payment_Details_sms_alert_title);
            Discreption = getString(R.string.Payment_Details_sms_alert_body);
            SmsAlertDialog(MessageTitle, Discreption, sms, SMSBody);
        }
        if (v.getId() == R.id.vas_Relationship_Number) {
            sms = v.getTag().toString();
            SMSBody = getString(R.string.Relationship_Numbe_sms_body);
            MessageTitle = getString(R.string.Relationship_Number_sms_alert_title);
            Discreption = getString(R.string.Relationship_Number_sms_alert_body);
            SmsAlertDialog(MessageTitle, Discreption, sms, SMSBody);
        }
        if (v.getId() == R.id.vas_Bill_Details) {
            sms = v.getTag().toString();
            SMSBody = getString(R.string.Bill_Details_sms_body);
            MessageTitle = getString(R.string.Bill_Details_sms_alert_title);
            Discreption = getString(R.string.Bill_Details_sms_alert_body);
            SmsAlertDialog(MessageTitle, Discreption, sms, SMSBody);
        }
        if (v.getId() == R.id.vas_Service_Activation) {
            sms = v.getTag().toString();
            // The body for this branch is read from the resource Service_activation_sms_body1.
            SMSBody = getString(R.string.Service_activation_sms_body1);
            MessageTitle = getString(R.string.Service_activation_sms_alert_title);
            Discreption = getString(R.string.Service_activation_sms_alert_body);
            SmsAlertDialog(MessageTitle, Discreption, sms, SMSBody);
        }
        if (v.getId() == R.id.vas_Service_Deactivation) {
            sms = v.getTag().toString();
            SMSBody = getString(R.string.Service_Deactivation_sms_body);
            MessageTitle = getString(R.string.Service_Deactivation_sms_alert_title);
            Discreption = getString(R.string.Service_Deactivation_sms_alert_body);
            SmsAlertDialog(MessageTitle, Discreption, sms, SMSBody);
        }
        if (v.getId() == R.id.vas_Call_Alert_Service_Activation) {
            sms = v.getTag().toString();
            SMSBody = getString(R.string.Call_Alert_activation_sms_body);
            MessageTitle = getString(R.string.Call_Alert_activation_sms_alert_title);
            Discreption = getString(R.string.Call_Alert_activation_sms_alert_body);
            SmsAlertDialog(MessageTitle, Discreption, sms, SMSBody);
        }
        if (v.getId() == R.id.vas_Call_Alert_Service_Deactivation) {
            sms = v.getTag().toString();
            SMSBody = getString(R.string.Call_Alert_Deactivation_sms_body);
            MessageTitle = getString(R.string.Call_Alert_Deactivation_sms_alert_title);
            Discreption = getString(R.string.Call_Alert_Deactivation_sms_alert_body);
            SmsAlertDialog(MessageTitle, Discreption, sms, SMSBody);
        }

    }

    /**
     * Builds a yes/no dialog from the given title and description. sms and SMSBody are final
     * because the anonymous positive-button listener captures them. The negative button has a null
     * listener, so "no" just closes the dialog and sends nothing.
     */
    public void SmsAlertDialog(String MessageTitle, String Discreption, final String sms, final String SMSBody) {
        new AlertDialog.Builder(getActivity())
                .setTitle(MessageTitle)
                .setMessage(Discreption)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        // This runs only after the user taps the positive button. The host
                        // activity is passed along with the number and body for CommonMethods to
                        // handle.
                        CommonMethods.SendSMSWithConfirmation(getActivity(), "MessageTitle", sms, SMSBody, true);
                        // The Snackbar is anchored to the fragment's root view and reads "<body>
                        // to <number> SEND ". It is shown right after the send call returns,
                        // whatever that call did.
                        Snackbar.make(getView(), SMSBody + " to " + sms + " SEND ", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                })
                .setNegativeButton(android.R.string.no, null).show();
    }
}
