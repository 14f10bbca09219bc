/*
 * Looks up the five views of a today-forecast row (time, temperature, weather icon, rain-drop icon
 * and rain text) and stores them in its holder, clearing them again on unbind. Unbind nulls its
 * own target first, so calling it a second time throws.
 */
package com.lorsaria.rainalert.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsaria.rainalert.R;

public class TodayForecastAdapter$WeekForecastViewHolder_ViewBinding implements Unbinder {

    private TodayForecastAdapter.WeekForecastViewHolder target;

    public TodayForecastAdapter$WeekForecastViewHolder_ViewBinding(TodayForecastAdapter.WeekForecastViewHolder target, View source) {
        this.target = target;

        // Any id missing from the layout, or bound to another view type, throws here while the
        // holder is being built.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", AppCompatTextView.class);
        // The temperature field is bound from the tvCel id. The field name and the id differ, so
        // renaming either side must keep this pairing.
        target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tvCel, "field 'tvTemp'", AppCompatTextView.class);
        target.ivCloud = Utils.findRequiredViewAsType(source, R.id.ivCloud, "field 'ivCloud'", AppCompatImageView.class);
        target.ivRainDrop = Utils.findRequiredViewAsType(source, R.id.ivRainDrop, "field 'ivRainDrop'", AppCompatImageView.class);
        target.tvRain = Utils.findRequiredViewAsType(source, R.id.tvRain, "field 'tvRain'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        TodayForecastAdapter.WeekForecastViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTime = null;
        target.tvTemp = null;
        target.ivCloud = null;
        target.ivRainDrop = null;
        target.tvRain = null;
    }
}
