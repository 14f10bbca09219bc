/*
 * Looks up the five views of a week-forecast row (time, date, temperature, weather icon and
 * message) and stores them in its holder, then clears them on unbind. Unbind drops its own target
 * before the fields, so a repeated call throws instead of running twice.
 */
package com.lorsaria.rainalert.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsaria.rainalert.R;

public class WeekForecastAdapter$WeekForecastViewHolder_ViewBinding implements Unbinder {

    private WeekForecastAdapter.WeekForecastViewHolder target;

    public WeekForecastAdapter$WeekForecastViewHolder_ViewBinding(WeekForecastAdapter.WeekForecastViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the row layout or names a view of another
        // type.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", AppCompatTextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", AppCompatTextView.class);
        // The temperature field reads the tvCel id, the same id the today-forecast row uses for
        // its temperature.
        target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tvCel, "field 'tvTemp'", AppCompatTextView.class);
        target.ivCloud = Utils.findRequiredViewAsType(source, R.id.ivCloud, "field 'ivCloud'", AppCompatImageView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        WeekForecastAdapter.WeekForecastViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTime = null;
        target.tvDate = null;
        target.tvTemp = null;
        target.ivCloud = null;
        target.tvMessage = null;
    }
}
