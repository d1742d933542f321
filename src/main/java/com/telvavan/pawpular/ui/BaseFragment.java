/*
 * Base fragment that, when hosted by MainActivity, binds its fields to views in the activity's
 * shared toolbar and bottom navigation so subclasses can show, hide and wire them. onCreate casts
 * the host to BaseActivity, keeps the soft keyboard hidden, paints the window white, renames TAG
 * after the subclass, and calls manageActivityToolbar only for a MainActivity host. A subclass can
 * then call hideToolbarChildren to blank the toolbar and reveal just the controls it needs.
 * onBackPressed returns the bottom bar tint to gray before popping the back stack. With any other
 * host the toolbar fields stay null.
 */
package com.telvavan.pawpular.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.widget.BadgeTextView;
import com.telvavan.pawpular.ui.widget.BotNavigation;
import com.telvavan.pawpular.ui.widget.CircleImageView;
import com.telvavan.pawpular.ui.widget.TypefaceEditText;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.NotificationCenter;

public abstract class BaseFragment extends Fragment {
    /**
     * Placeholder only; onCreate replaces it with the concrete subclass's simple name.
     */
    protected String TAG = "Pawpular";
    protected Toolbar toolbar;
    public TypefaceTextView toolbarTitle;
    protected LinearLayout toolbarTitleLayout;
    protected TypefaceTextView badgeNotificationText;
    protected ImageButton backBtn;
    protected TypefaceTextView updateButton;
    protected ImageButton deleteBtn;
    protected ImageButton listBtn;
    protected ImageButton filterBtn;
    protected ImageButton walletButton;
    protected ImageButton moreButton;
    private ViewGroup backFrame;
    protected Button postBtn;
    protected ImageButton addButton;
    protected ImageButton mailBtn;
    protected ImageButton createGroupButton;
    protected RelativeLayout searchLayout;
    protected TypefaceEditText edSearchText;
    protected TypefaceTextView placeHolderSearch;
    protected ImageButton searchButton;
    protected LinearLayout llShopingDetail;
    protected TextView toolbarTitleShopping, toolbarAddress;

    protected TypefaceTextView groupNameText;



    protected ImageButton slider;
    /**
     * Looked up inside the toolbar under R.id.notiBadge, whereas notiBadge below is taken from the
     * MainActivity field of that name.
     */
    protected BadgeTextView badgeTextView;
    protected BadgeTextView msgBadge;
    protected BadgeTextView notiBadge;

    /**
     * Assigned in onCreate, so it is null until then.
     */
    public BaseActivity activity;
    protected ImageButton msgBtn;
    protected ImageButton notiBtn;
    protected ImageButton schBtn;
    protected ImageButton bckBtn;

    protected BotNavigation botNavigation;

    protected CircleImageView headerImageView;
    protected CircleImageView ivUserHeader;
    protected LinearLayout llUserImage;

    protected ImageButton searchBtn;

       public PreferenceStore preferenceStore;

    protected CheckBox inviteAllCheckbox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host activity to extend BaseActivity; any other host throws
        // ClassCastException here.
        activity = (BaseActivity) getActivity();
        // SOFT_INPUT_STATE_ALWAYS_HIDDEN asks the window to keep the keyboard hidden when it gains
        // focus, so it does not pop up as the fragment opens.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        activity.getWindow().setBackgroundDrawable(new ColorDrawable((getResources().getColor(android.R.color.white))));

        // For example, a subclass named ProfileFragment would log under "ProfileFragment".
        TAG = getClass().getSimpleName();
        preferenceStore = PreferenceStore.getInstance();

