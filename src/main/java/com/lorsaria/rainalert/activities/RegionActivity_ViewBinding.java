/*
 * Wires RegionActivity's view fields and click handlers to the views found by id under source.
 * Each field is looked up as a required view of a fixed type. clCountry, tvPrevious and tvNext get
 * debounced click listeners that forward to onViewClicked. Those three views are also kept here so
 * that unbind can remove their listeners. unbind then nulls every field and listener.
 */
package com.lorsaria.rainalert.activities;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.module.view.CustomRecyclerView;
import com.lorsaria.rainalert.R;

public class RegionActivity_ViewBinding implements Unbinder {
  private RegionActivity target;

  private View clCountryView;

  private View tvPreviousView;

  private View tvNextView;

  /**
   * Each lookup fails with an exception if the layout lacks the id or if the view has a different
   * type, so the layout and the fields must stay in step.
   */
  public RegionActivity_ViewBinding(final RegionActivity target, View source) {
    this.target = target;

    View view;
    target.rvCountry = Utils.findRequiredViewAsType(source, R.id.rvCountry, "field 'rvCountry'", CustomRecyclerView.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tvRegion, "field 'tvRegion'", AppCompatTextView.class);
    target.tvCountryName = Utils.findRequiredViewAsType(source, R.id.tvCountryName, "field 'tvCountryName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.clCountry, "field 'clCountry' and method 'onViewClicked'");
    target.clCountry = Utils.castView(view, R.id.clCountry, "field 'clCountry'", ConstraintLayout.class);
    clCountryView = view;
    // The debouncing listener drops a second click that comes before the first is handled, and
    // passes the clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cvCountry = Utils.findRequiredViewAsType(source, R.id.cvCountry, "field 'cvCountry'", CardView.class);
    target.clRegion = Utils.findRequiredViewAsType(source, R.id.clRegion, "field 'clRegion'", ConstraintLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", AppCompatTextView.class);
    target.clLocation = Utils.findRequiredViewAsType(source, R.id.clLocation, "field 'clLocation'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tvPrevious, "field 'tvPrevious' and method 'onViewClicked'");
    target.tvPrevious = Utils.castView(view, R.id.tvPrevious, "field 'tvPrevious'", AppCompatTextView.class);
    tvPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbLocation = Utils.findRequiredViewAsType(source, R.id.cbLocation, "field 'cbLocation'", AppCompatCheckBox.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    // tvNext has no field in the activity, so only its View is kept, for removing the listener
    // later.
    view = Utils.findRequiredView(source, R.id.tvNext, "method 'onViewClicked'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegionActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to the views after unbinding.
    target.rvCountry = null;
    target.tvRegion = null;
    target.tvCountryName = null;
    target.clCountry = null;
    target.cvCountry = null;
    target.clRegion = null;
    target.tvLocation = null;
    target.clLocation = null;
    target.tvPrevious = null;
    target.cbLocation = null;
    target.rlAds = null;

    // Removing the listeners breaks the link from the views back to the target.
    clCountryView.setOnClickListener(null);
    clCountryView = null;
    tvPreviousView.setOnClickListener(null);
    tvPreviousView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
