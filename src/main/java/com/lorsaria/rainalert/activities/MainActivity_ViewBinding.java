/*
 * Wires Home's three views to onViewClicked when ButterKnife binds the activity. Each view is kept
 * so that unbind can detach its listener, and unbind may run only once.
 */
package com.lorsaria.rainalert.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.rainalert.R;

/**
 * Sends clicks on Home's three entries to onViewClicked.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View tvWeatherView;

  private View tvRadarView;

  private View tvSettingsView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, naming the bound method in
    // its message.
    view = Utils.findRequiredView(source, R.id.tvWeather, "method 'onViewClicked'");
    tvWeatherView = view;
    // The debouncing listener ignores clicks that follow the first one too closely, so a quick
    // double tap starts one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRadar, "method 'onViewClicked'");
    tvRadarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSettings, "method 'onViewClicked'");
    tvSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvWeatherView.setOnClickListener(null);
    tvWeatherView = null;
    tvRadarView.setOnClickListener(null);
    tvRadarView = null;
    tvSettingsView.setOnClickListener(null);
    tvSettingsView = null;
  }
}
