/*
 * Builds the settings screen: it sets up the toolbar and loads a banner ad only when the stored
 * show_ads flag is true. It wires each row to its action, mostly by launching external intents for
 * feedback, bug mail, the privacy policy, sharing and store pages. Two switches mirror the
 * SHOW_CARDS and IS_SOUND_ON booleans in the private shared_prefs file, read once at creation and
 * written back on every change. The rate row hands off to RateUsClickListener, which calls back
 * into this activity for resources and activity launches.
 */
package com.quadatia.android.to_dolist;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SettingsActivity extends AppCompatActivity {

    /**
     * Set in onCreate and kept as fields so the anonymous listeners below can reach them after
     * onCreate returns.
     */
    public Toolbar toolbar;
    public Switch soundSwitch;
    public SharedPreferences sharedPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppCompatDelegate.w();

        setContentView(R.layout.activity_settings);

        toolbar = findViewById(R.id.toolbar);
        // The back arrow drawable becomes the toolbar's overflow icon, replacing the default menu
        // symbol.
        Drawable upArrow = getDrawable(R.drawable.back_arrow);
        toolbar.setOverflowIcon(upArrow);
        setSupportActionBar(toolbar);
        // getSupportActionBar() is non-null here only because setSupportActionBar ran just before;
        // the title text is hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //sharedPreference for ads and sound
        sharedPreferences = this.getSharedPreferences("shared_prefs", Context.MODE_PRIVATE);

        // show_ads defaults to false, so with no stored value no ad is requested and the ad view
        // keeps the visibility the layout gives it.
        boolean display_ads = sharedPreferences.getBoolean("show_ads", false);
        if (display_ads) {             //displaying ads
            AdView mAdView = findViewById(R.id.ad_view_settings);
            AdRequest adRequest = new AdRequest(new AdRequest.Builder());
            mAdView.loadAd(adRequest);

            // Only this listener makes the ad view visible, and only once an ad has loaded; a
            // failed load changes nothing.
            mAdView.setAdListener(new AdLoadedListener(mAdView));
        }

        //back arrow
        findViewById(R.id.back_button_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed below, which also calls finish(), so the toolbar
                // arrow and the system back key close the screen the same way.
                onBackPressed();
            }
        });

        // Hard-coded; the bug report subject below repeats the same version text, so both must be
        // changed together.
        String version_name = "2.6.2";    //version name
        TextView textView = findViewById(R.id.version_name);
        textView.setText(version_name);

        //Tasks card switch
        Switch cardSwitch = findViewById(R.id.cards_switch);
        // Defaults to true. The switch is only ever set checked here, never unchecked, so the
        // unchecked state comes from the layout's default.
        boolean card = sharedPreferences.getBoolean("SHOW_CARDS", true);
        if (card) {
            cardSwitch.setChecked(true);
        }
        // Attached after the initial setChecked, so restoring the stored value does not fire a
        // write.
        cardSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences sharedPreferences = SettingsActivity.this.sharedPreferences;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("SHOW_CARDS", isChecked);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background without reporting failure.
                editor.apply();

            }
        });

        //Notification guidelines
        findViewById(R.id.no_notification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
                builder.setTitle("Reminder Settings");
                builder.setIcon(R.drawable.notification_on);
                builder.setMessage("If you are not getting Reminders, Please do following settings\n\n1) Long press 'App Icon' > Select 'App Info' > Battery> Battery optimization \n\n2) Tap the drop down on top and select 'All apps', Tap on 'ToDo List' app and select 'Don\'t optimise' then Done to set.\n\nNOTE: Please make sure that you don't prevent the alarms from working with a battery saver app, a task killer app. These apps always have an option like 'Ignore list' or 'WhiteList'. You have to add app into it to allow app to work.");
                // Not cancelable, so back or an outside tap will not close it; only the Got it
                // button dismisses it, through DialogDismissListener.
                builder.setCancelable(false);
                builder.setPositiveButton("Got it", new DialogDismissListener());
                AlertDialog alertDialog = builder.create();
                alertDialog.show();

            }
        });

        //click on feedback button
        View feedback_button = findViewById(R.id.feedback);
        feedback_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //open google form
                String google_form = "https://feedback.example/form";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(google_form));
                startActivity(intent);
            }
        });

        //click on report bug button
        findViewById(R.id.report_bug).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //build an email
                Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
                // The mailto: selector limits the chooser to email apps, while the ACTION_SEND
                // intent carries the recipient and subject extras.
                selectorIntent.setData(Uri.parse("mailto:"));

                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@todo.example"});        //Enter the email to which u want to directly send the email
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Found a bug in ToDo List v2.6.2");
                emailIntent.setSelector(selectorIntent);
                Intent chooser = Intent.createChooser(emailIntent, "Send email...");
                startActivity(chooser);
            }
        });

        //click on privacy policy
        findViewById(R.id.privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://privacy.example/privacy-policy-to-do-list.html";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
        });

        //click on Rate button
        View rate_button = findViewById(R.id.rate_us);
        // Passes this activity so the rating dialog and its star listeners can load colors and
        // start activities from it.
        rate_button.setOnClickListener(new RateUsClickListener(SettingsActivity.this));

        //share button
        findViewById(R.id.share_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share_intent = new Intent(Intent.ACTION_SEND);
                // The text/plain type lets any app that accepts shared text receive the store
                // link.
                share_intent.setType("text/plain");

                String share_text = "Click the following link to download the ToDo List App:\n https://play.google.com/store/apps/details?id=com.example.android.to_dolist";
                share_intent.putExtra(Intent.EXTRA_TEXT, share_text);
                startActivity(share_intent);
            }
        });

        //open play store for download notes list
        findViewById(R.id.download_notes_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url_uri = "https://play.google.com/store/apps/details?id=com.example.android.notes";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url_uri));
                startActivity(intent);
            }
        });

        //Task completion switch
        soundSwitch = findViewById(R.id.task_completion_switch);
        // Same pattern as the cards switch: it defaults to true and is set checked before its
        // listener is attached, so the initial state causes no write.
        boolean sound = sharedPreferences.getBoolean("IS_SOUND_ON", true);
        if (sound) {    //sound value is true
            soundSwitch.setChecked(true);
        }

        soundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                SharedPreferences sharedPreferences = SettingsActivity.this.sharedPreferences;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("IS_SOUND_ON", isChecked);
                editor.apply();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // finish() follows the default back handling so this screen closes; the toolbar back arrow
        // also ends up here.
        super.onBackPressed();
        finish();
    }
}
