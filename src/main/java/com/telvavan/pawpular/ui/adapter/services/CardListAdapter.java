/*
 * Shows the user's saved payment cards, each with a masked number and a brand icon. The selected
 * card is not stored in the adapter: a row's checkbox is ticked when the card id matches the
 * selected card id in PreferenceStore. A tap on the icon, checkbox, number or frame of a row
 * writes that card's id to PreferenceStore and rebinds every row, which moves the tick. In
 * subscription mode the tap is also reported to the registered listener, with the card and its
 * current index in the list.
 */
package com.telvavan.pawpular.ui.adapter.services;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.servicemodels.CardListBean;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;

import java.util.ArrayList;

public class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.MyViewHolder> {

    /**
     * Optional; when it is null, taps in subscription mode still change the selected card but
     * nothing is reported.
     */
    OnCardItemClickListener onCardItemClickListener;
    private Activity activity;
    private ArrayList<CardListBean> lists;
    /**
     * Starts as true, so taps report to the listener until setDataListing passes false.
     */
    private boolean isSubscription = true;

    public CardListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setOnCardItemClickListener(OnCardItemClickListener onCardItemClickListener) {
        this.onCardItemClickListener = onCardItemClickListener;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so removeCard later removes the entry
     * from that same list. A null list shows zero rows.
     */
    public void setDataListing(ArrayList<CardListBean> lists, boolean isSubscription) {
        this.lists = lists;
        this.isSubscription = isSubscription;
        notifyDataSetChanged();
    }

    /**
     * Only the removed row is announced. Rows after it shift up by one, which is why the tap
     * handlers look up each card's index at tap time.
     */
    public void removeCard(int position) {
        lists.remove(position);
        notifyItemRemoved(position);
    }


    @Override
    public CardListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CardListAdapter.MyViewHolder holder, int position) {
        CardListBean card = lists.get(position);
        // Every row shows the same fixed masked prefix, and only the last four digits come from
        // the card.
        holder.card_number_tv.setText("XXXX XXXX XXXX " + card.getLast4());
        setCard(holder, card);
        // The saved id is read again for each row, so changing the selection and calling
        // notifyDataSetChanged is enough to move the tick. The card's id must not be null here.
        if (card.getId().equals(PreferenceStore.getInstance(activity).getSelectedCardId())) {
            holder.check_box.setChecked(true);
        } else {
            holder.check_box.setChecked(false);
        }
        // All four tap handlers below do the same thing. Both branches save the id and rebind all
        // rows; only the subscription branch calls the listener.
        holder.cardType.setOnClickListener(view -> {
            if (!isSubscription) {
                PreferenceStore.getInstance(activity).setSelectedCardId(card.getId());
                notifyDataSetChanged();
            } else {
                PreferenceStore.getInstance(activity).setSelectedCardId(card.getId());
                notifyDataSetChanged();
                if (onCardItemClickListener != null) {
                    // The position is looked up in the list at tap time, so it stays current after
                    // rows are removed without a rebind; the holder's own position is unknown once
                    // notifyDataSetChanged has run.
                    onCardItemClickListener.onCardClick(card, lists.indexOf(card));
                }
            }
        });
        holder.check_box.setOnClickListener(view -> {
            if (!isSubscription) {
                PreferenceStore.getInstance(activity).setSelectedCardId(card.getId());
                notifyDataSetChanged();
            } else {
                PreferenceStore.getInstance(activity).setSelectedCardId(card.getId());
                notifyDataSetChanged();
                if (onCardItemClickListener != null) {
                    onCardItemClickListener.onCardClick(card, lists.indexOf(card));
                }
            }
        });
        holder.card_number_tv.setOnClickListener(view -> {
            if (!isSubscription) {
                PreferenceStore.getInstance(activity).setSelectedCardId(card.getId());
                notifyDataSetChanged();
            } else {
                PreferenceStore.getInstance(activity).setSelectedCardId(card.getId());
                notifyDataSetChanged();
                if (onCardItemClickListener != null) {
                    onCardItemClickListener.onCardClick(card, lists.indexOf(card));
                }
            }
        });
        holder.fl_card_layout.setOnClickListener(view -> {
            if (!isSubscription) {
                PreferenceStore.getInstance(activity).setSelectedCardId(card.getId());
                notifyDataSetChanged();
            } else {
                PreferenceStore.getInstance(activity).setSelectedCardId(card.getId());
                notifyDataSetChanged();
                if (onCardItemClickListener != null) {
                    onCardItemClickListener.onCardClick(card, lists.indexOf(card));
                }
            }
        });
    }


    /**
     * Picks the icon from the brand string. Only "Visa" is matched case-sensitively: "VISA", for
     * example, falls through to the unknown icon, while "mastercard" or "AMEX" still match.
     */
    private void setCard(CardListAdapter.MyViewHolder holder, CardListBean card) {
        if (card.getBrand().equals("Visa")) {
            holder.cardType.setImageResource(R.drawable.visa);
        } else if (card.getBrand().equalsIgnoreCase("MasterCard")) {
            holder.cardType.setImageResource(R.drawable.mastercard);
        } else if (card.getBrand().equalsIgnoreCase("amex")) {
            holder.cardType.setImageResource(R.drawable.amex);
        } else if (card.getBrand().equalsIgnoreCase("discover")) {
            holder.cardType.setImageResource(R.drawable.discover);
        } else if (card.getBrand().equalsIgnoreCase("americanexpress")) {
            holder.cardType.setImageResource(R.drawable.amex);
        } else {
            // Used for any brand not matched above. The brand must not be null, because equals is
            // called on it.
            holder.cardType.setImageResource(R.drawable.unknown_cc);
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows until setDataListing has supplied a list.
        return lists == null ? 0 : lists.size();
    }

    public interface OnCardItemClickListener {
        void onCardClick(CardListBean card, int pos);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TypefaceTextView card_number_tv;
        public CheckBox check_box;
        public ImageView cardType;
        public FrameLayout fl_card_layout;
        public RelativeLayout viewBackground, viewForeground;

        public MyViewHolder(View view) {
            super(view);
            card_number_tv = view.findViewById(R.id.card_number_tv);
            check_box = view.findViewById(R.id.check_box);
            // The checkbox only shows state. Its ticked value comes from onBindViewHolder
            // comparing the card id with the saved id.
            check_box.setClickable(false);
            check_box.setFocusable(false);
            cardType = view.findViewById(R.id.cardType);
            fl_card_layout = view.findViewById(R.id.fl_card_layout);

            viewBackground = view.findViewById(R.id.view_background);
            viewForeground = view.findViewById(R.id.view_foreground);
        }
    }

}
