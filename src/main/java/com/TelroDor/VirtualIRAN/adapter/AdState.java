/*
 * Lists State rows, showing Name when the stored "Language" preference is "FA" and NameEn
 * otherwise. Tapping a row posts an EvState with the state's ID and both names on the default
 * EventBus. Views are inflated from row_recycler_state and bound through ButterKnife in the
 * holder, which also sets the label font.
 */
package com.TelroDor.VirtualIRAN.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.ButterKnife;

import com.TelroDor.VirtualIRAN.R;
import com.TelroDor.VirtualIRAN.event.EvState;
import com.TelroDor.VirtualIRAN.model.State;
import com.TelroDor.VirtualIRAN.utill.EasyPreference;
import com.TelroDor.VirtualIRAN.utill.FontManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("ALL")
public class AdState extends RecyclerView.Adapter<AdState.ViewHolder> {
    /**
     * The constructor stores the caller's list reference, so getItemCount always reflects that
     * list's current size.
     */
    private List<State> arrayList;
    private Context context;

    public AdState(Context context, List<State> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public AdState.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recycler_state, parent, false);
        return new AdState.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AdState.ViewHolder holder, int position) {

        //Check Language
        if (EasyPreference.with(context).getString("Language", "").equals("FA")) {
            holder.Lbls.get(0).setText(arrayList.get(position).Name);

        } else {
            holder.Lbls.get(0).setText(arrayList.get(position).NameEn);
        }

        // Index 0 is the only element of this one-id list. The listener reads the list at the
        // position captured during this bind, and the event always carries both names whatever the
        // language.
        holder.Root.get(0).setOnClickListener(v -> {
            EventBus.getDefault().post(new EvState(arrayList.get(position).ID, arrayList.get(position).Name,
                    arrayList.get(position).NameEn));
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindViews({R.id.lblNameRecyclerState})
        List<TextView> Lbls;
        @BindViews({R.id.rootRecyclerState})
        List<ViewGroup> Root;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The font is loaded with the adapter's context rather than the row's, which works
            // because ViewHolder is an inner class.
            Lbls.get(0).setTypeface(FontManager.GetTypeface(AdState.this.context, "fonts/Iran_Sans.ttf"));
        }
    }

}
