/*
 * Checks which screen MainActivity opens on at start: the tutorial when no login is stored, and
 * Home with the bottom navigation visible and a get_homepage_post request once TestApp.login() has
 * run first. Each test creates its own recorder before TestApp.start(), so the requests made at
 * start-up are caught.
 */
package com.telvavan.pawpular.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.android.volley.Requests;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.ui.fragments.HomeFragment;
import com.telvavan.pawpular.ui.fragments.TutorialFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    @Before
    public void setUp() {
        TestApp.reset();
    }

    @Test
    public void loggedOutStartShowsTheTutorial() {
        Requests.catchAll();
        MainActivity activity = TestApp.start();
        assertTrue(activity.getCurrentFragment() instanceof TutorialFragment);
    }

    @Test
    public void storedLoginStartsOnHomeWithTheBottomNavigation() {
        TestApp.login();
        Requests requests = Requests.catchAll();
        MainActivity activity = TestApp.start();
        assertTrue(activity.getCurrentFragment() instanceof HomeFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_navigation).getVisibility());
        // The recorded request types are used as the failure message, so a failing run shows what
        // was sent instead.
        assertTrue(requests.types().toString(), requests.has("get_homepage_post"));
    }
}
