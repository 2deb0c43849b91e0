/*
 * Lists stored notifications from the Room database in a RecyclerView. While started, the activity
 * sets App.IsInBox and listens on the default EventBus. An EvNotify that reports a data change
 * reloads the list from the database and refreshes the adapter. The notifies list is the adapter's
 * backing data, so it is cleared and refilled in place rather than replaced.
 */
package com.TelroDor.VirtualIRAN.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TelroDor.VirtualIRAN.App;
import com.TelroDor.VirtualIRAN.R;
import com.TelroDor.VirtualIRAN.adapter.AdInbox;
import com.TelroDor.VirtualIRAN.event.EvNotify;
import com.TelroDor.VirtualIRAN.model.Notify;
import com.TelroDor.VirtualIRAN.room.RoomDb;
import com.TelroDor.VirtualIRAN.utill.EasyPreference;
import com.TelroDor.VirtualIRAN.utill.FontManager;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActInbox extends AppCompatActivity {
    @BindView(R.id.recyclerInbox)
    RecyclerView Rv;
    @BindView(R.id.lblTitleActInbox)
    TextView Lbl;
    private AdInbox adapter;
    /**
     * Handed to AdInbox when the adapter is built; assigning a new list here instead of refilling
     * this one would leave the adapter showing old rows.
     */
    private ArrayList<Notify> notifies=new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_inbox);
        ButterKnife.bind(this);
        init();
    }

    @SuppressLint("CheckResult")
    private void init() {
        Lbl.setTypeface(FontManager.GetTypeface(this,"fonts/Iran_Sans.ttf"));
        // Only "EN" changes the title; any other value keeps the text from the layout.
        if (EasyPreference.with(this).getString("Language","").equals("EN")){
            Lbl.setText("Message Box");
        }
        Rv.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        Rv.setLayoutManager(linearLayoutManager);
        notifies.addAll(RoomDb.getRoomDb(this).DoaNotify().AllNotify());
        adapter=new AdInbox(this,notifies);
        // The adapter is attached in a runnable posted to the view's queue, so it runs after the
        // current pass.
        Rv.post(() -> {
            Rv.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        });
        // Checks the rows just loaded, so the warning appears on opening when the table is empty;
        // every language other than "EN" gets the second message.
        if (notifies.size()==0){
            if (EasyPreference.with(ActInbox.this).getString("Language","").equals("EN")){
                Toasty.warning(this,"You have no new messages.",Toast.LENGTH_LONG).show();
            }else {
                Toasty.warning(this,"شما هیچ پیغام جدیدی ندارید.",Toast.LENGTH_LONG).show();
            }
        }
    }
    @OnClick(R.id.imgBackActInbox)
    public void ClickBack(){
        finish();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // The flag is set here and cleared in onStop, so it reflects only the started window.
        App.IsInBox=true;
        // Registering in onStart and unregistering in onStop must stay paired, because EventBus
        // throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        App.IsInBox=false;
        EventBus.getDefault().unregister(this);
    }
    @Subscribe
    @SuppressLint("CheckResult")
    public void SetDataChange(EvNotify evNotify){
        // Events whose DataChange returns false are ignored.
        if (evNotify.DataChange()){
            notifies.clear();
            notifies.addAll(RoomDb.getRoomDb(this).DoaNotify().AllNotify());
                // Posting to the RecyclerView runs the refresh on the UI thread.
                Rv.post(() -> adapter.notifyDataSetChanged());
        }
    }

}
