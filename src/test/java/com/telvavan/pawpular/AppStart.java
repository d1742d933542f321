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
import java.time.Duration;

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
        boolean login = Boolean.getBoolean("login");
        Context context = RuntimeEnvironment.getApplication();
        if (login) {
            storeLogin();
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        View root = activity.getWindow().getDecorView();
        StringBuilder tree = new StringBuilder();
        print(root, 0, tree);
        System.out.println("== " + launcher.getName() + (login ? " (stored login)" : " (logged out)"));
        System.out.print(tree);

        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target", login ? "start-logged-in.png" : "start-logged-out.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to " + png.getPath());
    }

    /**
     * What a successful login leaves behind (see LoginFragment): the user id, the session and the
     * login flag.
     */
    static void storeLogin() {
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        preferenceStore.setId("1");
        preferenceStore.setSessionId("session-1");
        preferenceStore.setIsLogin(true);
    }

    static void print(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        for (int i = 0; i < depth; i++) {
            out.append("  ");
        }
        out.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                out.append(" #").append(view.getId());
            }
        }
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
