/*
 * Hosts the app's main screen: a navigation drawer, a two-page ViewPager2 driven by a bottom
 * navigation bar, and optional ads. onCreate wires the drawer shortcuts, starts the consent update
 * and ad loading when the show_ads preference is on, and restores the last tab. It then advances a
 * launch counter kept in SharedPreferences that triggers one-time steps on set launches.
 * initializeAds guards Mobile Ads SDK start-up with an AtomicBoolean and the SDK manager's own
 * lock, so it can be reached from several places. The same prefs editor is shared by onCreate and
 * the tab listener.
 */
package com.quadatia.android.to_dolist;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.internal.client.AdsClient;
import com.google.android.gms.ads.internal.client.BackgroundInitializationTask;
import com.google.android.gms.ads.internal.client.InitializationListener;
import com.google.android.gms.ads.internal.client.MobileAdsSettingManager;
import com.google.android.gms.ads.internal.client.SingleBackgroundInitializationTask;
import com.google.android.gms.ads.internal.config.Flag;
import com.google.android.gms.ads.internal.config.Flags;
import com.google.android.gms.ads.internal.mediation.AdapterCreator;
import com.google.android.gms.ads.internal.util.client.AdsExecutors;
import com.google.android.gms.ads.internal.util.client.AdsLogger;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import com.google.android.gms.internal.consent_sdk.ConsentComponentHolder;
import com.google.android.gms.internal.consent_sdk.ConsentInfoUpdateTask;
import com.google.android.gms.internal.consent_sdk.ConsentInfoUpdater;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

import app.todo.ui.AddTaskShortcutListener;
import app.todo.ui.AddWidgetClickListener;
import app.todo.ui.CardPagerAdapter;
import app.todo.ui.ConsentInfoUpdateFailureListener;
import app.todo.ui.ConsentInfoUpdateSuccessListener;
import app.todo.ui.HelpVideoClickListener;
import app.todo.ui.MainListShortcutListener;
import app.todo.ui.ListsFragment;
import app.todo.ui.MainAdLoadCallback;
import app.todo.ui.MainNavigationListener;
import app.todo.ui.ReminderDialogOkListener;
import app.todo.ui.ReviewLaterListener;
import ui.ReviewNotNowListener;
import app.todo.ui.ReviewOpenFormListener;
import app.todo.ui.TodoDatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.concurrent.atomic.AtomicBoolean;

