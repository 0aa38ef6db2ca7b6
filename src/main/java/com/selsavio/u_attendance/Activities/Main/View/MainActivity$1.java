package com.selsavio.u_attendance.Activities.Main.View;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.selsavio.u_attendance.R;

/**
 * Swaps colors between the two custom tab views: the selected one gets a colorPrimary background
 * with white text, the other the reverse.
 */
public class MainActivity$1 implements TabLayout.OnTabSelectedListener {
    public final MainActivity activity;

    public MainActivity$1(final MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        // These IDs must exist in tab_movement and tab_history_logs; a missing one yields null
        // here and a NullPointerException in the color calls.
        final TextView textView = (TextView) this.activity.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.txt_register_movement);
        final RelativeLayout relativeLayout = (RelativeLayout) this.activity.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tab_movement_layout);
        final TextView textView2 = (TextView) this.activity.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.txt_history);
        final RelativeLayout relativeLayout2 = (RelativeLayout) this.activity.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.history_layout);
        // Only 0 and 1 recolor; any other value returns with the colors unchanged.
        switch (tab.getPosition()) {
            default: {
                return;
            }
            case 0: {
                relativeLayout.setBackgroundColor(this.activity.getResources().getColor(R.color.colorPrimary));
                textView.setTextColor(this.activity.getResources().getColor(R.color.white));
                relativeLayout2.setBackgroundColor(this.activity.getResources().getColor(R.color.white));
                textView2.setTextColor(this.activity.getResources().getColor(R.color.colorPrimary));
                break;
            }
            case 1: {
                relativeLayout.setBackgroundColor(this.activity.getResources().getColor(R.color.white));
                textView.setTextColor(this.activity.getResources().getColor(R.color.colorPrimary));
                relativeLayout2.setBackgroundColor(this.activity.getResources().getColor(R.color.colorPrimary));
                textView2.setTextColor(this.activity.getResources().getColor(R.color.white));
                break;
            }
        }
    }


    /**
     * Needs no work because onTabSelected repaints both tabs every time.
     */
    @Override
    public void onTabUnselected(final TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(final TabLayout.Tab tab) {

    }
}
