package com.selsavio.u_attendance.Activities.HistoryLogs.View;

import com.selsavio.u_attendance.R;
import com.selsavio.u_attendance.Utilities.Dialogs.Base.OnDialogActionResponse;
import com.selsavio.u_attendance.Utilities.Dialogs.HistoryFilter.HistoryFilterDialog;

public class HistoryLogsFragment$5 implements OnDialogActionResponse {

    public final HistoryLogsFragment fragment;

    public HistoryLogsFragment$5(HistoryLogsFragment historyLogsFragment) {
        this.fragment = historyLogsFragment;
    }

    @Override
    public void onSelected(Object item) {
        // The selected item must be a MovementType. Applying it refreshes at once.
        this.fragment.viewModel2.movementType = (HistoryFilterDialog.MovementType) item;
        this.fragment.OnRefreshClicked();
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        // Cancel resets to type value 0, which the list observer treats as "show all", and clears
        // the date tag before reloading.
        this.fragment.viewModel2.movementType = new HistoryFilterDialog.MovementType(this.fragment.viewModel2.context.getString(R.string.choose_action_type), 0);
        this.fragment.viewModel2.filterTag = null;
        this.fragment.OnRefreshClicked();
    }
}
