package com.selsavio.u_attendance.Activities.Base.ViewModel;

import com.selsavio.u_attendance.Respository.LocalDatabase.Models.User.User;
import com.selsavio.u_attendance.Respository.Server.Consumer.OnDataProviderResponseListener;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.Result;

public class BaseViewModel$1 implements OnDataProviderResponseListener {

    public final BaseViewModel viewModel;

    public BaseViewModel$1(BaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * The response must be a User; any other type throws ClassCastException.
     */
    @Override
    public void onResponse(Object response) {
        User mUser = (User) response;

        this.viewModel.user.postValue(mUser);
    }

    /**
     * Failures are ignored, so user keeps its previous value.
     */
    @Override
    public void onError(Result result) {

    }
}
