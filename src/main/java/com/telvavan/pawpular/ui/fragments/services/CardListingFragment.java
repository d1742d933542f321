/*
 * Lists the customer's saved payment cards from the Stripe API and lets the user pick a card, add
 * one or swipe one away to delete it. onCreate reads the mode flags and the Stripe customer id
 * from the arguments, and onViewCreated wires the list and then requests the card sources after a
 * 300 ms delay. The listing and the delete both go through JsonRequestHandlerForStripeRequests
 * with this fragment as listener, and onSuccess tells them apart by the code value, 1 or 6,
 * matching the flag each request sets. Picking a card stores its details in preferenceStore and,
 * depending on the mode, posts a notification and goes back. selected_position carries the swiped
 * row from onSwiped to the delete response.
 */
package com.telvavan.pawpular.ui.fragments.services;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.servicemodels.CardListBean;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.services.CardListAdapter;
import com.telvavan.pawpular.ui.network.JsonRequestHandlerForStripeRequests;
import com.telvavan.pawpular.ui.widget.AlertMessageDialog;
import com.telvavan.pawpular.ui.widget.RecyclerItemTouchHelper;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

public class CardListingFragment extends BaseFragment implements View.OnClickListener, JsonRequestHandlerForStripeRequests.StringRequestResponseListener, RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {

