/*
 * Exposes the views of the fragment_emergency_contact_detail layout as public final fields and
 * offers static factories that produce the binding. Two inflate overloads and one bind overload
 * fetch DataBindingUtil's default component and delegate to deprecated overloads that take the
 * component explicitly. Those overloads pass R.layout.fragment_emergency_contact_detail to
 * ViewDataBinding.inflateInternal or bind and cast the result to this type. A concrete subclass
 * calls the protected constructor with the views it has located, so each field is set once and
 * never changes afterwards.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.widget.TypefaceEditText;
import com.telvavan.pawpular.ui.widget.countrycode.CountryCodePicker;

public abstract class FragmentEmergencyContactDetailBinding extends ViewDataBinding {
    @NonNull
    public final CountryCodePicker countrycode;
    @NonNull
    public final CountryCodePicker countrycodeText;
    @NonNull
    public final EditText edBusinessWebSite;
    @NonNull
    public final EditText edBusinessWebSiteOptional;
    @NonNull
    public final TypefaceEditText email;
    @NonNull
    public final TypefaceEditText emailOptional;
    @NonNull
    public final EditText emergencyContactNumber;
    @NonNull
    public final EditText emergencyContactNumberOptional;
    @NonNull
    public final TypefaceEditText faxNum;
    @NonNull
    public final LinearLayout llEmail;
    @NonNull
    public final LinearLayout llFax;
    @NonNull
    public final LinearLayout llWebsite;
    @NonNull
    public final TextView tvEmailHeading;
    @NonNull
    public final TextView tvFaxHeading;
    @NonNull
    public final TextView tvWebsiteHeading;

    /**
     * The views arrive already cast, and this constructor only forwards the component, root and
     * local field count to ViewDataBinding and stores each view. Several parameters share a type,
     * such as the EditTexts and the TypefaceEditTexts. A subclass that swaps two of them would
     * still compile and silently put a view in the wrong field.
     */
    protected FragmentEmergencyContactDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CountryCodePicker countrycode
        , CountryCodePicker countrycodeText
        , EditText edBusinessWebSite
        , EditText edBusinessWebSiteOptional
        , TypefaceEditText email
        , TypefaceEditText emailOptional
        , EditText emergencyContactNumber
        , EditText emergencyContactNumberOptional
        , TypefaceEditText faxNum
        , LinearLayout llEmail
        , LinearLayout llFax
        , LinearLayout llWebsite
        , TextView tvEmailHeading
        , TextView tvFaxHeading
        , TextView tvWebsiteHeading
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countrycode = countrycode;
        this.countrycodeText = countrycodeText;
        this.edBusinessWebSite = edBusinessWebSite;
        this.edBusinessWebSiteOptional = edBusinessWebSiteOptional;
        this.email = email;
        this.emailOptional = emailOptional;
        this.emergencyContactNumber = emergencyContactNumber;
        this.emergencyContactNumberOptional = emergencyContactNumberOptional;
        this.faxNum = faxNum;
        this.llEmail = llEmail;
        this.llFax = llFax;
        this.llWebsite = llWebsite;
        this.tvEmailHeading = tvEmailHeading;
        this.tvFaxHeading = tvFaxHeading;
        this.tvWebsiteHeading = tvWebsiteHeading;
    }

    /**
     * The parent must be non-null here. With attachToRoot true the inflated tree is added to that
     * parent; otherwise the parent only supplies layout parameters.
     */
    @NonNull
    public static FragmentEmergencyContactDetailBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEmergencyContactDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentEmergencyContactDetailBinding)android.databinding.ViewDataBinding.<FragmentEmergencyContactDetailBinding>inflateInternal(inflater, R.layout.fragment_emergency_contact_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentEmergencyContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, so the returned root is detached and carries
     * no layout parameters derived from a parent until it is added somewhere.
     */
    @NonNull
    @Deprecated
    public static FragmentEmergencyContactDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentEmergencyContactDetailBinding)android.databinding.ViewDataBinding.<FragmentEmergencyContactDetailBinding>inflateInternal(inflater, R.layout.fragment_emergency_contact_detail, null, false, bindingComponent);
    }
    public static FragmentEmergencyContactDetailBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Works on an already inflated view: it passes this layout's id together with the view to
     * ViewDataBinding.bind and casts the returned binding to this abstract type.
     */
    @Deprecated
    public static FragmentEmergencyContactDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentEmergencyContactDetailBinding)bind(bindingComponent, view, R.layout.fragment_emergency_contact_detail);
    }
}
