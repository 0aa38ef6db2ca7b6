/*
 * Groups three RecyclerView view holders, one for each row layout that RecyclerAdapter inflates.
 * Each holder marks its fields with @BindView ids, and ButterKnife.bind in the constructor fills
 * them through the matching binding class. The fields are therefore usable as soon as construction
 * ends.
 */
package com.selsavio.u_attendance.Utilities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selsavio.u_attendance.R;

public class RecyclerViewHolders {

    public static class LocationsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.location_name)
        public TextView txtLocationName;

        public LocationsHolder(View view) {
            super(view);
            // Must come after super(view); binding fails if the row lacks the location_name id.
            ButterKnife.bind(this, view);
        }
    }

    public static class EventsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_description)
        public TextView txtEventDescription;
        @BindView(R.id.icon)
        public ImageView imgActionType;
        @BindView(R.id.txt_time)
        public TextView txtEventTime;
        @BindView(R.id.txt_date)
        public TextView txtEventDate;
        @BindView(R.id.v_color_type)
        public View vColorStatus;


        public EventsHolder(View view) {
            super(view);
            // Binds all five fields in one step, and a layout missing any of the ids fails here.
            ButterKnife.bind(this, view);
        }
    }

    public static class TodayEventsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_event_name)
        public TextView txtEventName;
        @BindView(R.id.sign_time)
        public TextView txtSignTime;
        @BindView(R.id.sign_date)
        public TextView txtSignDate;

        public TodayEventsHolder(View view) {
            super(view);
            // The same binding step for the three day sign fields.
            ButterKnife.bind(this, view);
        }
    }
}
