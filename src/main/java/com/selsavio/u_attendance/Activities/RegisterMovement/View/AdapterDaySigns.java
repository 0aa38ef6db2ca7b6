/*
 * Shows one day's sign events in a RecyclerView. Each row gets its time and date, plus a label and
 * colour chosen from the event's funcButton code. Every row reports the same view type, and every
 * holder is bound as a TodayEventsHolder.
 */
package com.selsavio.u_attendance.Activities.RegisterMovement.View;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavio.u_attendance.R;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.EmployeeLogs.EmployeeLogEvents;
import com.selsavio.u_attendance.Utilities.RecyclerAdapter;
import com.selsavio.u_attendance.Utilities.RecyclerViewHolders;

import java.util.List;

public class AdapterDaySigns extends RecyclerAdapter {
    public Context context;
    public List<EmployeeLogEvents> signs;

    public AdapterDaySigns(final Context context, final List<EmployeeLogEvents> signs) {
        // The count given to the base class is taken once, here; getItemCount below reads the
        // list's current size instead.
        super(context, signs.size());
        this.context = context;
        this.signs = signs;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same type, and onBindViewHolder relies on the holder for it
        // being a TodayEventsHolder, or the cast fails.
        return 1003;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolders.TodayEventsHolder holders = (RecyclerViewHolders.TodayEventsHolder) holder;
        holders.txtSignTime.setText(signs.get(holders.getAdapterPosition()).time);
        holders.txtSignDate.setText(signs.get(holders.getAdapterPosition()).date);
        // The code "1" is a sign-in and "2" a sign-out, matched ignoring case. Any other value
        // leaves the label and colours as the holder already had them.
        if (signs.get(holders.getAdapterPosition()).funcButton.equalsIgnoreCase("1")) {
            holders.txtEventName.setText(context.getString(R.string.sign_in_event));
            holders.txtEventName.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            holders.txtSignTime.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holders.txtSignDate.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else if (signs.get(holders.getAdapterPosition()).funcButton.equalsIgnoreCase("2")) {
            holders.txtEventName.setText(context.getString(R.string.sign_out_event));
            holders.txtEventName.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
            holders.txtSignTime.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            holders.txtSignDate.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    @Override
    public int getItemCount() {
        return this.signs.size();
    }
}