        // Only a MainActivity host supplies the shared toolbar, so subclasses must null-check
        // toolbar fields when they can run under another host.
        if (activity instanceof MainActivity) {
            manageActivityToolbar();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Hides the keyboard, tints bottom navigation positions 0 through 4 gray, then pops the back
     * stack. Any exception is printed and swallowed, so a failed pop leaves the fragment in place
     * silently.
     */
    public void onBackPressed() {
        try {
            AndroidUtilities.hideKeyboard(getView());
            if(botNavigation != null){
                for(int i=0; i<5; i++){
                    botNavigation.setIconTintList(i,getResources().getColorStateList(R.color.bar_gray));
                    botNavigation.setTextTintList(i,getResources().getColorStateList(R.color.bar_gray));
                }
            }
                // popBackStack queues the pop rather than performing it immediately.
                getFragmentManager().popBackStack();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the host is not MainActivity.
     */
    public void lockDrawer(boolean isLocked) {
        if (activity instanceof MainActivity)
            ((MainActivity) activity).lockDrawer(isLocked);
    }
    /**
     * The looked-up views belong to the activity, so visibility or listener changes made by one
     * fragment remain for the next one. An exception part way through, such as a missing id making
     * backBtn null, is logged by FileLog and leaves every later field unbound.
     */
    public void manageActivityToolbar() {

        try {
            if (activity instanceof MainActivity) {
                toolbar = ((MainActivity) activity).toolbar;

                backFrame = (ViewGroup) toolbar.findViewById(R.id.backFrame);
                slider = (ImageButton) toolbar.findViewById(R.id.sliderBtn);
                badgeTextView = (BadgeTextView) toolbar.findViewById(R.id.notiBadge);
                toolbarTitle = (TypefaceTextView) toolbar.findViewById(R.id.toolbarTitle);
                backBtn = (ImageButton) toolbar.findViewById(R.id.backBtn);
                // Reset on every bind, so an icon set by a previous fragment does not carry over.
                backBtn.setImageResource(R.drawable.back_icon);
                filterBtn = (ImageButton) toolbar.findViewById(R.id.filterBtn);
                walletButton = (ImageButton) toolbar.findViewById(R.id.walletButton);
                deleteBtn = (ImageButton) toolbar.findViewById(R.id.deleteBtn);
                mailBtn = (ImageButton) toolbar.findViewById(R.id.mailBtn);
                postBtn = (Button) toolbar.findViewById(R.id.post);
                updateButton = (TypefaceTextView) toolbar.findViewById(R.id.updateButton);
                addButton = (ImageButton) toolbar.findViewById(R.id.addButton);
                createGroupButton = (ImageButton) toolbar.findViewById(R.id.createGroupButton);
                listBtn = (ImageButton) toolbar.findViewById(R.id.listBtn);
                searchLayout = (RelativeLayout) toolbar.findViewById(R.id.searchLayout);
                edSearchText = (TypefaceEditText) toolbar.findViewById(R.id.edSearchText);
                placeHolderSearch = (TypefaceTextView) toolbar.findViewById(R.id.placeHolderSearch);
                searchButton = (ImageButton) toolbar.findViewById(R.id.searchButton);
                listBtn = (ImageButton) toolbar.findViewById(R.id.listBtn);
                searchBtn = (ImageButton) toolbar.findViewById(R.id.searchBtn);
                badgeNotificationText = (TypefaceTextView) toolbar.findViewById(R.id.badgeNotificationText);
                groupNameText = (TypefaceTextView) toolbar.findViewById(R.id.groupNameText);
                toolbarTitleLayout = (LinearLayout) toolbar.findViewById(R.id.toolbarTitleLayout);
                moreButton = (ImageButton) toolbar.findViewById(R.id.moreButton);
                // Title clicks are broadcast as toolbartitleclicked through NotificationCenter, so
                // any registered observer can react rather than only this fragment.
                toolbarTitle.setOnClickListener(v -> NotificationCenter.getInstance().postNotificationName(NotificationCenter.toolbartitleclicked));

                // These come from MainActivity fields, not from lookups inside the toolbar.
                botNavigation = ((MainActivity) activity).botNavigation;
                msgBtn = ((MainActivity) activity).msgBtn;
                notiBtn = ((MainActivity) activity).notiBtn;
                schBtn = ((MainActivity) activity).schBtn;
                msgBadge = ((MainActivity) activity).msgBadge;
                notiBadge = ((MainActivity) activity).notiBadge;
                inviteAllCheckbox = (CheckBox) toolbar.findViewById(R.id.inviteAllCheckbox);
                llShopingDetail  = (LinearLayout) toolbar.findViewById(R.id.llShopingDetail);
                toolbarTitleShopping  = (TextView) toolbar.findViewById(R.id.toolbarTitleShopping);
                toolbarAddress  = (TextView) toolbar.findViewById(R.id.toolbarAddress);
                headerImageView = (CircleImageView) toolbar.findViewById(R.id.ivHeader);

                llUserImage = (LinearLayout) toolbar.findViewById(R.id.llUserImage);
                bckBtn = (ImageButton) toolbar.findViewById(R.id.bckBtn);
                ivUserHeader = (CircleImageView) toolbar.findViewById(R.id.ivUserHeader);

            }
        } catch (Exception x) {
            FileLog.e(x);
        }

    }

    /**
     * Leaves the toolbar visible but empty apart from the backFrame and toolbarTitleLayout
     * containers, whose own children are all hidden; the subclass then shows, say, backBtn and
     * toolbarTitle. It needs manageActivityToolbar to have bound both containers and expects the
     * toolbar's first child to be a ViewGroup.
     */
    protected void hideToolbarChildren(){
        if(toolbar != null){
            toolbar.setVisibility(View.VISIBLE);
            ViewGroup v = (ViewGroup) toolbar.getChildAt(0);
            for(int i=0;i< v.getChildCount();i++){
                v.getChildAt(i).setVisibility(View.GONE);
                // Only these two containers are descended into, one level deep, because their
                // children are what subclasses re-show individually.
                if (v.getChildAt(i).getId() == R.id.backFrame || v.getChildAt(i).getId() == R.id.toolbarTitleLayout ) {
                    for(int j=0; j< ((ViewGroup)v.getChildAt(i)).getChildCount(); j++){
                        ((ViewGroup)v.getChildAt(i)).getChildAt(j).setVisibility(View.GONE);
                    }
                }
            }
            // The two containers were hidden by the loop above and are shown again so that their
            // re-shown children can appear.
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backFrame.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty hook for subclasses to override; this class never calls it.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
    }



}
