/*
 * Supplies the shared lifecycle skeleton, language switching and locale handling for the app's
 * activities. onCreate calls the four abstract init hooks in a fixed order and then loads the
 * stored user on the view model's UserDataProvider executor, so a subclass must leave viewModel
 * non-null by the end of initViewModel. showLanguageDialog stores the chosen language code in
 * shared preferences and restarts from SplashActivity, while attachBaseContext and
 * applyOverrideConfiguration route the base context through LocaleHelper and keep the resulting
 * resource configuration.
 */
package com.selsavio.u_attendance.Activities.Base.View;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.selsavio.u_attendance.Activities.Base.ViewModel.BaseViewModel;
import com.selsavio.u_attendance.Activities.Splash.View.SplashActivity;
import com.selsavio.u_attendance.Application.LocaleHelper;
import com.selsavio.u_attendance.R;
import com.selsavio.u_attendance.Respository.DataProviders.User.UserDataProvider;
import com.selsavio.u_attendance.Utilities.NetworkUtil;
import com.selsavio.u_attendance.Utilities.SharedPreferenceHelper;

import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity {


    /**
     * Set by the subclass in initViewModel; onCreate dereferences it straight after the init
     * hooks, so leaving it null fails with a NullPointerException.
     */
    public BaseViewModel viewModel;
    /**
     * Assigned to this activity at the start of onCreate, before any hook runs, so hooks and
     * dialogs can use it.
     */
    public Context context;

    public abstract void initViewModel();

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void initData();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        context = this;
        // These hooks run inside super.onCreate, so a subclass that sets its layout after calling
        // super, as AuthenticationActivity does, has no views yet while they run.
        initViewModel();
        initViews();
        initListeners();
        initData();
        final BroadcastReceiver networkChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // the connection state is read but not acted on
                NetworkUtil.getConnectivityStatus(context);
            }
        };
        // load the stored user on the data provider's executor
        BaseViewModel baseViewModel = viewModel;
        UserDataProvider userDataProvider = baseViewModel.userProvider;
        BaseViewModel.UserResponseListener userDataCallback = new BaseViewModel.UserResponseListener(baseViewModel);
        // GetUserTask is given the provider and a UserResponseListener built on the same view
        // model, and is handed to the provider's executor rather than run on the main thread.
        userDataProvider.executor.execute(new UserDataProvider.GetUserTask(userDataProvider, userDataCallback));

    }

    public void showLanguageDialog() {
        // The two slots always hold the languages other than the current one. Any value besides
        // en, ar or tr shows the default English texts, so it is treated as en.
        final CharSequence[] items = new CharSequence[2];
        // With no stored choice, the device locale's language code decides which two labels
        // appear.
        String currentLanguage = SharedPreferenceHelper.getString(context, "language", Locale.getDefault().getLanguage());
        switch (currentLanguage) {
            case "en":
            default:
                items[0] = context.getString(R.string.arabic);
                items[1] = context.getString(R.string.turkish);
                break;
            case "ar":

                items[0] = context.getString(R.string.english);
                items[1] = context.getString(R.string.turkish);
                break;
            case "tr":

                items[0] = context.getString(R.string.arabic);
                items[1] = context.getString(R.string.english);
                break;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.change_language));
        // item is the tapped index, 0 or 1, into items; the label is matched back to a code by
        // comparing it with the same string resources, so when the current language is ar and the
        // user taps index 1 (Turkish), tr is stored.
        DialogInterface.OnClickListener onClickListener = (dialogInterface, item) -> {

            CharSequence previousName = items[item];
            // The switch fills both slots in every case, so this check lets every tap through.
            if (previousName != null) {
                String previousNameString = previousName.toString();
                String arabic = context.getString(R.string.arabic);
                String english = context.getString(R.string.english);
                String turkish = context.getString(R.string.turkish);

                if (previousNameString.equalsIgnoreCase(arabic)) // arabic
                    SharedPreferenceHelper.putString(context, "language", "ar");
                if (previousNameString.equalsIgnoreCase(english)) // english
                    SharedPreferenceHelper.putString(context, "language", "en");
                if (previousNameString.equalsIgnoreCase(turkish)) // turkish
                    SharedPreferenceHelper.putString(context, "language", "tr");


                // Finishing and restarting from SplashActivity makes new activities pass through
                // attachBaseContext again after the new code has been stored; the rotate
                // animations replace the default transition.
                finish();
                startActivity(new Intent(context, SplashActivity.class));
                overridePendingTransition(R.anim.rotate_in, R.anim.rotate_out);
            }

        };
        builder.setItems(items, onClickListener);
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Runs before onCreate, so every resource lookup of the activity goes through the context
        // that LocaleHelper.applyLocale returns.
        super.attachBaseContext(LocaleHelper.applyLocale(newBase));
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // On API 21 through 25 a configuration context is also built from the override; its return
        // value is not kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            createConfigurationContext(overrideConfiguration);
        }

        // The super call receives the activity's own current resource configuration instead of the
        // passed override, so the locale set up in attachBaseContext is what AppCompat applies.
        super.applyOverrideConfiguration(getResources().getConfiguration());
    }
}
