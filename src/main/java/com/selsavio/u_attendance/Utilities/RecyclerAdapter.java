/*
 * Abstract RecyclerView adapter that creates a view holder from an item view type code: 1001 for
 * location rows, 1002 for history log rows and 1003 for day sign rows. Subclasses supply the item
 * count, the binding and the type codes.
 */
package com.selsavio.u_attendance.Utilities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavio.u_attendance.R;

public abstract class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public RecyclerAdapter(Context context, int type)
    {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Subclasses must report one of these codes from getItemViewType; RecyclerView's default
        // type 0 matches no case and gets null.
        switch (viewType) {
            case 1001: {
                // Passing parent with attach set to false gives the row its layout params while
                // leaving attachment to RecyclerView.
                View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pick_current_location_item, parent, false);
                RecyclerViewHolders.LocationsHolder rcv = new RecyclerViewHolders.LocationsHolder(layoutView);
                return rcv;
            }
            case 1002: {
                View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_logs_item, parent, false);
                RecyclerViewHolders.EventsHolder rcv = new RecyclerViewHolders.EventsHolder(layoutView);
                return rcv;
            }
            case 1003: {
                View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.day_signs_item, parent, false);
                RecyclerViewHolders.TodayEventsHolder rcv = new RecyclerViewHolders.TodayEventsHolder(layoutView);
                return rcv;
            }


        }
        return null;
    }
}
