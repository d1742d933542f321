package com.telvavan.pawpular;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
        MainActivity.isActivityRunning = false;
        clear(NetworkHelper.class, "instance");
        // Else the screens of earlier tests, never destroyed, still hear the notifications.
        clear(NotificationCenter.class, "Instance");
    }

    public static void login() {
        AppStart.storeLogin();
    }

    /** The running app's activity controller, which delivers intents that reach the app later. */
    public static ActivityController<MainActivity> controller;

    public static MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Lays the list out on a phone-sized screen. */
    public static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
    }

    /** Scrolls until the last row is fully shown, where the list asks for its next page. */
    public static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layOut(list);
        idle();
    }

    /** The pull-down gesture ends in the layout's refresh listener, with its spinner showing. */
    public static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        idle();
    }

    private static void clear(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
