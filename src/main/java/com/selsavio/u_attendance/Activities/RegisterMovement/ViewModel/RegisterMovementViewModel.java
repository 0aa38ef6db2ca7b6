/*
 * Holds the state of the movement-registration screen and performs its checks and requests. The
 * screen validates the device with checkWifi and checkLocation against a Locations record, both of
 * which report failure by toast and clear loading. registerAttendance then fetches UTC time from a
 * remote clock and, inside that response, posts the attendance record with date and time shifted
 * to the user's timezone. Outcomes land in LiveData fields, which the two listener classes also
 * fill for logs and locations.
 */
package com.selsavio.u_attendance.Activities.RegisterMovement.ViewModel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.selsavio.u_attendance.Activities.Base.View.BaseFragment;
import com.selsavio.u_attendance.Activities.Base.ViewModel.BaseViewModel;
import com.selsavio.u_attendance.R;
import com.selsavio.u_attendance.Respository.DataProviders.DashBoard.DashBoardProvider;
import com.selsavio.u_attendance.Respository.DataProviders.User.UserDataProvider;
import com.selsavio.u_attendance.Respository.LocalDatabase.Models.Locations.Locations;
import com.selsavio.u_attendance.Respository.LocalDatabase.Models.User.User;
import com.selsavio.u_attendance.Respository.Server.Consumer.OnDataProviderResponseListener;
import com.selsavio.u_attendance.Respository.Server.Consumer.WebServiceConsumer;
import com.selsavio.u_attendance.Respository.Server.RequestBody.EmployeeAttendance.EmployeeAttendancePost;
import com.selsavio.u_attendance.Respository.Server.RequestBody.EmployeeAttendance.EmployeeAttendanceValue;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.ResponseObject;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.Result;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.EmployeeLogs.EmployeeLogEvents;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.GmtTimeResponse;
import com.selsavio.u_attendance.Utilities.NetworkUtil;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteOrder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class RegisterMovementViewModel extends BaseViewModel {
    public MutableLiveData<ResponseObject> attendanceResponse = new MutableLiveData<>();
    public MutableLiveData<Result> attendanceError = new MutableLiveData<>();
    /**
     * The screen must set fingerprintButton, latitude and longitude before calling
     * registerAttendance; they are read only when the time response arrives, not at call time.
     * checkWifi writes bssid and ipAddress.
     */
    public String fingerprintButton, latitude, longitude, ipAddress, bssid;
    public boolean locationReady;
    public boolean signEnabled;
    /**
     * Written asynchronously by requestLocation; it stays null until a fix arrives or when the
     * last-location lookup fails.
     */
    public Location currentLocation;
    public MutableLiveData<Locations> locations = new MutableLiveData<>();
    public MutableLiveData<List<EmployeeLogEvents>> employeeLogs = new MutableLiveData<>();
    public MutableLiveData<Result> logsError = new MutableLiveData<>();
    public MutableLiveData<Boolean> logsLoading = new MutableLiveData<>();
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    /**
     * Shared provider instance whose web service consumer sends the time request.
     */
    public DashBoardProvider dashBoardProvider = DashBoardProvider.instance;

    public RegisterMovementViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Either provider being on counts as enabled, so a network-only setting passes.
     */
    public boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**************************************** Request Location Code ********************************************************/
    public void requestLocation() {
        // Tries the cached last location first and starts periodic updates only when none is
        // available; with location off it sends the user to settings instead.
        if (isLocationEnabled()) {
            // Each batch may hold several fixes; the last one in the list is the newest and
            // replaces currentLocation.
            LocationCallback mLocationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    List<Location> locationList = locationResult.getLocations();
                    if (locationList.size() > 0) {
                        currentLocation = locationList.get(locationList.size() - 1);
                    }
                }
            };
            FusedLocationProviderClient mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
            mFusedLocationClient.getLastLocation().addOnCompleteListener(task -> {
                // A failed task and an empty cache both leave currentLocation null, and either one
                // starts the update request below.
                currentLocation = task.isSuccessful() ? task.getResult() : null;
                if (currentLocation == null) {
                    // No cached location yet, so ask for updates
                    LocationRequest mLocationRequest = new LocationRequest();
                    // Both intervals are one minute (60000 ms) at balanced accuracy; every
                    // delivered batch overwrites currentLocation through the callback above.
                    mLocationRequest.setInterval(60000);
                    mLocationRequest.setFastestInterval(60000);
                    mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
                    // Looper.myLooper() is the looper of the thread running this listener, which
                    // for a Task listener added without an executor is the main thread, so updates
                    // arrive there.
                    mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
                }
            });

        } else {
            // Nothing will arrive without location services, so the progress dialog is closed
            // before the settings screen opens.
            BaseFragment.dismissProgressDialog();
            Toast.makeText(context, context.getString(R.string.turn_ou_location), Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // The new-task flag lets the settings activity start from a context that is not an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    /**************************************** Register Attendance Code ********************************************************/
    public void registerAttendance(User user) {
        int connection = NetworkUtil.getConnectivityStatus(context);
        // Any nonzero status counts as connected; zero shows a toast and never sets loading.
        boolean connected = (connection == 0) ? false : true;
        if (connected) {
            // loading stays true across both network calls and is cleared on every success, error
            // and parse-failure path below.
            loading.setValue(true);
            OnDataProviderResponseListener gmtTimeListener = new OnDataProviderResponseListener() {
                @Override
                public void onResponse(Object data) {
                    GmtTimeResponse timeResponse = (GmtTimeResponse) data;
                    try {
                        // The trailing Z is dropped before parsing; the parse pattern reads only
                        // up to minutes and ignores the rest, so the resulting time always has
                        // seconds of 00.
                        String gmtTime = timeResponse.currentDateTime.replace("Z", "");
                        EmployeeAttendancePost employeeAttendancePost = new EmployeeAttendancePost();
                        EmployeeAttendanceValue attendanceValue = new EmployeeAttendanceValue();
                        attendanceValue.languageNumber = getLanguageCode();
                        attendanceValue.unitNumber = "0";
                        attendanceValue.yearNumber = "0";
                        attendanceValue.employeeNumber = user.employeeNumber;
                        attendanceValue.gpsLatitude = latitude;
                        attendanceValue.gpsLongitude = longitude;
                        attendanceValue.fingerprintButton = fingerprintButton;
                        // Date and time are derived separately from the same string and shift, so
                        // they describe the same instant; an empty timezone makes both empty
                        // strings.
                        attendanceValue.attendanceDate = formatDate(user, gmtTime);
                        attendanceValue.attendanceTime = formatTime(user, gmtTime);
                        employeeAttendancePost.value = attendanceValue;
                        WebServiceConsumer webServiceConsumer = userProvider.webServiceConsumer;
                        // The save goes through userProvider's consumer, while the time came
                        // through dashBoardProvider; the anonymous listener routes the outcome to
                        // attendanceResponse or attendanceError.
                        webServiceConsumer.sendRequest(webServiceConsumer.endpoint.saveEmpAttendance(employeeAttendancePost),
                                new UserDataProvider.SaveEmpAttendanceCallback(userProvider, new OnDataProviderResponseListener() {
                                    @Override
                                    public void onResponse(Object data) {
                                        loading.setValue(false);
                                        attendanceResponse.setValue((ResponseObject) data);
                                    }

                                    @Override
                                    public void onError(Result result) {
                                        loading.setValue(false);
                                        attendanceError.setValue(result);
                                    }
                                }));
                    } catch (ParseException e) {
                        // Only parse failures are caught here; the message goes to errorMessage so
                        // the screen can show it.
                        loading.setValue(false);
                        errorMessage.setValue(e.getLocalizedMessage());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Result result) {
                    loading.setValue(false);
                    errorMessage.setValue(result.errorMessage);
                }
            };
            // The attendance timestamp comes from this remote UTC clock rather than the device
            // clock; the posting above runs only inside its success callback.
            dashBoardProvider.webServiceConsumer.endpoint.getGmtTime("http://worldclockapi.com/api/json/utc/now")
                    .enqueue(new DashBoardProvider.GmtTimeCallback(dashBoardProvider, gmtTimeListener));

        } else {
            Toast.makeText(context, context.getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Shifts the UTC string by user.timezone whole hours and formats the day as dd/MM/yyyy; an
     * empty timezone returns an empty string.
     */
    public String formatDate(User user, String dateTimeString) throws ParseException {
        String date = "";
        if (!user.timezone.equalsIgnoreCase("")) {
            // For example, timezone "3" gives 10,800,000 ms, so 22:30 UTC becomes 01:30 and the
            // date moves to the next day. A value that is not a whole number, such as "5.5", makes
            // Long.parseLong throw NumberFormatException rather than ParseException.
            double offset = TimeUnit.HOURS.toMillis(Long.parseLong(user.timezone));
            // Parsing and formatting both use the device's default timezone, so that zone cancels
            // out and only the explicit offset changes the wall-clock result.
            double time = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH).parse(dateTimeString).getTime();
            Date date1 = new Date((long) (time + offset));
            date = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(date1);
        }
        return date;
    }

    /**
     * Same shift as formatDate, formatted as HH:mm:ss; with the example above it returns 01:30:00.
     */
    public String formatTime(User user, String dateTimeString) throws ParseException {
        String time = "";
        if (!user.timezone.equalsIgnoreCase("")) {
            double offset = TimeUnit.HOURS.toMillis(Long.parseLong(user.timezone));
            double timeMilli = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH).parse(dateTimeString).getTime();
            Date date1 = new Date((long) (timeMilli + offset));
            time = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(date1);
        }
        return time;
    }

    public boolean checkLocation(Locations employeeLocations) {
        // Checks run in this order: department coordinates present, device coordinates present,
        // allowed distance present, then the distance test. Every failure shows a toast, clears
        // loading and returns false.
        if (employeeLocations.GPS_LATITD_Y != null && employeeLocations.GPS_LNGITD_X != null) {
            if (latitude != null && longitude != null) {
                if (employeeLocations.ALLW_DSTNC_GPS != null) {
                    Location employeeLocation = new Location("Employee");
                    employeeLocation.setLatitude(Double.parseDouble(latitude));
                    employeeLocation.setLongitude(Double.parseDouble(longitude));

                    Location departmentLocation = new Location("Required");
                    departmentLocation.setLatitude(Double.parseDouble(employeeLocations.GPS_LATITD_Y));
                    departmentLocation.setLongitude(Double.parseDouble(employeeLocations.GPS_LNGITD_X));
                    // distanceTo returns metres, so ALLW_DSTNC_GPS is read as metres; for example,
                    // 80 m against "100" passes and 120 m fails.
                    double distance = employeeLocation.distanceTo(departmentLocation);
                    double allowedDistance = employeeLocations.ALLW_DSTNC_GPS != null ? Double.parseDouble(employeeLocations.ALLW_DSTNC_GPS) : 0;

                    // The limit is inclusive, so a distance exactly equal to the allowed value
                    // passes.
                    if (distance <= allowedDistance) {
                        return true;
                    } else {
                        Toast.makeText(context, context.getString(R.string.away_from_allowed_distance), Toast.LENGTH_SHORT).show();
                        loading.setValue(false);
                        return false;
                    }
                } else {
                    Toast.makeText(context, R.string.null_allowed_distance_error, Toast.LENGTH_SHORT).show();
                    loading.setValue(false);
                    return false;
                }
            } else {
                Toast.makeText(context, context.getString(R.string.connect_to_department_wifi), Toast.LENGTH_SHORT).show();
                loading.setValue(false);
                return false;
            }
        } else {
            Toast.makeText(context, R.string.returned_gps_is_null_error, Toast.LENGTH_SHORT).show();
            loading.setValue(false);
            return false;
        }
    }

    public boolean checkWifi(Locations employeeLocations) {
        // Passes only when the device is on Wi-Fi, location is on, a network list is configured,
        // and the current BSSID or gateway address appears in that list.
        int connection = NetworkUtil.getConnectivityStatus(context);
        // 1 means connected over Wi-Fi
        if (connection == 1) {
            if (isLocationEnabled()) {
                // The application context is used to obtain the WifiManager.
                final WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                bssid = wifiInfo.getBSSID();
                DhcpInfo dhcp = wifiManager.getDhcpInfo();
                int ipAddress1 = dhcp.gateway;
                // The DHCP gateway int is reversed to network byte order on little-endian devices
                // before conversion. BigInteger.toByteArray yields fewer than four bytes when
                // leading octets are zero, in which case getByAddress throws and the address
                // becomes null.
                byte[] _address = BigInteger.valueOf(ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN) ? Integer.reverseBytes(ipAddress1) : ipAddress1).toByteArray();
                InetAddress ipAddress;
                try {
                    ipAddress = InetAddress.getByAddress(_address);
                } catch (UnknownHostException ex) {
                    Log.e("WIFIIP", "Unable to get host address.");
                    ipAddress = null;
                }
                // A null gateway address leaves only the BSSID to match below.
                this.ipAddress = ipAddress != null ? ipAddress.getHostAddress() : null;

                if (employeeLocations.LOC_NETWRK_IP != null) {
                    // LOC_NETWRK_IP is a comma-separated list; line breaks are stripped here, and
                    // surrounding spaces are trimmed during comparison.
                    List<String> myList = Arrays.asList(employeeLocations.LOC_NETWRK_IP.split(","));
                    List<String> bssids = new ArrayList<>();
                    for (int i = 0; i < myList.size(); i++) {
                        bssids.add(myList.get(i).replaceAll("(\r\n|\n\r|\r|\n)", ""));
                    }
                    boolean bssidFound = false;
                    for (int i = 0; i < bssids.size(); i++) {
                        // An entry matches on either the BSSID or the gateway address,
                        // case-insensitively, and the first match ends the search.
                        if ((bssid.equalsIgnoreCase(bssids.get(i).trim()))
                                || (this.ipAddress != null && this.ipAddress.equalsIgnoreCase(bssids.get(i).trim()))) {
                            bssidFound = true;
                            break;
                        }
                    }

                    if (bssidFound) {
                        return true;
                    } else {
                        Toast.makeText(context, context.getString(R.string.connect_to_department_wifi), Toast.LENGTH_SHORT).show();
                        loading.setValue(false);
                        return false;
                    }
                } else {
                    Toast.makeText(context, R.string.not_network_setting, Toast.LENGTH_SHORT).show();
                    loading.setValue(false);
                    return false;
                }

            } else {
                // Location services must be on before Wi-Fi details are read; otherwise the user
                // is sent to location settings.
                Toast.makeText(context, context.getString(R.string.turn_ou_location), Toast.LENGTH_SHORT).show();
                loading.setValue(false);
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return false;
            }

        } else {
            // Any connection other than Wi-Fi fails here and opens the Wi-Fi settings screen.
            Toast.makeText(context, context.getString(R.string.connect_to_wifi), Toast.LENGTH_SHORT).show();
            loading.setValue(false);
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return false;
        }
    }

}
