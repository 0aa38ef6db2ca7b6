/*
 * Holds the splash screen's user-info and database-type results as LiveData, filled by two
 * listener classes that the server consumer calls back. UserInfoResponseListener publishes the
 * user info or an error and clears isLoadingUserInfo. DatabaseTypeResponseListener stores the
 * service path for the reported database type, marks the database as loaded, clears user data and
 * reloads the server certificate. Both listeners write through LiveData.setValue, so they must be
 * invoked on the main thread.
 */
package com.selsavio.u_attendance.Activities.Splash.ViewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selsavio.u_attendance.Activities.Base.ViewModel.BaseViewModel;
import com.selsavio.u_attendance.Respository.Server.Consumer.LoadServerCERTask;
import com.selsavio.u_attendance.Respository.Server.Consumer.OnDataProviderResponseListener;
import com.selsavio.u_attendance.Respository.Server.Consumer.WebServiceConsumer;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.Result;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.DatabaseResponse.DatabaseResponse;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.DeviceData.UserInfoResponse;
import com.selsavio.u_attendance.Utilities.SharedPreferenceHelper;

public class SplashViewModel extends BaseViewModel {

    public MutableLiveData<UserInfoResponse> userInfoLiveData = new MutableLiveData<>();
    public MutableLiveData<Result> userInfoErrorLiveData = new MutableLiveData<>();


    /**
     * Only DatabaseTypeResponseListener sets this; an error leaves isDatabaseLoaded unchanged.
     */
    public MutableLiveData<Result> databaseErrorLiveData = new MutableLiveData<>();


    /**
     * Set back to false by UserInfoResponseListener after either a response or an error.
     */
    public boolean isLoadingUserInfo = false;
    /**
     * Set true only when a database-type response carries data, even when the type is neither 1
     * nor 2.
     */
    public boolean isDatabaseLoaded = false;

    public SplashViewModel(@NonNull Application application) {
        super(application);
    }

    public static class UserInfoResponseListener implements OnDataProviderResponseListener {
        public final SplashViewModel viewModel;

        @Override
        public void onError(Result error) {
            this.viewModel.userInfoErrorLiveData.setValue(error);
            this.viewModel.isLoadingUserInfo = false;
        }

        @Override
        public void onResponse(Object data) {
            // The cast fails with ClassCastException if the consumer delivers any other type.
            UserInfoResponse response = (UserInfoResponse)data;
            this.viewModel.userInfoLiveData.setValue(response);
            this.viewModel.isLoadingUserInfo = false;
        }

        public UserInfoResponseListener(SplashViewModel viewModel) {
            this.viewModel = viewModel;
        }
    }

    public static class DatabaseTypeResponseListener implements OnDataProviderResponseListener {
        public final SplashViewModel viewModel;

        @Override
        public void onError(Result error) {
            this.viewModel.databaseErrorLiveData.setValue(error);
        }

        @Override
        public void onResponse(Object data) {
            DatabaseResponse res = (DatabaseResponse)data;
            // A response without data is ignored, so no path is stored, the flag stays false and
            // user data is kept.
            if (res.data != null) {
                // databaseType must be non-null here. For example, "1" selects the Oracle service
                // path, "2" the SQL one, and any other value keeps whatever path was stored
                // before.
                if (res.data.databaseType.equalsIgnoreCase("1")) {
                    SharedPreferenceHelper.putString(this.viewModel.context, WebServiceConsumer.Keys.SERVER_PATH_KEY.value,
                            WebServiceConsumer.Keys.SERVICE_PATH_ORACLE.value);
                } else if (res.data.databaseType.equalsIgnoreCase("2")) {
                    SharedPreferenceHelper.putString(this.viewModel.context, WebServiceConsumer.Keys.SERVER_PATH_KEY.value,
                            WebServiceConsumer.Keys.SERVICE_PATH_SQL.value);
                }
                this.viewModel.isDatabaseLoaded = true;
                // User data is cleared only after the new path is saved, so nothing stored under
                // the previous backend is kept.
                this.viewModel.clearUserData();
                // reload the server certificate for the newly selected service path
                (new LoadServerCERTask()).execute(new String[0]);
            }
        }

        public DatabaseTypeResponseListener(SplashViewModel viewModel) {
            this.viewModel = viewModel;
        }
    }
}
