/*
 * Shows data-service buttons that either dial a USSD code or write an SMS to a number held in the
 * button's tag. onClick sorts the buttons by id. Two tagged buttons go straight to
 * CommonMethods.CallWithConfirmation. Six others build the message body, dialog title and dialog
 * text from string resources and open SmsAlertDialog, or doGetCoverage for the coverage button,
 * which first asks for an area PIN code and appends it to the body. Confirmed messages go to
 * SendSMSWithConfirmation with the skip flag set, so they open the messaging app instead of being
 * sent silently.
 */
package com.zentanor.android.aircelbalancecheck;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

public class Data_Frg extends Fragment implements View.OnClickListener {

    public Data_Frg() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.data_frg, container, false);
        view.findViewById(R.id.Data_Btn_2G_3G_DataBalance).setOnClickListener(this);
        view.findViewById(R.id.Data_Btn_internet_setting).setOnClickListener(this);
        view.findViewById(R.id.Data_Activate_3G).setOnClickListener(this);
        view.findViewById(R.id.Data_DeActivate_3G).setOnClickListener(this);
        view.findViewById(R.id.Data_Btn_3G_Service).setOnClickListener(this);
        view.findViewById(R.id.Data_Best_3G_Coverage).setOnClickListener(this);

        view.findViewById(R.id.Data_Btn_help_menu).setOnClickListener(this);

        view.findViewById(R.id.Other_Btn_2G_pack).setOnClickListener(this);
        CommonMethods.hideKeyboard(getActivity());
        return view;
    }
    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);

    }
    @Override
    public void onDetach() {
        super.onDetach();
    }
    @Override
    public void onClick(View view) {
        // Every id with its own SMS branch below is left out here. Among the registered buttons,
        // only the 2G/3G balance and 2G pack buttons dial their tag as a USSD code.
        if(view.getTag()!=null && view.getId()!=R.id.Data_Btn_internet_setting
                && view.getId()!=R.id.Data_Activate_3G
                && view.getId()!=R.id.Data_DeActivate_3G
                && view.getId()!=R.id.Data_Btn_3G_Service
                && view.getId()!=R.id.Data_Best_3G_Coverage
                && view.getId()!=R.id.Data_Btn_help_menu)
        {
            String call = view.getTag().toString();

            CommonMethods.CallWithConfirmation(getActivity(),"MakeUSSDCall",call);
            Snackbar.make(view, call, Snackbar.LENGTH_LONG).setAction("Action", null).show();
        }

        if(view.getId()==R.id.Data_Btn_internet_setting)
        {
            // In the SMS branches the tag is the recipient number and is read without a null
            // check, so these buttons must carry a tag or getTag().toString() throws.
            String sms = view.getTag().toString();

            String SMSBody=getString(R.string.Internet_Settings_sms_body);
            String MessageTitle=getString(R.string.Internet_Settings_sms_alert_title);
            String Discreption =getString(R.string.Internet_Settings_sms_alert_body);
            SmsAlertDialog(MessageTitle,Discreption,sms,SMSBody);
        }
        if(view.getId()==R.id.Data_Activate_3G)
        {
            String sms = view.getTag().toString();

            String SMSBody=getString(R.string.Activate_3G_sms_body);
            String MessageTitle=getString(R.string.Activate_3G_sms_alert_title);
            String Discreption =getString(R.string.Activate_3G_sms_alert_body);
            SmsAlertDialog(MessageTitle,Discreption,sms,SMSBody);
        }
        if(view.getId()==R.id.Data_DeActivate_3G)
        {
            String sms = view.getTag().toString();

            String SMSBody=getString(R.string.DeActivate_3G_sms_body);
            String MessageTitle=getString(R.string.DeActivate_3G_sms_alert_title);
            String Discreption =getString(R.string.DeActivate_3G_sms_alert_body);
            SmsAlertDialog(MessageTitle,Discreption,sms,SMSBody);
        }
        if(view.getId()==R.id.Data_Btn_3G_Service)
        {
            String sms = view.getTag().toString();

            String SMSBody=getString(R.string.Information_on_3G_sms_body);
            String MessageTitle=getString(R.string.Information_on_3G_sms_alert_title);
            String Discreption =getString(R.string.Information_on_3G_sms_alert_body);
            SmsAlertDialog(MessageTitle,Discreption,sms,SMSBody);
        }
        if(view.getId()==R.id.Data_Best_3G_Coverage)
        {
            String sms = view.getTag().toString();

            String SMSBody=getString(R.string.Coverage_Availability_on_3G_sms_body);
            String MessageTitle=getString(R.string.Coverage_Availability_on_3G_sms_alert_title);
            String Discreption =getString(R.string.Coverage_Availability_on_3G_sms_alert_body);
            // Coverage differs from the other SMS buttons only in needing a PIN code first, so it
            // goes through doGetCoverage.
            doGetCoverage(MessageTitle,Discreption,sms,SMSBody);
        }
        if(view.getId()==R.id.Data_Btn_help_menu)
        {
            String sms = view.getTag().toString();

            String SMSBody=getString(R.string.Help_Menu_sms_body);
            String MessageTitle=getString(R.string.Help_Menu_sms_alert_title);
            String Discreption =getString(R.string.Help_Menu_sms_alert_body);
            SmsAlertDialog(MessageTitle,Discreption,sms,SMSBody);
        }

    }
    /**
     * Shows one Yes/No dialog. Yes passes the recipient and body on with the skip flag true, which
     * opens the messaging app with both filled in; No only dismisses. For body B and number 12345
     * the snackbar reads "B to 12345 SEND ", whether or not the app opened.
     */
    public void SmsAlertDialog(final String MessageTitle, final String Discreption , final String sms, final String SMSBody) {
        new AlertDialog.Builder(getActivity())
                .setTitle(MessageTitle)
                .setMessage(Discreption)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        CommonMethods.SendSMSWithConfirmation(getActivity(),"MessageTitle",sms,SMSBody,true);
                        Snackbar.make(getView(), SMSBody+ " to "+ sms +" SEND ", Snackbar.LENGTH_LONG).setAction("Action", null).show();

                    }})
                .setNegativeButton(android.R.string.no, null).show();
    }
    /**
     * Last PIN code typed into the coverage dialog. Each OK overwrites it, and it is read only
     * inside that same handler.
     */
    private String pinCode = "";

    /**
     * Two steps: a dialog with a numeric EditText collects the area PIN code, and only valid input
     * on OK brings a second Yes/No dialog before the SMS is written.
     */
    public void doGetCoverage(final String MessageTitle, final String Discreption , final String sms, final String SMSBody) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Enter Area Pin Code");

        // Set up the input
        final EditText input = new EditText(getActivity());
        // Specify the type of input expected: a numeric pin code
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE);
        builder.setView(input);

        // Set up the buttons
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pinCode = input.getText().toString();
                // The keyboard is closed through the EditText's own token, because the input lives
                // in the dialog's window rather than the activity's.
                CommonMethods.closeKeyboard(getActivity(),input.getWindowToken());
                // Input of six or more characters is accepted. For body B and PIN 123456 the
                // message becomes "B 123456". Shorter input only shows the toast, and the dialog
                // closes, so the user must tap the button again.
                if(!pinCode.isEmpty()&& input.length() >=6) {
                    final String smsBodyWithPin = SMSBody +" "+pinCode;
                    new AlertDialog.Builder(getActivity())
                            .setTitle(MessageTitle)
                            .setMessage(Discreption)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // The recipient is still the button's tag; only the body
                                    // carries the PIN code. No snackbar is shown on this path.
                                    CommonMethods.SendSMSWithConfirmation(getActivity(),"GetCoverage",sms,smsBodyWithPin,true);

                                }})
                            .setNegativeButton(android.R.string.no, null).show();
                }
                else
                {
                    Toast.makeText(getActivity(), "Enter 6 digit Area PIN CODE and try", Toast.LENGTH_LONG).show();
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();

    }

}
