/*
 * Tests three parts of the app: the contact form opened from More, the FAQ row, and the
 * report-issue form opened from settings. The contact form is prefilled with the email from the
 * stored user detail and needs a subject. It sends subject, text and user id in a feedback request
 * and empties the text after a 200 answer. The FAQ row opens TermsPolicyFragment with a content
 * request for faq. The report form hides the subject and sends the text as question; on a 500
 * answer it shows the generic error and keeps the text.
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

/** Job 42: feedback through contact us (from More), the FAQ, and the report-issue form from settings. */
@RunWith(RobolectricTestRunner.class)
public class ContactusFragmentTest {

    private Requests requests;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.login();
        requests = Requests.catchAll();
        activity = TestApp.start();
        activity.findViewById(R.id.action_more).performClick();
        TestApp.idle();
    }

    /**
     * The llAboutUs row opens the contact form. Returning the current fragment's view keeps later
     * lookups inside that form.
     */
    private View openContactUs() {
        activity.findViewById(R.id.llAboutUs).performClick();
        TestApp.idle();
        return activity.getCurrentFragment().getView();
    }

    @Test
    public void feedbackIsSentAndTheFormCleared() {
        // The user detail must be stored before the form opens, because the email field is filled
        // when the form is shown; JSON holding only the email is enough here.
        PreferenceStore.getInstance().setUserDetail("{\"email\":\"ann@example.com\"}");
        View view = openContactUs();
        assertEquals("ann@example.com", ((EditText) view.findViewById(R.id.edDisplayname)).getText().toString());
        ((EditText) view.findViewById(R.id.edSubject)).setText("Hello");
        ((EditText) view.findViewById(R.id.edContent)).setText("Nice app");
        view.findViewById(R.id.btnSend).performClick();
        TestApp.idle();

        Request<?> feedback = requests.ofType("feedback");
        String body = Requests.body(feedback);
        assertTrue(body, body.contains("\"subject\":\"Hello\""));
        assertTrue(body, body.contains("\"feedback\":\"Nice app\""));
        // The user id sent is the one from the stored login, 1 here.
        assertTrue(body, body.contains("\"userid\":\"1\""));
        Requests.answer(feedback, "{\"response\":{\"code\":200,\"message\":\"ok\"}}");
        TestApp.idle();

        assertEquals(activity.getString(R.string.message_sent), ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) view.findViewById(R.id.edContent)).getText().toString());
    }

    @Test
    public void subjectIsRequiredForFeedback() {
        // Only the content is filled in, so send stops at the subject check with the enter_subject
        // toast and records no feedback request.
        View view = openContactUs();
        ((EditText) view.findViewById(R.id.edContent)).setText("Nice app");
        view.findViewById(R.id.btnSend).performClick();
        TestApp.idle();
        assertEquals(activity.getString(R.string.enter_subject), ShadowToast.getTextOfLatestToast());
        assertFalse(requests.has("feedback"));
    }

    @Test
    public void faqLoadsTheFaqPage() {
        activity.findViewById(R.id.llFAQ).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof TermsPolicyFragment);
        // The FAQ screen loads its page through a content request whose contenttype is faq,
        // matched with spaces stripped.
        String body = Requests.body(requests.ofType("content")).replace(" ", "");
        assertTrue(body, body.contains("\"contenttype\":\"faq\""));
    }

    @Test
    public void settingsReportIssueNeedsNoSubject() {
        activity.findViewById(R.id.llAppSetting).performClick();
        TestApp.idle();
        activity.findViewById(R.id.flReportIssue).performClick();
        TestApp.idle();
        View view = activity.getCurrentFragment().getView();
        // The subject field is GONE on this form, so no subject check applies and sending with
        // only the content goes through.
        assertEquals(View.GONE, view.findViewById(R.id.edSubject).getVisibility());
        ((EditText) view.findViewById(R.id.edContent)).setText("Crash on start");
        view.findViewById(R.id.btnSend).performClick();
        TestApp.idle();

        Request<?> report = requests.ofType("reportissue");
        assertTrue(Requests.body(report), Requests.body(report).contains("\"question\":\"Crash on start\""));
        // A 500 answer is shown with the app's error_message string rather than the server's "no",
        // and the typed text is left in the field.
        Requests.answer(report, "{\"response\":{\"code\":500,\"message\":\"no\"}}");
        TestApp.idle();
        assertEquals(activity.getString(R.string.error_message), ShadowToast.getTextOfLatestToast());
        assertEquals("Crash on start", ((EditText) view.findViewById(R.id.edContent)).getText().toString());
    }
}
