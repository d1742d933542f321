/*
 * Stand-in for Google sign-in (Play services' sign-in screen, SignInHubActivity; not the real
 * service): when the app starts that screen for a result, it is answered as the device's screen
 * answers once its user picks an account: RESULT_OK with this device's Google account, delivered
 * to the activity or fragment that asked, under its request code. The account's email is the
 * system property google.email (by default the seed user's); its id is made from the email; its
 * name is the display name of the stored user with that email, else the email's name. Every other
 * started activity stays where Robolectric recorded it.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Status;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInstrumentation;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Unlike Google's sign-in, the account answered here carries no ID token or server auth code, so
 * getIdToken() and getServerAuthCode() give null even when the app's sign-in options request them.
 * Its granted scopes are always email and profile, whatever scopes the app asked for.
 */
public final class SignIn {

    /** The setting (a system property) that names this device's Google account by its email. */
    public static final String EMAIL = "google.email";
    private static Instrumentation watched;

    private SignIn() {
    }

    /** Watches the activity starts of this run (Robolectric makes a new Instrumentation per test). */
    static void register() {
        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        if (instrumentation == watched) {
            return;
        }
        watched = instrumentation;
        instrumentation.addMonitor(new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Context who, Intent intent, Bundle options) {
                if (who instanceof Activity && isSignIn(intent)) {
                    // The answer comes after the start returns, as the sign-in screen's does.
                    new Handler(Looper.getMainLooper()).post(() -> answer((Activity) who));
                }
                return null;
            }
        });
    }

    private static boolean isSignIn(Intent intent) {
        return intent.getComponent() != null && SignInHubActivity.class.getName().equals(intent.getComponent().getClassName());
    }

    private static void answer(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult started = shadow.peekNextStartedActivityForResult();
        if (started == null || !isSignIn(started.intent)) {
            return;
        }
        shadow.getNextStartedActivityForResult();
        try {
            shadow.receiveResult(started.intent, Activity.RESULT_OK, new Intent()
                    .putExtra("googleSignInAccount", account()).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** This device's Google account, made by the library's own reader of an account's JSON form. */
    private static GoogleSignInAccount account() throws JSONException {
        String email = System.getProperty(EMAIL, Store.str(Accounts.read("stubs/server/seed.json").getAsJsonObject("userdetails"), "email"));
        JsonObject user = Accounts.byName(email);
        String name = user == null || Store.str(user, "displayname").isEmpty() ? email.replaceAll("@.*", "") : Store.str(user, "displayname");
        String id = String.valueOf(UUID.nameUUIDFromBytes(email.toLowerCase().getBytes(StandardCharsets.UTF_8)).getMostSignificantBits() & Long.MAX_VALUE);
        return GoogleSignInAccount.zaa(new JSONObject().put("id", id).put("email", email).put("displayName", name)
                .put("expirationTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600))
                .put("grantedScopes", new JSONArray().put("email").put("profile")).put("obfuscatedIdentifier", id).toString());
    }
}
