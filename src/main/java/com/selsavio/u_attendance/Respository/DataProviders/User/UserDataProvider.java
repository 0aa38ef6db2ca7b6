/*
 * Keeps the single locally stored user and adapts user-related server replies. saveLoginModel and
 * SaveUserInfoTask both replace any stored user by deleting all rows and then inserting one built
 * from a server model. GetUserTask reads the user back and hands it to a listener on the thread
 * that runs it. Each callback class casts a successful payload to its expected response type and
 * passes it to the listener given at construction; errors are passed on unchanged.
 */
package com.selsavio.u_attendance.Respository.DataProviders.User;

import com.selsavio.u_attendance.Respository.DataProviders.Base.BaseDataProvider;
import com.selsavio.u_attendance.Respository.LocalDatabase.Models.User.User;
import com.selsavio.u_attendance.Respository.LocalDatabase.Models.User.UserDao;
import com.selsavio.u_attendance.Respository.Server.Consumer.OnDataProviderResponseListener;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.ResponseObject;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.Result;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.DatabaseResponse.DatabaseResponse;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.DeviceData.UserInfoModel;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.DeviceData.UserInfoResponse;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Login.LoginModel;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Login.LoginResponse;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Registration.RegistrationResponse;

public class UserDataProvider extends BaseDataProvider<UserDao> {

    /**
     * Built on first class load, taking App.applicationContext as it is then.
     */
    public static UserDataProvider instance = new UserDataProvider();

    /**
     * Each call asks DatabaseCreator for the DAO rather than caching it.
     */
    public UserDao getUserDao() {
        return databaseCreator.userDao();
    }

    /**
     * Replaces any stored user with one built from the login. Unlike SaveUserInfoTask, this
     * copies the timezone.
     */
    public void saveLoginModel(LoginModel model){
        // Clearing first leaves only the user inserted below.
        getUserDao().deleteAll();
        User user = new User();
        user.employeeNumber = model.employeeNo;
        user.employeeName = model.name;
        user.jobName = model.jobName;
        // attendanceMobileType is stored in the moduleNo field.
        user.moduleNo = model.attendanceMobileType;
        user.timezone = model.timezone;
        user.dataRepository = model.dataRepository;

        getUserDao().insert(user);
    }

    /**
     * Forwards user info unchanged; the cast makes a payload of another type fail with
     * ClassCastException here.
     */
    public static class UserInfoCallback implements OnDataProviderResponseListener {
        public final OnDataProviderResponseListener listener;

        public UserInfoCallback(UserDataProvider provider, OnDataProviderResponseListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(Object data) {
            UserInfoResponse res = (UserInfoResponse)data;
            this.listener.onResponse(res);
        }

        @Override
        public void onError(Result error) {
            this.listener.onError(error);
        }
    }

    /**
     * Same forwarding as UserInfoCallback, for a LoginResponse payload.
     */
    public static class LoginCallback implements OnDataProviderResponseListener {
        public final OnDataProviderResponseListener listener;

        public LoginCallback(UserDataProvider provider, OnDataProviderResponseListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(Object data) {
            LoginResponse res = (LoginResponse)data;
            this.listener.onResponse(res);
        }

        @Override
        public void onError(Result error) {
            this.listener.onError(error);
        }
    }

    /**
     * Same forwarding, for a RegistrationResponse payload.
     */
    public static class RegisterCallback implements OnDataProviderResponseListener {
        public final OnDataProviderResponseListener listener;

        public RegisterCallback(UserDataProvider provider, OnDataProviderResponseListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(Object data) {
            RegistrationResponse res = (RegistrationResponse)data;
            this.listener.onResponse(res);
        }

        @Override
        public void onError(Result error) {
            this.listener.onError(error);
        }
    }

    /**
     * Reads the stored user and passes it to the listener on whatever thread executes run; the
     * listener receives the DAO result as is.
     */
    public static class GetUserTask implements Runnable {
        public final UserDataProvider provider;
        public final OnDataProviderResponseListener listener;

        public GetUserTask(UserDataProvider provider, OnDataProviderResponseListener listener) {
            this.provider = provider;
            this.listener = listener;
        }

        @Override
        public void run() {
            this.listener.onResponse(this.provider.getUserDao().getUser());
        }
    }

    /**
     * When run, replaces the stored user from a UserInfoModel. It uses the same field mapping as
     * saveLoginModel except that timezone is not set, so the timezone keeps the User default.
     */
    public static class SaveUserInfoTask implements Runnable {
        public final UserDataProvider provider;
        public final UserInfoModel model;

        public SaveUserInfoTask(UserDataProvider provider, UserInfoModel model) {
            this.provider = provider;
            this.model = model;
        }

        @Override
        public void run() {
            // Delete then insert, as in saveLoginModel, so only this user remains afterwards.
            this.provider.getUserDao().deleteAll();
            User user = new User();
            user.employeeNumber = this.model.employeeNo;
            user.employeeName = this.model.name;
            user.jobName = this.model.jobName;
            user.moduleNo = this.model.attendanceMobileType;
            user.dataRepository = this.model.dataRepository;
            this.provider.getUserDao().insert(user);
        }
    }

    /**
     * Forwards a generic ResponseObject payload, casting it first like the other callbacks.
     */
    public static class SaveEmpAttendanceCallback implements OnDataProviderResponseListener {
        public final OnDataProviderResponseListener listener;

        public SaveEmpAttendanceCallback(UserDataProvider provider, OnDataProviderResponseListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(Object data) {
            ResponseObject res = (ResponseObject)data;
            this.listener.onResponse(res);
        }

        @Override
        public void onError(Result error) {
            this.listener.onError(error);
        }
    }

    /**
     * Forwards a DatabaseResponse, the payload type that
     * SplashViewModel.DatabaseTypeResponseListener reads to pick the service path.
     */
    public static class DatabaseTypesCallback implements OnDataProviderResponseListener {
        public final OnDataProviderResponseListener listener;

        public DatabaseTypesCallback(UserDataProvider provider, OnDataProviderResponseListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(Object data) {
            DatabaseResponse res = (DatabaseResponse)data;
            this.listener.onResponse(res);
        }

        @Override
        public void onError(Result error) {
            this.listener.onError(error);
        }
    }
}
