/*
 * Drives the provider schedule flow under Robolectric, with every network request caught and
 * answered by hand. setUp logs in, stores three time slots and starts the activity. It then goes
 * from the bell through a services notification to the provider console, opens the schedule
 * calendar and taps the first selectable day, so each test begins with that day's dialog open.
 * Tests act on the dialog and check the recorded requests, and `count` lets them tell a fresh
 * calendar load from earlier ones. `firstSelectableDay` searches the view tree depth-first for a
 * day cell that can be tapped.
 */
package com.telvavan.pawpular.ui.fragments.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Requests;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.widget.calander.CalendarCellView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 31 (availability): a provider marks a day's time slots off on the schedule calendar. */
@RunWith(RobolectricTestRunner.class)
public class ServiceAvailabilityTest {

    /**
     * Records every request the app sends; tests read bodies from it and answer entries with
     * canned JSON.
     */
    private Requests requests;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.login();
        // The time slots the provider screens store from weight_timing.
        PreferenceStore.getInstance().setServiceWeightTiming("{\"timing\":["
                + "{\"timing_id\":\"1\",\"timing_name\":\"Morning\"},"
                + "{\"timing_id\":\"2\",\"timing_name\":\"Afternoon\"},"
                + "{\"timing_id\":\"20\",\"timing_name\":\"All day\"}]}");
        // Set up before the activity starts, so requests sent while it starts are recorded too.
        requests = Requests.catchAll();
        activity = TestApp.start();
        // The bell, a services notification that opens the provider console, then its schedule button.
        activity.findViewById(R.id.notiBtn).performClick();
        TestApp.idle();
        // The single notification has notify_type "SS"; tapping its user row must open
        // ServiceProviderDetailFragment, as the assert below checks.
        Requests.answer(requests.ofType("getnewnotifdetails"), "{\"response\":{\"code\":200,\"result\":[{\"n_id\":\"1\","
                + "\"message\":\"Your service is live\",\"notify_type\":\"SS\",\"post_time\":\"1h\",\"userBy\":{\"id\":\"2\",\"type\":\"U\"},\"data\":{}}]}}");
        TestApp.idle();
        RecyclerView notes = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        notes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llUserDetail).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof ServiceProviderDetailFragment);
        // Taken just before the schedule tap so the assert can prove that tap sent exactly one
        // offdaysbyId; the recorded type list is the failure message.
        int loads = count("offdaysbyId");
        activity.findViewById(R.id.schBtn).performClick();
        TestApp.idle();
        assertEquals(requests.types().toString(), loads + 1, count("offdaysbyId"));
        // If no day cell is visible with a click listener, firstSelectableDay returns null and
        // this tap throws a NullPointerException, failing every test in setUp.
        firstSelectableDay(activity.getCurrentFragment().getView().findViewById(R.id.calendar_view)).performClick();
        TestApp.idle();
    }

    @Test
    public void aDayOffIsSentAndTheCalendarReloads() {
        // The three slots stored in setUp become three rows; position 1 is the second stored slot,
        // timing_id "2", which the addholiday body must carry as off_timing_id.
        DialogFragment dialog = holidayDialog();
        RecyclerView slots = dialog.getView().findViewById(R.id.availableTimeRecycler);
        assertEquals(3, slots.getAdapter().getItemCount());
        slots.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvTimeSlot).performClick();
        TestApp.idle();
        // Counted after the slot is picked and before submit, so the last assert sees only the
        // reload that follows the addholiday answer.
        int reloads = count("offdaysbyId");
        dialog.getView().findViewById(R.id.submit_button).performClick();
        TestApp.idle();

        // Spaces are removed so the contains checks do not depend on how the body's JSON is
        // spaced.
        String body = Requests.body(requests.ofType("addholiday")).replace(" ", "");
        assertTrue(body, body.contains("\"off_timing_id\":[\"2\"]"));
        // The dialog is already gone on submit, before any answer to addholiday arrives.
        assertNull(holidayDialog());
        // A code 200 answer is what triggers one more offdaysbyId, taking the count from reloads
        // to reloads + 1.
        Requests.answer(requests.ofType("addholiday"), "{\"response\":{\"code\":200,\"message\":\"Added\"}}");
        TestApp.idle();
        assertEquals(reloads + 1, count("offdaysbyId"));
    }

    @Test
    public void aDayOffNeedsATimeSlot() {
        // Submitting with no slot picked shows a toast, sends no addholiday and leaves the dialog
        // showing.
        holidayDialog().getView().findViewById(R.id.submit_button).performClick();
        TestApp.idle();
        assertEquals("Please select a time", ShadowToast.getTextOfLatestToast());
        assertFalse(requests.has("addholiday"));
        assertNotNull(holidayDialog());
    }

    @Test
    public void turningThePhoneWithTheDayDialogOpenClosesIt() {
        assertNotNull(holidayDialog());

        // Rebuilds the activity as a configuration change would, while the day's dialog is
        // showing.
        TestApp.controller.recreate();
        TestApp.idle();
        // The recreated dialog has lost its day and its listener, so it closes.
        assertNull(TestApp.controller.get().getSupportFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void aDayOpenedBeforeTheTimeSlotsHaveComeOpensWithNoSlots() {
        // Closes the open dialog so the calendar underneath can be tapped again.
        holidayDialog().getView().findViewById(R.id.close_button).performClick();
        TestApp.idle();
        // A phone that never stored the slots, while the console's weight_timing request is unanswered.
        PreferenceStore.getInstance().setServiceWeightTiming(null);
        firstSelectableDay(activity.getCurrentFragment().getView().findViewById(R.id.calendar_view)).performClick();
        TestApp.idle();
        RecyclerView slots = holidayDialog().getView().findViewById(R.id.availableTimeRecycler);
        // With no stored slots the dialog still opens, with an empty slot list rather than a
        // crash.
        assertEquals(0, slots.getAdapter().getItemCount());
    }

    private DialogFragment holidayDialog() {
        // Null when no fragment has this tag; a fragment under the tag that is not a
        // DialogFragment would throw ClassCastException here.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
    }

    /**
     * Counts the recorded request types equal to type; for recorded types [offdaysbyId,
     * addholiday, offdaysbyId], count("offdaysbyId") gives 2, and a type never sent gives 0.
     */
    private int count(String type) {
        int n = 0;
        for (String t : requests.types()) {
            if (t.equals(type)) {
                n++;
            }
        }
        return n;
    }

    /**
     * Pre-order search: the view itself is tested before its children, and children in index
     * order, so the first match in layout order is returned. Only the cell's own visibility is
     * checked, not its parents'. Null when nothing in the subtree matches.
     */
    private static View firstSelectableDay(View view) {
        if (view instanceof CalendarCellView && view.getVisibility() == View.VISIBLE && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View day = firstSelectableDay(((ViewGroup) view).getChildAt(i));
                if (day != null) {
                    return day;
                }
            }
        }
        return null;
    }

    @Test
    public void shareBeforeTheProfileHasComeDoesNothing() {
        // Closes the dialog and backs out of the calendar; the assert checks that this lands on
        // the console before share is tapped.
        holidayDialog().getView().findViewById(R.id.close_button).performClick();
        activity.onBackPressed();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof ServiceProviderDetailFragment);
        // The console's profile request is still unanswered when share is tapped.
        activity.findViewById(R.id.shareButton).performClick();
        TestApp.idle();
        // The tap leaves the console as the current screen, with no navigation and no crash.
        assertTrue(activity.getCurrentFragment() instanceof ServiceProviderDetailFragment);
    }
}
