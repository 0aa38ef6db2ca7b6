/*
 * Hosts the main screen for a logged-in user: when the view model's user LiveData emits, it shows
 * the employee's name and job and lays out the screen by the user's module number. Module "1" gets
 * a two-tab ViewPager with the movement and history-log pages, recolored by TabSelectedListener on
 * selection. Module "2" hides the tabs and puts only the movement fragment in a plain container.
 * The activity also listens on the default EventBus, turning each OpenHistoryLogEvent into a
 * refreshHistoryEvent, and requires two back presses within two seconds to leave.
 */
package com.selsavio.u_attendance.Activities.Main.View;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.selsavio.u_attendance.Activities.Base.View.BaseActivity;
import com.selsavio.u_attendance.Activities.HistoryLogs.View.HistoryLogsFragment;
import com.selsavio.u_attendance.Activities.Main.ViewModel.MainActivityViewModel;
import com.selsavio.u_attendance.Activities.RegisterMovement.View.RegisterMovementFragment;
import com.selsavio.u_attendance.EventBus.OpenHistoryLogEvent;
import com.selsavio.u_attendance.EventBus.refreshHistoryEvent;
import com.selsavio.u_attendance.R;
import com.selsavio.u_attendance.Respository.LocalDatabase.Models.User.User;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity {
    public MainActivityViewModel mainActivityViewModel;

    /**
     * True only during the two seconds after a first back press; a second press in that window
     * exits.
     */
    public boolean doubleBackPending = false;

    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;

    @BindView(R.id.main_view_pager)
    public ViewPager viewPager;

    @BindView(R.id.txt_employee_name)
    public TextView txtEmployeeName;
    @BindView(R.id.txt_employee_title)
    public TextView txtEmployeeTitle;

    @BindView(R.id.cv_tabs)
    public CardView cvTabs;
    @BindView(R.id.main_fragment_container)
    public FrameLayout flContainer;

    @Override
    public void initViews() {
        // Runs on each emission, so every new non-null user reruns setupView and rebuilds the
        // layout.
        mainActivityViewModel.user.observe(this, user -> {
            if (user !=null){
                //Get user information
                txtEmployeeName.setText(user.employeeName);
                txtEmployeeTitle.setText(user.jobName);
                setupView(user);

            }
        });


    }

    private void setupView(User user) {
        // moduleNo must be non-null here; a value other than "1" or "2" (compared ignoring case)
        // changes no views, leaving the layout's default visibility.
        if (user.moduleNo.equalsIgnoreCase("1")) {
            //Setup tab layout
            viewPager.setVisibility(View.VISIBLE);
            cvTabs.setVisibility(View.VISIBLE);
            flContainer.setVisibility(View.GONE);

            ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

            //Add movement fragment to the adapter
            RegisterMovementFragment registerMovementFragment = new RegisterMovementFragment();
            String title1 = getString(R.string.movement);
            // fragments and titles are parallel lists: index 0 is the movement page and index 1
            // the history page, and the tab code below depends on that order.
            adapter.fragments.add(registerMovementFragment);
            adapter.titles.add(title1);

            //Add history logs fragment to the adapter
            HistoryLogsFragment historyLogsFragment = new HistoryLogsFragment();
            String title2 = getString(R.string.history_log);
            adapter.fragments.add(historyLogsFragment);
            adapter.titles.add(title2);


            viewPager.setAdapter(adapter);
            // The tabs are created from the adapter here, so the getTabAt calls below are valid
            // only after this line and only for the two pages added.
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setLayoutTransition(new LayoutTransition());
            // The indicator is hidden; the selected tab is shown by the colors TabSelectedListener
            // applies.
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(android.R.color.transparent));

            // These custom views must contain the ids that TabSelectedListener looks up:
            // txt_register_movement and tab_movement_layout for tab 0, txt_history and
            // history_layout for tab 1.
            tabLayout.getTabAt(0).setCustomView(R.layout.tab_movement);
            tabLayout.getTabAt(1).setCustomView(R.layout.tab_history_logs);

            TabLayout.OnTabSelectedListener tabSelectedListener = new TabSelectedListener(this);
            tabLayout.addOnTabSelectedListener(tabSelectedListener);

        } else if (user.moduleNo.equalsIgnoreCase("2")) {//movement only

            //Hide the tab layout and show the fragment container
            viewPager.setVisibility(View.GONE);
            cvTabs.setVisibility(View.GONE);
            flContainer.setVisibility(View.VISIBLE);

            // open the movement fragment directly

            RegisterMovementFragment registerMovementFragment = new RegisterMovementFragment();
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.main_fragment_container, registerMovementFragment);
            // commit schedules the replace instead of running it at once; replace also removes any
            // fragment already in the container.
            transaction.commit();


        }
    }

    @Override
    public void initViewModel() {
        // Points the base class's viewModel at the same instance, so shared code and this activity
        // work on one object.
        mainActivityViewModel = new ViewModelProvider(this).get(MainActivityViewModel.class);
        viewModel = mainActivityViewModel;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onCreate( @Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);
        // Registered here and unregistered in onDestroy, so events are received only while the
        // activity exists.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

    }

    /**
     * {@link EventBus} subscriber for {@link OpenHistoryLogEvent}
     * that posts a {@link refreshHistoryEvent} to refresh the history logs
     *
     * @param event the received event
     */
    @Subscribe
    public void openHistoryLogEvent(final OpenHistoryLogEvent event) {
        // Turns an open request into a refresh broadcast to every registered refreshHistoryEvent
        // subscriber.
        EventBus.getDefault().post(new refreshHistoryEvent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //unregister the EventBus
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onBackPressed() {
        if (doubleBackPending) {
            // Second press inside the window: fall through to the normal back behavior.
            super.onBackPressed();
            return;
        }

        //add pending and run runnable to reset it to false after 2000 ms
        this.doubleBackPending = true;
        Toast.makeText(this, R.string.double_back_exit, Toast.LENGTH_SHORT).show();
        // Example: a press at 0 s shows the toast and a press at 1.5 s exits, but once 2 s have
        // passed the flag is reset and the next press only shows the toast again; the Handler
        // posts to the current thread's looper.
        new Handler().postDelayed(() -> doubleBackPending = false, 2000);
    }

    /**
     * Serves pages directly from its two lists; getCount counts fragments while getPageTitle reads
     * titles, so titles must be at least as long as fragments.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public ViewPagerAdapter(final FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(final int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            return titles.get(position);
        }
    }

    /**
     * Recolors both custom tab views on each selection: the selected tab gets a colorPrimary
     * background with white text, and the other tab gets the reverse; unselecting and reselecting
     * do nothing.
     */
    public static class TabSelectedListener implements TabLayout.OnTabSelectedListener {
        public final MainActivity activity;

        public TabSelectedListener(final MainActivity mainActivity) {
            this.activity = mainActivity;
        }

        @Override
        public void onTabSelected(final TabLayout.Tab tab) {
            // Looks up both tabs' views on every call, so it needs the custom views set in
            // setupView and both tab 0 and tab 1 to exist.
            final TextView textView = this.activity.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.txt_register_movement);
            final RelativeLayout relativeLayout = this.activity.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tab_movement_layout);
            final TextView textView2 = this.activity.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.txt_history);
            final RelativeLayout relativeLayout2 = this.activity.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.history_layout);
            switch (tab.getPosition()) {
                // Any position other than 0 or 1 leaves the colors unchanged.
                default: {
                    return;
                }
                case 0: {
                    relativeLayout.setBackgroundColor(this.activity.getResources().getColor(R.color.colorPrimary));
                    textView.setTextColor(this.activity.getResources().getColor(R.color.white));
                    relativeLayout2.setBackgroundColor(this.activity.getResources().getColor(R.color.white));
                    textView2.setTextColor(this.activity.getResources().getColor(R.color.colorPrimary));
                    break;
                }
                case 1: {
                    relativeLayout.setBackgroundColor(this.activity.getResources().getColor(R.color.white));
                    textView.setTextColor(this.activity.getResources().getColor(R.color.colorPrimary));
                    relativeLayout2.setBackgroundColor(this.activity.getResources().getColor(R.color.colorPrimary));
                    textView2.setTextColor(this.activity.getResources().getColor(R.color.white));
                    break;
                }
            }
        }


        @Override
        public void onTabUnselected(final TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(final TabLayout.Tab tab) {

        }
    }
}
