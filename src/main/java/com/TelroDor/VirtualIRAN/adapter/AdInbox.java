/*
 * Binds a list of Notify messages to inbox rows. Each row inflates row_recycler_inbox, and its
 * holder finds the title and content labels and sets their fonts once. Binding then only copies
 * the Title and Content of the item at that position. The row count is the list's size at each
 * getItemCount call.
 */
package com.TelroDor.VirtualIRAN.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.TelroDor.VirtualIRAN.R;
import com.TelroDor.VirtualIRAN.model.Notify;
import com.TelroDor.VirtualIRAN.utill.FontManager;

import java.util.List;

/**
 * The inbox rows: each stored message's title and text, in the list's order (newest first).
 */
public class AdInbox extends RecyclerView.Adapter<AdInbox.ViewHolder> {
    private List<Notify> arrayList;
    private Context context;

    public AdInbox(Context context, List<Notify> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public AdInbox.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recycler_inbox, parent, false);
        return new AdInbox.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AdInbox.ViewHolder holder, int position) {
        // The position indexes straight into the list; RecyclerView only asks for positions below
        // getItemCount.
        holder.Title.setText(arrayList.get(position).Title);
        holder.Content.setText(arrayList.get(position).Content);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Not static because it reads the adapter's context to load the two typefaces.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView Title;
        TextView Content;

        public ViewHolder(View itemView) {
            super(itemView);
            Title = itemView.findViewById(R.id.lblTitleRecyclerInbox);
            Content = itemView.findViewById(R.id.lblContentRecyclerInbox);
            // Fonts are set once, when the holder is created, not on each bind, since a holder's
            // views are reused for other rows.
            Title.setTypeface(FontManager.GetTypeface(context, "fonts/iranbold.ttf"));
            Content.setTypeface(FontManager.GetTypeface(context, "fonts/Iran_Sans.ttf"));
        }
    }
}
