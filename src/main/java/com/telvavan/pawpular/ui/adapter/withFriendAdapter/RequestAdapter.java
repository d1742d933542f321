/*
 * Binds a list of UpcomingBean invitations to RecyclerView rows that show the inviting user, the
 * walk's title, description, schedule, privacy and distance, plus accept and decline buttons.
 * Decline posts straight to AndroidUtilities.URL. Accept first opens a RequestAcceptDialog and
 * then posts with the pet ids the dialog returns. Either request, on a 200 response code, removes
 * the bound row from mUpcomingData and notifies the view. setData and addAll fill the list without
 * notifying, so callers must notify after them.
 */
package com.telvavan.pawpular.ui.adapter.withFriendAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.ResponseData;
import com.telvavan.pawpular.model.UpcomingBean;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.widget.CustomRatingBar;
import com.telvavan.pawpular.ui.widget.RequestAcceptDialog;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.GlideUtils;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestAdapter extends RecyclerView.Adapter {
    BaseActivity activity;
    LayoutInflater inflater;
    /**
     * Stays null until setData or addAll receives a non-null list, and getItemCount reports 0
     * while it is null.
     */
    private List<UpcomingBean> mUpcomingData;
    private boolean isToLoad;

    public RequestAdapter(final BaseActivity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        View view = LayoutInflater.from(activity).inflate(R.layout.request_adater, parent, false);
        return new RequestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof RequestViewHolder) {
            final RequestViewHolder aHolder = (RequestViewHolder) holder;

            if (mUpcomingData != null) {

                final UpcomingBean bean = mUpcomingData.get(position);
                GlideUtils.loadcircleImage(bean.getUser().getProfile_thumb_img(), aHolder.userImage, R.drawable.blue_profile_pic);
                aHolder.tvUsername.setText(bean.getUser().getDisplayname());
                // Float.parseFloat throws for a null or non-numeric rating, and nothing here
                // catches it.
                aHolder.ratingBar.setScore(Float.parseFloat(bean.getUser().getRating()));
                aHolder.tvPostTitle.setText(bean.getWalkdetail().getTitle());
                aHolder.tvPostDescription.setText(bean.getWalkdetail().getAbout());
                // "O" rows get the once label and icon and a single walk date. "W" rows get the
                // repeat label, with date and times taken from the array that
                // AndroidUtilities.getStringTime returns. For any other value neither branch runs,
                // so a recycled holder keeps the date, time and label of the row it last showed.
                if (bean.getWalkdetail().getSchedule_type().equalsIgnoreCase("O")) {
                    aHolder.repeatTv.setText(activity.getString(R.string.once));
                    aHolder.repeatTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.once_white_icon, 0, 0, 0);
                    String createdAt = AndroidUtilities.Customdatenew1(bean.getWalkdetail().getTiming().getWalk_date());
                    convertOnceData(bean, aHolder.time);
                    aHolder.date.setText(createdAt);
                } else if (bean.getWalkdetail().getSchedule_type().equalsIgnoreCase("W")) {
                    aHolder.repeatTv.setText(activity.getString(R.string.repeat));
                    // Index 0 is shown as the date, and indexes 1 and 2 go to convertRepeatData as
                    // the start and end times.
                    String[] array = AndroidUtilities.getStringTime(bean.getWalkdetail().getTiming());
                    aHolder.date.setText(array[0]);
                    convertRepeatData(aHolder.time, array[1], array[2]);
                    aHolder.repeatTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.repeat_white_icon, 0, 0, 0);
                }
                // "0" shows the public label and icon and "1" the private label and lock icon; any
                // other value leaves the previous row's label in place.
                if (bean.getWalkdetail().getIs_private().equalsIgnoreCase("0")) {
                    aHolder.tvPublic.setText(activity.getString(R.string.public_text));
                    aHolder.tvPublic.setCompoundDrawablesWithIntrinsicBounds(R.drawable.public_icon, 0, 0, 0);
                } else if (bean.getWalkdetail().getIs_private().equalsIgnoreCase("1")) {
                    aHolder.tvPublic.setText(activity.getString(R.string.private_text));
                    aHolder.tvPublic.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lock_icon, 0, 0, 0);
                }
                if (bean.getWalkdetail().getDistance() != null) {

                    // Formats to two decimals in the default locale, so "3.456" is shown as
                    // "3.46mi". A null distance skips this and leaves the recycled row's text.
                    String distance = String.format("%.2f", Float.parseFloat(bean.getWalkdetail().getDistance()));
                    aHolder.distance.setText(distance + "mi");
                }
                aHolder.ratingBar.setFocusable(false);
                // Returning true consumes every touch, so the user cannot change the displayed
                // score.
                aHolder.ratingBar.setOnTouchListener((v, event) -> {

                    return true;
                });

                aHolder.declineTv.setVisibility(View.VISIBLE);
                // acceptText is the text the inflated layout gave acceptTv when the holder was
                // built.
                aHolder.acceptTv.setText(aHolder.acceptText);
                // The lambda captures the position at bind time, and apiForDeclineRequest later
                // uses it as the index to remove.
                aHolder.declineTv.setOnClickListener(v->{apiForDeclineRequest(bean,position);});
                // Accepting takes two steps: the dialog collects the selected pet ids, and only
                // submitDialog sends the request, while closeDialog just dismisses.
                aHolder.acceptTv.setOnClickListener(v-> {
                    final RequestAcceptDialog dialog = new RequestAcceptDialog();
                    dialog.setReviewListener(new RequestAcceptDialog.ReviewListener() {
                        @Override
                        public void closeDialog() {
                            dialog.dismiss();
                        }

                        @Override
                        public void submitDialog(List<String> selectedPetList) {
                            dialog.dismiss();
                            List<String> reviewList = new ArrayList<>();
                            apiForAcceptRequest(bean, position, selectedPetList);
                        }
                    });
                    dialog.show(activity.getSupportFragmentManager(), "");
                });

                // This check runs after the listeners are set, so an expired walk overrides the
                // accept listener set above. The decline button and the accept text are reset
                // before the listeners are set, so a row that is not expired shows them again.
                if (bean.getWalkdetail().getSchedule_type() != null) {
                    if (bean.getWalkdetail().getSchedule_type().equalsIgnoreCase("O")) {
                        // Joins the walk date and end time to match the "yyyy-MM-dd HH:mm" pattern
                        // below; a value in any other shape fails to parse and leaves date1 null.
                        String creatadate = bean.getWalkdetail().getTiming().getWalk_date() + " " + bean.getWalkdetail().getTiming().getEnd_time();
                        Date date1 = null;
                        Date date2 = null;
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

                        // A parse failure only prints the stack trace. A null date1 or date2 makes
                        // the check below false, so the row keeps its accept and decline state.
                        try {
                            date1 = formatter.parse(creatadate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        Calendar cal = Calendar.getInstance();
                        // Formatting now and parsing it back drops the seconds, so the comparison
                        // works at minute precision. With an end time of 18:00, at 18:00:45 now
                        // parses to 18:00, which is not after it, so the row stays acceptable
                        // until 18:01.
                        String now = formatter.format(cal.getTime());
                        try {
                            date2 = formatter.parse(now);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // A one-time walk whose end time has passed can no longer be accepted
                        if (date1 != null && date2 != null && date2.after(date1)) {
                            aHolder.declineTv.setVisibility(View.GONE);
                            aHolder.acceptTv.setText(activity.getString(R.string.completed));
                            // Clearing the listener makes the completed label inert; a later bind
                            // of a row that is not expired sets it again.
                            aHolder.acceptTv.setOnClickListener(null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows a progress dialog, then posts the acceptance with the chosen pet ids. The dialog is
     * stopped on every outcome: success, a non-200 code, a Volley error, a connection failure, or
     * an exception while building or sending. Only code 200 removes the row; other codes show
     * delete_error.
     */
    final void apiForAcceptRequest(final UpcomingBean bean, final int position, final List<String> selectedPetList) {
        try {
            AndroidUtilities.startProgressDialog(activity);
            final RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.URL);
            vars.setDataString(createJson(bean, selectedPetList).toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object parsedObject) {
                    super.onParseSuccess(parsedObject);
                }

                @Override
                public void onRequestSuccess(String responseStr) {
                    try {
                        // Stops the dialog before deserializing, so a body that fails to parse
                        // still clears it and falls into the catch, which shows delete_error.
                        AndroidUtilities.stopProgressDialog(activity);
                        ResponseData response = mRequestUtil.deserialize(responseStr, ResponseData.class, "response");
                        if (response.getCode() == 200) {
                            // Uses the position captured at bind time. The final
                            // notifyDataSetChanged rebinds every row, so each row's listeners
                            // capture its shifted position.
                            mUpcomingData.remove(position);
                            notifyItemRemoved(position);
                            // Rows from position onward move down by one index, so they are marked
                            // as changed.
                            notifyItemRangeChanged(position, mUpcomingData.size());
                            notifyDataSetChanged();

                        } else {
                            AndroidUtilities.showToast(activity.getString(R.string.delete_error));
                        }
                    } catch (Exception e) {
                        AndroidUtilities.showToast(activity.getString(R.string.delete_error));

                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getString(R.string.server_issue));
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getString(R.string.internet_error));
                }
            });

            mRequestUtil.sendRequest();

        } catch (Exception e) {
            AndroidUtilities.stopProgressDialog(activity);
            AndroidUtilities.showToast(activity.getString(R.string.server_issue));
        }
    }

    /**
     * Nests three objects: "request" with the type and device type "A"; "userinfo" with the stored
     * user id and session id; "requestinfo" with status "A", the invitation id, the walk id and a
     * "pet_id" array such as ["12","15"]. If a put throws, the exception is printed and whatever
     * was filled so far is returned.
     */
    private String createJson(UpcomingBean bean, List<String> selectedPetList) {

        JSONObject jsonObjectAll = new JSONObject();
        JSONObject jsonObjectRequest = new JSONObject();
        JSONObject jsonObjectUserInfo = new JSONObject();
        JSONObject jsonObjectRequestInfo = new JSONObject();
        try {
            jsonObjectRequest.put("type", "accept_decline_by_invitation");
            jsonObjectRequest.put("devicetype", "A");
            jsonObjectUserInfo.put("userid", PreferenceStore.getInstance().getId());
            jsonObjectUserInfo.put("sessionid", PreferenceStore.getInstance().getSessionId());
            jsonObjectRequestInfo.put("status", "A");
            jsonObjectRequestInfo.put("invite_id", bean.getInvitation_Id());
            jsonObjectRequestInfo.put("walk_id", bean.getWalkdetail().getWalk_id());
            // An empty selection yields an empty "pet_id" array, and the key is still sent.
            JSONArray array = new JSONArray(selectedPetList);
            jsonObjectRequestInfo.put("pet_id", array);
            jsonObjectAll.put("request", jsonObjectRequest);
            jsonObjectAll.put("userinfo", jsonObjectUserInfo);
            jsonObjectAll.put("requestinfo", jsonObjectRequestInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObjectAll.toString();
    }

    /**
     * Looks up the row's child views by id once per inflated layout, so binding needs no lookups.
     */
    private class RequestViewHolder extends RecyclerView.ViewHolder {

        public ImageView userImage;
        public TypefaceTextView tvUsername;
        public CustomRatingBar ratingBar;
        public TypefaceTextView repeatTv;
        public TypefaceTextView tvPostTitle;
        public TypefaceTextView tvPostDescription;
        public TypefaceTextView date;
        public TypefaceTextView time;
        public TypefaceTextView tvPublic;
        public TypefaceTextView declineTv;
        public TypefaceTextView acceptTv;
        public TypefaceTextView distance;
        public CharSequence acceptText;

        public RequestViewHolder(View itemView) {

            super(itemView);
            userImage = itemView.findViewById(R.id.userImage);
            tvUsername = itemView.findViewById(R.id.tvUsername);
            ratingBar = itemView.findViewById(R.id.ratingBar);
            repeatTv = itemView.findViewById(R.id.repeatTv);
            tvPostTitle = itemView.findViewById(R.id.tvPostTitle);
            tvPostDescription = itemView.findViewById(R.id.tvPostDescription);
            date = itemView.findViewById(R.id.date);
            time = itemView.findViewById(R.id.time);
            tvPublic = itemView.findViewById(R.id.tvPublic);
            distance = itemView.findViewById(R.id.distance);
            declineTv = itemView.findViewById(R.id.declineTv);
            acceptTv = itemView.findViewById(R.id.acceptTv);
            acceptText = acceptTv.getText();
        }
    }

    /**
     * Row-position callback, stored by setItemClickListener.
     */
    public interface ItemClickListener {
        public void onItemClickListener(int position);
    }

    /**
     * Follows the same flow as apiForAcceptRequest: progress dialog, POST to AndroidUtilities.URL,
     * row removal on code 200, and toasts on failure. The body instead comes from
     * JsonRequestMaker.declineRequest, built from the stored user id and session id, "D", the
     * invitation id and the walk id, and it carries no pet list.
     */
    private void apiForDeclineRequest(final UpcomingBean bean, final int position) {
        try {
            final PreferenceStore preferenceStore = PreferenceStore.getInstance();
            AndroidUtilities.startProgressDialog(activity);
            // The id and session are read at tap time, so the request uses whatever
            // PreferenceStore holds at that moment.
            JSONObject jsonObject = JsonRequestMaker.declineRequest(preferenceStore.getId(), preferenceStore.getSessionId(), "D", bean.getInvitation_Id(), bean.getWalkdetail().getWalk_id());
            final RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.URL);
            vars.setDataString(jsonObject.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object parsedObject) {
                    super.onParseSuccess(parsedObject);
                }

                @Override
                public void onRequestSuccess(String responseStr) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity);
                        ResponseData response = mRequestUtil.deserialize(responseStr, ResponseData.class, "response");
                        if (response.getCode() == 200) {
                            // This is the same removal as in acceptance: the position was captured
                            // at bind time, and notifyDataSetChanged rebinds the shifted rows.
                            mUpcomingData.remove(position);
                            notifyItemRemoved(position);
                            notifyItemRangeChanged(position, mUpcomingData.size());
                            notifyDataSetChanged();
                        } else {
                            AndroidUtilities.showToast(activity.getString(R.string.delete_error));
                        }
                    } catch (Exception e) {
                        AndroidUtilities.showToast(activity.getString(R.string.delete_error));
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getString(R.string.server_issue));
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getString(R.string.internet_error));
                }
            });

            mRequestUtil.sendRequest();

        } catch (Exception e) {
            AndroidUtilities.stopProgressDialog(activity);
            AndroidUtilities.showToast(activity.getString(R.string.server_issue));
        }
    }

    /**
     * Shows "start To end". Each time goes through convertServerDate, and its Date.toString output
     * is split on spaces. Token 3 is the HH:mm:ss part, so "Thu Jan 01 09:30:00 GMT 1970" gives
     * "09:30:00", which then goes to AndroidUtilities.Convertedtime.
     */
    private void convertRepeatData(TypefaceTextView time, String startTime, String endTime) {
        time.setText(AndroidUtilities.Convertedtime(convertServerDate(startTime).split(" ")[3].toString()) + " To " +AndroidUtilities.Convertedtime(convertServerDate(endTime).split(" ")[3].toString()));
    }

    /**
     * Does the same as convertRepeatData, reading the start and end times from the bean's timing.
     */
    private void convertOnceData(UpcomingBean bean, TypefaceTextView time) {
        time.setText(AndroidUtilities.Convertedtime(convertServerDate(bean.getWalkdetail().getTiming().getStart_time()).split(" ")[3].toString())+ " To " +AndroidUtilities.Convertedtime(convertServerDate(bean.getWalkdetail().getTiming().getEnd_time()).split(" ")[3].toString()));
    }

    /**
     * Parses "HH:mm" in the default time zone onto the epoch day, adds
     * AndroidUtilities.getCurrentTimezoneOffset() to the milliseconds, and returns Date.toString.
     * Input that cannot be parsed leaves date null. setTime(null) then throws, the outer catch
     * prints it, and the method returns null.
     */
    public String convertServerDate(String timeStamp) {
        try {
            String inputPattern = "HH:mm";
            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
            Date date = null;
            try {
                date = inputFormat.parse(timeStamp);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.setTimeInMillis(calendar.getTimeInMillis() + AndroidUtilities.getCurrentTimezoneOffset());
            Date formatDate = calendar.getTime();
            return formatDate.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Copies data, so later changes to the caller's list do not reach the adapter. A null argument
     * keeps the current rows.
     */
    public void setData(List<UpcomingBean> data) {
        if (data == null) return;
        mUpcomingData = new ArrayList<>();
        mUpcomingData.addAll(data);
    }

    /**
     * Appends, creating the list first if setData has never run; a null argument is ignored.
     */
    public void addAll(List<UpcomingBean> newData) {
        if (newData == null) return;
        if (mUpcomingData == null) mUpcomingData = new ArrayList<>();
        mUpcomingData.addAll(newData);
    }

    /**
     * Returns the adapter's own list rather than a copy, so edits made through it change the rows
     * shown.
     */
    public List<UpcomingBean> getDataList() {
        return mUpcomingData;
    }


    /**
     * Only stores the flag and triggers no notify, unlike ReviewAdapter.setIsToLoad.
     */
    public void setIsToLoad(boolean isToLoad) {
        this.isToLoad = isToLoad;
    }

    @Override
    public int getItemCount() {
        return mUpcomingData == null ? 0 : mUpcomingData.size();
    }

}
