/*
 * Connects WeatherActivity's annotated fields and its onClick method to views found under a source
 * view, and later disconnects them. The constructor looks up each required id, casts it to the
 * field's type and assigns it on the target. Each of the seven clickable views gets a debouncing
 * listener that forwards to target.onClick and is kept in its own field. unbind works once: it
 * drops the target reference, nulls every one of the 19 bound fields, then removes each stored
 * listener.
 */
package com.lorsaria.rainalert.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.module.view.CustomRecyclerView;
import com.lorsaria.rainalert.R;

public class WeatherActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a second unbind call is detected by that null.
   */
  private WeatherActivity target;

  /**
   * These references exist so that unbind can remove the listeners. For ivBack, tvWeekForecast,
   * ivRightArrow and ivDownArrow they are the only references, since the activity has no fields
   * for those views.
   */
  private View viewShare;

  private View viewToolbarTitle;

  private View viewRefresh;

  private View viewBack;

  private View viewWeekForecast;

  private View viewRightArrow;

  private View viewDownArrow;

  /**
   * Each lookup fails if its id is missing from source, and the description string names the field
   * or method. The layout must therefore contain every id used here.
   */
  public WeatherActivity_ViewBinding(WeatherActivity target, View source) {
    this.target = target;

    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    View view;
    // A view that is both a field and a click target is found once as a plain View, cast for the
    // field, then reused for the listener.
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", AppCompatImageView.class);
    viewShare = view;
    // The debouncing listener drops repeat clicks until its re-enable has been posted back to the
    // main thread, so a quick double tap normally reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivCloud = Utils.findRequiredViewAsType(source, R.id.ivCloud, "field 'ivCloud'", AppCompatImageView.class);
    target.tvCel = Utils.findRequiredViewAsType(source, R.id.tvCel, "field 'tvCel'", AppCompatTextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", AppCompatTextView.class);
    target.tvWind = Utils.findRequiredViewAsType(source, R.id.tvWind, "field 'tvWind'", AppCompatTextView.class);
    target.tvHumidity = Utils.findRequiredViewAsType(source, R.id.tvHumidity, "field 'tvHumidity'", AppCompatTextView.class);
    target.tvPressure = Utils.findRequiredViewAsType(source, R.id.tvPressure, "field 'tvPressure'", AppCompatTextView.class);
    target.tvCloudiness = Utils.findRequiredViewAsType(source, R.id.tvCloudiness, "field 'tvCloudiness'", AppCompatTextView.class);
    target.tvSunrise = Utils.findRequiredViewAsType(source, R.id.tvSunrise, "field 'tvSunrise'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", AppCompatTextView.class);
    target.tvSunset = Utils.findRequiredViewAsType(source, R.id.tvSunset, "field 'tvSunset'", AppCompatTextView.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tvToday, "field 'tvToday'", AppCompatTextView.class);
    target.rvTodayWeather = Utils.findRequiredViewAsType(source, R.id.rvTodayWeather, "field 'rvTodayWeather'", CustomRecyclerView.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    target.llEmptyViewMain = Utils.findRequiredViewAsType(source, R.id.llEmptyViewMain, "field 'llEmptyViewMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle' and method 'onClick'");
    target.tvToolbarTitle = Utils.castView(view, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);
    viewToolbarTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ivRefresh, "field 'ivRefresh' and method 'onClick'");
    target.ivRefresh = Utils.castView(view, R.id.ivRefresh, "field 'ivRefresh'", AppCompatImageView.class);
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWeekForecast, "method 'onClick'");
    viewWeekForecast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRightArrow, "method 'onClick'");
    viewRightArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDownArrow, "method 'onClick'");
    viewDownArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing this.target before any other work makes a repeated call
    // throw instead of clearing fields twice.
    WeatherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbMain = null;
    target.ivShare = null;
    target.ivCloud = null;
    target.tvCel = null;
    target.tvMessage = null;
    target.tvWind = null;
    target.tvHumidity = null;
    target.tvPressure = null;
    target.tvCloudiness = null;
    target.tvSunrise = null;
    target.tvTime = null;
    target.tvSunset = null;
    target.tvToday = null;
    target.rvTodayWeather = null;
    target.rlAds = null;
    target.llEmptyViewMain = null;
    target.tvToolbarTitle = null;
    target.tvDate = null;
    target.ivRefresh = null;

    // Each listener captured target, so removing the listeners stops the views from keeping the
    // activity reachable through them.
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewToolbarTitle.setOnClickListener(null);
    viewToolbarTitle = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewWeekForecast.setOnClickListener(null);
    viewWeekForecast = null;
    viewRightArrow.setOnClickListener(null);
    viewRightArrow = null;
    viewDownArrow.setOnClickListener(null);
    viewDownArrow = null;
  }
}