    CardListAdapter cardListAdapter;
    private RecyclerView cardListRecycler;
    private TextView noRecordFound;
    private ArrayList<CardListBean> lists;
    private TypefaceTextView add_payment_card;
    /**
     * Read from the arguments. It adds a confirmation step when a card is picked and is also
     * passed to the adapter with the data.
     */
    boolean isSubscription = false;
    /**
     * Read from the arguments. When set and isSubscription is false, picking a card posts
     * isBackgroundCheck and returns immediately.
     */
    boolean isForBackGroundCheck = false;
    /**
     * Used in both request paths and forwarded to AddCardFragment under the same "customer_id"
     * key.
     */
    String stripe_customer_id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            isSubscription = bundle.getBoolean("isSubscription");
            isForBackGroundCheck = bundle.getBoolean("isForBackGroundCheck");
            stripe_customer_id = bundle.getString("customer_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setToolBar();
        return inflater.inflate(R.layout.card_listing, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // The listing request runs through a Handler on the current thread's looper, 300 ms after
        // the view is created.
        new Handler().postDelayed(this::getCardListing, 300);
    }

    private void setToolBar() {
        // The navigation drawer is locked while this screen is shown.
        lockDrawer(true);
        if (toolbar != null) {
            hideToolbarChildren();
            toolbar.setVisibility(View.VISIBLE);
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.add_card);
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    private void initView(View view) {
        noRecordFound = view.findViewById(R.id.noRecordFound);
        add_payment_card = view.findViewById(R.id.add_payment_card);
        cardListRecycler = view.findViewById(R.id.cardListRecycler);

        cardListRecycler.setLayoutManager(new LinearLayoutManager(activity));
        if (cardListAdapter == null) {
            cardListAdapter = new CardListAdapter(activity);
        }

        cardListRecycler.setAdapter(cardListAdapter);
        cardListAdapter.setOnCardItemClickListener(new CardListAdapter.OnCardItemClickListener() {
            @Override
            public void onCardClick(CardListBean cardListBean, int position) {
                processCardClick(cardListBean, position);
            }
        });

        // Swipe to delete Card
        RecyclerItemTouchHelper itemTouchHelperCallback = new RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this);
        // The drag-direction mask is 0, so rows can't be reordered, and only left swipes reach
        // onSwiped.
        new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(cardListRecycler);

        add_payment_card.setOnClickListener(this);
        view.findViewById(R.id.ll_add_card).setOnClickListener(this);
    }

    private void processCardClick(CardListBean cardListBean, int position) {
        if (cardListBean == null) return;
        // Only the last four digits are kept; the rest of the number is shown as a fixed mask.
        // These values persist so that other screens can read the selected card.
        preferenceStore.setSelectedCardNumber("XXXX XXXX XXXX " + cardListBean.getLast4());
        preferenceStore.setSelectedCardHolderName(cardListBean.getName());
        preferenceStore.setSelectedCardExpMonth(String.valueOf(cardListBean.getExp_month()));
        preferenceStore.setSelectedCardExpYear(String.valueOf(cardListBean.getExp_year()));
        preferenceStore.setSelectedCardCvcCode(cardListBean.getCvc_check());
        preferenceStore.setSelectedCardType(cardListBean.getBrand());
        preferenceStore.setSelectedCardId(cardListBean.getId());
        preferenceStore.setSelectedCardStripeCustomerId(cardListBean.getCustomer());

        // In subscription mode a dialog asks for confirmation, and on OK the row position is
        // posted before going back. In background-check mode the notification is posted at once.
        // If neither flag is set, the card is only stored.
        if (isSubscription) {
            AlertMessageDialog alertMessageDialog = new AlertMessageDialog(activity, () -> {
                NotificationCenter.getInstance().postNotificationName(NotificationCenter.isSubscription, position);
                onBackPressed();

            });
            alertMessageDialog.setInstance("", activity.getString(R.string.are_you_sure_you_want_to_make_payment_with_this_card), activity.getString(R.string.ok));
            alertMessageDialog.show(getChildFragmentManager(), "TAG");
        } else if (isForBackGroundCheck) {
            NotificationCenter.getInstance().postNotificationName(NotificationCenter.isBackgroundCheck);
            onBackPressed();
        } else if (isSubscription) {
            onBackPressed();
        }
    }

    // get Card List
    private void getCardListing() {
        AndroidUtilities.startProgressDialog(activity);
        // Requests the customer's sources filtered to card objects, for the id received in the
        // arguments.
        String url = "https://api.stripe.com/v1/customers/" + stripe_customer_id + "/sources?object=card";

        JsonRequestHandlerForStripeRequests stripeRequest = new JsonRequestHandlerForStripeRequests(activity,this);
        stripeRequest.sendStringRequestForGet("", url, Request.Method.GET, "");
        // Flag 1 marks this request as the listing, and onSuccess handles code 1 accordingly.
        stripeRequest.setFlagForReturn(1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add_payment_card || id == R.id.ll_add_card) {
            AddCardFragment addCardFragment = new AddCardFragment();
            Bundle bundle = new Bundle();
            bundle.putString("customer_id",stripe_customer_id);
            addCardFragment.setArguments(bundle);
            activity.replaceFragment(addCardFragment);
        }
        // Every click, whichever view, briefly disables that view.
        setViewClickable(v);
    }

    void setViewClickable(final View v) {
        if (v == null) {
            return;
        }
        v.setClickable(false);
        // The view becomes clickable again after 750 ms, so a second tap within that window is
        // ignored.
        new Handler().postDelayed(() -> v.setClickable(true), 750);
    }

    @Override
    public void onSuccess(String response, int code) {
        if (code == 1) {
            // A response that arrives after the activity is gone or finishing is dropped before
            // any view is touched.
            if (activity == null || (activity != null && activity.isFinishing())) return;
            lists = new ArrayList<>();
            AndroidUtilities.stopProgressDialog(activity);
            try {
                Gson gson = new Gson();
                JsonObject element = gson.fromJson(response, JsonObject.class);

                // A response without "data" changes nothing. An empty or null array shows the
                // no-record text and the "Add Card" label. A non-empty array fills the adapter and
                // switches the label to "Add More Card".
                if (element != null && element.has("data")) {
                    lists = gson.fromJson(element.get("data"), new TypeToken<List<CardListBean>>() {
                    }.getType());
                    if (lists != null && !lists.isEmpty() && cardListAdapter != null) {
                        cardListAdapter.setDataListing(lists, isSubscription);
                        noRecordFound.setVisibility(View.GONE);
                        add_payment_card.setText("Add More Card");
                    } else {
                        noRecordFound.setVisibility(View.VISIBLE);
                        add_payment_card.setText("Add Card");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (code == 6) {
            AndroidUtilities.stopProgressDialog(activity);
            // Code 6 is the delete response. It removes the row remembered by onSwiped from the
            // adapter.
            cardListAdapter.removeCard(selected_position);
        }
    }

    @Override
    public void onFailure(VolleyError error) {
        AndroidUtilities.stopProgressDialog(activity);
        // The same generic toast is shown whether the listing or the delete failed.
        AndroidUtilities.showToast("fail");
    }

    /**
     * Written in onSwiped and read when the delete response arrives. If another swipe happens in
     * between, the latest position wins.
     */
    int selected_position;

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        // notifyItemChanged redraws the swiped row back into place while the dialog is open. The
        // card is deleted only if the user confirms, using the id from the last listing at that
        // position.
        if (viewHolder instanceof CardListAdapter.MyViewHolder) {
            selected_position = position;
            AlertMessageDialog alertMessageDialog = new AlertMessageDialog(activity, () -> deleteCardStripe((lists.get(position).getId())));
            alertMessageDialog.setInstance("", activity.getString(R.string.are_you_sure_you_want_to_delete_this_card), activity.getString(R.string.ok));
            alertMessageDialog.show(getChildFragmentManager(), "TAG");
            cardListAdapter.notifyItemChanged(position);
        }
    }

    private void deleteCardStripe(String id) {
        AndroidUtilities.startProgressDialog(activity);
        // Issues a delete for one source id under the customer.
        String url = "https://api.stripe.com/v1/customers/" + stripe_customer_id + "/sources/" + id;
        JsonRequestHandlerForStripeRequests stripeRequest = new JsonRequestHandlerForStripeRequests(activity,this);
        stripeRequest.sendStringRequestForDeleteCard("", url, 3);
        // Flag 6 routes the delete response to the row-removal branch in onSuccess.
        stripeRequest.setFlagForReturn(6);
    }
}
