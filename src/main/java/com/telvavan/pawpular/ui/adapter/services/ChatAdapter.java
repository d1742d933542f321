/*
 * Shows a chat conversation as a list of message bubbles, all of them inflated from a single
 * layout. setMessageList replaces the whole list: the first call announces every row as inserted,
 * and each later call works out a DiffUtil diff against the previous list, keyed on client message
 * ids. Each row may show a date header ("Today", "Yesterday" or a formatted date). It then shows
 * either a centred "SP" message or a bubble that leans left or right depending on the message
 * direction. A tap on the sender's profile picture is passed to the listener with the message at
 * that position.
 */
package com.telvavan.pawpular.ui.adapter.services;

import android.support.v4.content.ContextCompat;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.chat.entities.Messages;
import com.telvavan.pawpular.databinding.ChatItemBinding;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.GlideUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ChatAdapter extends RecyclerView.Adapter {

    /**
     * Stays null until the first setMessageList call. That null is how the first load is told
     * apart from later updates.
     */
    private List<Messages> messageList;
    private ItemClickListener itemClickListener;
    private boolean isGroup;
    private BaseActivity activity;

    public ChatAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    public void setMessageList(List<Messages> messageList) {
        // On the first load there is nothing to diff against, so all rows are announced as
        // inserted, starting at 0.
        if (this.messageList == null) {
            this.messageList = messageList;
            notifyItemRangeInserted(0, messageList.size());
        } else {
            // Inside the callback, ChatAdapter.this.messageList is still the old list and the
            // parameter is the new one. This only holds because the field is replaced after
            // calculateDiff has returned.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return ChatAdapter.this.messageList.size();
                }

                @Override
                public int getNewListSize() {
                    return messageList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    Messages old = ChatAdapter.this.messageList.get(oldItemPosition);
                    Messages aNew = messageList.get(newItemPosition);
                    return old.getClientMessageId().equals(aNew.getClientMessageId());
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    Messages old = ChatAdapter.this.messageList.get(oldItemPosition);
                    Messages aNew = messageList.get(newItemPosition);
                    return old.getClientMessageId().equals(aNew.getClientMessageId());
                }
            });
            // The field must hold the new list before dispatchUpdatesTo runs, because the rebinds
            // it triggers read rows through getItem.
            this.messageList = messageList;
            result.dispatchUpdatesTo(this);
        }

    }

    /**
     * Read when binding messages with direction 0. The sender's name is shown only when this is
     * true.
     */
    public void isGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return (messageList == null) ? 0 : messageList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bindTo(getItem(position));
    }


    private Messages getItem(int position) {
        // Returns null when no list is set yet or when the position is past the end.
        return (messageList != null && messageList.size() > position) ? messageList.get(position) : null;
    }

    /**
     * Formats the date with an English day name, day, month name and year. Returns null if
     * formatting throws.
     */
    public String customdatenew(Date date) {
        SimpleDateFormat simpleDateFormat = null;
        String str = null;
        try {
            simpleDateFormat = new SimpleDateFormat("EE, dd MMM, yyyy", Locale.ENGLISH);
            str = simpleDateFormat.format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public interface ItemClickListener {
        void onItemClickListener(Messages messages);
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ChatItemBinding binding;

        public ItemViewHolder(View itemView) {
            super(itemView);
            binding = ChatItemBinding.bind(itemView);
        }

        private void bindTo(Messages messages) {

            // Hidden first on every bind, because a recycled holder may still show a name from a
            // group message it showed before.
            binding.senderName.setVisibility(View.GONE);

            // The message's own flag decides whether this row starts a new day; the adapter does
            // not work this out itself.
            if (messages.isToSetDate()) {
                binding.tvTime.setVisibility(View.VISIBLE);

                Calendar cal = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                Calendar now = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                Calendar yesterday = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                cal.setTimeInMillis(messages.getTime());
                // Yesterday is found by stepping the calendar back one day, which also handles
                // month and year boundaries.
                yesterday.add(Calendar.DATE, -1);

                Date messageDate = cal.getTime();
                messageDate.setHours(0);
                messageDate.setMinutes(0);
                messageDate.setSeconds(0);

                Date todayDate = now.getTime();
                todayDate.setHours(0);
                todayDate.setMinutes(0);
                todayDate.setSeconds(0);

                Date yesterdayDate = yesterday.getTime();
                yesterdayDate.setHours(0);
                yesterdayDate.setMinutes(0);
                yesterdayDate.setSeconds(0);

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

                String strM =  simpleDateFormat.format(messageDate);
                String strT =  simpleDateFormat.format(todayDate);
                String strY =  simpleDateFormat.format(yesterdayDate);
                // The days are compared as yyyy-MM-dd strings in the default time zone. A message
                // from the day before the current date gets "Yesterday". Any other day goes to
                // AndroidUtilities.Customdatenew2 as its yyyy-MM-dd string.
                String dateCustom = strM.equals(strT) ? "Today" : strM.equals(strY) ? "Yesterday" : AndroidUtilities.Customdatenew2(strM);

                binding.tvTime.setText(dateCustom);
            } else {
                binding.tvTime.setVisibility(View.GONE);
            }
            // A message of type "SP" in any letter case is shown as plain centred text, with no
            // bubble and no profile picture.
            if ("SP".equalsIgnoreCase(messages.getMessageType())) {
                binding.spMsg.setText(messages.getMessageT());
                binding.spMsg.setVisibility(View.VISIBLE);
                binding.chatRootView.setVisibility(View.GONE);
                binding.profilePic.setVisibility(View.GONE);
            } else {
                binding.spMsg.setVisibility(View.GONE);
                binding.chatRootView.setVisibility(View.VISIBLE);
                // The text is trimmed here but not in the SP branch above, so it must not be null.
                binding.msgText.setText(messages.getMessageT().trim());
                // Made visible on every bind, because a recycled holder may have had it hidden by
                // an SP message or by the outgoing branch.
                binding.profilePic.setVisibility(View.VISIBLE);
                Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                calendar.setTimeInMillis(messages.getTime());
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                String dateTime = sdf.format(calendar.getTime());
                // The time is first formatted as 24-hour HH:mm, then passed through
                // AndroidUtilities.Convertedtime, and the result is shown in upper case.
                dateTime = AndroidUtilities.Convertedtime(dateTime);
                binding.timeText.setText(dateTime.toUpperCase());
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.chatRootView.getLayoutParams();
                LinearLayout.LayoutParams excluded = (LinearLayout.LayoutParams) binding.timeText.getLayoutParams();
                // Direction 0 is drawn on the left, with a white-text bubble and a circular
                // profile image that falls back to pic_user. Any other value is drawn on the
                // right, with black text and no picture.
                if (messages.getMessageDirection() == 0) {
                    params.setMargins(AndroidUtilities.dp(50), AndroidUtilities.dp(5), AndroidUtilities.dp(50), 0);
                    params.gravity = Gravity.LEFT;
                    if (isGroup) {
                        binding.senderName.setVisibility(View.VISIBLE);
                    }
                    binding.senderName.setText(messages.getFirstName());
                    binding.msgText.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    binding.bgLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.rounded_chat_bg));

                    GlideUtils.loadcircleImage(messages.getProfileImg(), binding.profilePic, R.drawable.pic_user);
                    excluded.leftMargin = 10;
                    excluded.gravity = Gravity.LEFT;

                } else {
                    // The right-side bubble keeps the 50dp left margin but has a 20dp right margin
                    // instead of 50dp, so it sits closer to the right edge.
                    params.setMargins(AndroidUtilities.dp(50), AndroidUtilities.dp(5), AndroidUtilities.dp(20), 0);
                    params.gravity = Gravity.RIGHT;
                    binding.profilePic.setVisibility(View.GONE);
                    binding.msgText.setTextColor(ContextCompat.getColor(activity, R.color.black));
                    binding.bgLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.rounded_chat_white));
                    excluded.gravity = Gravity.RIGHT;
                    excluded.rightMargin = 10;
                }
                // Both the margin changes and the gravity changes only take effect once the edited
                // LayoutParams are set back on the views below.
                binding.profilePic.setOnClickListener(this);
                binding.timeText.setLayoutParams(excluded);
                binding.chatRootView.setLayoutParams(params);
            }
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // The message is looked up by the holder's current adapter position at tap time,
                // not by the message bound earlier.
                itemClickListener.onItemClickListener(messageList.get(getAdapterPosition()));
            }
        }
    }
}
