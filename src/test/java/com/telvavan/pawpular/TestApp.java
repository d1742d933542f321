/*
 * reset clears the static fields named below by reflection, along with one static flag. login
 * reuses AppStart's stored login. start builds MainActivity, runs the main looper for 2 s and
 * keeps the controller for later intents. A test calls reset first, then optionally login, then
 * start.
 */
package com.telvavan.pawpular;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telvavan.pawpular.chat.repository.LocalRepositoryImpl;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.network.NetworkHelper;
import com.telvavan.pawpular.util.NotificationCenter;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Test helper: Robolectric gives each test a new Application but keeps the app's static
 * singletons, so each test drops them first; then it starts the app as its launcher does.
 */
public final class TestApp {

    private TestApp() {
    }

    public static void reset() {
        clear(PreferenceStore.class, "instance");
        clear(ApplicationLoader.class, "mRequestQueue");
        clear(ApplicationLoader.class, "chatDb");
        clear(LocalRepositoryImpl.class, "repository");
        // A public static flag, so it is reset directly instead of by reflection.
        MainActivity.isActivityRunning = false;
        clear(NetworkHelper.class, "instance");
        // Else the screens of earlier tests, never destroyed, still hear the notifications.
        clear(NotificationCenter.class, "Instance");
    }

    public static void login() {
        // Call this after reset, since it goes through PreferenceStore.getInstance, whose cached
        // instance reset drops.
        AppStart.storeLogin();
    }

    /** The running app's activity controller, which delivers intents that reach the app later. */
    public static ActivityController<MainActivity> controller;

    public static MainActivity start() {
        // MainActivity is built directly, not resolved through the manifest's launcher as AppStart
        // does.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void clear(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            // A null target works only for static fields; a field that was renamed fails the test
            // with an AssertionError wrapping NoSuchFieldException.
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
