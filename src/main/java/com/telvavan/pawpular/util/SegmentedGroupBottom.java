/*
 * A RadioGroup that draws its RadioButton children as one joined segmented control.
 * updateBackground gives each child a text color list and a state-list background. The default
 * layer of that background is a TransitionDrawable that fades between an unchecked shape and a
 * checked shape. Both shapes come from two drawable resources, recolored with the tint colors and
 * given corner radii that LayoutSelector picks from the child's position and the group
 * orientation. The transitions are kept in a map keyed by child id, and an internal checked-change
 * listener runs them when the selection moves, then forwards the event to the caller's listener.
 * Styling runs after inflation and again on each tint change.
 */
package com.telvavan.pawpular.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.telvavan.pawpular.R;

import java.util.HashMap;

public class SegmentedGroupBottom extends RadioGroup {

    /**
     * Maps each child's view id to that child's transition. It is rebuilt on every
     * updateBackground pass and read by the checked-change listener.
     */
    private HashMap<Integer, TransitionDrawable> mDrawableMap = new HashMap<Integer, TransitionDrawable>();
    private Resources resources;
    /**
     * Serves as the border and the checked fill of every segment, as the unchecked text color, and
     * as the base of the pressed overlay.
     */
    private int mTintColor;
    private int mUnCheckedTintColor;
    private int mCheckedTextColor = Color.WHITE;
    /**
     * Stroke width in pixels for every segment shape, and also the size of the negative margin
     * that makes neighboring segments overlap.
     */
    private int mMarginDp;
    /**
     * Read once at construction and handed to LayoutSelector, which bakes it into its radius
     * arrays.
     */
    private Float mCornerRadius = 0f;
    private LayoutSelector mLayoutSelector;

    /**
     * Id of the child last seen checked; 0 means none is recorded. It is set while backgrounds are
     * built and on each change, so the listener knows which transition to turn back.
     */
    private int mLastCheckId;

    /**
     * Any tint change rebuilds every child's background and margins.
     */
    public void setTintColor(int tintColor) {
        mTintColor = tintColor;
        updateBackground();
    }

    public void setTintColor(int tintColor, int checkedTextColor) {
        mTintColor = tintColor;
        mCheckedTextColor = checkedTextColor;
        updateBackground();
    }

    // The second argument is ignored.
    public void setUnCheckedTintColor(int unCheckedTintColor, int unused) {
        mUnCheckedTintColor = unCheckedTintColor;
        updateBackground();
    }

    /**
     * Reads five values by index from the SegmentedGroup styleable, each with a resource default.
     * The array is recycled in finally even if a lookup throws.
     */
    private void initAttrs(AttributeSet attrs) {
        TypedArray attributeArray =
                this.getContext()
                        .getTheme()
                        .obtainStyledAttributes(attrs, R.styleable.SegmentedGroup, 0, 0);
        try {
            // The cast truncates the pixel dimension; for example, 1.5 px becomes a 1 px stroke.
            mMarginDp =
                    (int)
                            attributeArray.getDimension(
                                    0, this.getResources().getDimension(R.dimen.margin_one));

            mCornerRadius =
                    attributeArray.getDimension(
                            2, this.getResources().getDimension(R.dimen.margin_five));

            mTintColor = attributeArray.getColor(3, this.getResources().getColor(R.color.white));

            mCheckedTextColor =
                    attributeArray.getColor(
                            1, this.getResources().getColor(android.R.color.white));

            mUnCheckedTintColor = attributeArray.getColor(4, this.getResources().getColor(R.color.radio_button_unselected_color));

        } finally {
            attributeArray.recycle();
        }
    }

    /**
     * With no attributes, margin and radius are zero, so segments get square corners and no
     * overlap. Both tint fields stay 0 (transparent), and the checked text stays white.
     */
    public SegmentedGroupBottom(Context context) {
        super(context);
        resources = getResources();
        mMarginDp = 0;
        mCornerRadius = 0f;
        mLayoutSelector = new LayoutSelector(mCornerRadius);
    }

