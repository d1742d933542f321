/*
 * Robolectric tests that drive the walk-with-friends screens of MainActivity. setUp logs in,
 * grants location permissions, records outgoing requests and opens Walk With Friends from the More
 * tab. Tests answer the app's requests (mywalks, viewalks, addwalk, edit_walk, walk_request and
 * others) with built JSON and check list tabs, form checks, picking start and meetup places on a
 * map, date and time picking, paging retries, refresh after empty or failed answers, and join
 * requests. Replies and address lookups finish off the main thread, so waitFor and the inline
 * loops poll before asserting.
 */
package com.telvavan.pawpular.ui.fragments.withFriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Requests;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.widget.RequestAcceptDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WalksTest {

    /**
     * Requests are found by type and compared by identity to tell a fresh request, such as a retry
     * or a refresh, from an earlier one.
     */
    private Requests requests;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.login();
        // Location permissions are granted before the activity starts, so screens that look for
        // the device's position can get the simulated fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        requests = Requests.catchAll();
        activity = TestApp.start();
        // My walks and the walk list are reached by tapping More, then Walk with Friends.
        activity.findViewById(R.id.action_more).performClick();
        TestApp.idle();
        activity.findViewById(R.id.tvWalkWithFriends).performClick();
        TestApp.idle();
    }

    @Test
    public void upcomingWalksAreListedAndAnEmptyCompletedTabSaysSo() throws Exception {
        activity.findViewById(R.id.walkins).performClick();
        TestApp.idle();
        Request<?> upcoming = requests.ofType("mywalks");
        // The My walks tab first asks for upcoming walks, with is_walk "U".
        assertTrue(Requests.body(upcoming), Requests.body(upcoming).replace(" ", "").contains("\"is_walk\":\"U\""));
        Requests.answer(upcoming, "{\"response\":{\"code\":200,\"result\":[{\"walk_status\":\"U\","
                + "\"user\":{\"user_id\":\"5\",\"displayname\":\"Ann\",\"rating\":\"4\"},"
                + "\"walkdetail\":{\"walk_id\":\"12\",\"title\":\"Park loop\",\"about\":\"Morning walk\",\"schedule_type\":\"O\",\"is_private\":\"0\","
                + "\"timing\":{\"walk_date\":\"2030-05-01\",\"start_time\":\"08:00\",\"end_time\":\"09:00\"}}}]}}");
        RecyclerView walks = activity.findViewById(R.id.managelist);
        // Polls up to 200 times at 50 ms (about 10 s), calling TestApp.idle each time, until the
        // parsed row reaches the adapter.
        for (int i = 0; i < 200 && walks.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            TestApp.idle();
        }
        assertEquals(1, walks.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.noRecordLayout).getVisibility());
        assertEquals("Park loop", ((android.widget.TextView) walks.getChildAt(0).findViewById(R.id.tvPostTitle)).getText().toString());
        // An is_private value of "0" must show as "Public" on the row.
        assertEquals("Public", ((TextView) walks.getChildAt(0).findViewById(R.id.tvPublic)).getText().toString());

        activity.findViewById(R.id.completed).performClick();
        TestApp.idle();
        Request<?> completed = requests.ofType("mywalks");
        // Switching to Completed sends a new request with is_walk "C".
        assertTrue(Requests.body(completed), Requests.body(completed).replace(" ", "").contains("\"is_walk\":\"C\""));
        Requests.answer(completed, "{\"response\":{\"code\":404,\"message\":\"No walks\"}}");
        TestApp.idle();
        // A 404 answer must clear the upcoming row left from the other tab and show the no-record
        // layout.
        assertEquals(0, walks.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noRecordLayout).getVisibility());
    }

    @Test
    public void aNewWalkNeedsATitleADescriptionAndAPet() {
        activity.findViewById(R.id.fabButton).performClick();
        TestApp.idle();
        activity.findViewById(R.id.LetWalkButton).performClick();
        TestApp.idle();
        // The checks run in order (title, then description, then pet), and each tap shows only the
        // first failing message.
        assertEquals(activity.getString(R.string.please_select_title), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.walkTitle)).setText("Park loop");
        activity.findViewById(R.id.LetWalkButton).performClick();
        TestApp.idle();
        assertEquals(activity.getString(R.string.please_select_description), ShadowToast.getTextOfLatestToast());

        // the user has no pets stored
        ((EditText) activity.findViewById(R.id.walkDescription)).setText("Morning walk");
        activity.findViewById(R.id.LetWalkButton).performClick();
        TestApp.idle();
        assertEquals(activity.getString(R.string.please_select_a_pet), ShadowToast.getTextOfLatestToast());
        // No addwalk request is sent while any check fails.
        assertFalse(requests.has("addwalk"));
    }

    @Test
    public void walkWithFriendsSearchesAroundTheDevicesLocation() throws Exception {
        activity.replaceFragment(new WithFriendFragment());
        TestApp.idle();
        // The simulated fix is at 51.5, -0.12, and the walks request must carry those values.
        locateTheDeviceAndWaitForTheWalksNearIt();
        String body = Requests.body(requests.ofType("viewalks")).replace(" ", "");
        // User coordinates are expected as quoted strings, unlike the unquoted walk coordinates in
        // the addwalk body.
        assertTrue(body, body.contains("\"user_lat\":\"51.5\"") && body.contains("\"user_long\":\"-0.12\""));
    }

    @Test
    public void aWalksStartAndEndArePickedOnTheMapAndTheWalkIsSent() throws Exception {
        // One stored pet (petid 3) lets the pet check pass and becomes the pet_id sent.
        PreferenceStore.getInstance().setMyPets("[{\"petid\":\"3\",\"petname\":\"rex\",\"displayname\":\"Rex\"}]");
        activity.replaceFragment(new AddWalkFragment());
        TestApp.idle();
        // The start field's point is sent as start_lat/start_long and the end field's point as
        // meetup_lat/meetup_long, as the assertion below shows.
        pickOnMap(R.id.startLocation, new LatLng(40.75, -73.98));
        pickOnMap(R.id.endLocation, new LatLng(40.77, -73.97));
        ((EditText) activity.findViewById(R.id.walkTitle)).setText("Park loop");
        ((EditText) activity.findViewById(R.id.walkDescription)).setText("Morning walk");
        // The device's clock shows the time of day (its date picker's "now" is not before the app's).
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 60_000);
        // Tomorrow keeps the picked start and end times later than now, whatever the time of day
        // the test runs.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pickDateAndTime(R.id.tvStartDate, tomorrow, 10);
        // Both times fall on the same day, with start at 10:00 and end at 11:00, so the end comes
        // after the start.
        pickDateAndTime(R.id.tvEndDate, tomorrow, 11);

        activity.findViewById(R.id.LetWalkButton).performClick();
        TestApp.idle();
        String body = Requests.body(requests.ofType("addwalk")).replace(" ", "");
        assertTrue(body, body.contains("\"start_lat\":40.75") && body.contains("\"start_long\":-73.98")
                && body.contains("\"meetup_lat\":40.77") && body.contains("\"meetup_long\":-73.97")
                && body.contains("\"start_time\":\"10:00\"") && body.contains("\"pet_id\":[\"3\"]"));
    }

    @Test
    public void anEditedWalkIsSentWithThePlacesItWasOpenedWith() throws Exception {
        openMyWalkToEdit();
        activity.findViewById(R.id.LetWalkButton).performClick();
        TestApp.idle();
        String body = Requests.body(requests.ofType("edit_walk")).replace(" ", "");
        // With nothing changed, the edit must send the coordinates the walk was loaded with
        // (40.75, -73.98 and 40.77, -73.97), and they arrive as numbers even though they were
        // loaded as strings.
        assertTrue(body, body.contains("\"start_lat\":40.75") && body.contains("\"start_long\":-73.98")
                && body.contains("\"meetup_lat\":40.77") && body.contains("\"meetup_long\":-73.97"));
    }

    @Test
    public void anAddressPickedOnTheMapForAnEditedWalkIsShown() throws Exception {
        openMyWalkToEdit();
        String picked = pickOnMap(R.id.startLocation, new LatLng(40.76, -73.99));
        // The form field must show exactly the address text the map displayed when Done was
        // tapped.
        assertEquals(picked, ((TextView) activity.findViewById(R.id.startLocation)).getText().toString());
    }

    @Test
    public void aDayPickedForAnEditedWalkIsSentAfterAPlaceIsPickedOnTheMap() throws Exception {
        openMyWalkToEdit();
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 60_000);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pickDateAndTime(R.id.tvStartDate, tomorrow, 10);
        pickDateAndTime(R.id.tvEndDate, tomorrow, 11);
        // The map round trip comes after the date pick, so the form state must survive leaving the
        // form and coming back.
        pickOnMap(R.id.startLocation, new LatLng(40.76, -73.99));

        activity.findViewById(R.id.LetWalkButton).performClick();
        TestApp.idle();
        // The expected day uses the same yyyy-MM-dd pattern with Locale.US, so the digits match
        // whatever the device locale.
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(tomorrow.getTime());
        String body = Requests.body(requests.ofType("edit_walk")).replace(" ", "");
        assertTrue(body, body.contains("\"walk_date\":\"" + day + "\""));
    }

    @Test
    public void aPetTakenOffAnEditedWalkStaysOffAfterAPlaceIsPickedOnTheMap() throws Exception {
        openMyWalkToEdit();
        RecyclerView pets = activity.findViewById(R.id.recyclerView);
        TestApp.layOut(pets);
        // The loaded walk has two pets (Rex and Bella); closing the first leaves one.
        pets.getChildAt(0).findViewById(R.id.closeIcon).performClick();
        TestApp.idle();
        pickOnMap(R.id.startLocation, new LatLng(40.76, -73.99));
        // The count must stay 1 after coming back from the map, so the form must not rebuild its
        // pets from the loaded walk.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void anEditedWalkMadePrivateStillShowsPrivateAfterAPlaceIsPickedOnTheMap() throws Exception {
        openMyWalkToEdit();
        activity.findViewById(R.id.privateButton).performClick();
        pickOnMap(R.id.startLocation, new LatLng(40.76, -73.99));
        // The private state shows as a blue privateTv text colour, which must survive the round
        // trip to the map.
        assertEquals(activity.getResources().getColor(R.color.blue), ((TextView) activity.findViewById(R.id.privateTv)).getCurrentTextColor());
    }

    /** Opens the map from the walk form, taps the point and confirms it; returns the address the map showed. */
    private String pickOnMap(int field, LatLng point) throws Exception {
        // The form's class is kept so that the test can assert Done returns to the same form,
        // whether add or edit.
        Class<?> form = activity.getCurrentFragment().getClass();
        activity.findViewById(field).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof MapFragment);
        // A one-element array holds the map, because the lambda can only write to a captured final
        // reference.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getCurrentFragment().getChildFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(ready -> map[0] = ready);
        TestApp.idle();
        map[0].tap(point);
        // the tapped point's address is looked up off the main thread
        TextView address = activity.findViewById(R.id.tvAddress);
        // Polls up to about 10 s until the address of the tapped point has been looked up and
        // shown.
        for (int i = 0; i < 200 && address.getText().length() == 0; i++) {
            Thread.sleep(50);
            TestApp.idle();
        }
        String picked = address.getText().toString();
        activity.findViewById(R.id.btnDone).performClick();
        TestApp.idle();
        assertEquals(form, activity.getCurrentFragment().getClass());
        return picked;
    }

    private void pickDateAndTime(int field, Calendar day, int hour) {
        activity.findViewById(field).performClick();
        TestApp.idle();
        // These pickers are plain dialogs, so the latest shown dialog is taken: first the date
        // picker, and after it is confirmed, the time picker.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Minutes are always 0, so an hour of 10 gives the "10:00" checked in the addwalk body.
        time.updateTime(hour, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
    }

    @Test
    public void aPrivateWalkTheViewerHasNotAskedToJoinOpensWithARequestButton() throws Exception {
        locateTheDeviceAndWaitForTheWalksNearIt();
        // Ann's private walk; the viewer has no walk status on it
        Requests.answer(requests.ofType("viewalks"), "{\"response\":{\"code\":200,\"result\":[{\"total_pets_joined\":\"0\","
                + "\"user\":{\"user_id\":\"5\",\"displayname\":\"Ann\",\"rating\":\"4\",\"review_count\":\"0\"},"
                + "\"walkdetail\":{\"walk_id\":\"12\",\"title\":\"Park loop\",\"about\":\"Morning walk\",\"schedule_type\":\"O\",\"is_private\":\"1\","
                + "\"meetup_latitude\":\"51.51\",\"meetup_longitude\":\"-0.13\","
                + "\"timing\":{\"walk_date\":\"2030-05-01\",\"start_time\":\"08:00\",\"end_time\":\"09:00\"}}}]}}");
        TestApp.idle();
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getCurrentFragment().getChildFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(ready -> map[0] = ready);
        TestApp.idle();
        // The tap is at this walk's meetup coordinates, 51.51, -0.13, which are where its place on
        // the map lies.
        map[0].tap(new LatLng(51.51, -0.13));
        TestApp.idle();
        activity.findViewById(R.id.totalLinear).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof WalkDetailFragment);
        // A private walk with no status offers the request_walk label on the start button.
        assertEquals(activity.getString(R.string.request_walk), ((TextView) activity.findViewById(R.id.startTv)).getText().toString());
        // A schedule_type of "O" must show as "Once".
        assertEquals("Once", ((TextView) activity.findViewById(R.id.tvRepeat)).getText().toString());
    }

    @Test
    public void aPageOfMyWalksThatFailsIsAskedForAgainOnTheNextScroll() throws Exception {
        // Ten rows fill page 1, so scrolling to the end asks for page 2.
        RecyclerView list = openMyWalks(walks(10, "0", "U"));
        Request<?> first = requests.ofType("mywalks");
        TestApp.scrollToEnd(list);
        Request<?> second = requests.ofType("mywalks");
        assertTrue(Requests.body(second), second != first && Requests.body(second).replace(" ", "").contains("\"page_no\":2"));
        Requests.fail(second);
        TestApp.idle();

        // Going back to the top and laying out again lets the next scrollToEnd reach the end anew,
        // which is what asks for the page again.
        list.scrollToPosition(0);
        TestApp.layOut(list);
        TestApp.scrollToEnd(list);
        Request<?> again = requests.ofType("mywalks");
        // The retry must be a new request that still asks for page 2, because the failure must not
        // move the page counter on.
        assertTrue(Requests.body(again), again != second && Requests.body(again).replace(" ", "").contains("\"page_no\":2"));
    }

    @Test
    public void theCompletedTabPagesOnAfterTheUpcomingTabReachedItsEnd() throws Exception {
        RecyclerView list = openMyWalks(walks(10, "0", "U"));
        TestApp.scrollToEnd(list);
        // The 404 on upcoming page 2 marks the end of that tab's list.
        Requests.answer(requests.ofType("mywalks"), "{\"response\":{\"code\":404,\"message\":\"No more walks\"}}");
        TestApp.idle();

        activity.findViewById(R.id.completed).performClick();
        TestApp.idle();
        Request<?> completed = requests.ofType("mywalks");
        Requests.answer(completed, walks(10, "0", "C"));
        // Waits for the completed tab's ten rows to replace the upcoming ones before scrolling.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        TestApp.scrollToEnd(list);
        Request<?> next = requests.ofType("mywalks");
        String body = Requests.body(next).replace(" ", "");
        // The completed tab must still page, with is_walk "C" and page_no 2; the upcoming tab's
        // end must not stop it.
        assertTrue(body, next != completed && body.contains("\"is_walk\":\"C\"") && body.contains("\"page_no\":2"));
    }

    @Test
    public void aSecondPointTappedOnTheMapIsSentWithItsOwnAddress() throws Exception {
        activity.replaceFragment(new AddWalkFragment());
        TestApp.idle();
        activity.findViewById(R.id.startLocation).performClick();
        TestApp.idle();
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getCurrentFragment().getChildFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(ready -> map[0] = ready);
        TestApp.idle();
        TextView address = activity.findViewById(R.id.tvAddress);
        map[0].tap(new LatLng(40.75, -73.98));
        // The first address is kept so the test can later wait until it has been replaced by the
        // second point's address.
        waitFor(() -> address.getText().length() > 0);
        String first = address.getText().toString();

        // Done is pressed before the second point's address is looked up
        map[0].tap(new LatLng(40.77, -73.97));
        activity.findViewById(R.id.btnDone).performClick();
        TestApp.idle();
        // Either outcome is accepted: Done leaves at once, or it stays on the map until the second
        // lookup lands, and then a second Done is needed.
        if (activity.getCurrentFragment() instanceof MapFragment) {
            waitFor(() -> !address.getText().toString().equals(first));
            activity.findViewById(R.id.btnDone).performClick();
            TestApp.idle();
        }
        assertTrue(activity.getCurrentFragment() instanceof AddWalkFragment);
        String start = ((TextView) activity.findViewById(R.id.startLocation)).getText().toString();
        // The second point (40.77, -73.97) is expected with four decimals and hemisphere letters,
        // the negative longitude written as W.
        assertTrue(start, start.startsWith("40.7700°N 73.9700°W"));
    }

    @Test
    public void theRequestsListShowsItsRowsWhenRefreshedAfterAnEmptyAnswer() throws Exception {
        activity.findViewById(R.id.request).performClick();
        TestApp.idle();
        Request<?> first = requests.ofType("user_invitation_request");
        // A 404 answer counts as an empty list and shows the no-record layout.
        Requests.answer(first, "{\"response\":{\"code\":404,\"message\":\"No requests\"}}");
        TestApp.idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noRecordLayout).getVisibility());

        // Pull to refresh must send a fresh invitation request instead of reusing the empty
        // result.
        TestApp.pullToRefresh(activity.findViewById(R.id.exploreSwipe));
        Request<?> refreshed = requests.ofType("user_invitation_request");
        assertTrue(refreshed != first);
        Requests.answer(refreshed, walks(1, "1", "P"));
        RecyclerView list = activity.findViewById(R.id.exploreRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        // Rows that arrive after an empty answer must make the list visible again.
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void aPendingRequestToJoinAWalkIsNotSentAgain() throws Exception {
        PreferenceStore.getInstance().setMyPets("[{\"petid\":\"3\",\"petname\":\"rex\",\"displayname\":\"Rex\"}]");
        // A single private walk with an empty walk_status is opened from My walks; its start
        // button then offers a join request.
        openMyWalks(walks(1, "1", "")).getChildAt(0).findViewById(R.id.relativeLayout).performClick();
        TestApp.idle();
        TextView start = activity.findViewById(R.id.startTv);
        assertEquals(activity.getString(R.string.request_walk), start.getText().toString());
        start.performClick();
        TestApp.idle();
        // The request dialog's submit button sends walk_request.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_button).performClick();
        TestApp.idle();
        Requests.answer(requests.ofType("walk_request"), "{\"response\":{\"code\":200,\"message\":\"Request sent\"}}");
        TestApp.idle();
        // the walk is loaded again, now with the request pending
        Requests.answer(requests.ofType("walk_by_id"), walks(1, "1", "P"));
        waitFor(() -> start.getText().toString().equals("Pending Request"));
        assertEquals("Pending Request", start.getText().toString());

        // Tapping a pending request again must not open a second request dialog.
        start.performClick();
        TestApp.idle();
        // Every fragment in the activity's manager is checked, so a RequestAcceptDialog shown
        // anywhere fails the test.
        for (Fragment shown : activity.getSupportFragmentManager().getFragments()) {
            assertFalse(String.valueOf(shown), shown instanceof RequestAcceptDialog);
        }
    }

    @Test
    public void reviewsRefreshedAfterAFailedFirstAnswerAreListed() throws Exception {
        // The walk with status "A" is opened so that its detail screen offers reviews.
        openMyWalks(walks(1, "0", "A")).getChildAt(0).findViewById(R.id.relativeLayout).performClick();
        TestApp.idle();
        activity.findViewById(R.id.tvReview).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof ReviewFragment);
        Request<?> first = requests.ofType("viewreview");
        // A code 500 first answer must not keep the list from filling on refresh.
        Requests.answer(first, "{\"response\":{\"code\":500,\"message\":\"Try again\"}}");
        TestApp.idle();

        TestApp.pullToRefresh(activity.findViewById(R.id.mSwipe));
        Request<?> refreshed = requests.ofType("viewreview");
        assertTrue(refreshed != first);
        Requests.answer(refreshed, "{\"response\":{\"code\":200,\"result\":[{\"review_id\":\"7\",\"userid\":\"6\","
                + "\"displayname\":\"Bob\",\"rating\":\"5\",\"review\":\"Lovely walk\"}]}}");
        RecyclerView reviews = activity.findViewById(R.id.petsRecyclerView);
        waitFor(() -> reviews.getAdapter().getItemCount() == 1);
        assertEquals(1, reviews.getAdapter().getItemCount());
        // Once a review arrives, the no-record view must be hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.noRecordFound).getVisibility());
    }

    /** The user's own once-walk in Bryant Park with Rex and Bella, opened from My walks in its edit form. */
    private void openMyWalkToEdit() throws Exception {
        // The walk's user_id is the stored id, which makes it the user's own walk; its start and
        // meetup coordinates are the ones the edit tests expect in edit_walk.
        openMyWalks("{\"response\":{\"code\":200,\"result\":[{\"walk_status\":\"U\",\"total_pets_joined\":\"0\","
                + "\"user\":{\"user_id\":\"" + PreferenceStore.getInstance().getId() + "\",\"displayname\":\"Sam\",\"rating\":\"4\",\"review_count\":\"0\"},"
                + "\"pets\":[{\"petid\":\"3\",\"petname\":\"rex\",\"displayname\":\"Rex\"},{\"petid\":\"4\",\"petname\":\"bella\",\"displayname\":\"Bella\"}],"
                + "\"walkdetail\":{\"walk_id\":\"12\",\"title\":\"Park loop\",\"about\":\"Morning walk\",\"schedule_type\":\"O\",\"is_private\":\"0\","
                + "\"start_location\":\"Bryant Park\",\"start_latitude\":\"40.75\",\"start_longitude\":\"-73.98\","
                + "\"meetup_location\":\"Central Park\",\"meetup_latitude\":\"40.77\",\"meetup_longitude\":\"-73.97\","
                + "\"timing\":{\"walk_date\":\"2030-05-01\",\"start_time\":\"08:00\",\"end_time\":\"09:00\"}}}]}}")
                .getChildAt(0).findViewById(R.id.relativeLayout).performClick();
        TestApp.idle();
        // The add button opens a dialog whose flEditPost item opens the edit form.
        activity.findViewById(R.id.addButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.flEditPost).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof EditWalkFragment);
    }

    /** A page of walks by Ann, titled "Walk 0" onwards. */
    private static String walks(int count, String isPrivate, String walkStatus) {
        StringBuilder json = new StringBuilder("{\"response\":{\"code\":200,\"result\":[");
        for (int i = 0; i < count; i++) {
            // Walk ids start at 20 and titles at "Walk 0", so walks(10, ...) gives ids 20 to 29;
            // an empty walkStatus is sent as "".
            json.append(i == 0 ? "" : ",").append("{\"walk_status\":\"").append(walkStatus).append("\",\"total_pets_joined\":\"0\",")
                    .append("\"user\":{\"user_id\":\"5\",\"displayname\":\"Ann\",\"rating\":\"4\",\"review_count\":\"0\"},")
                    .append("\"walkdetail\":{\"walk_id\":\"").append(20 + i).append("\",\"title\":\"Walk ").append(i)
                    .append("\",\"about\":\"Morning walk\",\"schedule_type\":\"O\",\"is_private\":\"").append(isPrivate).append("\",")
                    .append("\"timing\":{\"walk_date\":\"2030-05-01\",\"start_time\":\"08:00\",\"end_time\":\"09:00\"}}}");
        }
        return json.append("]}}").toString();
    }

    /** The device is placed in London; the address of the fix is looked up off the main thread first. */
    private void locateTheDeviceAndWaitForTheWalksNearIt() throws Exception {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(51.5);
        here.setLongitude(-0.12);
        // The fix is stamped with the current time so that it counts as a fresh fix.
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // Waits for the walks request, which is sent only after the fix has been handled.
        waitFor(() -> requests.has("viewalks"));
    }

    /** The My walks tab, answered with the page given. */
    private RecyclerView openMyWalks(String page) throws Exception {
        activity.findViewById(R.id.walkins).performClick();
        TestApp.idle();
        Requests.answer(requests.ofType("mywalks"), page);
        RecyclerView list = activity.findViewById(R.id.managelist);
        // Waits for at least one row, so a page with no rows would wait the full 10 s and then
        // return with an empty list.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Results are parsed off the main thread. */
    private static void waitFor(BooleanSupplier done) throws Exception {
        // Polls up to 200 times at 50 ms, calling TestApp.idle each time; on timeout it returns
        // without failing, and the assertions that follow report the failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            TestApp.idle();
        }
    }
}
