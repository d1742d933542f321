/*
 * Holds the five views of fragment_emergency_contact_update as final fields set by the protected
 * constructor: edName, edEmail, a plain View named edEmailView, a country code picker and
 * edContactNumber. The static inflate and bind methods delegate to ViewDataBinding with that
 * layout id. The overloads without a component argument fill in DataBindingUtil's default
 * component.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.widget.countrycode.CountryCodePicker;

public abstract class FragmentEmergencyContactUpdateBinding extends ViewDataBinding {
    @NonNull
    public final CountryCodePicker countrycodeText;
    @NonNull
    public final EditText edContactNumber;
    @NonNull
    public final EditText edEmail;
    @NonNull
    public final View edEmailView;
    @NonNull
    public final EditText edName;

    /**
     * Unlike the other parameters, edEmailView is taken as a plain View. A subclass may therefore
     * hand over any view type for that slot, and callers get no EditText methods from that field.
     */
    protected FragmentEmergencyContactUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CountryCodePicker countrycodeText
        , EditText edContactNumber
        , EditText edEmail
        , View edEmailView
        , EditText edName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countrycodeText = countrycodeText;
        this.edContactNumber = edContactNumber;
        this.edEmail = edEmail;
        this.edEmailView = edEmailView;
        this.edName = edName;
    }

    @NonNull
    public static FragmentEmergencyContactUpdateBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEmergencyContactUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Passes attachToRoot through unchanged. When root is null, LayoutInflater ignores
        // attachToRoot and returns the unattached inflated view.
        return (FragmentEmergencyContactUpdateBinding)android.databinding.ViewDataBinding.<FragmentEmergencyContactUpdateBinding>inflateInternal(inflater, R.layout.fragment_emergency_contact_update, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentEmergencyContactUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEmergencyContactUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentEmergencyContactUpdateBinding)android.databinding.ViewDataBinding.<FragmentEmergencyContactUpdateBinding>inflateInternal(inflater, R.layout.fragment_emergency_contact_update, null, false, bindingComponent);
    }
    /**
     * Same as the two-argument form with DataBindingUtil's default component. A caller that needs
     * another component must use the deprecated overload below.
     */
    public static FragmentEmergencyContactUpdateBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentEmergencyContactUpdateBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentEmergencyContactUpdateBinding)bind(bindingComponent, view, R.layout.fragment_emergency_contact_update);
    }
}
