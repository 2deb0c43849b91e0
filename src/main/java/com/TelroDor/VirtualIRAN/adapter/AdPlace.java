/*
 * Fills a RecyclerView with Place rows. Each row loads its photo from a URL, shows the Persian or
 * English title depending on the stored "Language" preference, and shows a view count. A tap does
 * one of three things, chosen by the stored "Type" preference: 7 opens a directions intent for the
 * place's coordinates, 8 opens ActDescryption with a description and title, and any other value
 * posts an EvPlace on the default EventBus. After binding, a Room query for a count record may
 * overwrite the count label.
 */
package com.TelroDor.VirtualIRAN.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.TelroDor.VirtualIRAN.R;
import com.TelroDor.VirtualIRAN.activity.ActDescryption;
import com.TelroDor.VirtualIRAN.event.EvPlace;
import com.TelroDor.VirtualIRAN.model.Place;
import com.TelroDor.VirtualIRAN.room.RoomDb;
import com.TelroDor.VirtualIRAN.utill.AppUtill;
import com.TelroDor.VirtualIRAN.utill.EasyPreference;
import com.TelroDor.VirtualIRAN.utill.FontManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("ALL")
public class AdPlace extends RecyclerView.Adapter<AdPlace.ViewHolder> {
    /**
     * The constructor stores the caller's list reference itself, so later changes to that list
     * change what getItemCount and onBindViewHolder see.
     */
    private List<Place> arrayList;
    private Context context;

    public AdPlace(Context context, List<Place> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public AdPlace.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recycler_place, parent, false);
        return new AdPlace.ViewHolder(v);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(AdPlace.ViewHolder holder, int position) {

        // This is read once per bind and captured by the click lambda, so a preference change only
        // takes effect once the row is bound again. When the preference is unset the value is -1,
        // which falls through to the EventBus branch.
        int Type = EasyPreference.with(context).getInt("Type", -1);//7:Map 8:Article
        // With disk caching, the image loader keeps downloaded photos on disk and does not depend
        // on the memory cache alone.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true).build();

        // Every listener callback is empty, so only the image loader decides what the ImageView
        // shows while loading and after loading.
        ImageLoader.getInstance().displayImage(arrayList.get(position).Photo, holder.Img, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
            }
        });

        //Check Language
        if (EasyPreference.with(context).getString("Language", "").equals("FA")) {
            holder.Lbls.get(0).setText(arrayList.get(position).Title);
        } else {
            holder.Lbls.get(0).setText(arrayList.get(position).TitleEn);
        }

        // A zero count hides the count layout. Both branches set visibility because holders are
        // recycled and could still show the previous row's state.
        if (arrayList.get(position).View == 0) {
            holder.RL.get(1).setVisibility(View.GONE);
        } else {
            holder.RL.get(1).setVisibility(View.VISIBLE);
            holder.Lbls.get(1).setText(String.valueOf(arrayList.get(position).View));
        }

        // The listener reads arrayList at the position captured during this bind. In the fallback
        // branch, UUID.fromString throws IllegalArgumentException if the place ID is not in UUID
        // form.
        holder.Root.setOnClickListener(v -> {

            if (Type == 7) {
                // For latitude 35.7 and longitude 51.4, the daddr parameter becomes "35.7,51.4"
                // and ACTION_VIEW hands it to whatever app handles that URL.
                Intent navigation = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?daddr=" + arrayList.get(position).Latitude + "," + arrayList.get(position).Longitude));
                context.startActivity(navigation);
            } else if (Type == 8) {
                if (EasyPreference.with(context).getString("Language", "").equals("FA")) {

                    // Persian mode always sends the Persian description and title with Type 2.
                    Intent i = new Intent(context, ActDescryption.class);
                    i.putExtra("Desc", arrayList.get(position).Description);
                    i.putExtra("Title", arrayList.get(position).Title);
                    i.putExtra("Type", 2);
                    context.startActivity(i);
                } else {
                    Intent i = new Intent(context, ActDescryption.class);
                    // English text is sent with Type 1 only when DescriptionEn is present.
                    // Otherwise the intent falls back to the Persian fields with Type 2, so Type
                    // is 1 exactly when English text is sent.
                    if (arrayList.get(position).DescriptionEn != null) {
                        i.putExtra("Desc", arrayList.get(position).DescriptionEn);
                        i.putExtra("Title", arrayList.get(position).TitleEn);
                        i.putExtra("Type", 1);
                    } else {
                        i.putExtra("Desc", arrayList.get(position).Description);
                        i.putExtra("Title", arrayList.get(position).Title);
                        i.putExtra("Type", 2);
                    }
                    context.startActivity(i);
                }

            } else {
                //notify listeners of the selected place
                EventBus.getDefault().post(new EvPlace(UUID.fromString(arrayList.get(position).ID), position));
            }
        });


        // Looks up a count record keyed by this place ID and the content type derived from Type.
        // When a non-null record arrives, its Count replaces the label set above and the layout is
        // shown, even if View was 0.
        RoomDb.getRoomDb(context).DoaCount().Select(String.valueOf(arrayList.get(position).ID), AppUtill.ContentType(Type))
                .subscribe(countentCount -> {
                    if (countentCount != null) {
                        holder.RL.get(1).setVisibility(View.VISIBLE);
                        holder.Lbls.get(1).setText(String.valueOf(countentCount.Count));
                    }
                });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * ViewHolder is an inner, non-static class so its constructor can reach the adapter's context
     * to load fonts.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindViews({R.id.RlLockRecyclerPlace, R.id.RlViewRecyclerPlace})
        List<RelativeLayout> RL;
        @BindViews({R.id.lblRecyclerPlace, R.id.lblViewRecyclerPlace})
        List<TextView> Lbls;
        @BindView(R.id.rootRecyclerPlace)
        LinearLayout Root;
        @BindView(R.id.imgRecyclerPlace)
        ImageView Img;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must run first, because it assigns the Lbls list that the font calls below
            // index.
            ButterKnife.bind(this, itemView);

            Lbls.get(0).setTypeface(FontManager.GetTypeface(AdPlace.this.context, "fonts/Iran_Sans.ttf"));
            Lbls.get(1).setTypeface(FontManager.GetTypeface(AdPlace.this.context, "fonts/Iran_Sans.ttf"));
        }
    }
}
