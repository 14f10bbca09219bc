/*
 * Connects WeekForecastActivity's view fields and back-button handler to the inflated layout, and
 * releases them again. The constructor looks up each required view by id, assigns it to the
 * activity and wires ivBack to the activity's onClick. unbind nulls those fields, removes the
 * listener and may be called only once.
 */
package com.lorsaria.rainalert.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.module.view.CustomRecyclerView;
import com.lorsaria.rainalert.R;

public class WeekForecastActivity_ViewBinding implements Unbinder {
    private WeekForecastActivity target;

    /**
     * Kept so unbind can remove the click listener set in the constructor.
     */
    private View backView;

    /**
     * Each findRequired call throws if the id is missing from source; the description string names
     * the field or method in that error.
     */
    public WeekForecastActivity_ViewBinding(final WeekForecastActivity target, View source) {
        this.target = target;

        View view;
        target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
        target.rvWeekWeather = Utils.findRequiredViewAsType(source, R.id.rvWeekWeather, "field 'rvWeekWeather'", CustomRecyclerView.class);
        target.llEmptyViewMain = Utils.findRequiredViewAsType(source, R.id.llEmptyViewMain, "field 'llEmptyViewMain'", LinearLayout.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);
        target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
        backView = view;
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables after a
        // previous one, so a fast double tap on back runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        WeekForecastActivity weekForecastActivity = target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (weekForecastActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            weekForecastActivity.tbMain = null;
            weekForecastActivity.rvWeekWeather = null;
            weekForecastActivity.llEmptyViewMain = null;
            weekForecastActivity.tvToolbarTitle = null;
            weekForecastActivity.rlAds = null;
            backView.setOnClickListener(null);
            backView = null;
        }
    }
}
