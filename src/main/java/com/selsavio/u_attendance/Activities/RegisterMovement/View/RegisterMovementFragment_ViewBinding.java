/*
 * Binds the fragment's fields to their layout views and handles taps on the register button. A tap
 * does nothing unless signEnabled is set. Otherwise it checks that location is turned on, that a
 * current fix exists and is not from a mock provider, and that the saved location's connection
 * type rule passes. Only then does it call registerAttendance with the fragment's user. Each
 * failure ends with a toast, and when location is off the system location settings screen is also
 * opened.
 */
package com.selsavio.u_attendance.Activities.RegisterMovement.View;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.selsavio.u_attendance.Activities.Base.View.BaseFragment;
import com.selsavio.u_attendance.Activities.RegisterMovement.ViewModel.RegisterMovementViewModel;
import com.selsavio.u_attendance.R;
import com.selsavio.u_attendance.Respository.LocalDatabase.Models.Locations.Locations;
import com.selsavio.u_attendance.Respository.LocalDatabase.Models.User.User;

public class RegisterMovementFragment_ViewBinding implements Unbinder {
    @UiThread
    public RegisterMovementFragment_ViewBinding(final RegisterMovementFragment target, View source) {
        target.rdSignIn = Utils.findRequiredViewAsType(source, R.id.rd_sign_in, "field 'rdSignIn'", RadioButton.class);
        target.rdSignOut = Utils.findRequiredViewAsType(source, R.id.rd_sign_out, "field 'rdSignOut'", RadioButton.class);
        target.rvDaySigns = Utils.findRequiredViewAsType(source, R.id.rv_day_signs, "field 'rvDaySigns'", RecyclerView.class);
        // One lookup serves both the field and the click handler, so the view is found once and
        // then cast.
        View view = Utils.findRequiredView(source, R.id.btn_register_movement, "field 'btnRegisterMovement' and method 'onRegisterMovementClicked'");
        target.btnRegisterMovement = Utils.castView(view, R.id.btn_register_movement, "field 'btnRegisterMovement'", MaterialButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                RegisterMovementFragment fragment = target;
                RegisterMovementViewModel model = fragment.movementViewModel;
                // With no radio chosen, signEnabled is false and the tap is ignored without any
                // message.
                if (model.signEnabled) {
                    User user = fragment.user;
                    Locations location = fragment.location;
                    if (model.isLocationEnabled()) {
                        Location currentLocation = model.currentLocation;
                        // With no fix yet, the dialog is closed, the user is told, and requestLocation
                        // runs again so a later tap can succeed.
                        if (currentLocation == null) {
                            BaseFragment.dismissProgressDialog();
                            Context context = model.context;
                            Toast.makeText(context, context.getString(R.string.cannot_get_location), Toast.LENGTH_SHORT).show();
                            model.requestLocation();
                        } else if (currentLocation.isFromMockProvider()) {
                            Toast.makeText(model.context, R.string.location_is_fake, Toast.LENGTH_SHORT).show();
                        } else {
                            // The coordinates are kept on the view model as strings before the
                            // location checks run.
                            model.latitude = String.valueOf(model.currentLocation.getLatitude());
                            model.longitude = String.valueOf(model.currentLocation.getLongitude());
                            // Check type "0" needs no check; "1" and "2" need one of the checks, "3" needs both
                            if (location == null || location.CONN_TYP.equalsIgnoreCase("0") || (location.CONN_TYP.equalsIgnoreCase("1") ? model.checkLocation(location)
                                    : location.CONN_TYP.equalsIgnoreCase("2") ? model.checkWifi(location)
                                    : location.CONN_TYP.equalsIgnoreCase("3") && model.checkLocation(location) && model.checkWifi(location))) {
                                // Reached when no location is saved or the type rule passes.
                                // Example: CONN_TYP "3" registers only if checkLocation and
                                // checkWifi both return true, while an unknown type such as "4"
                                // yields false, so nothing is sent and no message is shown.
                                model.registerAttendance(user);
                            }
                        }
                    } else {
                        BaseFragment.dismissProgressDialog();
                        Context context = model.context;
                        Toast.makeText(context, context.getString(R.string.turn_ou_location), Toast.LENGTH_LONG).show();
                        // Opens the system location settings screen; FLAG_ACTIVITY_NEW_TASK lets
                        // the activity start from the view model's context, which need not be an
                        // Activity.
                        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        model.context.startActivity(intent);
                    }
                }
            }
        });
        target.llSignRecord = Utils.findRequiredViewAsType(source, R.id.ll_sign_record, "field 'llSignRecord'", LinearLayout.class);
        target.progressBarSigns = Utils.findRequiredViewAsType(source, R.id.progress_signs, "field 'progressBarSigns'", ProgressBar.class);
    }

    @Override
    public void unbind() {
    }
}
