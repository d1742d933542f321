/*
 * Robolectric tests that drive the provider's coupon screens through the real MainActivity. setUp
 * logs in, stores a user detail and starts recording outgoing requests, then opens the business
 * tab, answers the profile request and taps the fifth tile. Each test answers the coupon list
 * request ("viewcoupon") with hand-built JSON and checks one behaviour: listing, delete with
 * confirmation, add and edit forms, paging after a failed page, or switching between coupon tabs.
 * The two helpers build coupon rows and step through the date and time pickers that the add form
 * opens.
 */
package com.telvavan.pawpular.ui.fragments.services.grooming.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;

import com.android.volley.Request;
import com.android.volley.Requests;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.services.AddCouponFragment;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Every test gets a fresh activity and a fresh recorder from setUp, so no state carries over
 * between tests.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    /**
     * Tests look requests up by type, answer or fail them, and compare them by identity to tell a
     * retried request from the one before it.
     */
    private Requests requests;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.login();
        // The stored user id matches the id in the profile answered below.
        PreferenceStore.getInstance().setUserDetail("{\"id\":\"1\",\"is_login\":\"S\"}");
        // The recorder is made before the activity starts, so the screen's first requests can be
        // looked up by type later.
        requests = Requests.catchAll();
        activity = TestApp.start();
        // The provider's business tab, then Grow Your Business, which a shown profile opens.
        activity.findViewById(R.id.action_shopping).performClick();
        TestApp.idle();
        // The profile reply must be handled before the tile list is read, hence the idle right
        // after it.
        Requests.answer(requests.ofType("serviceuserprofilebyId"), "{\"response\":{\"code\":200,\"result\":{\"profile\":{\"id\":\"1\",\"is_sp_profile_show\":\"1\"}}}}");
        TestApp.idle();
        RecyclerView tiles = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        // Adapter position 4 is the fifth tile; findViewHolderForAdapterPosition returns null for
        // a row that is not laid out, so this needs that tile on screen.
        tiles.findViewHolderForAdapterPosition(4).itemView.performClick();
        TestApp.idle();
    }

    @Test
    public void listedCouponsAreDeletedAfterConfirmingAndANewOneNeedsItsFields() {
        // The list holds one coupon with p_c_id 31, and the delete request is later checked for
        // that id.
        Requests.answer(requests.ofType("viewcoupon"), "{\"response\":{\"code\":200,\"downtime\":\"0\",\"result\":[{"
                + "\"p_c_id\":\"31\",\"promo_code\":\"SPRING\",\"amount\":\"10\",\"c_type\":\"Amount\",\"downtime\":\"0\","
                + "\"start_date\":\"2030-01-01 10:00:00\",\"end_date\":\"2030-02-01 10:00:00\",\"services\":[{\"service_name\":\"Grooming\"}]}]}}");
        TestApp.idle();
        RecyclerView coupons = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        assertEquals(1, coupons.getAdapter().getItemCount());

        coupons.getChildAt(0).findViewById(R.id.ibMore).performClick();
        // The row's more button shows a PopupWindow instead of a fragment, so it is fetched from
        // the application shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btnDelete).performClick();
        TestApp.idle();
        // Tapping Delete must not send the request yet; a confirmation dialog comes first.
        assertFalse(requests.has("deletecoupon"));
        // The confirmation is a DialogFragment tagged "TAG" in the coupon fragment's child
        // manager, not in the activity's manager.
        DialogFragment confirm = (DialogFragment) activity.getCurrentFragment().getChildFragmentManager().findFragmentByTag("TAG");
        confirm.getDialog().findViewById(R.id.ok_button).performClick();
        TestApp.idle();
        Request<?> delete = requests.ofType("deletecoupon");
        // The body is passed as the message so that a failure prints what was actually sent.
        assertTrue(Requests.body(delete), Requests.body(delete).contains("\"31\""));
        // The viewcoupon requests are counted before the delete is answered, so that exactly one
        // reload can be checked after the success reply.
        int loads = Collections.frequency(requests.types(), "viewcoupon");
        Requests.answer(delete, "{\"response\":{\"code\":200}}");
        TestApp.idle();
        // A code 200 delete answer must trigger exactly one new list load; zero would leave the
        // deleted row, and two would be a duplicate fetch.
        assertEquals(loads + 1, Collections.frequency(requests.types(), "viewcoupon"));

        activity.findViewById(R.id.addButton).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof AddCouponFragment);
        activity.findViewById(R.id.post).performClick();
        TestApp.idle();
        // With an empty form, the first check is on the coupon code, and it stops the post before
        // any request is built.
        assertEquals(activity.getString(R.string.please_select_coupon_code), ShadowToast.getTextOfLatestToast());
        assertFalse(requests.has("addcoupon"));
    }

    @Test
    public void anExistingCouponOpensFilledAndSavesAsAnUpdate() {
        // This row also carries promo_desc, number_of_user and an empty notify_date, so the edit
        // form has every field to prefill.
        Requests.answer(requests.ofType("viewcoupon"), "{\"response\":{\"code\":200,\"downtime\":\"0\",\"result\":[{"
                + "\"p_c_id\":\"31\",\"promo_code\":\"SPRING\",\"promo_desc\":\"Spring offer\",\"amount\":\"10\",\"c_type\":\"Amount\","
                + "\"downtime\":\"0\",\"number_of_user\":\"5\",\"notify_date\":\"\",\"start_date\":\"2030-01-01 10:00:00\","
                + "\"end_date\":\"2030-02-01 10:00:00\",\"services\":[{\"service_name\":\"Grooming\"}]}]}}");
        TestApp.idle();
        RecyclerView coupons = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        coupons.getChildAt(0).findViewById(R.id.ibMore).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnEdit).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof AddCouponFragment);
        // The edit form asks for the services list only after it opens, so the prefill is checked
        // after this answer.
        Requests.answer(requests.ofType("petservices"), "{\"response\":{\"code\":200,\"result\":["
                + "{\"id\":\"4\",\"service_name\":\"Walking\"},{\"id\":\"7\",\"service_name\":\"Grooming\"}]}}");
        TestApp.idle();
        assertEquals("SPRING", ((EditText) activity.findViewById(R.id.edCouponName)).getText().toString());
        assertEquals("10", ((EditText) activity.findViewById(R.id.edCouponAmt)).getText().toString());

        ((EditText) activity.findViewById(R.id.edCouponAmt)).setText("15");
        activity.findViewById(R.id.post).performClick();
        TestApp.idle();
        // Grooming (id 7) stays selected; the app sends service ids one lower.
        String body = Requests.body(requests.ofType("updatecoupon")).replace(" ", "");
        // p_c_id 31 ties the update to the listed coupon; type "A" is expected for the coupon
        // listed with c_type "Amount".
        assertTrue(body, body.contains("\"p_c_id\":\"31\"") && body.contains("\"amount\":\"15\"")
                && body.contains("\"type\":\"A\"") && body.contains("\"service_ids\":\"6\""));
        // Saving an existing coupon must send only updatecoupon, never addcoupon.
        assertFalse(requests.has("addcoupon"));
    }

    @Test
    public void aNewCouponKeepsItsStartDateWhenANotifyDateIsPicked() {
        // Code 201 with a message is the empty-list answer here, so the add button is used with no
        // rows listed.
        Requests.answer(requests.ofType("viewcoupon"), "{\"response\":{\"code\":201,\"downtime\":\"0\",\"message\":\"No coupons yet\"}}");
        TestApp.idle();
        activity.findViewById(R.id.addButton).performClick();
        TestApp.idle();
        Requests.answer(requests.ofType("petservices"), "{\"response\":{\"code\":200,\"result\":[{\"id\":\"7\",\"service_name\":\"Grooming\"}]}}");
        TestApp.idle();
        ((EditText) activity.findViewById(R.id.edCouponName)).setText("SPRING");
        ((EditText) activity.findViewById(R.id.edCouponDesc)).setText("Spring offer");
        ((Spinner) activity.findViewById(R.id.spCouponSupType)).setSelection(1);
        ((EditText) activity.findViewById(R.id.edCouponAmt)).setText("10");
        ((EditText) activity.findViewById(R.id.edNoOfUsers)).setText("5");
        ((RecyclerView) activity.getCurrentFragment().getView().findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // Clicking the first service row selects Grooming, the only service answered.
        TestApp.idle();

        // DatePickerDialog months are zero-based, so months 0, 1 and 11 show up as 01, 02 and 12
        // in the body checked below.
        pickDateAndNoon(R.id.ivCalStart, 2030, 0, 1);
        pickDateAndNoon(R.id.ivCalEndDate, 2030, 1, 1);
        ((CheckBox) activity.findViewById(R.id.cbNotify)).setChecked(true);
        // The notify date is picked last, after start and end, so the assertions can show that
        // picking it leaves start_date unchanged.
        pickDateAndNoon(R.id.ivnotifyCal, 2029, 11, 20);
        activity.findViewById(R.id.post).performClick();
        TestApp.idle();

        String body = Requests.body(requests.ofType("addcoupon")).replace(" ", "");
        assertTrue(body, body.contains("\"start_date\":\"2030-01-01") && body.contains("\"end_date\":\"2030-02-01")
                && body.contains("\"notify_date\":\"2029-12-20"));
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgainOnTheNextScroll() {
        // A full page of ten rows (ids 1 to 10) makes the list ask for a next page when scrolled
        // to the end.
        Requests.answer(requests.ofType("viewcoupon"), "{\"response\":{\"code\":200,\"downtime\":\"0\",\"result\":[" + coupons(1, 10) + "]}}");
        TestApp.idle();
        RecyclerView coupons = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        // The list is laid out first, because scrollBy has no effect on a list that is not laid
        // out.
        TestApp.layOut(coupons);
        coupons.scrollBy(0, 5000);
        TestApp.idle();
        Request<?> second = requests.ofType("viewcoupon");
        assertTrue(Requests.body(second), Requests.body(second).contains("\"page_no\":2"));
        // The failed page-2 request must not leave the list thinking that page is loading or
        // already loaded.
        Requests.fail(second);
        TestApp.idle();

        // Back up a little and down to the end again.
        TestApp.layOut(coupons);
        // Scrolling up and then down again makes the list cross its end once more, which is what
        // asks for the next page.
        coupons.scrollBy(0, -100);
        coupons.scrollBy(0, 5000);
        TestApp.idle();
        Request<?> again = requests.ofType("viewcoupon");
        // Identity comparison proves a new request was sent instead of the old one being found
        // again.
        assertTrue(again != second);
        // The page number must still be 2, because a failed page must not move the counter on.
        assertTrue(Requests.body(again), Requests.body(again).contains("\"page_no\":2"));
    }

    @Test
    public void aNextPageIsAddedBelowTheCouponsAlreadyListed() {
        Requests.answer(requests.ofType("viewcoupon"), "{\"response\":{\"code\":200,\"downtime\":\"0\",\"result\":[" + coupons(1, 10) + "]}}");
        TestApp.idle();
        RecyclerView coupons = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        TestApp.layOut(coupons);
        coupons.scrollBy(0, 5000);
        TestApp.idle();
        // Page 2 holds ids 11 and 12, so ten existing rows plus two appended give twelve; a
        // replacing load would give two.
        Requests.answer(requests.ofType("viewcoupon"), "{\"response\":{\"code\":200,\"downtime\":\"0\",\"result\":[" + coupons(11, 2) + "]}}");
        TestApp.idle();
        assertEquals(12, coupons.getAdapter().getItemCount());
    }

    @Test
    public void aTabWithNoCouponsShowsNoneOfTheOtherTabs() {
        Requests.answer(requests.ofType("viewcoupon"), "{\"response\":{\"code\":200,\"downtime\":\"0\",\"result\":[" + coupons(1, 2) + "]}}");
        TestApp.idle();
        RecyclerView coupons = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        // The list and no-data views are taken before the tab switches, so the assertions show the
        // same views are reused across tabs.
        View none = activity.getCurrentFragment().getView().findViewById(R.id.tvNoDataFound);
        activity.findViewById(R.id.downtimeblast).performClick();
        TestApp.idle();
        Requests.answer(requests.ofType("viewcoupon"), "{\"response\":{\"code\":201,\"downtime\":\"0\",\"message\":\"No coupons yet\"}}");
        TestApp.idle();
        // Coming from a tab that had two rows, the empty answer must clear them instead of leaving
        // the old tab's coupons visible.
        assertEquals(0, coupons.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, none.getVisibility());

        activity.findViewById(R.id.cuopon).performClick();
        TestApp.idle();
        Requests.answer(requests.ofType("viewcoupon"), "{\"response\":{\"code\":200,\"downtime\":\"0\",\"result\":[" + coupons(1, 2) + "]}}");
        TestApp.idle();
        assertEquals(2, coupons.getAdapter().getItemCount());
        // Rows returning must hide the no-data view again.
        assertEquals(View.GONE, none.getVisibility());
    }

    /** Coupons with ids from..from+count-1, as the list's result rows. */
    private static String coupons(int from, int count) {
        StringBuilder rows = new StringBuilder();
        for (int id = from; id < from + count; id++) {
            // The first row gets no leading comma, so the result fits inside a JSON array;
            // coupons(11, 2) gives ids 11 and 12 with promo codes CODE11 and CODE12.
            rows.append(id == from ? "" : ",").append("{\"p_c_id\":\"").append(id).append("\",\"promo_code\":\"CODE").append(id)
                    .append("\",\"amount\":\"10\",\"c_type\":\"Amount\",\"downtime\":\"0\",\"start_date\":\"2030-01-01 10:00:00\","
                            + "\"end_date\":\"2030-02-01 10:00:00\",\"services\":[{\"service_name\":\"Grooming\"}]}");
        }
        return rows.toString();
    }

    /** Taps the calendar icon, sets the date picker to the day and its time picker to noon, and confirms both. */
    private void pickDateAndNoon(int icon, int year, int month, int day) {
        activity.findViewById(icon).performClick();
        TestApp.idle();
        // The date picker is a DialogFragment tagged "THEME" in the activity's support fragment
        // manager, not a dialog of the current fragment.
        DatePickerDialog date = (DatePickerDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("THEME")).getDialog();
        date.updateDate(year, month, day);
        // Confirming the date is what opens the time picker, so the date must be confirmed before
        // the "TimePicker" fragment is looked up.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        TimePickerDialog time = (TimePickerDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TimePicker")).getDialog();
        // updateTime(12, 0) sets the time to 12:00, that is noon.
        time.updateTime(12, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
    }
}
