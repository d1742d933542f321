/*
 * Binds the more_fragment layout. It maps the root LinearLayout, the included user info layout and
 * forty id-tagged views into a 42-slot array, then forwards them to the parent's fields. Nothing
 * is bound by expression, so its only live work is coordinating the included binding.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass through to
 * userInfoLayout. A change reported for the child as a whole sets dirty bit 0, bit 1 marks a full
 * invalidation, and executeBindings clears both before running the child's pending bindings.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding implementation for the more_fragment layout. The layout declares no variables, so a rebind
 * only runs the included bindings.
 */
public class MoreFragmentBindingImpl extends MoreFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 42 matches the slot count given to mapBindings: slot 0 is the root, slot 1 the
        // include, and slots 2 to 41 the id-tagged views.
        sIncludes = new ViewDataBinding.IncludedLayouts(42);
        // Index 0 says the include sits inside the root view. Its tag user_info_layout maps to
        // slot 1 and the user_info_layout resource, so mapBindings builds a child binding in that
        // slot instead of storing a bare view.
        sIncludes.setIncludes(0, 
            new String[] {"user_info_layout"},
            new int[] {1},
            new int[] {com.telvavan.pawpular.R.layout.user_info_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Numbering starts at 2 because slots 0 and 1 are taken. The order follows the parent
        // constructor's parameters so that bindings[2] through bindings[41] line up with llAboutUs
        // through tvWalkWithFriendsAbout.
        sViewsWithIds.put(com.telvavan.pawpular.R.id.llAboutUs, 2);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.llAddPet, 3);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.llAppSetting, 4);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.llCustomerSupport, 5);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.llDonate, 6);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.llFAQ, 7);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.llFindPets, 8);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.llFollowings, 9);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.llFollowres, 10);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.llHelpingHand, 11);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.llInvite, 12);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.llPetsFollowings, 13);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.llPosts, 14);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.llRateUs, 15);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.llShare, 16);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.llWalkWithFriends, 17);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.llserviceFollowings, 18);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.myPetProfileRecycler, 19);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.servicesFollowingsCount, 20);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.swipe, 21);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvAboutUs, 22);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvAppSetting, 23);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvCustomerSupport, 24);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvDonate, 25);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvDonateAbout, 26);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvFAQ, 27);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvFindPets, 28);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvFindPetsAbout, 29);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvFollowersCount, 30);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvFollowingsCount, 31);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvHelpingHand, 32);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvHelpingHandAbout, 33);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvInvite, 34);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvNumberOfPets, 35);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvPetsFollowingsCount, 36);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvPostsCount, 37);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvRateUs, 38);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvShare, 39);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvWalkWithFriends, 40);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvWalkWithFriendsAbout, 41);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MoreFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private MoreFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, id 0, which onFieldChange uses for
        // userInfoLayout. The last argument is slot 1 cast to the child binding type, because the
        // parent lists it after all the views.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.support.v7.widget.RecyclerView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (com.telvavan.pawpular.databinding.UserInfoLayoutBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after super() has run setContainedBinding on the child, so the cascade to
        // userInfoLayout in invalidateAll reaches an already linked binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) marks a full invalidation, per the flag mapping at the end of the
                // class; the value replaces rather than adds to earlier bits.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child before scheduling, so the rebind that follows also refreshes the
        // included layout.
        userInfoLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the child counts as pending here too, so a caller checking this
        // binding also sees work that is queued only inside the include.
        if (userInfoLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout observes the same lifecycle as this one; super
        // handles this binding only.
        userInfoLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the only one registered, for userInfoLayout; any other id yields
        // false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeUserInfoLayout((com.telvavan.pawpular.databinding.UserInfoLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserInfoLayout(com.telvavan.pawpular.databinding.UserInfoLayoutBinding UserInfoLayout, int fieldId) {
        // Only a change to the child as a whole (BR._all) marks this binding dirty, and finer
        // field ids return false. For example, with flags at 0x2 from invalidateAll, such a change
        // ORs in 0x1, giving 0x3.
        if (fieldId == com.telvavan.pawpular.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and zeroed under the lock, so a change flagged while bindings run
            // is kept for the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work as part of this pass; since this class has no
        // expressions of its own, this call is all a rebind does.
        executeBindingsOn(userInfoLayout);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfoLayout
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
