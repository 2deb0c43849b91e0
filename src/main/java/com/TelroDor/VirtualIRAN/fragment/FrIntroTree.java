/*
 * Intro page fragment showing an image and two labels. After ButterKnife binds them, init gives
 * both labels the bundled bold font. For the EN language preference it replaces their text with an
 * English title and sentence; otherwise they keep their inflated text.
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

public class FrIntroTree extends Fragment {
    @BindView(R.id.imgFragThree)
    ImageView img;
    @BindViews({R.id.lblOneIntroTree, R.id.lblTwoIntroTree})
    List<TextView> Lbls;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_intro_tree, container, false);
        // init reads the bound Lbls list, so binding has to happen first.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        Lbls.get(0).setTypeface(FontManager.GetTypeface(getContext(), "fonts/iranbold.ttf"));
        Lbls.get(1).setTypeface(FontManager.GetTypeface(getContext(), "fonts/iranbold.ttf"));
        // An absent preference reads as the empty string and so keeps the inflated text.
        if (EasyPreference.with(getContext()).getString("Language","").equals("EN")){
            Lbls.get(0).setText("Game and fun");
            Lbls.get(1).setText("In the 3D-VR you can roam freely on the environment.");

        }
    }
}
