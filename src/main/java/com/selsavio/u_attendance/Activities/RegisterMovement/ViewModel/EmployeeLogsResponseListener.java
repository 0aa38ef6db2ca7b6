/*
 * Publishes the result of an employee-logs request through the view model's LiveData fields. On
 * success it clears logsLoading and posts the event list to employeeLogs. On error it clears
 * logsLoading and exposes the Result in logsError.
 */
package com.selsavio.u_attendance.Activities.RegisterMovement.ViewModel;

import com.selsavio.u_attendance.Respository.Server.Consumer.OnDataProviderResponseListener;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.Result;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.EmployeeLogs.EmployeeLogsResponse;

public class EmployeeLogsResponseListener implements OnDataProviderResponseListener {

    public final RegisterMovementViewModel viewModel;

    public EmployeeLogsResponseListener(RegisterMovementViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onError(Result result) {
        viewModel.logsLoading.setValue(false);
        viewModel.logsError.setValue(result);
    }

    @Override
    public void onResponse(Object data) {
        // The cast assumes the provider always delivers an EmployeeLogsResponse, and setValue
        // requires this callback to run on the main thread.
        EmployeeLogsResponse response = (EmployeeLogsResponse) data;
        viewModel.logsLoading.setValue(false);
        viewModel.employeeLogs.setValue(response.data.events);
    }
}
