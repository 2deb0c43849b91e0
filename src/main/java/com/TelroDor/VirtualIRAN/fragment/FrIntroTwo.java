/*
 * Intro page fragment showing an image and two labels. Once ButterKnife has bound them, init
 * applies the bundled bold font to both labels. When the Language preference equals EN it swaps in
 * an English title and description; any other value, or none, keeps the inflated text.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.TelroDor.VirtualIRAN.R;
import com.TelroDor.VirtualIRAN.utill.EasyPreference;
import com.TelroDor.VirtualIRAN.utill.FontManager;

import java.util.List;

public class FrIntroTwo extends Fragment {
    @BindView(R.id.imgFragTwo)
    ImageView img;
    @BindViews({R.id.lblOneIntroTwo, R.id.lblTwoIntroTwo})
    List<TextView> Lbls;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_intro_two, container, false);
        // Binding fills Lbls, which init reads straight away, so the order of these two calls
        // matters.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        Lbls.get(0).setTypeface(FontManager.GetTypeface(getContext(), "fonts/iranbold.ttf"));
        Lbls.get(1).setTypeface(FontManager.GetTypeface(getContext(), "fonts/iranbold.ttf"));
        // A missing preference reads as the empty string and is treated like any non-English
        // value.
        if (EasyPreference.with(getContext()).getString("Language","").equals("EN")){
            Lbls.get(0).setText("Virtual Reality Glass Support");
            Lbls.get(1).setText("You can use VR-Glass and Feel the presence in the environment.");
        }
    }
}
