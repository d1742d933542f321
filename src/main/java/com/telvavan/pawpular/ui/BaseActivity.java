/*
 * Every screen is a BaseFragment placed in the activity's android.R.id.content container. All
 * replaceFragment overloads end in the five-argument form, which builds one transaction, uses the
 * fragment's simple class name as both its tag and its back-stack name, and commits it.
 * getCurrentFragment reads that same container, and removeFragments and clearBackStack undo
 * screens by popping entries. The photo viewer and the grooming filter are added on top rather
 * than replacing anything, so the screen beneath keeps its view and state.
 */
package com.telvavan.pawpular.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.transition.Transition;
import android.view.View;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.fragments.PhotoViewer;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;

/**
 * Base of every activity: shows BaseFragment screens in the activity's content area and keeps
 * them on the back stack. MainActivity shows them in its own frame instead.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate and before any subclass body that follows, so the shared
        // display measurements are refreshed before a subclass builds its views.
        AndroidUtilities.checkDisplaySize();
    }

    /**
     * Hook for the intent that started the activity; subclasses that react to one call it.
     */
    protected void handleIntent(Intent intent) {
    }

    /** Shows the fragment on top of the back stack, with the default slide-in. */
    public void replaceFragment(BaseFragment fragment) {
        // Defaults: replace the current screen, record a back-stack entry, animate, and use no
        // explicit enter transition.
        replaceFragment(fragment, false, true, false, null);
    }

    /** add: add the fragment over the current one rather than replacing it. */
    public void replaceFragment(BaseFragment fragment, boolean add) {
        replaceFragment(fragment, add, true, false, null);
    }

    public void replaceFragment(BaseFragment fragment, boolean add, boolean addToBackStack) {
        replaceFragment(fragment, add, addToBackStack, false, null);
    }

    public void replaceFragment(BaseFragment fragment, boolean add, boolean addToBackStack, boolean noAnimation) {
        replaceFragment(fragment, add, addToBackStack, noAnimation, null);
    }

    /**
     * The transaction is committed allowing state loss, so it also works while the activity is
     * stopped. A null transition means the default slide from the right.
     */
    public void replaceFragment(BaseFragment fragment, boolean add, boolean addToBackStack, boolean noAnimation, Transition transition) {
        if (fragment == null) {
            return;
        }
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Two screens of the same class share this tag and back-stack name, so a lookup by tag
            // finds only one of them.
            String name = fragment.getClass().getSimpleName();
            if (!noAnimation) {
                // The order is enter, exit, pop-enter, pop-exit, so pressing back plays the slide
                // in the opposite direction.
                transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
                // The explicit transition is used only when animation is on and only on Android 5
                // or later; otherwise it is ignored.
                if (transition != null && AndroidUtilities.isAndroid5()) {
                    fragment.setEnterTransition(transition);
                }
            }
            // With add, the previous fragment's view stays in the container underneath; replace
            // removes it from the container.
            if (add) {
                transaction.add(android.R.id.content, fragment, name);
            } else {
                transaction.replace(android.R.id.content, fragment, name);
            }
            if (addToBackStack) {
                transaction.addToBackStack(name);
            }
            // The commit runs later on the main thread, so getCurrentFragment called right after
            // this may still return the previous screen.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            // Failures are only logged, and the caller gets no signal that the screen did not
            // change.
            FileLog.e(e);
        }
    }

    public BaseFragment getCurrentFragment() {
        // When fragments were added on top of each other, the one returned is the topmost in the
        // container. The result is null when the container is empty, and the cast throws if that
        // fragment is not a BaseFragment.
        return (BaseFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Pops the given number of screens off the back stack; the pops run with the next
     * transactions, so a fragment may remove itself and still open the next screen.
     */
    public void removeFragments(int count) {
        FragmentManager fm = getSupportFragmentManager();
        try {
            // A count of zero or less pops nothing, and popping also stops when the stack reports
            // no entries.
            for (int i = 0; i < count && fm.getBackStackEntryCount() > 0; i++) {
                fm.popBackStack();
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    public void clearBackStack() {
        // Pops as many entries as are recorded now, leaving only the screen that was shown without
        // a back-stack entry.
        removeFragments(getSupportFragmentManager().getBackStackEntryCount());
    }

    /**
     * Opens the full-screen photo viewer; the bundle is what PhotoViewer reads ("url" and the
     * tags).
     */
    public void openPhotoViewer(Bundle bundle) {
        // The viewer is added rather than replaced, so the screen below keeps its view and back
        // removes only the viewer.
        replaceFragment(PhotoViewer.newInstance(bundle), true);
    }

    /**
     * Opens the grooming filter over the grooming list, which stays underneath.
     */
    public void openGFilter(BaseFragment filterFragment) {
        replaceFragment(filterFragment, true);
    }

    /**
     * Brings back the status and navigation bars.
     */
    public void showSystemUI() {
        // Setting this flag value clears any fullscreen or hide-navigation flags set earlier on
        // the decor view.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