public class MainActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Page index of ListsFragment in the adapter; TasksFragment sits at 1, matching the order the
     * two are added in onCreate.
     */
    public static final int TAB_LISTS_INDEX = 0;
    /**
     * Flipped to true by the first initializeAds call; every later call on this instance returns
     * at once.
     */
    public final AtomicBoolean adsInitialized = new AtomicBoolean(false);
    public BottomNavigationView bottomNavigation;
    public DrawerLayout drawerLayout;
    public CardPagerAdapter pagerAdapter;
    public InterstitialAd interstitialAd;
    public SharedPreferences prefs;
    /**
     * Shared editor for prefs; onCreate batches several puts and applies them at its end, while
     * the tab listener applies its own write immediately.
     */
    public SharedPreferences.Editor editor;
    public ConsentInformation consentInformation;
    public ViewPager2 viewPager;



    @Override
    public  void onBackPressed() {
        // Only a drawer attached at the start edge counts; if it is not open the activity finishes
        // instead of running the default back handling.
        View drawerView = drawerLayout.findDrawerWithGravity(Gravity.START);
        if (drawerView != null && drawerLayout.isDrawerOpen(drawerView))
            drawerLayout.closeDrawers();
        else
            finish();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppCompatDelegate.w();


        setContentView(R.layout.activity_main);

        /* navigation drawer code start */
        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.navigation);
        navigationView.setNavigationItemSelectedListener(new MainNavigationListener(this));
        // The drawer header's shortcuts: help video, widget and the two launcher shortcuts.
        navigationView.findViewById(R.id.nav_help_video).setOnClickListener(new HelpVideoClickListener(this));
        navigationView.findViewById(R.id.nav_add_widget).setOnClickListener(new AddWidgetClickListener(this));
        navigationView.findViewById(R.id.nav_add_task_shortcut).setOnClickListener(new AddTaskShortcutListener(this));
        navigationView.findViewById(R.id.nav_add_list_shortcut).setOnClickListener(new MainListShortcutListener(this));
        /* navigation drawer code end */

        prefs = getSharedPreferences("shared_prefs", MODE_PRIVATE);
        editor = prefs.edit();
        // In this file show_ads is written only when the launch counter reads 9, after this check
        // has already run on that launch.
        if (prefs.getBoolean("show_ads", false)) {

            ConsentRequestParameters.Builder parametersBuilder = new ConsentRequestParameters.Builder();
            parametersBuilder.tagForUnderAgeOfConsent = false;
            ConsentRequestParameters consentRequestParameters = new ConsentRequestParameters(parametersBuilder);

            consentInformation = ConsentComponentHolder.get(this).getConsentInformation();
            ConsentInfoUpdateSuccessListener successListener = new ConsentInfoUpdateSuccessListener(this);
            ConsentInfoUpdateFailureListener failureListener = new ConsentInfoUpdateFailureListener();
            // request a consent information update on the updater's executor
            synchronized (consentInformation.lock) {
                consentInformation.consentInfoUpdateRequested = true;
            }
            ConsentInfoUpdater consentUpdater = consentInformation.consentInfoUpdater;
            ConsentInfoUpdateTask updateTask = new ConsentInfoUpdateTask(consentUpdater, this, consentRequestParameters, successListener, failureListener, 1);
            // The update runs on the updater's executor; its outcome goes to the success or
            // failure listener, and the success listener is built with this activity.
            consentUpdater.executor.execute(updateTask);
            // Ads start here only if consentInformation.canRequestAds() is already true.
            // initializeAds returns early on repeat calls, so calling it from elsewhere as well does
            // no harm.
            if (consentInformation.canRequestAds()) {
                initializeAds();
            }

            // Interstitial loading is requested on every launch where show_ads is true; the result
            // is reported to MainAdLoadCallback, constructed with this activity.
            AdRequest adRequest = new AdRequest(new AdRequest.Builder());
            InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                    new MainAdLoadCallback(this));
        }
        viewPager = findViewById(R.id.view_pager);
        viewPager.setUserInputEnabled(false); // Disable swipe navigation

        bottomNavigation = findViewById(R.id.bottom_navigation);

        // Setup ViewPager Adapter
        pagerAdapter = new CardPagerAdapter(this);

        // Fragments must be added in tab order, lists at index 0 and tasks at index 1, which the
        // tab restore and the item listener below rely on.
        ListsFragment listsFragment = new ListsFragment();
        pagerAdapter.fragments.add(listsFragment);

        TasksFragment tasksFragment = new TasksFragment();
        pagerAdapter.fragments.add(tasksFragment);

        viewPager.setAdapter(pagerAdapter);

        // Restore selected tab
        String myTab = prefs.getString("SELECTED_TAB", "LISTS_TAB");
        // Any stored value other than LISTS_TAB, including TASKS_TAB, selects the tasks page.
        if (myTab.equals("LISTS_TAB")) {
            // setSelectedItemId runs before the item listener is attached, so restoring the tab
            // neither triggers the listener nor rewrites SELECTED_TAB.
            bottomNavigation.setSelectedItemId(R.id.lists_tab);
            viewPager.setCurrentItem(TAB_LISTS_INDEX);
        } else {
            bottomNavigation.setSelectedItemId(R.id.tasks_tab);
            viewPager.setCurrentItem(1);
        }

        // Set up Bottom Navigation Listener
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Every item other than tasks_tab maps to the lists page.
                int position = TAB_LISTS_INDEX;
                if (item.getItemId() == R.id.tasks_tab) {
                    position = 1;
                }
                viewPager.setCurrentItem(position);
                // Stored so the next launch restores this tab.
                editor.putString("SELECTED_TAB", position == 1 ? "TASKS_TAB" : "LISTS_TAB").apply();
                return true;
            }

        });


        // Launch counter: it defaults to 1, and each launch that reads 1 to 9 runs the step for
        // that value if its flag is still unset, then stores value + 1. So launch 1 seeds demo
        // lists, 2 shows the reminder-settings dialog, 3 schedules the daily reminder, 7 asks for
        // feedback and 9 turns on ads; the launch that reads 10 takes the else branch.
        if (prefs.getInt("counter", 1) <= 9) {
            if (prefs.getInt("counter", 1) == 1) {

                // IS_DEMO_DATA_SET is written after the try even when the package lookup fails or
                // the times differ, so seeding is attempted at most once.
                if(!prefs.getBoolean("IS_DEMO_DATA_SET", false)) {
                    try {
                        PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        // Equal install and update times mean the installed package has not been
                        // updated, so the three starter lists go only into a fresh install, not an
                        // upgraded one.
                        if (packageInfo.firstInstallTime == packageInfo.lastUpdateTime) {
                            // Same pattern NotificationReceiver formats with and
                            // RecentlyDeletedActivity parses with.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy hh:mm a");
                            String date = dateFormat.format(System.currentTimeMillis());
                            TodoDatabaseHelper helper = new TodoDatabaseHelper(this);
                            helper.insertList(0, 0, "Work", String.valueOf(4), date, "Write tasks to do at your work.", "");
                            helper.insertList(0, 0, "Personal", String.valueOf(5), date, "Write your personal tasks here.", "");
                            helper.insertList(0, 0, "Birthdays", String.valueOf(1), date, "Write Birthdays to remember.", "");
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    editor.putBoolean("IS_DEMO_DATA_SET", true);
                    editor.apply();
                }
            }
            if (prefs.getInt("counter", 1) == 2) {


                // The dialog is non-cancelable, so it can be left only through Got it or Not now;
                // it appears again whenever a later cycle reaches 2 while IS_REMINDER_SET is still
                // false.
                if(!prefs.getBoolean("IS_REMINDER_SET", false)) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                    AlertController.AlertParams params = builder.P;
                    params.mTitle = "Reminder Settings";
                    params.mIconId = R.drawable.notification_on;
                    params.mMessage = "If you are not getting Reminders, Please do following settings\n\n" +
                                    "1) Long press 'App Icon' > Select 'App Info' > Battery> Battery optimization \n" +
                                    "2) Tap the drop down on top and select 'All apps', Tap on 'To Do List' app and select 'Don't optimise' then Done to set.\n\n" +
                                    "NOTE: Please make sure that you don't prevent the alarms from working with a battery saver app, a task killer app. These apps always have an option like 'Ignore list' or 'WhiteList'. You have to add app into it to allow app to work.";
                    params.mCancelable = false;
                    builder.setPositiveButton("Got it", new ReminderDialogOkListener(this));
                    params.mNegativeButtonText = "Not now";
                    params.mNegativeButtonListener = new ReviewNotNowListener(this);

                    builder.create().show();

                }
            }
            if (prefs.getInt("counter", 1) == 3) {
                // The flag is only put here and is saved by the apply at the end of onCreate.
                if(!prefs.getBoolean("daily_alarm", false)) {
                    ListsFragment.createDailyReminder(this);
                    editor.putBoolean("daily_alarm", true);
                }
            }
            if (prefs.getInt("counter", 1) == 7) {

                // Three buttons: Give feedback, No and Not Now; with mCancelable false, neither
                // back nor a tap outside dismisses it.
                if(!prefs.getBoolean("is_review_done", false)) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                    AlertController.AlertParams params = builder.P;
                    params.mTitle = "Help us to Improve To-DO List";
                    params.mIconId = R.drawable.logo;
                    params.mMessage = "Dear User,\n\n" +
                                    "We want to improve our App according to your needs, Please take a moment to give us your valuable feedback.\nThanks for your support!";
                    params.mCancelable = false;
                    builder.setPositiveButton("Give feedback", new ReviewOpenFormListener(this));
                    params.mNegativeButtonText = "No";
                    params.mNegativeButtonListener = new ReviewLaterListener(this);
                    params.mNeutralButtonText = "Not Now";
                    params.mNeutralButtonListener = new ReviewNotNowListener(this);

                    builder.create().show();


                }
            }
            // A show_ads value written here takes effect from the next launch, since the ads block
            // near the top of onCreate has already read it, so ads first load on the launch that
            // reads 10.
            if (prefs.getInt("counter", 1) == 9) {
                if(!prefs.getBoolean("show_ads", false)) {
                    editor.putBoolean("show_ads", true);
                }
            }


            // prefs does not yet see this launch's pending puts, so this reads the stored count: a
            // launch that read 3 stores 4.
            editor.putInt("counter", (prefs.getInt("counter", 1) + 1));
        } else {
            // Once all four flags are set, the stored counter is left at 10 and nothing is
            // pending, so the next launch takes this branch again; otherwise the counter restarts
            // at 1 and the steps whose flags are still unset come round again.
            if(prefs.getBoolean("is_review_done", false) && prefs.getBoolean("IS_REMINDER_SET", false) && prefs.getBoolean("show_ads", false) && prefs.getBoolean("daily_alarm", false)) {
                return;
            }
            editor.putInt("counter", 1);
        }
        // Saves every put made above in one asynchronous write.
        editor.apply();
    }

    // Starts the Mobile Ads SDK once per activity instance
    public final void initializeAds() {
        // getAndSet makes the check and the set one atomic step, so of two calls only the first
        // goes on.
        if (adsInitialized.getAndSet(true)) {
            return;
        }
        // This second check, on the manager returned by getInstance, stops start-up when the
        // manager is already initializing or initialized, which the per-instance flag above cannot
        // see.
        MobileAdsSettingManager manager = MobileAdsSettingManager.getInstance();
        synchronized (manager.lock) {
            // manager.isInitializing is set under the same lock it is checked with, so two concurrent
            // callers cannot both continue.
            if (manager.isInitializing || manager.isInitialized) {
                return;
            }
            manager.isInitializing = true;
        }
        // settingManagerLock is held while the proxy is created and initialization is dispatched.
        synchronized (manager.settingManagerLock) {
            try {
                manager.createProxy(this);
                manager.proxy.setInitializationListener(new InitializationListener(manager));
                manager.proxy.setAdapterCreator(new AdapterCreator());
            } catch (RemoteException ex) {
                AdsLogger.error("MobileAdsSettingManager initialization failed", ex);
            }
            // Flags are loaded before the INIT_ON_* and BACKGROUND_INIT_ENABLED reads below.
            Flags.initialize(this);
            // Background start-up needs both its own flag and BACKGROUND_INIT_ENABLED; the
            // single-thread variant is tried next, and with neither the manager initializes
            // synchronously, on the main thread when called from onCreate.
            if ((Boolean) Flag.INIT_ON_BG_THREAD.get() && (Boolean) AdsClient.INSTANCE.flagReader.get(Flags.BACKGROUND_INIT_ENABLED)) {
                AdsLogger.info("Initializing on bg thread");
                AdsExecutors.BACKGROUND.execute(new BackgroundInitializationTask(manager, this));
            } else if ((Boolean) Flag.INIT_ON_SINGLE_BG_THREAD.get() && (Boolean) AdsClient.INSTANCE.flagReader.get(Flags.BACKGROUND_INIT_ENABLED)) {
                AdsExecutors.SINGLE_BACKGROUND.execute(new SingleBackgroundInitializationTask(manager, this));
            } else {
                AdsLogger.info("Initializing on calling thread");
                manager.initialize(this);
            }
        }
    }



}
