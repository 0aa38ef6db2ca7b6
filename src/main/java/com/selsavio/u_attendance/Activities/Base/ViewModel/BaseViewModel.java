/*
 * Holds view-model state shared by the app's screens: the application context, live data for the
 * current user, a server result and a loading flag, plus the singleton user and locations data
 * providers taken at construction. Helpers format today's date as day/month/year, turn the saved
 * language preference into the server's numeric language id, read the device's secure Android id
 * and the package name, and wipe the local user table. UserResponseListener is handed to a data
 * provider and pushes the user it returns into the user live data.
 */
package com.selsavio.u_attendance.Activities.Base.ViewModel;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.selsavio.u_attendance.Respository.DataProviders.Locations.LocationsDataProvider;
import com.selsavio.u_attendance.Respository.DataProviders.User.UserDataProvider;
import com.selsavio.u_attendance.Respository.LocalDatabase.Models.User.User;
import com.selsavio.u_attendance.Respository.Server.Consumer.OnDataProviderResponseListener;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.Result;
import com.selsavio.u_attendance.Utilities.SharedPreferenceHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BaseViewModel extends AndroidViewModel {


    //public
    public Context context;
    public MutableLiveData<User> user = new MutableLiveData<>();
    public MutableLiveData<Result> result = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public UserDataProvider userProvider;
    public LocationsDataProvider locationsProvider;

    public BaseViewModel(@NonNull Application application) {
        super(application);
        // Keeps the application context rather than an activity, so holding it in a view model
        // that outlives activities does not retain a destroyed screen.
        context = application.getApplicationContext();
        userProvider = UserDataProvider.instance;
        locationsProvider = LocationsDataProvider.instance;
    }

    public String getCurrentDate() {
        // A fixed English locale keeps the digits plain ASCII whatever the device language; day 5
        // of month 3 formats as "05/03/" followed by the four-digit year.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        return dateFormat.format(new Date());

    }

    // Maps the saved app language to the server's language id
    public String getLanguageCode() {
        String language;
        // When no language has been saved, the device's default language code is used instead.
        language = SharedPreferenceHelper.getString(context,
                "language", Locale.getDefault().getLanguage());

        // Comparisons ignore case, so "FR" and "fr" both give "3".
        if (language.equalsIgnoreCase("ar"))
            return "1";
        else if (language.equalsIgnoreCase("en"))
            return "2";
        else if (language.equalsIgnoreCase("fr"))
            return "3";
        else if (language.equalsIgnoreCase("tr"))
            return "4";
        else if (language.equalsIgnoreCase("in"))
            return "5";

        // Any other code, including an unrecognised device language, gets the same id as Arabic.
        return "1";
    }

    public void clearUserData() {
        userProvider.getUserDao().deleteAll();
    }

    /**
     * The device's Settings.Secure.ANDROID_ID.
     */
    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The app's own package name identifies this client.
     */
    public String getClientId() {
        return context.getPackageName();
    }

    public static class UserResponseListener implements OnDataProviderResponseListener {

        public final BaseViewModel viewModel;

        public UserResponseListener(BaseViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void onResponse(Object response) {
            // The cast expects the provider to deliver a User; any other type throws
            // ClassCastException here.
            User mUser = (User) response;

            // postValue lets the provider call this from a background thread; observers receive
            // the value on the main thread.
            this.viewModel.user.postValue(mUser);
        }

        @Override
        public void onError(Result result) {

        }
    }
}
