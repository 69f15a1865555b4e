/*
 * Robolectric tests for SettingsActivity: the cards and sound switches, the reminder help dialog,
 * the outbound link, share and email intents, and the rate dialog. Settings is reached either
 * through a running MainActivity's drawer or built directly. Switch state persists across
 * instances, so a new SettingsActivity or MainActivity reads what an earlier one saved. Tests that
 * wait on background loading call idle, and intents are checked in the shadow's record of started
 * activities instead of being launched.
 */
package com.quadatia.android.to_dolist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import app.todo.ui.TodoDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * The four category cards the cards switch controls; my_tasks_card is kept out because it
     * stays visible either way.
     */
    private static final int[] CARDS = {R.id.today_card, R.id.scheduled_card, R.id.important_card, R.id.reminders_card};

    /**
     * Forty rounds of draining the main looper with a 20 ms real sleep between them, about 800 ms
     * in all, so work on other threads has time to post results back.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The drawer's Settings, started as the system starts it. */
    private static ActivityController<SettingsActivity> openSettings(MainActivity main) {
        MainActivityTest.swipe(main, 1);
        NavigationView navigation = main.findViewById(R.id.navigation);
        navigation.listener.onNavigationItemSelected(navigation.menu.findItem(R.id.nav_settings));
        // Uses the intent MainActivity really started, so Settings gets the same extras a real
        // launch would carry.
        return Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    // Issue 16: with the cards switch off, the Lists tab hides the four category cards once the user is back.
    @Test
    public void cardsSwitchOffHidesTheCategoryCards() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for the Lists tab to load before checking the cards.
        idle();
        // With the switch at its default, every category card is shown.
        for (int card : CARDS) assertTrue(main.get().findViewById(card).isShown());
        ActivityController<SettingsActivity> settings = openSettings(main.get());
        // Main is stopped as if covered by Settings, so restart and resume later rerun the code
        // that reapplies the setting.
        main.pause().stop();
        Switch cards = settings.get().findViewById(R.id.cards_switch);
        assertTrue(cards.isChecked());
        // One click turns the switch off and saves it.
        cards.performClick();
        settings.get().findViewById(R.id.back_button_settings).performClick();
        assertTrue(settings.get().isFinishing());
        settings.pause().stop().destroy();
        // Bringing main back is what makes the Lists tab read the new setting.
        main.restart().resume();
        idle();
        for (int card : CARDS) assertFalse(main.get().findViewById(card).isShown());
        // The My tasks card stays regardless of the switch.
        assertTrue(main.get().findViewById(R.id.my_tasks_card).isShown());
        // A new Settings instance reads the saved off state.
        assertFalse(((Switch) Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.cards_switch)).isChecked());
    }

    @Test
    public void soundSwitchOffSilencesATaskTick() throws Exception {
        // Counts media clips loaded; every clip resolved through the provider increments it, so
        // each played tick adds one.
        final AtomicInteger sounds = new AtomicInteger();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds.incrementAndGet();
            // Robolectric's MediaInfo takes a duration and a preparation delay: a 50 ms clip that
            // prepares at once.
            return new ShadowMediaPlayer.MediaInfo(50, 0);
        });
        // Two tasks are inserted directly so the Tasks tab has a row to tick without using its add
        // dialog.
        TodoDatabaseHelper db = new TodoDatabaseHelper(RuntimeEnvironment.getApplication());
        db.insertItem("Call mum", 0, 0, 0, "", 0, "", 0, "", 0, 0, "", System.currentTimeMillis(), "", 0);
        db.insertItem("Buy milk", 0, 0, 0, "", 0, "", 0, "", 0, 0, "", System.currentTimeMillis(), "", 1);
        // Pass one expects one sound with the switch on and then turns it off; pass two, in a new
        // MainActivity, expects none.
        for (int expected = 1; expected >= 0; expected--) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.bottomNavigation.setSelectedItemId(R.id.tasks_tab);
            idle();
            // Reset after loading so only the tick itself is counted.
            sounds.set(0);
            ((TasksFragment) main.pagerAdapter.fragments.get(1)).recyclerView.getChildAt(0).findViewById(R.id.checkbox).performClick();
            idle();
            assertEquals(expected, sounds.get());
            // Checks that the switch matches the pass; only the first pass clicks it, so the
            // second MainActivity starts silenced.
            SettingsActivity settings = openSettings(main).get();
            assertEquals(expected == 1, settings.soundSwitch.isChecked());
            if (expected == 1) settings.soundSwitch.performClick();
        }
    }

    @Test
    public void helpAndLinksStartTheirIntents() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("2.6.2", ((TextView) settings.findViewById(R.id.version_name)).getText().toString());

        // Opens a help dialog that cannot be cancelled by back or an outside tap, so OK is its
        // only way out.
        settings.findViewById(R.id.no_notification).performClick();
        AlertDialog help = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Reminder Settings", shadowOf(help).getTitle().toString());
        assertFalse(shadowOf(help).isCancelable());
        help.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dismissal is posted, so the looper must run before isShowing turns false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(help.isShowing());

        // Each row holds a view id name, the expected intent action and the expected data.
        String[][] links = {
                {"feedback", Intent.ACTION_VIEW, "https://feedback.example/form"},
                {"privacy_policy", Intent.ACTION_VIEW, "https://privacy.example/privacy-policy-to-do-list.html"},
                {"download_notes_list", Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=com.example.android.notes"}};
        for (String[] link : links) {
            // The id is looked up by name so the string table can drive the loop.
            settings.findViewById(settings.getResources().getIdentifier(link[0], "id", settings.getPackageName())).performClick();
            Intent started = shadowOf(settings).getNextStartedActivity();
            // The row's id name is the failure message, showing which link broke.
            assertEquals(link[0], link[1], started.getAction());
            assertEquals(link[0], link[2], started.getDataString());
        }
        // Sharing sends plain text that ends with the app's store details path.
        settings.findViewById(R.id.share_app).performClick();
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.example.android.to_dolist"));

        // Reporting a bug wraps an email intent in a chooser titled "Send email...".
        settings.findViewById(R.id.report_bug).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals("Send email...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"support@todo.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Found a bug in ToDo List v2.6.2", email.getStringExtra(Intent.EXTRA_SUBJECT));
        // A mailto selector limits the chooser to email apps, while the inner intent carries the
        // address and subject.
        assertEquals("mailto:", email.getSelector().getDataString());
    }

    // One to three stars tint and swap in the feedback form; four and five close the dialog for a store page.
    @Test
    public void rateDialogStars() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        int[] stars = {R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};
        // A null entry means a low rating keeps the dialog open for feedback; the other entries
        // are the store pages expected after four and five stars.
        String[] pages = {null, null, null, "com.example.android.notes", "com.example.android.to_dolist"};
        // Every pass opens a new dialog.
        for (int tapped = 0; tapped < 5; tapped++) {
            settings.findViewById(R.id.rate_us).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(stars[tapped]).performClick();
            for (int i = 0; i < 5; i++)
                assertEquals(i <= tapped, ((ImageView) dialog.findViewById(stars[i])).getColorFilter() != null);
            // The dialog reacts after a delay, so half a second of looper time must pass before
            // checking the swap or the launch.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent started = shadowOf(settings).getNextStartedActivity();
            if (pages[tapped] == null) {
                assertTrue(dialog.isShowing());
                assertEquals(View.GONE, dialog.findViewById(R.id.rate_layout).getVisibility());
                assertTrue(dialog.findViewById(R.id.feedback_layout).isShown());
                assertNull(started);
            } else {
                assertFalse(dialog.isShowing());
                assertEquals("https://play.google.com/store/apps/details?id=" + pages[tapped], started.getDataString());
            }
            // The first pass tries the feedback link and the second tries "no thanks"; later
            // low-star dialogs are left open and replaced by the next pass.
            if (tapped == 0) {
                dialog.findViewById(R.id.feedback_text).performClick();
                assertFalse(dialog.isShowing());
                assertEquals("https://feedback.example/form", shadowOf(settings).getNextStartedActivity().getDataString());
            } else if (tapped == 1) {
                dialog.findViewById(R.id.no_thanks_text).performClick();
                assertFalse(dialog.isShowing());
                // "No thanks" closes the dialog without starting anything.
                assertNull(shadowOf(settings).getNextStartedActivity());
            }
        }
    }
}