    public SegmentedGroupBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        resources = getResources();
        initAttrs(attrs);
        // LayoutSelector must be built after initAttrs so it captures the radius read from the
        // attributes.
        mLayoutSelector = new LayoutSelector(mCornerRadius);
    }

    /**
     * Children inflated from XML exist only from this point on, so the first styling pass runs
     * here.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        updateBackground();
    }

    public void updateBackground() {
        // The map is replaced, so transitions from an earlier pass are no longer animated.
        mDrawableMap = new HashMap<Integer, TransitionDrawable>();
        int count = super.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            updateBackground(child);
            // Every child but the last gets a negative trailing margin of one stroke width. With 2
            // px strokes, each segment slides 2 px under the next, so the two touching borders
            // draw as a single line.
            if (i != count - 1) {
                LayoutParams params = (LayoutParams) child.getLayoutParams();
                // The new params copy only width, height and weight, so any gravity or other
                // margins the child had are replaced.
                LayoutParams _params =
                        new LayoutParams(params.width, params.height, params.weight);
                if (getOrientation() == HORIZONTAL) {
                    _params.setMargins(0, 0, -mMarginDp, 0);
                } else {
                    _params.setMargins(0, 0, 0, -mMarginDp);
                }
                child.setLayoutParams(_params);
            }
        }
    }

    /**
     * The view must be a RadioButton, and both drawable resources must be GradientDrawables;
     * otherwise the casts below throw ClassCastException.
     */
    private void updateBackground(View view) {
        int checkedId = mLayoutSelector.getSelected();
        int uncheckedId = mLayoutSelector.getUnselected();

        // radio color
        int[][] states =
                new int[][]{
                        new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked}
                };

        // Unchecked text takes the tint color, and checked text takes mCheckedTextColor, so it
        // stays readable on the tint-filled checked shape.
        int[] colors = new int[]{mTintColor, mCheckedTextColor};
        ColorStateList myList = new ColorStateList(states, colors);

        ((Button) view).setTextColor(myList);

        // Each drawable is mutated so recoloring one child does not change others loaded from the
        // same resource.
        Drawable checkedDrawable = resources.getDrawable(checkedId).mutate();
        Drawable uncheckedDrawable = resources.getDrawable(uncheckedId).mutate();

        ((GradientDrawable) checkedDrawable).setColor(mTintColor);
        ((GradientDrawable) checkedDrawable).setStroke(mMarginDp, mTintColor);

        ((GradientDrawable) uncheckedDrawable).setStroke(mMarginDp, mTintColor);
        ((GradientDrawable) uncheckedDrawable).setColor(mUnCheckedTintColor);

        ((GradientDrawable) checkedDrawable).setCornerRadii(mLayoutSelector.getChildRadii(view));
        ((GradientDrawable) uncheckedDrawable).setCornerRadii(mLayoutSelector.getChildRadii(view));

        // highlighted drawable
        Drawable highlightDrawable = resources.getDrawable(uncheckedId).mutate();
        ((GradientDrawable) highlightDrawable).setStroke(mMarginDp, mTintColor);
        ((GradientDrawable) highlightDrawable).setColor(mUnCheckedTintColor);
        ((GradientDrawable) highlightDrawable).setCornerRadii(mLayoutSelector.getChildRadii(view));
        ((GradientDrawable) highlightDrawable)
                .setColor(
                        Color.argb(
                                50,
                                Color.red(mTintColor),
                                Color.green(mTintColor),
                                Color.blue(mTintColor)));

        // Pressed look: the unchecked shape with a translucent tint on top. An alpha of 50 out of
        // 255 is about 20 percent, so a tint of 0xFF2196F3 gives an overlay of 0x322196F3.
        LayerDrawable pressed = new LayerDrawable(new Drawable[]{uncheckedDrawable, highlightDrawable});

        // Layer 0 is unchecked and layer 1 is checked; a new TransitionDrawable shows layer 0.
        Drawable[] layers = new Drawable[2];
        layers[0] = uncheckedDrawable;
        layers[1] = checkedDrawable;
        TransitionDrawable transitionDrawable = new TransitionDrawable(layers);
        // Each reverseTransition call flips the direction, and on a fresh transition it moves to
        // layer 1. A 0 ms call therefore shows an already-checked child as checked at once.
        if (((RadioButton) view).isChecked()) {
            transitionDrawable.reverseTransition(0);
            mLastCheckId = view.getId();
        }
        StateListDrawable bg = new StateListDrawable();
        // StateListDrawable uses the first state that matches, so the unchecked-and-pressed entry
        // must come before the wildcard. Checked children never show the pressed overlay.
        bg.addState(new int[]{-android.R.attr.state_checked, android.R.attr.state_pressed}, pressed);
        bg.addState(StateSet.WILD_CARD, transitionDrawable);
        mDrawableMap.put(view.getId(), transitionDrawable);

        // setBackground exists only from API 16; older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(bg);
        } else {
            view.setBackgroundDrawable(bg);
        }

        // The same listener is installed again for each child. The superclass setter is used
        // because this class's own override only stores the caller's listener.
        super.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // When A is checked and B is tapped, B's transition flips toward checked and A's
                // flips back toward unchecked, both over 200 ms.
                TransitionDrawable newCheckedBackground = mDrawableMap.get(checkedId);
                if (newCheckedBackground != null) {
                    newCheckedBackground.reverseTransition(200);
                }
                if (mLastCheckId != 0) {
                    TransitionDrawable oldCheckedBackground = mDrawableMap.get(mLastCheckId);
                    if (oldCheckedBackground != null) {
                        oldCheckedBackground.reverseTransition(200);
                    }
                }
                // Recorded before forwarding, so the next change knows which segment to turn back.
                mLastCheckId = checkedId;
                if (mCheckedChangeListener != null) {
                    mCheckedChangeListener.onCheckedChanged(group, checkedId);
                }
            }
        });
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        mDrawableMap.remove(child.getId());
    }

    private OnCheckedChangeListener mCheckedChangeListener;

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mCheckedChangeListener = listener;
    }

    /**
     * Supplies the two shape resource ids and picks per-child corner radii, caching the result for
     * the last child count and index it was asked about.
     */
    private class LayoutSelector {

        private final int SELECTED_LAYOUT = R.drawable.radio_checked;

        private final int UNSELECTED_LAYOUT = R.drawable.radio_unchecked;

        /**
         * 0.1 dp converted to pixels for the current display, for example 0.3 px at density 3. It
         * gives inner joins nearly square corners.
         */
        private final float r1 =
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 0.1f, getResources().getDisplayMetrics());

        private float r;

        /**
         * Each array follows the GradientDrawable.setCornerRadii order of x,y pairs for top-left,
         * top-right, bottom-right and bottom-left. For example, rLeft rounds only the two left
         * corners.
         */
        private final float rLeft[];
        private final float rRight[];
        private final float rMiddle[];
        private final float rDefault[];
        private final float rTop[];
        private final float rBot[];

        private float radii[];

        /**
         * -1 means no child count or index has been cached yet.
         */
        private int children = -1, child = -1;

        public LayoutSelector(float r) {
            this.r = r;
            this.rLeft = new float[]{r, r, r1, r1, r1, r1, r, r};
            this.rRight = new float[]{r1, r1, r, r, r, r, r1, r1};
            this.rMiddle = new float[]{r1, r1, r1, r1, r1, r1, r1, r1};
            this.rDefault = new float[]{r, r, r, r, r, r, r, r};
            this.rTop = new float[]{r, r, r, r, r1, r1, r1, r1};
            this.rBot = new float[]{r1, r1, r1, r1, r, r, r, r};
        }

        private int getChildren() {
            return SegmentedGroupBottom.this.getChildCount();
        }

        private int getChildIndex(View child) {
            return SegmentedGroupBottom.this.indexOfChild(child);
        }

        /**
         * Recomputes only when the count or index differs from the cached pair. For three
         * horizontal children, indexes 0, 1 and 2 get rLeft, rMiddle and rRight; a lone child gets
         * all four corners rounded.
         */
        private void setChildRadii(int children, int child) {
            if (this.children != children || this.child != child) {
                this.children = children;
                this.child = child;
                if (this.children == 1) {
                    this.radii = this.rDefault;
                } else {
                    if (this.child == 0) {
                        this.radii =
                                SegmentedGroupBottom.this.getOrientation() == HORIZONTAL
                                        ? this.rLeft
                                        : this.rTop;
                    } else if (this.child == this.children - 1) {
                        this.radii =
                                SegmentedGroupBottom.this.getOrientation() == HORIZONTAL
                                        ? this.rRight
                                        : this.rBot;
                    } else {
                        this.radii = this.rMiddle;
                    }
                }
            }
        }

        public float[] getChildRadii(View child) {
            // The index comes from indexOfChild, so it reflects the child's current place in the
            // group.
            setChildRadii(getChildren(), getChildIndex(child));
            return this.radii;
        }

        public int getSelected() {
            return SELECTED_LAYOUT;
        }

        public int getUnselected() {
            return UNSELECTED_LAYOUT;
        }
    }
}
