/*
 * Intro page fragment that shows one of two alternative blocks depending on the stored language.
 * ButterKnife first binds the image, twenty labels and two layouts, and then init gives every
 * label the bundled bold font. For the EN preference, init rewrites the two heading labels in
 * English and reveals IntroOneEn; for any other value it reveals IntroOneFa.
 */
package com.TelroDor.VirtualIRAN.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.TelroDor.VirtualIRAN.R;
import com.TelroDor.VirtualIRAN.utill.EasyPreference;
import com.TelroDor.VirtualIRAN.utill.FontManager;

import java.util.List;

public class FrIntroOne extends Fragment {
    @BindView(R.id.imgFragOne)
    ImageView img;
    /**
     * Indices 0 and 1 are the two headings that init rewrites, followed by the nine IntroOne rows
     * and then the nine IntroOneEn rows; every entry gets the same font.
     */
    @BindViews({R.id.lblOneIntroOne, R.id.lblTwoIntroOne, R.id.lbl1IntroOne,R.id.lbl2IntroOne,R.id.lbl3IntroOne,R.id.lbl4IntroOne,R.id.lbl5IntroOne,R.id.lbl6IntroOne,R.id.lbl7IntroOne,R.id.lbl8IntroOne,R.id.lbl9IntroOne
    ,R.id.lbl1IntroOneEn,R.id.lbl2IntroOneEn,R.id.lbl3IntroOneEn,R.id.lbl4IntroOneEn,R.id.lbl5IntroOneEn,R.id.lbl6IntroOneEn,R.id.lbl7IntroOneEn,R.id.lbl8IntroOneEn,R.id.lbl9IntroOneEn})
    List<TextView> Lbls;
    /**
     * Index 0 is the IntroOneFa block and index 1 the IntroOneEn block; init only ever sets one of
     * them VISIBLE and never hides the other.
     */
    @BindViews({R.id.IntroOneFa,R.id.IntroOneEn})
    List<LinearLayout> LL;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_intro_one, container, false);
        // init depends on the bound lists, so this call has to come first.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
       for(TextView t:Lbls){
           t.setTypeface(FontManager.GetTypeface(getContext(), "fonts/iranbold.ttf"));
       }
       // Any value other than EN, including an absent one read as the empty string, takes the else
       // branch.
       if (EasyPreference.with(getContext()).getString("Language","").equals("EN")){
           Lbls.get(0).setText("Virtual Tour with Virtual IRAN.");
           Lbls.get(1).setText("Types of content:");
           LL.get(1).setVisibility(View.VISIBLE);
       }else {
           LL.get(0).setVisibility(View.VISIBLE);
       }


    }
}
