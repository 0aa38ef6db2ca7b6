/*
 * Holds the state for the history-logs screen: LiveData for the loaded log events and for error
 * results, the shared DashBoardProvider used for requests, and the current filter choices.
 */
package com.selsavio.u_attendance.Activities.HistoryLogs.ViewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selsavio.u_attendance.Activities.Base.ViewModel.BaseViewModel;
import com.selsavio.u_attendance.Respository.DataProviders.DashBoard.DashBoardProvider;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.Result;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.EmployeeLogs.EmployeeLogEvents;
import com.selsavio.u_attendance.Utilities.Dialogs.HistoryFilter.HistoryFilterDialog;

import java.util.List;

public class HistoryLogsViewModel extends BaseViewModel {

    public MutableLiveData<List<EmployeeLogEvents>> logsLiveData;
    public MutableLiveData<Result> resultLiveData;
    public DashBoardProvider dashBoardProvider;
    public String filterValue;
    public HistoryFilterDialog.MovementType movementType;
    public String filterTag;

    public HistoryLogsViewModel(@NonNull Application application) {
        super(application);
        logsLiveData = new MutableLiveData<>();
        resultLiveData = new MutableLiveData<>();
        // Uses the provider's single shared instance rather than creating one for each view model.
        dashBoardProvider = DashBoardProvider.instance;
    }

    /**
     * Sets the tag to getCurrentDate() on the first read; later reads return that same value until
     * something assigns filterTag again.
     */
    public String getFilterTag() {
        if (filterTag == null) {
            filterTag = getCurrentDate();
        }
        return filterTag;
    }
}
