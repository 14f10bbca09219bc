/*
 * Fills the three view fields of a country row holder from its inflated view, and clears them
 * again on unbind. The constructor does every lookup at once. Unbind can run only once: it drops
 * its own target reference first, so a second call finds it null and throws.
 */
package com.lorsaria.rainalert.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsaria.rainalert.R;

public class CountryAdapter$BackgroundColorViewHolder_ViewBinding implements Unbinder {

    private CountryAdapter.BackgroundColorViewHolder target;

    public CountryAdapter$BackgroundColorViewHolder_ViewBinding(CountryAdapter.BackgroundColorViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row layout or names a view of another
        // type, so a layout mismatch surfaces when the holder is built.
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", AppCompatImageView.class);
        target.ivUnSelect = Utils.findRequiredViewAsType(source, R.id.ivUnSelect, "field 'ivUnSelect'", AppCompatImageView.class);
        target.tvCountryName = Utils.findRequiredViewAsType(source, R.id.tvCountryName, "field 'tvCountryName'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        CountryAdapter.BackgroundColorViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivSelect = null;
        target.ivUnSelect = null;
        target.tvCountryName = null;
    }
}
