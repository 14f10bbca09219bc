/*
 * Binds the RadarActivity layout views into its fields and sends clicks on the refresh and back
 * views to onClick, failing if any required view is missing or of the wrong type. unbind may be
 * called once; it clears those fields and removes both listeners.
 */
package com.lorsaria.rainalert.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.rainalert.R;

public class RadarActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which makes a second unbind call throw.
   */
  private RadarActivity target;

  /**
   * Kept only so that unbind can detach its listener.
   */
  private View refreshView;

  private View backView;

  public RadarActivity_ViewBinding(final RadarActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);
    target.ivShareInfo = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShareInfo'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.ivRefresh, "field 'ivRefresh' and method 'onClick'");
    target.ivRefresh = Utils.castView(view, R.id.ivRefresh, "field 'ivRefresh'", AppCompatImageView.class);
    refreshView = view;
    // Debounced, so a rapid repeat tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    target.ivView = Utils.findRequiredViewAsType(source, R.id.ivView, "field 'ivView'", AppCompatImageView.class);
    // The back view has no field in the activity; it is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RadarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tvToolbarTitle = null;
    target.ivShareInfo = null;
    target.ivRefresh = null;
    target.rlAds = null;
    target.ivView = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    refreshView.setOnClickListener(null);
    refreshView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
