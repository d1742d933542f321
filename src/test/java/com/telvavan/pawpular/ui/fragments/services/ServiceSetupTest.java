/*
 * Drives the services setup screen through the real activity under Robolectric, with every network
 * request caught so each test can read the JSON body the screen built and answer it when needed.
 * setUp stores the weight and timing lists and a user, then clicks through the business tab, the
 * second tile and the boarding row, leaving screen pointing at the boarding form. Tests that need
 * another service go back and open it with openTheService, which replaces screen.
 * priceTheFirstRowPickACategoryAndSave is the shared fill-and-save step, and each test then checks
 * the "addservices" request it produced.
 */
package com.telvavan.pawpular.ui.fragments.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Requests;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Job 31 (services): a provider sets up boarding from the services screen. */
@RunWith(RobolectricTestRunner.class)
public class ServiceSetupTest {

    /**
     * Collects every request the app queues after catchAll; tests look them up by type.
     */
    private Requests requests;
    private MainActivity activity;
    /**
     * Root view of the form now shown; it is read again after each navigation because the old
     * fragment's view no longer reflects the screen.
     */
    private View screen;

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.login();
        // The weights and time slots the provider screens store from weight_timing.
        PreferenceStore.getInstance().setServiceWeightTiming("{\"weight\":["
                + "{\"weight_id\":\"1\",\"weight_name\":\"0-15\"},{\"weight_id\":\"2\",\"weight_name\":\"16-40\"}],"
                + "\"timing\":[{\"timing_id\":\"1\",\"timing_name\":\"Morning\"},{\"timing_id\":\"20\",\"timing_name\":\"All day\"}]}");
        // Stored before the activity starts, so the screens built during start already see this
        // user.
        PreferenceStore.getInstance().setUserDetail("{\"id\":\"1\",\"is_login\":\"S\"}");
        // Set up before start so requests sent while the activity launches are captured too.
        requests = Requests.catchAll();
        activity = TestApp.start();
        // The provider's business tab, then Customize Your Services.
        activity.findViewById(R.id.action_shopping).performClick();
        TestApp.idle();
        RecyclerView tiles = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        // Adapter position 1 is the tile that leads to the service list; the view holder exists
        // only because idle let the grid lay out its rows.
        tiles.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestApp.idle();
        activity.getCurrentFragment().getView().findViewById(R.id.rlBoarding).performClick();
        TestApp.idle();
        // Fails here if navigation landed elsewhere, before any test relies on screen.
        assertTrue(activity.getCurrentFragment() instanceof ServiceSetupFragment);
        screen = activity.getCurrentFragment().getView();
    }

    @Test
    public void boardingWithAPriceAndACategoryIsAddedAndTheScreenCloses() throws InterruptedException {
        RecyclerView prices = screen.findViewById(R.id.timePoundRecycler);
        // One price row per stored weight, so the two weights from setUp give two rows.
        assertEquals(2, prices.getAdapter().getItemCount());
        priceTheFirstRowPickACategoryAndSave("25");

        String body = Requests.body(requests.ofType("addservices"));
        // Boarding goes out as service_id 2, and ticking the category at position 1 sends category
        // id 1.
        assertTrue(body, body.contains("\"service_id\":\"2\"") && body.contains("\"category\":[\"1\"]"));
        // Timing 20 is the "All day" slot from the stored list; weight_id 1 is the first price
        // row, sent with the amount 25 typed into it.
        assertTrue(body, body.contains("\"timing\":[\"20\"]") && body.contains("\"weight\":[{\"weight_id\":\"1\",\"amount\":\"25\"}]"));

        Requests.answer(requests.ofType("addservices"), "{\"response\":{\"code\":200,\"message\":\"Service added\",\"result\":{}}}");
        // The reply is read on a worker thread that then closes the screen on the main thread.
        for (int i = 0; i < 500 && !(activity.getCurrentFragment() instanceof YourServicesFragment); i++) {
            Thread.sleep(20);
            TestApp.idle();
        }
        // The toast shows the message text from the server's reply.
        assertEquals("Service added", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getCurrentFragment() instanceof YourServicesFragment);
    }

    @Test
    public void aServiceNeedsAPriceAndACategory() {
        // Saving with nothing ticked.
        activity.findViewById(R.id.post).performClick();
        TestApp.idle();
        // The first check refuses a save with no price row chosen.
        assertEquals(activity.getString(R.string.select_weight), ShadowToast.getTextOfLatestToast());
        RecyclerView prices = screen.findViewById(R.id.timePoundRecycler);
        // With a row ticked the price check passes, so the next save reaches the category check.
        prices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.selectPriceCheckbox).performClick();
        activity.findViewById(R.id.post).performClick();
        TestApp.idle();
        assertEquals(activity.getString(R.string.please_select_category), ShadowToast.getTextOfLatestToast());
        // Both refused saves stop before any request is sent.
        assertFalse(requests.has("addservices"));
    }

    @Test
    public void dayCareSendsAnAfternoonPickUpTimeAsThatTimeInUtc() throws Exception {
        // Moves to the day care form; screen now refers to it.
        openTheService(R.id.rlPetDayCare);
        // The pick-up and drop-off pickers: 2:30 PM and 5:00 PM.
        int[][] times = {{14, 30}, {17, 0}};
        int[] fields = {R.id.tvPickUp, R.id.tvDropOff};
        for (int i = 0; i < 2; i++) {
            screen.findViewById(fields[i]).performClick();
            TestApp.idle();
            TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            // updateTime takes a 24-hour hour, so 14 is 2 PM.
            picker.updateTime(times[i][0], times[i][1]);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestApp.idle();
        }
        priceTheFirstRowPickACategoryAndSave("25");

        // This parser has no zone set, so it reads times in the JVM's default zone, as the app's
        // local times are.
        SimpleDateFormat local = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        SimpleDateFormat utc = new SimpleDateFormat("HH:mm:ss", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Today's date anchors the parse so the zone offset, including daylight saving, matches
        // the day the form used.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        String body = Requests.body(requests.ofType("addservices"));
        // With the default zone at UTC-5, today 14:30 formats as 19:30:00 in UTC, which must
        // appear as start_time.
        assertTrue(body, body.contains("\"start_time\":\"" + utc.format(local.parse(today + " 14:30")) + "\""));
        assertTrue(body, body.contains("\"end_time\":\"" + utc.format(local.parse(today + " 17:00")) + "\""));
    }

    @Test
    public void aDropInVisitWithOnlyTheFixedChargeIsSent() {
        // Opens the drop-in visit form; it has a list of time slots, and the first one is tapped
        // next.
        openTheService(R.id.rlDropVisit);
        ((RecyclerView) screen.findViewById(R.id.avalableTimeRecycler)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tvTimeSlot).performClick();
        TestApp.idle();
        // The fixed charge is the first price row.
        priceTheFirstRowPickACategoryAndSave("20");

        // On failure the message lists the request types that did go out.
        assertTrue(requests.types().toString(), requests.has("addservices"));
        String body = Requests.body(requests.ofType("addservices"));
        // Drop-in goes out as service_id 4; the first slot sends timing 1, and the fixed charge is
        // the only amount.
        assertTrue(body, body.contains("\"service_id\":\"4\"") && body.contains("\"timing\":[\"1\"]") && body.contains("\"amount\":\"20\""));
    }

    /** Back to the list of services, then the one whose row is tapped. */
    private void openTheService(int row) {
        // Back returns to the service list, whose rows carry the ids passed as row.
        activity.onBackPressed();
        TestApp.idle();
        activity.getCurrentFragment().getView().findViewById(row).performClick();
        TestApp.idle();
        // Must be read again here, or later lookups would search the form that was left.
        screen = activity.getCurrentFragment().getView();
    }

    /** The first price row at the amount given and the second category ticked, then saved. */
    private void priceTheFirstRowPickACategoryAndSave(String amount) {
        // Only position 0 is used; it has to be laid out for findViewHolderForAdapterPosition to
        // return it.
        View row = ((RecyclerView) screen.findViewById(R.id.timePoundRecycler)).findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.selectPriceCheckbox).performClick();
        ((EditText) row.findViewById(R.id.edAmount)).setText(amount);
        ((RecyclerView) screen.findViewById(R.id.categoryRecycler)).findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.itemLayout).performClick();
        // The save button belongs to the activity's layout rather than screen, so it is found
        // through the activity.
        activity.findViewById(R.id.post).performClick();
        TestApp.idle();
    }
}
