/*
 * Base for the app's dialogs: the constructor inflates the subclass layout, applies the window
 * settings, lets the subclass wire its views and then shows the dialog, so constructing any
 * subclass displays it at once.
 */
package com.selsavio.u_attendance.Utilities.Dialogs.Base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.selsavio.u_attendance.Activities.Base.ViewModel.BaseViewModel;

public abstract class BaseDialogHelper extends Dialog {

    public Context context;
    public OnDialogActionResponse response;

    public abstract int getLayoutId();

    public BaseDialogHelper(@NonNull Context context, BaseViewModel viewModel, OnDialogActionResponse response) {
        super(context);
        this.context = context;
        this.response = response;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        configureWindow();

        // This runs inside the super constructor, before subclass field initializers; a subclass
        // field set here must have no initializer, or that initializer overwrites it once this
        // constructor returns.
        setupViews(viewModel);
        show();
    }

    public void configureWindow() {
        setCancelable(false);
        setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps everything except width, height and gravity
        // unchanged.
        params.copyFrom(getWindow().getAttributes());

        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;

        getWindow().setAttributes(params);

    }

    public abstract void setupViews(BaseViewModel viewModel);

}
