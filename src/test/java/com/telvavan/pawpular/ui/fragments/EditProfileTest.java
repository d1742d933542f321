/*
 * Tests the edit screen of the user's own profile. open goes through More, the user image and the
 * profile header's edit button. Along the way it stores the account kind before the myProfile
 * answer, so the form and its checks follow that kind. Each test calls open first. Saves are
 * checked by the updateUserprofile request body or by its absence, and the birth date is set by
 * dragging the date picker's wheels with spin.
 */
package com.telvavan.pawpular.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Requests;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.widget.popupview.DatePickerPopWin;
import com.telvavan.pawpular.ui.widget.popupview.LoopView;
import com.telvavan.pawpular.util.AndroidUtilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The own profile's edit screen: More, the user's picture, then the profile header's edit button. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    private Requests requests;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.login();
        requests = Requests.catchAll();
        activity = TestApp.start();
    }

    /**
     * loginKind is written into is_login; these tests use E, and B, which also makes the mobile
     * number required on save.
     */
    private void open(String loginKind) {
        activity.findViewById(R.id.action_more).performClick();
        TestApp.idle();
        activity.getCurrentFragment().getView().findViewById(R.id.userImage).performClick();
        TestApp.idle();
        // What the login stores about the user; is_login is the kind of account.
        PreferenceStore.getInstance().setUserDetail("{\"userid\":\"1\",\"is_login\":\"" + loginKind + "\"}");
        Requests.answer(requests.ofType("myProfile"), "{\"response\":{\"code\":200,\"myprofile\":{\"userid\":\"1\",\"username\":\"me\",\"displayname\":\"Me\",\"email\":\"me@example.com\","
                + "\"mobile\":\"\",\"privacy\":\"0\",\"profile_thumbimg\":\"\",\"profile_img\":\"\"},\"postdata\":[]}}");
        TestApp.idle();
        RecyclerView header = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        // The header is the list's first item, and its shareButton opens the edit screen.
        header.getLayoutManager().findViewByPosition(0).findViewById(R.id.shareButton).performClick();
        TestApp.idle();
    }

    @Test
    public void savingSendsTheNewNameAndLeavesTheScreen() {
        open("E");
        // The username field is filled from the myProfile answer.
        assertEquals("me", ((EditText) activity.findViewById(R.id.edUsename)).getText().toString());
        ((EditText) activity.findViewById(R.id.edDisplayname)).setText("Rex Owner");
        activity.findViewById(R.id.updateButton).performClick();

        // The request is read with no idle after the click, so it is sent during the click itself.
        Request<?> update = requests.ofType("updateUserprofile");
        String body = Requests.body(update).replace(" ", "");
        // RexOwner is Rex Owner with spaces stripped, and the username me must go out unchanged.
        assertTrue(body, body.contains("\"display_name\":\"RexOwner\"") && body.contains("\"username\":\"me\""));
        Requests.answer(update, "{\"response\":{\"code\":200,\"message\":\"Profile updated\",\"userinfo\":{\"userid\":\"1\",\"is_login\":\"E\"}}}");
        TestApp.idle();
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.getCurrentFragment() instanceof EditProfileFragment);
    }

    @Test
    public void aUserWithNoPetsOpensTheScreenToHideAPet() {
        open("E");
        // Hidden pets opens HiddenPetsFragment. Its add button must reach HidePetsFragment even
        // though this login stored no pets.
        activity.findViewById(R.id.flHiddenPets).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof HiddenPetsFragment);
        activity.findViewById(R.id.addButton).performClick();
        TestApp.idle();
        assertTrue(String.valueOf(activity.getCurrentFragment()), activity.getCurrentFragment() instanceof HidePetsFragment);
    }

    @Test
    public void aMissingUsernameOrABusinessMobileBlocksTheSave() {
        // Kind B, so both the username check and the mobile check apply.
        open("B");
        ((EditText) activity.findViewById(R.id.edUsename)).setText("");
        activity.findViewById(R.id.updateButton).performClick();
        // The toast is read without idling, so validation shows its message during the click.
        assertEquals("Please enter username", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.edUsename)).setText("me");
        activity.findViewById(R.id.updateButton).performClick();
        // With the username filled, the next check is the mobile number, which the myProfile
        // answer left empty.
        assertEquals("Enter mobile number", ShadowToast.getTextOfLatestToast());
        assertFalse(requests.has("updateUserprofile"));
    }

    @Test
    public void aBirthDayOnThe31stMovedToFebruaryIsFebruarysLastDay() {
        open("E");
        activity.findViewById(R.id.edAge).performClick();
        TestApp.idle();
        // The date picker is a popup window; the latest one Robolectric recorded is the one edAge
        // opened.
        DatePickerPopWin picker = (DatePickerPopWin) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // January (the first month), its 31st (the last day), then one month on.
        spin(picker.monthLoopView, -20);
        spin(picker.dayLoopView, 40);
        // Moving on to February must clamp the 31st to February's last day rather than roll into
        // March.
        spin(picker.monthLoopView, 1);
        picker.confirmBtn.performClick();
        TestApp.idle();

        // The wheels open 14 years back.
        Calendar lastOfFebruary = Calendar.getInstance();
        // Day 1 of March minus one day gives February's last day, the 28th or the 29th in a leap
        // year.
        lastOfFebruary.set(lastOfFebruary.get(Calendar.YEAR) - 14, Calendar.MARCH, 1);
        lastOfFebruary.add(Calendar.DAY_OF_MONTH, -1);
        // Both sides use the app's own date format, through convertDateIntoString1.
        assertEquals(AndroidUtilities.convertDateIntoString1(lastOfFebruary.getTime()),
                ((EditText) activity.findViewById(R.id.edAge)).getText().toString());
    }

    /** Drags a date wheel by this many rows (later ones for a positive count) and lets it settle. */
    private static void spin(LoopView wheel, int rows) {
        // One row's height in pixels. At a scaled density of 1 it is 39.6, so spin with -20 drags
        // from y 1000 to 1792.
        float row = 18 * 2.2f * wheel.getResources().getDisplayMetrics().scaledDensity;
        float y = 1000, to = y - rows * row;
        long t = SystemClock.uptimeMillis();
        // Down, move and up share x 50, so only the vertical offset turns the wheel.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 50, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 50, to, 0));
        TestApp.idle();
    }
}
