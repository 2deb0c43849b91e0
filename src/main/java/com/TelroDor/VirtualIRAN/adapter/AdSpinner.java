/*
 * An ArrayAdapter of strings for spinners that applies the Iran_Sans font to both the closed view
 * and each drop-down row. The base class creates or reuses the TextView and fills its text; this
 * class only sets the typeface. The type parameter S is not used by any member.
 */
package com.TelroDor.VirtualIRAN.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.TelroDor.VirtualIRAN.utill.FontManager;

import java.util.List;

public class AdSpinner<S> extends ArrayAdapter<String> {

    public AdSpinner(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // The cast assumes the row layout passed as resource is a TextView.
        TextView v = (TextView) super.getView(position, convertView, parent);
        v.setTypeface(FontManager.GetTypeface(getContext(), "fonts/Iran_Sans.ttf"));
        return v;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Drop-down rows get the same font so the open and closed states look alike.
        TextView v = (TextView) super.getDropDownView(position, convertView, parent);
        v.setTypeface(FontManager.GetTypeface(getContext(), "fonts/Iran_Sans.ttf"));
        return v;
    }

}
