/*
 * Runs the launch sequence: request runtime permissions, make sure a server address is stored,
 * fetch the server certificate if none is saved, then ask the server for this device's user info
 * and open the authentication screen in register or login mode. Control loops back through event
 * bus callbacks and the server dialog, which both re-enter loadDeviceData, while the view model's
 * isDatabaseLoaded and isLoadingUserInfo flags decide which request goes out. The serial file
 * under external storage links launches: it is written after a confirmed user and read back next
 * time as the old serial.
 */
package com.selsavio.u_attendance.Activities.Splash.View;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.selsavio.u_attendance.Activities.Authentication.View.AuthenticationActivity;
import com.selsavio.u_attendance.Activities.Base.View.BaseActivity;
import com.selsavio.u_attendance.Activities.Splash.ViewModel.SplashViewModel;
import com.selsavio.u_attendance.Application.App;
import com.selsavio.u_attendance.EventBus.ErrorGetCertificate;
import com.selsavio.u_attendance.EventBus.FinishGetCertificate;
import com.selsavio.u_attendance.R;
import com.selsavio.u_attendance.Respository.DataProviders.User.UserDataProvider;
import com.selsavio.u_attendance.Respository.Server.Consumer.LoadServerCERTask;
import com.selsavio.u_attendance.Respository.Server.Consumer.WebServiceConsumer;
import com.selsavio.u_attendance.Respository.Server.RequestBody.DeviceData.DeviceDataValue;
import com.selsavio.u_attendance.Respository.Server.RequestBody.DeviceData.DeviceRequestData;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.ErrorMessages;
import com.selsavio.u_attendance.Utilities.Dialogs.Server.ServerUrlDialog;
import com.selsavio.u_attendance.Utilities.FileSerial;
import com.selsavio.u_attendance.Utilities.SharedPreferenceHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SplashActivity extends BaseActivity {

    /**
     * Also read by ServerUrlDialogResponse and the view binding, which reach the view model
     * through this field.
     */
    public SplashViewModel viewModel;

    @Override
    public void initViewModel() {
        viewModel = new ViewModelProvider(this).get(SplashViewModel.class);
        // Stores the same instance in the base class field, so BaseActivity code works on this
        // view model rather than on a second one.
        super.viewModel = viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Registered before the flow starts so that certificate events reach the subscriber
        // methods; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // Every launch resets the service path to its default and clears user data before any
        // request is built.
        SharedPreferenceHelper.putString(context, WebServiceConsumer.Keys.SERVER_PATH_KEY.value,
                WebServiceConsumer.Keys.SERVICE_PATH_DEFAULT.value);
        viewModel.clearUserData();
        // Starts the chain; nothing else runs until the permission check resolves.
        requestPermissions();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        viewModel.userInfoErrorLiveData.observe(this, result -> {
            // A positive errorCode is turned into a localized message; a zero or negative code
            // shows the response's own errorMessage text.
            String msg = result.errorCode > 0 ? ErrorMessages.getErrorMessage(context, result) : result.errorMessage;
            Toast.makeText(SplashActivity.this, msg, Toast.LENGTH_LONG).show();
        });
        viewModel.databaseErrorLiveData.observe(this, result -> {
            String msg = result.errorCode > 0 ? ErrorMessages.getErrorMessage(context, result) : result.errorMessage;
            Toast.makeText(SplashActivity.this, msg, Toast.LENGTH_LONG).show();
        });
    }

    @Override
    public void initViews() {
        viewModel.userInfoLiveData.observe(this, response -> {
            int fragment_type;

            // confirmFlag "0" leads to registration and "1" to login; any other value does nothing
            // and the splash screen stays open.
            switch (response.data.confirmFlag) {
                case "0":
                    // dataRepository "1" maps to the DB variant (code 2) and "2" to the file
                    // variant (code 1); any other value returns without navigating.
                    if (response.data.dataRepository.equalsIgnoreCase("1"))
                        fragment_type = Keys.REGISTER_USER_DB.code;
                    else if (response.data.dataRepository.equalsIgnoreCase("2"))
                        fragment_type = Keys.REGISTER_USER_FILE.code;
                    else return;

                    openAuthentication(fragment_type);
                    break;

                case "1":
                    UserDataProvider provider = viewModel.userProvider;
                    // Saving runs on the provider's executor and is not awaited, so the login
                    // screen may open before it finishes.
                    provider.executor.execute(new UserDataProvider.SaveUserInfoTask(provider, response.data));
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                            + "/Android/data/system/settings";
                    File dir = new File(path);

                    if (!dir.exists())
                        dir.mkdirs();

                    // Holds the current serial, which loadDeviceData reads back on a later launch
                    // as oldMobileSerial; a write failure is only logged and login still opens.
                    File file = new File(path + File.separator + "system_serial.txt");
                    try (FileWriter f = new FileWriter(file)) {
                        f.append(FileSerial.getSerialNumber());
                        f.flush();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    if (response.data.dataRepository.equalsIgnoreCase("1"))
                        fragment_type = Keys.LOGIN_USER_DB.code;
                    else if (response.data.dataRepository.equalsIgnoreCase("2"))
                        fragment_type = Keys.LOGIN_USER_FILE.code;
                    else return;

                    openAuthentication(fragment_type);
                    break;
            }
        });
    }

    /**
     * True only when the stored certificate string is non-empty; an absent entry reads as the
     * empty default and gives false.
     */
    public static boolean hasCertificate() {
        String certificate = App.applicationContext.getSharedPreferences("ysPREF", MODE_PRIVATE)
                .getString("cerkek", "");
        return certificate != null && !certificate.isEmpty();
    }

    public final void loadDeviceData() {
        // Without a certificate, the address is switched to https and the certificate is fetched
        // first; a later FinishGetCertificate event calls back into here through ensureServerUrl.
        if (hasCertificate()) {

            String path = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath())
                    .append(File.separator)
                    .append("Android")
                    .append(File.separator)
                    .append("data")
                    .append(File.separator)
                    .append("system")
                    .append(File.separator)
                    .append("settings")
                    .toString();

            // Serial saved by an earlier successful login, if any
            File file = new File(path + File.separator + "system_serial.txt");
            String f = null;
            try (FileInputStream fileInputStream = new FileInputStream(file)) {
                // The buffer is sized from the file length; a missing file is caught and leaves f
                // null.
                byte[] bytes = new byte[(int) file.length()];
                fileInputStream.read(bytes);
                f = new String(bytes);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Literal "null" text or an empty file counts as no old serial, so the request carries
            // null in oldMobileSerial.
            if (f == null || f.equalsIgnoreCase("null") || f.equalsIgnoreCase(""))
                f = null;

            String newSerialNumber = FileSerial.getSerialNumber();
            // Until the database types are loaded, only that request goes out, and user info is
            // requested on a later call.
            if (viewModel.isDatabaseLoaded) {
                // The flag is raised before sending, so further calls while it is set send
                // nothing.
                if (!viewModel.isLoadingUserInfo) {
                    viewModel.isLoadingUserInfo = true;
                    DeviceRequestData data = new DeviceRequestData();
                    DeviceDataValue value = new DeviceDataValue();
                    value.mobileSerial = newSerialNumber;
                    value.oldMobileSerial = f;
                    // Coordinates are always sent as "0" here.
                    value.latitude = "0";
                    value.longitude = "0";
                    value.deviceId = viewModel.getDeviceId();
                    data.value = value;
                    UserDataProvider provider = viewModel.userProvider;
                    SplashViewModel.UserInfoResponseListener callback = new SplashViewModel.UserInfoResponseListener(viewModel);
                    WebServiceConsumer consumer = provider.webServiceConsumer;
                    consumer.sendRequest(consumer.endpoint.getUserInfo(data), new UserDataProvider.UserInfoCallback(provider, callback));
                }
            } else {
                UserDataProvider provider = viewModel.userProvider;
                SplashViewModel.DatabaseTypeResponseListener callback = new SplashViewModel.DatabaseTypeResponseListener(viewModel);
                WebServiceConsumer consumer = provider.webServiceConsumer;
                consumer.sendRequest(consumer.endpoint.GetDataRepositoryDatabaseTypes(), new UserDataProvider.DatabaseTypesCallback(provider, callback));
            }
        } else {
            String server = SharedPreferenceHelper.getString(context, WebServiceConsumer.Keys.SERVER_KEY.value, "");
            if (!server.toLowerCase().contains("https://")) {
                server = server.replace("http://", "");
                server = "https://" + server;
                SharedPreferenceHelper.putString(context, WebServiceConsumer.Keys.SERVER_KEY.value, server);
            }

            new LoadServerCERTask().execute();
        }
    }

    @Subscribe
    public void FinishGetCertificate(FinishGetCertificate event) {
        viewModel.clearUserData();
        ensureServerUrl();
    }

    @Subscribe
    public void ErrorGetCertificate(ErrorGetCertificate event) {
        // Only shows a message; the flow stops until the user retries or changes the server in
        // settings.
        Toast.makeText(context, R.string.invalid_url, Toast.LENGTH_LONG).show();
    }

    public final void ensureServerUrl() {
        // An empty stored address opens the dialog, whose confirm re-enters loadDeviceData;
        // otherwise loading starts directly.
        if (SharedPreferenceHelper.getString(viewModel.context, WebServiceConsumer.Keys.SERVER_KEY.value, "").isEmpty())
            new ServerUrlDialog(context, viewModel, new ServerUrlDialogResponse(this));
        else {
            loadDeviceData();
        }
    }

    public final void openAuthentication(int type) {
        Intent intent = new Intent(context, AuthenticationActivity.class);
        intent.putExtra(Keys.FRAGMENT_TYPE.value, type);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so going back from authentication does
        // not return here.
        finish();
    }

    @Override
    public void onDestroy() {
        // Unregisters before teardown so the bus keeps no reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Mixes numeric screen codes with string keys; each constant sets only one field, so the
     * numbered ones keep value null and the named ones keep code 0.
     */
    public enum Keys {
        REGISTER_USER_FILE(1),
        REGISTER_USER_DB(2),
        LOGIN_USER_FILE(3),
        LOGIN_USER_DB(4),
        MESSAGE("message"),
        FRAGMENT_TYPE("fragment_type"),
        EMPLOYEE_PASSWORD("employee_password"),
        EMPLOYEE_NUMBER("employee_no");

        public String value;
        public int code;

        Keys(String value) {
            this.value = value;
        }

        Keys(int code) {
            this.code = code;
        }
    }

    public final void requestPermissions() {
        // Below Android M, permissions are granted at install, so the check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            Dexter.withActivity(this)
                    .withPermissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            // Proceeds only when all four are granted; any denial leaves the
                            // screen idle until retry calls requestPermissions again.
                            if (report.areAllPermissionsGranted())
                                ensureServerUrl();
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            // Goes straight on to the system prompt without showing an
                            // explanation.
                            token.continuePermissionRequest();
                        }
                    }).check();
        else
            ensureServerUrl();
    }
}
