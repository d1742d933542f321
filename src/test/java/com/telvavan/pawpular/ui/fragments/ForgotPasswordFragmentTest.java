/*
 * Walks the forgot-password flow from the login screen: sending the email, entering the six-digit
 * code, and choosing a new password. setUp goes as far as the code screen and answers
 * "newforgotpassword" with code 654321, so every test starts there. The tests check that a wrong
 * code and mismatched passwords are refused on the device, that the reset request carries the
 * email, code and new password, that its reply logs the user in and opens home, and that a resent
 * code replaces the first one.
 */
package com.telvavan.pawpular.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Requests;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 3: forgot password, the emailed code, and the new password that logs the user in. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordFragmentTest {

    private Requests requests;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestApp.reset();
        requests = Requests.catchAll();
        activity = TestApp.start();
        // Skip leaves the tutorial for the login screen, whose forgot-password link opens
        // ForgotPasswordFragment.
        activity.findViewById(R.id.btn_skip).performClick();
        TestApp.idle();
        activity.findViewById(R.id.tv_forgot_password).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof ForgotPasswordFragment);

        View view = activity.getCurrentFragment().getView();
        ((EditText) view.findViewById(R.id.edUsername)).setText("ann@example.com");
        view.findViewById(R.id.btnSend).performClick();
        TestApp.idle();
        Request<?> forgot = requests.ofType("newforgotpassword");
        assertTrue(Requests.body(forgot).contains("\"username\":\"ann@example.com\""));
        // The verify_code in this reply is the code that the next screen compares the digits
        // against.
        Requests.answer(forgot, "{\"response\":{\"code\":200,\"message\":\"Code sent\",\"verify_code\":\"654321\"}}");
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof Verifyforgetpassword);
    }

    private void enterCode(String code) {
        View view = activity.getCurrentFragment().getView();
        // One EditText per digit; code must have at least six characters, or substring throws.
        int[] digits = {R.id.edFirstDigit, R.id.edSecondDigit, R.id.edThirdDigit,
                R.id.edFourthDigit, R.id.edFifthDigit, R.id.edSixthDigit};
        for (int i = 0; i < digits.length; i++) {
            ((EditText) view.findViewById(digits[i])).setText(code.substring(i, i + 1));
        }
        view.findViewById(R.id.submitBUtton).performClick();
        TestApp.idle();
    }

    private void enterPasswords(String password, String confirm) {
        View view = activity.getCurrentFragment().getView();
        ((EditText) view.findViewById(R.id.edPassword)).setText(password);
        ((EditText) view.findViewById(R.id.edConfirmPassword)).setText(confirm);
        view.findViewById(R.id.btnSend).performClick();
        TestApp.idle();
    }

    @Test
    public void emailedCodeAndNewPasswordLogTheUserIn() {
        // 111111 does not match 654321, so the screen stays on Verifyforgetpassword and shows the
        // invalid-code toast.
        enterCode("111111");
        assertEquals(activity.getString(R.string.invalid_code), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getCurrentFragment() instanceof Verifyforgetpassword);

        enterCode("654321");
        assertTrue(activity.getCurrentFragment() instanceof UpdatepasswordFragment);

        enterPasswords("newpass1", "newpass2");
        assertEquals(activity.getString(R.string.confirm_password_is_not_same), ShadowToast.getTextOfLatestToast());
        // Mismatched passwords are refused before any reset request goes out.
        assertFalse(requests.has("restforgotpassword"));

        enterPasswords("newpass1", "newpass1");
        Request<?> reset = requests.ofType("restforgotpassword");
        String body = Requests.body(reset);
        assertTrue(body, body.contains("\"password\":\"newpass1\""));
        // The code sent with the reset is the one from the forgot reply, 654321.
        assertTrue(body, body.contains("\"code\":\"654321\""));
        assertTrue(body, body.contains("\"email\":\"ann@example.com\""));

        // This reply carries userlogininfo like a login reply does; its sessionid "s-7" must be
        // stored and the login flag set.
        Requests.answer(reset, "{\"response\":{\"code\":200,\"message\":\"Password changed\"},"
                + "\"userlogininfo\":{\"userid\":\"7\",\"sessionid\":\"s-7\"},"
                + "\"userdetails\":{\"search_radius\":\"10\",\"newUser\":0}}");
        TestApp.idle();
        assertTrue(PreferenceStore.getInstance().getIsLogin());
        assertEquals("s-7", PreferenceStore.getInstance().getSessionId());
        assertTrue(String.valueOf(activity.getCurrentFragment()), activity.getCurrentFragment() instanceof HomeFragment);
    }

    @Test
    public void resentCodeIsTheOneTheResetSends() {
        activity.getCurrentFragment().getView().findViewById(R.id.tvResendCode).performClick();
        TestApp.idle();
        Request<?> resend = requests.ofType("forgot_resendmail");
        assertTrue(Requests.body(resend).contains("\"email\":\"ann@example.com\""));
        // The resend reply both replaces the code and moves straight to UpdatepasswordFragment
        // without any digits entered, so the reset below must carry 777777 and not 654321.
        Requests.answer(resend, "{\"response\":{\"code\":200,\"message\":\"Sent again\",\"verify_code\":\"777777\"}}");
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof UpdatepasswordFragment);

        enterPasswords("newpass1", "newpass1");
        String body = Requests.body(requests.ofType("restforgotpassword"));
        assertTrue(body, body.contains("\"code\":\"777777\""));
        assertTrue(body, body.contains("\"email\":\"ann@example.com\""));
    }
}
