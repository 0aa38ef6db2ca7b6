package com.selsavio.u_attendance.Utilities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selsavio.u_attendance.R;

/**
 * Adapter whose first row is styled as a hint.
 */
public class UltimateSpinner$1 extends ArrayAdapter<Object> {
  public final UltimateSpinner spinner;

  public UltimateSpinner$1(UltimateSpinner spinner, Context context, int resource) {
    super(context, resource);
    this.spinner = spinner;
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    View mView = super.getDropDownView(position, convertView, parent);
    TextView mTextView = (TextView) mView;
    // Position 0 uses the hint color and every other row the primary color. The cast assumes the
    // row layout is a bare TextView.
    if (position == 0) {
      mTextView.setTextColor(ContextCompat.getColor(spinner.context, R.color.hint_color));
    } else {
      mTextView.setTextColor(ContextCompat.getColor(spinner.context, R.color.colorPrimary));
    }
    return mView;
  }

  /**
   * Every row stays selectable, including the hint at position 0.
   */
  @Override
  public boolean isEnabled(int position) {
    return true;
  }
}
