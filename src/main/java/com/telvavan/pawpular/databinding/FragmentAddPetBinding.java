/*
 * Holds typed, final references to the 19 views of the fragment_add_pet layout. Among them are
 * three app widget types: TypefaceTextView, ChipView and RecyclerListView. A subclass passes the
 * views to the protected constructor. The static inflate overloads build the layout, and the bind
 * overloads wrap an existing view tree. The component-less overloads supply DataBindingUtil's
 * default component and delegate to the deprecated ones, which call into ViewDataBinding.
 */
package com.telvavan.pawpular.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Abstract, so callers get an instance through the static factories or a subclass, never by direct
 * construction.
 */
public abstract class FragmentAddPetBinding extends android.databinding.ViewDataBinding {

    /**
     * Each field is final and set once in the constructor, and the non-null annotation lets
     * callers use it without checks.
     */
    @NonNull
    public final android.widget.ImageView addPetButton;
    @NonNull
    public final android.widget.FrameLayout addPetImageLayout;
    /**
     * Built from the layout id already_pet; as with pet_age for petAge, the field is the
     * camel-cased form of the underscore id.
     */
    @NonNull
    public final com.telvavan.pawpular.ui.widget.TypefaceTextView alreadyPet;
    /**
     * Declared with the app's own widget type, so its methods are reachable without a cast; the
     * same holds for alreadyPet, listView and petAge.
     */
    @NonNull
    public final com.telvavan.pawpular.ui.widget.chips.ChipView chipView;
    /**
     * edPetAge and the other four TextInputEditText fields share one type, so only the slot they
     * are bound from tells them apart.
     */
    @NonNull
    public final android.support.design.widget.TextInputEditText edPetAge;
    @NonNull
    public final android.support.design.widget.TextInputEditText edPetBread;
    @NonNull
    public final android.support.design.widget.TextInputEditText edPetColor;
    @NonNull
    public final android.support.design.widget.TextInputEditText edPetDisplayName;
    @NonNull
    public final android.support.design.widget.TextInputEditText edPetUsernamne;
    @NonNull
    public final android.widget.Spinner gender;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final com.telvavan.pawpular.ui.widget.RecyclerListView listView;
    @NonNull
    public final com.telvavan.pawpular.ui.widget.TypefaceTextView petAge;
    @NonNull
    public final android.widget.LinearLayout petViews;
    @NonNull
    public final android.widget.Spinner petWeight;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.FrameLayout recyclerFrame;
    @NonNull
    public final android.widget.Button skipButton;
    @NonNull
    public final android.widget.Switch switchButton;

    /**
     * Parameters follow the alphabetical order of the field names; the five TextInputEditText
     * parameters sit next to each other, so swapping two still compiles but binds the wrong input
     * field.
     */
    protected FragmentAddPetBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView addPetButton
        , android.widget.FrameLayout addPetImageLayout
        , com.telvavan.pawpular.ui.widget.TypefaceTextView alreadyPet
        , com.telvavan.pawpular.ui.widget.chips.ChipView chipView
        , android.support.design.widget.TextInputEditText edPetAge
        , android.support.design.widget.TextInputEditText edPetBread
        , android.support.design.widget.TextInputEditText edPetColor
        , android.support.design.widget.TextInputEditText edPetDisplayName
        , android.support.design.widget.TextInputEditText edPetUsernamne
        , android.widget.Spinner gender
        , android.widget.ImageView imageView
        , com.telvavan.pawpular.ui.widget.RecyclerListView listView
        , com.telvavan.pawpular.ui.widget.TypefaceTextView petAge
        , android.widget.LinearLayout petViews
        , android.widget.Spinner petWeight
        , android.widget.ProgressBar progressBar
        , android.widget.FrameLayout recyclerFrame
        , android.widget.Button skipButton
        , android.widget.Switch switchButton
    ) {
        // The base class receives the component, the root and the count of observable fields; the
        // subclass in this document passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.addPetButton = addPetButton;
        this.addPetImageLayout = addPetImageLayout;
        this.alreadyPet = alreadyPet;
        this.chipView = chipView;
        this.edPetAge = edPetAge;
        this.edPetBread = edPetBread;
        this.edPetColor = edPetColor;
        this.edPetDisplayName = edPetDisplayName;
        this.edPetUsernamne = edPetUsernamne;
        this.gender = gender;
        this.imageView = imageView;
        this.listView = listView;
        this.petAge = petAge;
        this.petViews = petViews;
        this.petWeight = petWeight;
        this.progressBar = progressBar;
        this.recyclerFrame = recyclerFrame;
        this.skipButton = skipButton;
        this.switchButton = switchButton;
    }
    /**
     * Forwards with DataBindingUtil's default component; for use when a parent container is
     * supplied.
     */
    @NonNull
    public static FragmentAddPetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates R.layout.fragment_add_pet through ViewDataBinding.inflateInternal; with
     * attachToRoot false the parent only supplies layout parameters. The cast throws
     * ClassCastException if another binding type comes back.
     */
    @NonNull
    @Deprecated
    public static FragmentAddPetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentAddPetBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, com.telvavan.pawpular.R.layout.fragment_add_pet, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with a null parent and attachToRoot false, so the returned root is detached.
     */
    @NonNull
    public static FragmentAddPetBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAddPetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentAddPetBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, com.telvavan.pawpular.R.layout.fragment_add_pet, null, false, bindingComponent);
    }
    /**
     * Wraps a view tree already inflated from fragment_add_pet; its result has no non-null
     * annotation.
     */
    public static FragmentAddPetBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAddPetBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding which binding class to create for the view.
        return (FragmentAddPetBinding)android.databinding.ViewDataBinding.bind(bindingComponent, view, com.telvavan.pawpular.R.layout.fragment_add_pet);
    }

}
