/*
 * Hands the employee's allowed-location settings to the view model's locations LiveData, which the
 * screen later passes to checkLocation and checkWifi.
 */
package com.selsavio.u_attendance.Activities.RegisterMovement.ViewModel;

import com.selsavio.u_attendance.Respository.LocalDatabase.Models.Locations.Locations;
import com.selsavio.u_attendance.Respository.Server.Consumer.OnDataProviderResponseListener;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.Result;

public class LocationsResponseListener implements OnDataProviderResponseListener {
    public final RegisterMovementViewModel viewModel;

    public LocationsResponseListener(RegisterMovementViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Object data) {
        Locations locations = (Locations) data;
        // postValue lets this run off the main thread; if several posts arrive before the main
        // thread runs, observers see only the latest value.
        viewModel.locations.postValue(locations);
    }

    @Override
    public void onError(Result result) {
    }
}
