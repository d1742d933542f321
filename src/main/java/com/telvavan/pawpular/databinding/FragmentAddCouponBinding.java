/*
 * Holds typed, final references to the 22 views of the fragment_add_coupon layout, so callers
 * reach each widget through a field instead of looking it up by id. A subclass passes the view
 * instances to the protected constructor. The static inflate overloads build the layout and return
 * the binding. The bind overloads wrap a view tree that already exists. The overloads without a
 * component argument fetch DataBindingUtil's default component and forward to the deprecated ones,
 * and those do the work through ViewDataBinding.
 */
package com.telvavan.pawpular.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Abstract, so an instance comes only from a subclass through the protected constructor or from
 * the static factories below, which cast what ViewDataBinding returns to this type.
 */
public abstract class FragmentAddCouponBinding extends android.databinding.ViewDataBinding {

    /**
     * Every view field is final and assigned once in the constructor, so a binding points at the
     * same widget for its whole life; the non-null annotation lets callers skip null checks.
     */
    @NonNull
    public final android.widget.CheckBox cbNotify;
    @NonNull
    public final android.widget.EditText edCouponAmt;
    @NonNull
    public final android.widget.EditText edCouponCode;
    @NonNull
    public final android.widget.EditText edCouponDesc;
    @NonNull
    public final android.widget.EditText edCouponName;
    @NonNull
    public final android.widget.EditText edNoOfUsers;
    /**
     * ivCalEndDate and ivCalStart are typed FrameLayout while ivnotifyCal is an ImageView, so
     * ImageView methods need a cast on the first two.
     */
    @NonNull
    public final android.widget.FrameLayout ivCalEndDate;
    @NonNull
    public final android.widget.FrameLayout ivCalStart;
    @NonNull
    public final android.widget.ImageView ivnotifyCal;
    @NonNull
    public final android.widget.RadioButton rbDownTime;
    @NonNull
    public final android.widget.RadioButton rbFollower;
    @NonNull
    public final android.widget.RadioButton rbNewCustomer;
    @NonNull
    public final android.widget.RadioButton rbNormal;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    /**
     * Typed LinearLayout rather than RadioGroup, as is rgTypeCoupon, so RadioGroup methods such as
     * getCheckedRadioButtonId are not reachable through these fields.
     */
    @NonNull
    public final android.widget.LinearLayout rgDowntime;
    @NonNull
    public final android.widget.LinearLayout rgTypeCoupon;
    @NonNull
    public final android.widget.Button saveButton;
    @NonNull
    public final android.support.v4.widget.NestedScrollView scrollView;
    @NonNull
    public final android.support.v7.widget.AppCompatSpinner spCouponSupType;
    @NonNull
    public final android.widget.TextView tvCouponValidityEnd;
    @NonNull
    public final android.widget.TextView tvCouponValidityStart;
    @NonNull
    public final android.widget.TextView tvNotify;

    /**
     * Parameters follow the alphabetical order of the field names, not the order of views in the
     * layout; several adjacent parameters share a type (five EditTexts, four RadioButtons), so a
     * subclass that swaps two of them still compiles but fills the fields with the wrong widgets.
     */
    protected FragmentAddCouponBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.CheckBox cbNotify
        , android.widget.EditText edCouponAmt
        , android.widget.EditText edCouponCode
        , android.widget.EditText edCouponDesc
        , android.widget.EditText edCouponName
        , android.widget.EditText edNoOfUsers
        , android.widget.FrameLayout ivCalEndDate
        , android.widget.FrameLayout ivCalStart
        , android.widget.ImageView ivnotifyCal
        , android.widget.RadioButton rbDownTime
        , android.widget.RadioButton rbFollower
        , android.widget.RadioButton rbNewCustomer
        , android.widget.RadioButton rbNormal
        , android.support.v7.widget.RecyclerView recyclerView
        , android.widget.LinearLayout rgDowntime
        , android.widget.LinearLayout rgTypeCoupon
        , android.widget.Button saveButton
        , android.support.v4.widget.NestedScrollView scrollView
        , android.support.v7.widget.AppCompatSpinner spCouponSupType
        , android.widget.TextView tvCouponValidityEnd
        , android.widget.TextView tvCouponValidityStart
        , android.widget.TextView tvNotify
    ) {
        // The base class receives the binding component, the root view and how many observable
        // fields it must track, which the subclass in this document passes as 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.cbNotify = cbNotify;
        this.edCouponAmt = edCouponAmt;
        this.edCouponCode = edCouponCode;
        this.edCouponDesc = edCouponDesc;
        this.edCouponName = edCouponName;
        this.edNoOfUsers = edNoOfUsers;
        this.ivCalEndDate = ivCalEndDate;
        this.ivCalStart = ivCalStart;
        this.ivnotifyCal = ivnotifyCal;
        this.rbDownTime = rbDownTime;
        this.rbFollower = rbFollower;
        this.rbNewCustomer = rbNewCustomer;
        this.rbNormal = rbNormal;
        this.recyclerView = recyclerView;
        this.rgDowntime = rgDowntime;
        this.rgTypeCoupon = rgTypeCoupon;
        this.saveButton = saveButton;
        this.scrollView = scrollView;
        this.spCouponSupType = spCouponSupType;
        this.tvCouponValidityEnd = tvCouponValidityEnd;
        this.tvCouponValidityStart = tvCouponValidityStart;
        this.tvNotify = tvNotify;
    }
    /**
     * Forwards with DataBindingUtil's default component; use this overload when a parent container
     * is at hand.
     */
    @NonNull
    public static FragmentAddCouponBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates R.layout.fragment_add_coupon through ViewDataBinding.inflateInternal; with
     * attachToRoot false the parent only supplies layout parameters and the caller adds the
     * returned root itself. The cast throws ClassCastException if the result is some other binding
     * type.
     */
    @NonNull
    @Deprecated
    public static FragmentAddCouponBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentAddCouponBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, com.telvavan.pawpular.R.layout.fragment_add_coupon, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the returned root is not attached anywhere and gets no layout
     * parameters from a container.
     */
    @NonNull
    public static FragmentAddCouponBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAddCouponBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentAddCouponBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, com.telvavan.pawpular.R.layout.fragment_add_coupon, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from fragment_add_coupon; unlike inflate it carries no
     * non-null annotation on its result.
     */
    public static FragmentAddCouponBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAddCouponBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding which binding class to build for the given view.
        return (FragmentAddCouponBinding)android.databinding.ViewDataBinding.bind(bindingComponent, view, com.telvavan.pawpular.R.layout.fragment_add_coupon);
    }

}
