/*
 * A BottomNavigationView that callers drive by tab position instead of menu item id, converting
 * between the two through the menu's order. The styling helpers reach each tab through
 * getItemView, which takes the bar's first child as the menu view and its children as tabs in menu
 * order, so they need the menu that the constructor ensures. The shifting-mode and text-visibility
 * setters change the same label visibility mode, so whichever is called last wins.
 */
package com.telvavan.pawpular.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.telvavan.pawpular.R;

/**
 * The main screen's bottom tab bar (home, search, services, business, more), addressed by tab
 * index. Tabs come from R.menu.bot_navigation unless the layout gives a menu.
 */
public class BotNavigation extends BottomNavigationView {

    public BotNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A menu already inflated from layout attributes is kept; the default menu is loaded only
        // when the bar is empty.
        if (getMenu().size() == 0) {
            inflateMenu(R.menu.bot_navigation);
        }
    }

    /**
     * Selects the tab as a tap would, so the item selected listener runs.
     */
    public void setCurrentItem(int index) {
        // An index outside 0..size-1 makes getItem throw.
        setSelectedItemId(getMenu().getItem(index).getItemId());
    }

    public int getCurrentItem() {
        // Returns the position of the first checked item, or -1 when none is checked, as with an
        // empty menu.
        for (int i = 0; i < getMenu().size(); i++) {
            if (getMenu().getItem(i).isChecked()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * With animation off the selected label keeps the size of the others.
     */
    public void enableAnimation(boolean enable) {
        // Passing true changes nothing, so label sizes set by an earlier call with false stay as
        // they are.
        if (enable) {
            return;
        }
        for (int i = 0; i < getMenu().size(); i++) {
            TextView small = getItemView(i).findViewById(android.support.design.R.id.smallLabel);
            TextView large = getItemView(i).findViewById(android.support.design.R.id.largeLabel);
            // Copying the size in pixels makes the large label match the small one exactly; a 12px
            // small label makes the large label 12px too.
            large.setTextSize(TypedValue.COMPLEX_UNIT_PX, small.getTextSize());
        }
    }

    /**
     * Shifting mode shows the label of the selected tab only.
     */
    public void enableShiftingMode(boolean enable) {
        // setTextVisibility sets this same mode, so whichever of the two runs last decides.
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_SELECTED
                : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }

    public void enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }

    public void setTextVisibility(boolean visible) {
        setLabelVisibilityMode(visible ? LabelVisibilityMode.LABEL_VISIBILITY_LABELED
                : LabelVisibilityMode.LABEL_VISIBILITY_UNLABELED);
    }

    /**
     * Sets the label size of every tab, in sp.
     */
    public void setTextSize(float sp) {
        // Both labels get the same size, so selecting a tab no longer changes its text size.
        for (int i = 0; i < getMenu().size(); i++) {
            ((TextView) getItemView(i).findViewById(android.support.design.R.id.smallLabel)).setTextSize(sp);
            ((TextView) getItemView(i).findViewById(android.support.design.R.id.largeLabel)).setTextSize(sp);
        }
    }

    public void setIconTintList(int index, ColorStateList tint) {
        getItemView(index).setIconTintList(tint);
    }

    public void setTextTintList(int index, ColorStateList tint) {
        getItemView(index).setTextColor(tint);
    }

    /**
     * The menu view is always the bar's first child.
     */
    private BottomNavigationItemView getItemView(int index) {
        // The cast fails if the first child is not a BottomNavigationMenuView, and the index has
        // to follow menu order.
        return (BottomNavigationItemView) ((BottomNavigationMenuView) getChildAt(0)).getChildAt(index);
    }
}
