/*
 * Looks up the location_name TextView in a location row and stores it in
 * LocationsHolder.txtLocationName; ButterKnife.bind in LocationsHolder reaches this class by its
 * name.
 */
package com.selsavio.u_attendance.Utilities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavio.u_attendance.R;

public class RecyclerViewHolders$LocationsHolder_ViewBinding implements Unbinder {
  @UiThread
  public RecyclerViewHolders$LocationsHolder_ViewBinding(RecyclerViewHolders.LocationsHolder target,
      View source) {
    target.txtLocationName = Utils.findRequiredViewAsType(source, R.id.location_name, "field 'txtLocationName'", TextView.class);
  }

  /**
   * Nothing is cleared, so the field still holds its view after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
