/*
 * Lets the user pick a state from a searchable list and returns the choice to the calling
 * activity. onCreate binds the views and calls init. init loads every State from the Room database
 * into the shared list that the adapter displays, then attaches a watcher that filters that same
 * list as text is typed. A choice arrives either as an EvState posted on the EventBus, which is
 * received only between onStart and onStop, or as a click on the whole-country row. Both paths
 * finish with result code 15 and with ID and Name extras.
 */
package com.TelroDor.VirtualIRAN.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TelroDor.VirtualIRAN.R;
import com.TelroDor.VirtualIRAN.adapter.AdState;
import com.TelroDor.VirtualIRAN.event.EvState;
import com.TelroDor.VirtualIRAN.model.State;
import com.TelroDor.VirtualIRAN.room.RoomDb;
import com.TelroDor.VirtualIRAN.utill.EasyPreference;
import com.TelroDor.VirtualIRAN.utill.FontManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActState extends AppCompatActivity {
    @BindView(R.id.txtSearchActState)
    EditText Txt;
    @BindView(R.id.recyclerState)
    RecyclerView Rv;
    @BindView(R.id.lblAllIranActState)
    TextView Lbl;
    private AdState adapter;
    /**
     * Backing list handed to AdState by reference. Every search and reload changes it in place and
     * then notifies the adapter, so it must not be swapped for a new list object.
     */
    private List<State> list = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_state);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        Lbl.setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));

        // Only an exact "EN" preference switches the label and hint to English. Any other value,
        // including the empty default, keeps the layout's own text.
        if (EasyPreference.with(ActState.this).getString("Language", "").equals("EN")){
            Lbl.setText("All Iran");
            Txt.setHint("Searching For State");
        }
        Txt.setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
        Rv.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        Rv.setLayoutManager(mLayoutManager);
        InitRv();
        // InitRv has already filled the list and attached the adapter, so this notify only
        // refreshes the first display.
        adapter.notifyDataSetChanged();
        Txt.addTextChangedListener(new TextWatcher() {
            @SuppressLint("CheckResult")
            @Override
            public void afterTextChanged(Editable s) {
                // Each keystroke reloads every State into list and filters that: matches are
                // collected in temp and then copied back over list. Example: typing "Teh" and then
                // deleting back to "Te" shows all the "Te" matches again.
                if (!s.toString().isEmpty()) {
                    list.clear();
                    list.addAll(RoomDb.getRoomDb(ActState.this).DoaState().AllState());
                    RoomDb.DestroyInstance();
                    // An exact "FA" preference matches against Name. Any other value matches
                    // against NameEn, using a case-sensitive contains.
                    if (EasyPreference.with(ActState.this).getString("Language", "").equals("FA")) {
                        String Name = s.toString().replaceAll("ی", "ي");
                        temp.clear();
                        for (State state : list) {
                            if (state.Name.contains(Name)) {
                                temp.add(state);
                            }
                        }
                    } else {
                        String Name = s.toString();
                        temp.clear();
                        for (State state : list) {
                            if (state.NameEn.contains(Name)) {
                                temp.add(state);
                            }
                        }
                    }
                    // temp is cleared before each refill, and list is refilled with its entries, so
                    // the two lists stay separate objects.
                    list.clear();
                    list.addAll(temp);
                    adapter.notifyDataSetChanged();
                } else {
                    list.clear();
                    // Empty text reloads every State. The Room instance is destroyed after each
                    // query, so every reload gets its instance again through getRoomDb.
                    list.addAll(RoomDb.getRoomDb(ActState.this).DoaState().AllState());
                    RoomDb.DestroyInstance();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }
    /**
     * Scratch list reused by the watcher to hold the matches before they replace list.
     */
    private List<State> temp =new ArrayList<>();
    @SuppressLint("CheckResult")
    private void InitRv() {
        // The adapter is created before the list is filled. Because it holds this same list, the
        // addAll below is visible once setAdapter attaches it.
        adapter = new AdState(this, list);
        list.clear();
        list.addAll(RoomDb.getRoomDb(ActState.this).DoaState().AllState());
        RoomDb.DestroyInstance();
        Rv.setAdapter(adapter);
    }
    /**
     * Called by EventBus with an EvState whose Retrun() supplies the ID and both names. ID 0 is
     * ignored here, and 0 is the value ClickAll returns for the whole country.
     */
    @Subscribe
    public void Place(EvState ev) {
        if (ev.Retrun().ID!=0) {
            Intent i = new Intent();
            i.putExtra("ID", ev.Retrun().ID);
            if (EasyPreference.with(ActState.this).getString("Language", "").equals("FA")) {
                i.putExtra("Name", ev.Retrun().Name);
            } else {
                i.putExtra("Name", ev.Retrun().NameEn);
            }
            // Sends the pick back with result code 15, the same code ClickAll uses, then closes
            // the activity.
            setResult(15, i);
            finish();
        }
    }

    /**
     * Returns ID 0 with a fixed whole-country name in the current language, without querying the
     * database.
     */
    @OnClick(R.id.RlIranActState)
    public void ClickAll(){
        Intent i = new Intent();
        i.putExtra("ID", 0);
        if (EasyPreference.with(ActState.this).getString("Language", "").equals("FA")) {
            i.putExtra("Name", "همه ایران");
        } else {
            i.putExtra("Name", "All Iran");
        }
        setResult(15, i);
        finish();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so Place runs only while the activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.imgBackActState)
    public void ClickBack() {
        finish();
    }

    /**
     * Reloads the full list, reattaches the adapter and then empties the search box. setText("")
     * also fires afterTextChanged, whose empty branch loads all states a second time.
     */
    @SuppressLint("CheckResult")
    @OnClick(R.id.imgClearActState)
    public void ClickClear(){
        list.clear();
        list.addAll(RoomDb.getRoomDb(ActState.this).DoaState().AllState());
        RoomDb.DestroyInstance();
        Rv.setAdapter(adapter);
        Txt.setText("");
    }
}
