/*
 * Fills the event name, sign time and sign date fields of TodayEventsHolder from the day sign row
 * view; a missing id or a wrong view type fails with an exception naming the field.
 */
package com.selsavio.u_attendance.Utilities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavio.u_attendance.R;

public class RecyclerViewHolders$TodayEventsHolder_ViewBinding implements Unbinder {
  @UiThread
  public RecyclerViewHolders$TodayEventsHolder_ViewBinding(
      RecyclerViewHolders.TodayEventsHolder target, View source) {
    target.txtEventName = Utils.findRequiredViewAsType(source, R.id.txt_event_name, "field 'txtEventName'", TextView.class);
    target.txtSignTime = Utils.findRequiredViewAsType(source, R.id.sign_time, "field 'txtSignTime'", TextView.class);
    target.txtSignDate = Utils.findRequiredViewAsType(source, R.id.sign_date, "field 'txtSignDate'", TextView.class);
  }

  /**
   * Does nothing, so the three fields stay set after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
