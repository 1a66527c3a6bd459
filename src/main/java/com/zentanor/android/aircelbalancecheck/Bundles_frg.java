/*
 * Shows a set of pack buttons whose tags hold USSD codes. Tapping a button dials its code through
 * CommonMethods.CallWithConfirmation and shows the code in a snackbar. The fragment keeps no
 * state, and onCreateView wires all nine buttons to the one onClick handler.
 */
package com.zentanor.android.aircelbalancecheck;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Bundles_frg extends Fragment implements View.OnClickListener{
    public Bundles_frg() {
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
        View view= inflater.inflate(R.layout.bundles_frg, container, false);
        // Each button's tag, set in the layout, is the USSD code to dial; the ids only decide
        // which views get the listener.
        view.findViewById(R.id.Bundles_STD_Packs).setOnClickListener(this);
        view.findViewById(R.id.Bundles_Local_Pack).setOnClickListener(this);
        view.findViewById(R.id.Bundles_minutes_Pack).setOnClickListener(this);
        view.findViewById(R.id.Local_and_STD_Packs).setOnClickListener(this);
        view.findViewById(R.id.Bundles_Roaming_Packs).setOnClickListener(this);
        view.findViewById(R.id.Bundles_Roming_pack).setOnClickListener(this);
        view.findViewById(R.id.Other_Btn_STD_Pack).setOnClickListener(this);
        view.findViewById(R.id.Other_Btn_Data_pack).setOnClickListener(this);
        view.findViewById(R.id.Other_Btn_sms_pack).setOnClickListener(this);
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
    public void onClick(View view){
        // Views without a tag do nothing. The snackbar appears at once, whether the call is later
        // confirmed, refused or blocked for lack of permission.
        if(view.getTag()!=null)
        {
            String call=view.getTag().toString();
                CommonMethods.CallWithConfirmation(getActivity(),"MakeUSSDCall",call);
            Snackbar.make(view, call, Snackbar.LENGTH_LONG).setAction("Action", null).show();
        }
    }
}
