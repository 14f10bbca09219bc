/*
 * Connects SettingActivity's bound fields and click handler to views under a given root. The
 * constructor looks up each id, casts the view to the field's type and stores it on the target. It
 * also wires the back icon and the location row to target.onClick. unbind reverses this by
 * clearing the fields and click listeners, and may be called only once.
 */
package com.lorsaria.rainalert.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.rainalert.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which sets it to null and checks that null to detect a second call.
   */
  private SettingActivity target;

  /**
   * Both clickable views are held here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View ivBackView;

  private View clLocationView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener filters out repeated clicks in quick succession, then passes the
    // view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    target.spinnerTemperature = Utils.findRequiredViewAsType(source, R.id.spinnerTemperature, "field 'spinnerTemperature'", Spinner.class);
    target.spinnerWind = Utils.findRequiredViewAsType(source, R.id.spinnerWind, "field 'spinnerWind'", Spinner.class);
    target.spinnerRain = Utils.findRequiredViewAsType(source, R.id.spinnerRain, "field 'spinnerRain'", Spinner.class);
    target.spinnerPressure = Utils.findRequiredViewAsType(source, R.id.spinnerPressure, "field 'spinnerPressure'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.clLocation, "field 'clLocation' and method 'onClick'");
    target.clLocation = Utils.castView(view, R.id.clLocation, "field 'clLocation'", ConstraintLayout.class);
    clLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.swNotification = Utils.findRequiredViewAsType(source, R.id.swNotification, "field 'swNotification'", SwitchCompat.class);
    target.spinnerNotification = Utils.findRequiredViewAsType(source, R.id.spinnerNotification, "field 'spinnerNotification'", Spinner.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.ivBack = null;
    target.rlAds = null;
    target.spinnerTemperature = null;
    target.spinnerWind = null;
    target.spinnerRain = null;
    target.spinnerPressure = null;
    target.clLocation = null;
    target.swNotification = null;
    target.spinnerNotification = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    clLocationView.setOnClickListener(null);
    clLocationView = null;
  }
}
