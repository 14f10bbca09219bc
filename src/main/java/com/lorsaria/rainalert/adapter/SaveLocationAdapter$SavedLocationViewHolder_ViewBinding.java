/*
 * Binds the city, address and delete-icon views of a saved-location row holder and releases them
 * on unbind. All lookups happen in the constructor. Unbind nulls its target before the fields, so
 * a second call throws instead of clearing twice.
 */
package com.lorsaria.rainalert.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsaria.rainalert.R;

public class SaveLocationAdapter$SavedLocationViewHolder_ViewBinding implements Unbinder {

    private SaveLocationAdapter.SavedLocationViewHolder target;

    public SaveLocationAdapter$SavedLocationViewHolder_ViewBinding(SaveLocationAdapter.SavedLocationViewHolder target, View source) {
        this.target = target;

        // A missing id in the row layout, or a view of another type, stops construction with an
        // exception here.
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", AppCompatTextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", AppCompatTextView.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        SaveLocationAdapter.SavedLocationViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvCity = null;
        target.tvAddress = null;
        target.ivDelete = null;
    }
}
