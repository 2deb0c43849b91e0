/*
 * Intro page fragment that inflates its layout, binds two labels through ButterKnife and then
 * styles them. Both labels get the same bundled bold font. When the stored Language preference
 * equals EN, their text is replaced with an English title and description; otherwise it is left as
 * inflated.
 */
package com.TelroDor.VirtualIRAN.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.ButterKnife;

import com.TelroDor.VirtualIRAN.R;
import com.TelroDor.VirtualIRAN.utill.EasyPreference;
import com.TelroDor.VirtualIRAN.utill.FontManager;

import java.util.List;

public class FrIntroFive extends Fragment {

    /**
     * Order matters: index 0 is the signup title and index 1 the description, which is how init
     * addresses them.
     */
    @BindViews({R.id.lblSignupFrIntroFive,R.id.lblDescriptionFrIntroFive})
    List<TextView> Lbls;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_intro_five, container, false);
        // Binding must come before init, because init reads Lbls and the list is null until
        // ButterKnife fills it.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @SuppressLint("SetTextI18n")
    private void init(){
        Lbls.get(0).setTypeface(FontManager.GetTypeface(getContext(),"fonts/iranbold.ttf"));
        Lbls.get(1).setTypeface(FontManager.GetTypeface(getContext(),"fonts/iranbold.ttf"));
        // An absent preference comes back as the empty string, so it takes the non-English path
        // instead of throwing on equals.
        if (EasyPreference.with(getContext()).getString("Language","").equals("EN")){
            Lbls.get(0).setText("Register");
            Lbls.get(1).setText("Enter your number to send an activation code via SMS."+"\n"+

                    "Along with the new ones, you will have access to all Iranian virtual content without any restrictions with a daily fee of 500 USD."+"\n"+
                    "Irancells, up to 48 hours of free use, and after that, activation will be possible."+"\n"+
                    "If you do not want to use virtualization in Iran, just click on the deactivating option in the right menu or send off to the number 308221.");
        }

}



}
