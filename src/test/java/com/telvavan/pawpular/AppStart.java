/*
 * Optionally writes a stored login into preferences, starts the StandIns and launches the launcher
 * activity. It then runs the main looper so that delayed work gets done, and prints and saves the
 * screen. Finally it prints the StandIns log and stops them. show, storeLogin and print are static
 * so other tests can reuse them, as TestApp does with storeLogin.
 */
package com.telvavan.pawpular;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvavan.pawpular.model.UserDetailData;
import com.telvavan.pawpular.storage.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.time.Duration;

import standin.StandIns;

/**
 * Starts the app on its host here: the manifest's launcher activity in Robolectric, the main
 * looper run, the visible screen's view tree printed and a PNG of it saved under target/.
 * Run it with {@code mvn -B test -Dtest=AppStart} (add {@code -Dlogin=true} to start with a
 * stored login). Not a test: surefire's default includes leave it out of {@code mvn test}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // True only when the system property login equals "true", ignoring case; leaving it unset
        // gives a logged-out start.
        boolean login = Boolean.getBoolean("login");
        Context context = RuntimeEnvironment.getApplication();
        if (login) {
            // Written before the activity is built, so the preferences already hold the login when
            // it is created.
            storeLogin();
        }
        StandIns.start();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Resolving the manifest's launcher keeps the run in step with whichever activity the app
        // starts with; a class that is not an Activity fails here with ClassCastException.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start, resume and visible.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Advances the paused main looper's clock by 3 s, running the posted and delayed tasks
        // that fall due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        StandIns.settle();

        System.out.println("== " + launcher.getName() + (login ? " (stored login)" : " (logged out)"));
        show(activity, login ? "start-logged-in" : "start-logged-out");
        System.out.println("== requests the stand-ins received (host, path, type)");
        for (String line : StandIns.log) {
            System.out.println(line);
        }
        StandIns.stop();
    }

    /** Prints the activity's visible view tree and saves a PNG of it as target/NAME.png. */
    public static void show(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        StringBuilder tree = new StringBuilder();
        print(root, 0, tree);
        System.out.print(tree);
        // The fixed qualifiers give a 360 × 640 dp screen at xhdpi's factor of 2, which is 720 ×
        // 1280 px. A view that was never laid out has size 0, and createBitmap throws on that.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist, as it does after a Maven build.
        File png = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to " + png.getPath());
    }

    /**
     * What a successful login leaves behind (see LoginFragment) for the stand-ins' seed user
     * (stubs/server/seed.json): the user id, the session, the login flag and the user detail.
     */
    public static void storeLogin() {
        JsonObject seed;
        // The path is relative to the working directory, so the run must start where stubs/ lives;
        // a missing file stops it with IllegalStateException.
        try (Reader in = new FileReader("stubs/server/seed.json")) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        JsonObject login = seed.getAsJsonObject("userlogininfo");
        // Parsed into UserDetailData and written back, so the stored JSON holds only the fields
        // that class knows, in Gson's form for it.
        UserDetailData detail = new Gson().fromJson(seed.get("userdetails"), UserDetailData.class);
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        preferenceStore.setId(login.get("userid").getAsString());
        preferenceStore.setSessionId(login.get("sessionid").getAsString());
        preferenceStore.setIsLogin(true);
        preferenceStore.setUserDetail(new Gson().toJson(detail));
        preferenceStore.setlat(detail.getUser_lat());
        preferenceStore.setlng(detail.getUser_long());
        preferenceStore.setLocation(detail.getLocation());
        // The radius must be whole-number text: "25" works, but "25.5" throws
        // NumberFormatException.
        preferenceStore.setradius(Integer.parseInt(detail.getSearch_radius()));
        preferenceStore.setBusinessId(detail.getBusiness_id());
    }

    static void print(View view, int depth, StringBuilder out) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Indents two spaces per level, so a child of the root starts two spaces in.
        for (int i = 0; i < depth; i++) {
            out.append("  ");
        }
        out.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // Generated ids have no resource entry and throw here, so the raw number is
                // printed instead.
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                out.append(" #").append(view.getId());
            }
        }
        // Only non-empty text is printed, in quotes after the id.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1, out);
            }
        }
    }
}
