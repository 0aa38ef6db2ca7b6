/*
 * Connects MainActivity's fields to views in the layout by id and routes taps on the language icon
 * to showLanguageDialog. Each lookup throws if the view is missing or has the wrong type, so the
 * layout must contain all six bound views as well as the icon.
 */
package com.selsavio.u_attendance.Activities.Main.View;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.selsavio.u_attendance.R;

public class MainActivity_ViewBinding implements Unbinder {
    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        // The fields are bound in this order, so a missing view stops the constructor there and
        // leaves the later fields unset.
        target.tabLayout = Utils.findRequiredViewAsType(source,
                R.id.tab_layout, "field 'tabLayout'", TabLayout.class);

        target.viewPager = Utils.findRequiredViewAsType(source,
                R.id.main_view_pager, "field 'viewPager'", ViewPager.class);

        target.txtEmployeeName = Utils.findRequiredViewAsType(source,
                R.id.txt_employee_name, "field 'txtEmployeeName'", TextView.class);

        target.txtEmployeeTitle = Utils.findRequiredViewAsType(source,
                R.id.txt_employee_title, "field 'txtEmployeeTitle'", TextView.class);

        target.cvTabs = Utils.findRequiredViewAsType(source,
                R.id.cv_tabs, "field 'cvTabs'", CardView.class);

        target.flContainer = Utils.findRequiredViewAsType(source,
                R.id.main_fragment_container, "field 'flContainer'", FrameLayout.class);

        // The tap goes through a debouncing listener, which drops a tap that arrives before the
        // previous one has been handled.
        View view = Utils.findRequiredView(source, R.id.iv_change_lang_inside, "method 'onChangeLanguage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.showLanguageDialog();
            }
        });

    }

    @Override
    public void unbind() {

    }
}
