/*
 * Binds the views of a history log row to the fields of EventsHolder by looking up each id in the
 * row view. ButterKnife.bind in EventsHolder reaches this class by its name.
 */
package com.selsavio.u_attendance.Utilities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavio.u_attendance.R;

public class RecyclerViewHolders$EventsHolder_ViewBinding implements Unbinder {
  @UiThread
  public RecyclerViewHolders$EventsHolder_ViewBinding(RecyclerViewHolders.EventsHolder target,
      View source) {
    // findRequiredViewAsType fails with an exception naming the quoted field if the id is absent
    // or the view has another type.
    target.txtEventDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtEventDescription'", TextView.class);
    target.imgActionType = Utils.findRequiredViewAsType(source, R.id.icon, "field 'imgActionType'", ImageView.class);
    target.txtEventTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtEventTime'", TextView.class);
    target.txtEventDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtEventDate'", TextView.class);
    target.vColorStatus = Utils.findRequiredView(source, R.id.v_color_type, "field 'vColorStatus'");
  }

  /**
   * The body is empty, so the fields keep their views after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
