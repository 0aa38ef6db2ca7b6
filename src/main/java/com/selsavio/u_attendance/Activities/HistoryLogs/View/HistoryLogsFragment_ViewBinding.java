/*
 * Connects HistoryLogsFragment's layout to its fields and click handlers: it finds the recycler
 * view, error text and progress bar by id and sends taps on the refresh and filter icons to
 * OnRefreshClicked and OnFilterClick. findRequiredView throws if an id is absent from the inflated
 * layout.
 */
package com.selsavio.u_attendance.Activities.HistoryLogs.View;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavio.u_attendance.R;

public class HistoryLogsFragment_ViewBinding implements Unbinder {
    @UiThread
    public HistoryLogsFragment_ViewBinding(HistoryLogsFragment target, View source) {
        target.rvHistoryLogs = Utils.findRequiredViewAsType(source, R.id.rv_history_logs, "field 'rvHistoryLogs'", RecyclerView.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
        target.eventProgress = Utils.findRequiredViewAsType(source, R.id.events_progress, "field 'eventProgress'", ProgressBar.class);
        // The debouncing listener drops further taps until the main thread has handled the first,
        // so a double tap starts only one refresh.
        Utils.findRequiredView(source, R.id.iv_history_refresh, "method 'OnRefreshClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnRefreshClicked();
            }
        });
        Utils.findRequiredView(source, R.id.iv_filter, "method 'OnFilterClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnFilterClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
};
