/*
 * Holds final references to the five views of the fragment_add_team_member layout: four EditTexts
 * and one TextView. A subclass passes the views to the protected constructor. The static inflate
 * overloads build the layout, and the bind overloads wrap an existing view tree, all through
 * ViewDataBinding. Those without a component argument use DataBindingUtil's default component.
 */
package com.telvavan.pawpular.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class FragmentAddTeamMemberBinding extends android.databinding.ViewDataBinding {

    /**
     * Typed TextView, so Button-specific behaviour is not reachable through this field without a
     * cast.
     */
    @NonNull
    public final android.widget.TextView btnRegisterPet;
    @NonNull
    public final android.widget.EditText edEmail;
    @NonNull
    public final android.widget.EditText edFullName;
    @NonNull
    public final android.widget.EditText edPhoneNumber;
    @NonNull
    public final android.widget.EditText edPosition;

    /**
     * Parameters are in alphabetical order of field name; the four EditText parameters are
     * adjacent, so swapping two compiles but binds the wrong input.
     */
    protected FragmentAddTeamMemberBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView btnRegisterPet
        , android.widget.EditText edEmail
        , android.widget.EditText edFullName
        , android.widget.EditText edPhoneNumber
        , android.widget.EditText edPosition
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRegisterPet = btnRegisterPet;
        this.edEmail = edEmail;
        this.edFullName = edFullName;
        this.edPhoneNumber = edPhoneNumber;
        this.edPosition = edPosition;
    }
    /**
     * Forwards with DataBindingUtil's default component.
     */
    @NonNull
    public static FragmentAddTeamMemberBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates R.layout.fragment_add_team_member via inflateInternal; with attachToRoot false the
     * caller adds the root to its parent. The cast fails if another binding type is returned.
     */
    @NonNull
    @Deprecated
    public static FragmentAddTeamMemberBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentAddTeamMemberBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, com.telvavan.pawpular.R.layout.fragment_add_team_member, root, attachToRoot, bindingComponent);
    }
    /**
     * With no parent given, the returned root is detached.
     */
    @NonNull
    public static FragmentAddTeamMemberBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAddTeamMemberBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentAddTeamMemberBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, com.telvavan.pawpular.R.layout.fragment_add_team_member, null, false, bindingComponent);
    }
    /**
     * Wraps an already inflated fragment_add_team_member tree; its result has no non-null
     * annotation.
     */
    public static FragmentAddTeamMemberBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAddTeamMemberBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (FragmentAddTeamMemberBinding)android.databinding.ViewDataBinding.bind(bindingComponent, view, com.telvavan.pawpular.R.layout.fragment_add_team_member);
    }

}
