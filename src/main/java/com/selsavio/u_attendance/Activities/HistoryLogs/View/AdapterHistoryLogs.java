/*
 * Fills a RecyclerView with employee log events, using one row type for every item. Each row's
 * text, icon and color come from the event's funcButton: "1" draws a sign-in entry and "2" a
 * sign-out entry. The adapter keeps the caller's list by reference, so a caller that edits that
 * list in place and notifies the adapter gets the new rows.
 */
package com.selsavio.u_attendance.Activities.HistoryLogs.View;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavio.u_attendance.R;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.EmployeeLogs.EmployeeLogEvents;
import com.selsavio.u_attendance.Utilities.RecyclerAdapter;
import com.selsavio.u_attendance.Utilities.RecyclerViewHolders;

import java.util.List;

public class AdapterHistoryLogs extends RecyclerAdapter {


    public Context context;

    public List<EmployeeLogEvents> events;

    public AdapterHistoryLogs(Context context, List<EmployeeLogEvents> events) {
        // The base adapter receives the size at construction, but getItemCount reads the live
        // list, so later additions are still counted.
        super(context, events.size());

        this.context = context;
        this.events = events;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same constant view type; the cast in onBindViewHolder relies on
        // the holder built for this type being an EventsHolder.
        return 1002;
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        RecyclerViewHolders.EventsHolder Holder = (RecyclerViewHolders.EventsHolder) holder;

        // The row is looked up by the holder's adapter position rather than the position argument;
        // time and date are copied as the server sent them.
        if (events.get(Holder.getAdapterPosition()).funcButton.equalsIgnoreCase("1")) {
            Holder.txtEventDescription.setText(context.getString(R.string.sign_in_event));
            Holder.txtEventDescription.setTextColor(context.getResources().getColor(R.color.txt_log_sign_in_color));
            Holder.imgActionType.setImageResource(R.drawable.ic_log_sign_in);
            Holder.txtEventTime.setText(events.get(Holder.getAdapterPosition()).time);
            Holder.txtEventTime.setTextColor(context.getResources().getColor(R.color.txt_log_sign_in_color));
            Holder.txtEventDate.setText(events.get(Holder.getAdapterPosition()).date);
            Holder.txtEventDate.setTextColor(context.getResources().getColor(R.color.txt_log_sign_in_color));
            Holder.vColorStatus.setBackgroundColor(context.getResources().getColor(R.color.txt_log_sign_in_color));

        } else if (events.get(Holder.getAdapterPosition()).funcButton.equalsIgnoreCase("2")) {
            Holder.txtEventDescription.setText(context.getString(R.string.sign_out_event));
            Holder.txtEventDescription.setTextColor(context.getResources().getColor(R.color.txt_log_sign_out_color));
            Holder.imgActionType.setImageResource(R.drawable.ic_log_sign_out);
            Holder.txtEventTime.setText(events.get(Holder.getAdapterPosition()).time);
            Holder.txtEventTime.setTextColor(context.getResources().getColor(R.color.txt_log_sign_out_color));
            Holder.txtEventDate.setText(events.get(Holder.getAdapterPosition()).date);
            Holder.txtEventDate.setTextColor(context.getResources().getColor(R.color.txt_log_sign_out_color));
            Holder.vColorStatus.setBackgroundColor(context.getResources().getColor(R.color.txt_log_sign_out_color));
        }

    }

}
