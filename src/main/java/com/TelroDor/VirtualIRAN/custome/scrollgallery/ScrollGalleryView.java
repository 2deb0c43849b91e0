/*
 * Builds a vertical gallery in code: a pager that takes all spare height, with a horizontally
 * scrolling row of thumbnails below it. Calls go in order: setThumbnailSize and setZoom, then
 * setFragmentManager to attach the pager's adapter, then addMedia. addMedia calls the adapter's
 * notifyDataSetChanged directly and reads the size when it makes thumbnails. The media list is
 * shared: a thumbnail's index in it is the page it selects, and each page's fragment gets the
 * MediaInfo at that index.
 */
package com.TelroDor.VirtualIRAN.custome.scrollgallery;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A gallery of images: the current one full size in a pager, and a scrolling row of thumbnails
 * below it; tapping a thumbnail shows its image. With zoom on, a double tap on the image
 * enlarges it and a second one brings it back.
 */
public class ScrollGalleryView extends LinearLayout {
    private final ViewPager pager;
    private final LinearLayout thumbnails;
    private final List<MediaInfo> media = new ArrayList<>();
    /**
     * Width and height of each thumbnail in pixels; only thumbnails added after a change use the
     * new size.
     */
    private int thumbnailSize = 100;
    private boolean zoom;

    public ScrollGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pager = new ViewPager(context);
        // A generated id gives the pager the container id that fragment pages need.
        pager.setId(View.generateViewId());
        // Height 0 with weight 1 lets the pager fill whatever height the thumbnail row leaves.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        thumbnails = new LinearLayout(context);
        scroll.addView(thumbnails);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public ScrollGalleryView setThumbnailSize(int size) {
        thumbnailSize = size;
        return this;
    }

    public ScrollGalleryView setZoom(boolean zoom) {
        this.zoom = zoom;
        return this;
    }

    public ScrollGalleryView setFragmentManager(FragmentManager fragmentManager) {
        pager.setAdapter(new FragmentStatePagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                ImageFragment fragment = new ImageFragment();
                fragment.info = media.get(position);
                // Zoom is read when a page is created, so changing it later affects only pages
                // created afterwards.
                fragment.zoom = zoom;
                return fragment;
            }

            @Override
            public int getCount() {
                return media.size();
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so
                // pages follow the media list after addMedia or clearGallery instead of keeping
                // stale fragments.
                return PagerAdapter.POSITION_NONE;
            }
        });
        return this;
    }

    public ScrollGalleryView addMedia(List<MediaInfo> infos) {
        for (MediaInfo info : infos) {
            // Captured before the add, so it equals the item's index: with 3 items already
            // present, the new thumbnail opens page 3.
            final int position = media.size();
            media.add(info);
            ImageView thumbnail = new ImageView(getContext());
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumbnail.setOnClickListener(v -> pager.setCurrentItem(position, true));
            thumbnails.addView(thumbnail, new LayoutParams(thumbnailSize, thumbnailSize));
            info.getLoader().loadThumbnail(getContext(), thumbnail, null);
        }
        pager.getAdapter().notifyDataSetChanged();
        return this;
    }

    public void clearGallery() {
        media.clear();
        thumbnails.removeAllViews();
        // Unlike addMedia, this works before setFragmentManager, when there is no adapter yet.
        if (pager.getAdapter() != null) {
            pager.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * One full-size image of the gallery.
     */
    public static class ImageFragment extends Fragment {
        /**
         * Set directly by the gallery's adapter, not through arguments; a page the system
         * recreates from saved state has the defaults (null, false), which the null check in
         * onCreateView covers.
         */
        MediaInfo info;
        boolean zoom;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            final ImageView image = new ImageView(getContext());
            if (info != null) {
                info.getLoader().loadMedia(getContext(), image, null);
            }
            if (zoom) {
                final GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        // Returning true on the first touch keeps the rest of the gesture coming
                        // to the detector; otherwise it would never see a second tap.
                        return true;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        // Toggles between 1x and 2x: any scale above 1 goes back to 1, otherwise
                        // it doubles, about the view's pivot (its center by default).
                        float scale = image.getScaleX() > 1f ? 1f : 2f;
                        image.setScaleX(scale);
                        image.setScaleY(scale);
                        return true;
                    }
                });
                // The detector's result is the listener's return value, so events it consumes skip
                // the view's own touch handling.
                image.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
            }
            return image;
        }
    }
}
