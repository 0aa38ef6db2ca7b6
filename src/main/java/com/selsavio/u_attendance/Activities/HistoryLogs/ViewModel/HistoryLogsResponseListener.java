/*
 * Bridges a server call for employee logs to HistoryLogsViewModel. A successful response has its
 * event list published to logsLiveData, and a failure has its Result published to resultLiveData;
 * both paths turn the loading flag off first.
 */
package com.selsavio.u_attendance.Activities.HistoryLogs.ViewModel;

import com.selsavio.u_attendance.Respository.Server.Consumer.OnDataProviderResponseListener;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.Result;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.EmployeeLogs.EmployeeLogsResponse;

public class HistoryLogsResponseListener implements OnDataProviderResponseListener {
    public final HistoryLogsViewModel viewModel;

    public HistoryLogsResponseListener(HistoryLogsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Object object) {
        // The object is cast without a check, so the caller must pass an EmployeeLogsResponse.
        EmployeeLogsResponse response = (EmployeeLogsResponse) object;
        viewModel.loading.setValue(false);
        viewModel.logsLiveData.setValue(response.data.events);
    }

    @Override
    public void onError(Result result) {
        viewModel.loading.setValue(false);
        viewModel.resultLiveData.setValue(result);
    }
}
