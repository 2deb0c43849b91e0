/*
 * Runs a five-page intro pager with Previous and Next controls labelled in FA or EN from the
 * "Language" preference. On the last page the button becomes Start, which stores "IsIntro" and
 * opens ActLogin. When the "Data" preference is empty, the place, count and state tables are
 * cleared and refilled from the init call, and "Data" is set to "ok" once the rows are stored.
 * onPageSelected sets the button text and colour and the Previous label's visibility on every page
 * change.
 */
package com.TelroDor.VirtualIRAN.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TelroDor.VirtualIRAN.R;
import com.TelroDor.VirtualIRAN.adapter.AdIntro;
import com.TelroDor.VirtualIRAN.fragment.FrIntroFive;
import com.TelroDor.VirtualIRAN.fragment.FrIntroFour;
import com.TelroDor.VirtualIRAN.fragment.FrIntroOne;
import com.TelroDor.VirtualIRAN.fragment.FrIntroTree;
import com.TelroDor.VirtualIRAN.fragment.FrIntroTwo;
import com.TelroDor.VirtualIRAN.model.AppInit;
import com.TelroDor.VirtualIRAN.room.RoomDb;
import com.TelroDor.VirtualIRAN.utill.AfraBase;
import com.TelroDor.VirtualIRAN.utill.EasyPreference;
import com.TelroDor.VirtualIRAN.utill.FontManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.relex.circleindicator.CircleIndicator;

import es.dmoral.toasty.Toasty;

public class ActIntro extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.lblStartIntro)
    TextView LblIntro;
    @BindView(R.id.viewpagerIntro)
    ViewPager viewPager;
    @BindView(R.id.circleIndicatior)
    CircleIndicator circleIndicator;
    @BindView(R.id.btnStartActIntro)
    TextView BtnStart;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_intro);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        LblIntro.setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
        // The addFragment order gives pages indexes 0 to 4; ClickStart and onPageSelected treat 4
        // as the last page, so adding or removing pages means changing those checks.
        AdIntro adapter = new AdIntro(getSupportFragmentManager());
        adapter.addFragment(new FrIntroOne());
        adapter.addFragment(new FrIntroTwo());
        adapter.addFragment(new FrIntroTree());
        adapter.addFragment(new FrIntroFour());
        adapter.addFragment(new FrIntroFive());
        if (EasyPreference.with(this).getString("Language", "").equals("FA")) {
            LblIntro.setText("قبلی");
            BtnStart.setText("بعدی");

        } else {
            LblIntro.setText("Previous");
            BtnStart.setText("Next");
        }
        // Hidden at start because page 0 has nothing before it; onPageSelected shows it again on
        // later pages.
        LblIntro.setVisibility(View.GONE);
        BtnStart.setTextColor(Color.parseColor("#04988d"));
        LblIntro.setTextColor(Color.parseColor("#04988d"));
        viewPager.setAdapter(adapter);
        circleIndicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);
        viewPager.setOffscreenPageLimit(0);
        BtnStart.setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
        // "Data" stays empty until onNext stores "ok", so an error or interrupted request repeats
        // the load on the next launch.
        if (EasyPreference.with(this).getString("Data", "").isEmpty()) {
            GetDataContentTypePlace();
        }
    }

    private void GetDataContentTypePlace() {
        // The tables are emptied first, so the inserted rows replace earlier data instead of
        // adding to it.
        RoomDb.getRoomDb(ActIntro.this).DoaPlace().DeleteAll();
        RoomDb.getRoomDb(ActIntro.this).DoaCount().DeleteAll();
        RoomDb.getRoomDb(ActIntro.this).DoaState().DeleteAll();
        // The request runs on the io scheduler, and onNext, with its inserts, runs on the main
        // thread.
        AfraBase.irInitApp.CALL().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AppInit>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AppInit appInit) {
                RoomDb.getRoomDb(ActIntro.this).DoaCount().Insert(appInit.Count);
                RoomDb.getRoomDb(ActIntro.this).DoaState().InsertStates(appInit.States);
                RoomDb.getRoomDb(ActIntro.this).DoaPlace().InsertPlace(appInit.Places);
                // Written only after all three inserts have returned.
                EasyPreference.with(ActIntro.this).addString("Data", "ok");
            }

            // "Data" stays empty, so the main screen fetches the data again when it finds no
            // places; the user is told that this load failed.
            @Override
            public void onError(Throwable e) {
                if (EasyPreference.with(ActIntro.this).getString("Language", "").equals("FA"))
                    Toasty.warning(ActIntro.this, "خطا در دریافت اطلاعات", Toast.LENGTH_LONG, true).show();
                else
                    Toasty.warning(ActIntro.this, "Error in receiving information", Toast.LENGTH_LONG, true).show();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position 4 is the last of the five pages, where the button turns into Start with its own
        // colour; every other page restores the Next text and colour.
        if (position == 4) {
            if (EasyPreference.with(this).getString("Language", "").equals("FA")) {
                BtnStart.setText("\u064eشروع کن");
            } else {
                BtnStart.setText("Start");
            }
            BtnStart.setTextColor(Color.parseColor("#ff7e00"));

        } else {
            if (EasyPreference.with(ActIntro.this).getString("Language", "").equals("FA")) {
                BtnStart.setText("بعدی");
            } else {
                BtnStart.setText("Next");
            }
            BtnStart.setTextColor(Color.parseColor("#04988d"));

        }
        // The Previous label shows on every page except the first.
        if (position == 0) {
            LblIntro.setVisibility(View.GONE);
        }
        if (position != 0) {
            LblIntro.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.lblStartIntro)
    public void ClickIntro() {
        if (EasyPreference.with(this).getString("Language", "").equals("FA")) {
            BtnStart.setText("بعدی");
        } else {
            BtnStart.setText("Next");
        }
        BtnStart.setTextColor(Color.parseColor("#04988d"));
        // The text is reset first because ClickStart advances only while the button shows Next.
        // Example on page 4: the label changes from Start to Next and the pager moves to page 3.
        if (viewPager.getCurrentItem() <= 4 && viewPager.getCurrentItem() >= 0)
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
    }

    @OnClick(R.id.btnStartActIntro)
    public void ClickStart() {
        // On page 4 the click ends the intro: "IsIntro" is stored before ActLogin starts and this
        // activity finishes.
        if (viewPager.getCurrentItem() == 4) {
            EasyPreference.with(this).addBoolean("IsIntro", true);
            startActivity(new Intent(ActIntro.this, ActLogin.class));
            finish();
        } else {
            if (EasyPreference.with(ActIntro.this).getString("Language", "").equals("FA")) {
                // Advances only while the button text equals the FA label set in init and
                // onPageSelected, so those strings must stay identical. Example in EN: on page 2
                // "Next" matches and the pager moves to page 3.
                if (BtnStart.getText().toString().equals("بعدی")) {
                    if (viewPager.getCurrentItem() >= 0 && viewPager.getCurrentItem() < 5)

                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
            } else {
                if (BtnStart.getText().toString().equals("Next")) {
                    if (viewPager.getCurrentItem() >= 0 && viewPager.getCurrentItem() < 5)

                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
            }

        }
    }
}
