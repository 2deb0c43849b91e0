/*
 * Shows a title and a description passed as the Intent extras "Title" and "Desc". A "Type" extra
 * of 2 switches both labels to the Iran_Sans font and right-aligns the description; any other
 * value left-aligns it. Tapping the back image finishes the activity.
 */
package com.TelroDor.VirtualIRAN.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TelroDor.VirtualIRAN.R;
import com.TelroDor.VirtualIRAN.utill.FontManager;

public class ActDescryption extends AppCompatActivity {
    @BindView(R.id.lblSampleActDescription)
    TextView Lbl;
    @BindView(R.id.lblTitleActDescryption)
    TextView LblTl;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_description);
        ButterKnife.bind(this);
        init();
    }
    @SuppressLint("SetTextI18n")
    private void init() {
       // getInt returns 0 when "Type" is absent, so a missing value takes the left-aligned branch.
       if (getIntent().getExtras().getInt("Type")==2){
           LblTl.setTypeface(FontManager.GetTypeface(this,"fonts/Iran_Sans.ttf"));
           Lbl.setTypeface(FontManager.GetTypeface(this,"fonts/Iran_Sans.ttf"));
           Lbl.setGravity(Gravity.RIGHT);
       }else {
           Lbl.setGravity(Gravity.LEFT);
       }
        Lbl.setText(getIntent().getExtras().getString("Desc"));
        LblTl.setText(getIntent().getExtras().getString("Title"));
    }
    @OnClick(R.id.imgBackActDescryption)
    public void ClickBack(){
        finish();
    }
}
