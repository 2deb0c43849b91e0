/*
 * Inflates the fourth intro page, binds its label with ButterKnife and then styles it. The label
 * keeps its layout text unless the stored Language preference is exactly "EN", in which case the
 * English sentence replaces it.
 */
package com.TelroDor.VirtualIRAN.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TelroDor.VirtualIRAN.R;
import com.TelroDor.VirtualIRAN.utill.EasyPreference;
import com.TelroDor.VirtualIRAN.utill.FontManager;

/**
 * Fourth intro page; its English text is applied only when the language preference is "EN".
 */
public class FrIntroFour extends Fragment {
    @BindView(R.id.lblOneIntroFour)
    TextView Lbl;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_intro_four, container, false);
        // Binding must come before init, which uses the bound label.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        Lbl.setTypeface(FontManager.GetTypeface(getContext(), "fonts/iranbold.ttf"));
        // A missing preference reads as the empty string, so the layout's text stays; the
        // comparison is case-sensitive.
        if (EasyPreference.with(getContext()).getString("Language", "").equals("EN")) {
            Lbl.setText("Download the content and watch it without internet.");
        }
    }
}
