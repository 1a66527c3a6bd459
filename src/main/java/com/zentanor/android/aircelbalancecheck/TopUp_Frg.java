/*
 * Turns a recharge coupon into a USSD call. The button reads the coupon from the screen's EditText
 * and wraps it between a prefix and a suffix string resource. The resulting code is dialled
 * through CommonMethods.CallWithConfirmation and echoed in a snackbar.
 */
package com.zentanor.android.aircelbalancecheck;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Toast;

public class TopUp_Frg extends Fragment implements View.OnClickListener {

    public TopUp_Frg() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    public void doRecharge() {
        // The field is found through the activity, not the fragment's own view, so this needs the
        // fragment's layout to be attached.
        EditText txtRecharge = getActivity().findViewById(R.id.Topup_recharge);
        String RechargeCode = txtRecharge.getText().toString();
        if(txtRecharge.getText() != null)
            RechargeCode=txtRecharge.getText().toString().trim();
        // The coupon is trimmed before its length is checked, so surrounding spaces don't count.
        if(!RechargeCode.isEmpty() && RechargeCode.length()>=15 ) {
            String RechargePrefix = getString(R.string.topup_Reacharge_key);
            String RechargeSuffix = getString(R.string.topup_Reachrge_key_end);
            String ussdCode = RechargePrefix + RechargeCode + RechargeSuffix;
            CommonMethods.CallWithConfirmation(getActivity(),"Recharge",ussdCode);
            Snackbar.make(getView(), ussdCode, Snackbar.LENGTH_LONG).setAction("Action", null).show();
        }
        else
        {
            Toast.makeText(getActivity(), "Enter 15 digit Recharge Coupon Code and try", Toast.LENGTH_LONG).show();

        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.topup_frg, container, false);
        CommonMethods.hideKeyboard(getActivity());
        view.findViewById(R.id.TopUp_Btn_Recharge).setOnClickListener(this);
        EditText txtRecharge = view.findViewById(R.id.Topup_recharge);

        // IME_ACTION_DONE only sets the keyboard's action key. No editor-action listener is
        // attached, so pressing it starts no recharge.
        txtRecharge.setImeOptions(EditorInfo.IME_ACTION_DONE);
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
        switch (view.getId()){
            case R.id.TopUp_Btn_Recharge:
                doRecharge();break;
        }

    }
}
