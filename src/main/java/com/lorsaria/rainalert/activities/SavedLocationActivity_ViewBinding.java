/*
 * Binds SavedLocationActivity's four view fields to required views found by id under source. It
 * also attaches debounced click listeners to ivBack and clNext that forward to onClick, keeping
 * those two views so unbind can detach them.
 */
package com.lorsaria.rainalert.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.module.view.CustomRecyclerView;
import com.lorsaria.rainalert.R;

public class SavedLocationActivity_ViewBinding implements Unbinder {
  private SavedLocationActivity target;

  private View ivBackView;

  private View clNextView;

  /**
   * A missing id or a view of the wrong type throws during binding, so the layout must provide
   * every id used here.
   */
  public SavedLocationActivity_ViewBinding(final SavedLocationActivity target, View source) {
    this.target = target;

    View view;
    target.rvLocation = Utils.findRequiredViewAsType(source, R.id.rvLocation, "field 'rvLocation'", CustomRecyclerView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);
    target.llEmptyViewMain = Utils.findRequiredViewAsType(source, R.id.llEmptyViewMain, "field 'llEmptyViewMain'", LinearLayout.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    // ivBack and clNext have no fields in the activity; only their Views are kept here.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clNext, "method 'onClick'");
    clNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SavedLocationActivity target = this.target;
    // Unbinding works once; after that target is null and a further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLocation = null;
    target.tvToolbarTitle = null;
    target.llEmptyViewMain = null;
    target.rlAds = null;

    // Detaching the listeners ensures no later click reaches the activity after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    clNextView.setOnClickListener(null);
    clNextView = null;
  }
}
