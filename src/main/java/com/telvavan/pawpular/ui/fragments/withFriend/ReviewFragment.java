/*
 * Shows a paged list of reviews for the user id and walk id read from the fragment arguments, and
 * lets the signed-in user edit their own review. onViewCreated reads the arguments, then initView
 * wires the views and either rebinds rows already held in mList or fetches page 1.
 * Swipe-to-refresh resets page_no to 1 and fetches again. Scrolling to the last fully visible row
 * of a list with at least ten rows asks for the next page. The request callbacks and the UI
 * listeners share page_no and the flags isLoadingMore, isRefreshing and isEnd; refresh and scroll
 * start a request only while isLoadingMore is false. An edit goes through RatePartyDialog and
 * rateOnServer, which reloads page 1 when the server reports success.
 */
package com.telvavan.pawpular.ui.fragments.withFriend;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.ResponseData;
import com.telvavan.pawpular.model.ReviewData;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.withFriendAdapter.ReviewAdapter;
import com.telvavan.pawpular.ui.widget.RatePartyDialog;
import com.telvavan.pawpular.ui.widget.TypefaceButton;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class ReviewFragment extends BaseFragment{

    private TypefaceTextView noRecordFound;
    private SwipeRefreshLayout mSwipe;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    /**
     * Reused for every page request, so getDataFromServer resets it before building each new one.
     */
    private RequestUtil mRequestUtil = new RequestUtil();
    /**
     * Rows loaded so far across all pages; null until the first non-empty page arrives. Because it
     * lives on the fragment, it outlasts a recreated view, and initView can then rebind it instead
     * of fetching again.
     */
    private ArrayList<ReviewData> mList;
    private ReviewAdapter mReviewAdapter;
    /**
     * Next page to request, starting at 1. It goes up only after a non-empty page is shown, and it
     * is set back to 1 by refresh and after a successful edit.
     */
    private int page_no = 1;
    /**
     * True from the moment a page request is sent until its outcome is handled. Refresh and
     * loadMoreData start nothing new while it is set.
     */
    private boolean isLoadingMore = false;
    /**
     * Set by refresh so that the next response clears mList before the new rows arrive.
     */
    private boolean isRefreshing;
    /**
     * Set when the server answers with a code other than 200. loadMoreData then stops asking for
     * pages until a refresh clears it.
     */
    private boolean isEnd;
    private String user_id;
    private String walk_id;


    public static ReviewFragment newInstance(final String userID, String walk_id) {
        return new ReviewFragment();
    }

    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        setToolBar();
        return inflater.inflate(R.layout.review_layout, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must be read before initView, because initView fetches with user_id and
        // walk_id and compares user_id with the signed-in id.
        getDataFromBundle();
        initView(view);
    }

    private void getDataFromBundle() {

        Bundle bundle = getArguments();
        // With no arguments bundle, both ids stay null.
        if(bundle != null){
            user_id = bundle.getString("USERID");
            walk_id = bundle.getString("walk_id");
        }

    }

    /**
     * Posts a review query for page_no; page 1 replaces mList and later pages are appended to it,
     * and setListToAdapter either resets the adapter (page 1) or appends to it.
     */
    private void getDataFromServer(String user_id,String walk_Id) {

        try{
            // The request carries the signed-in id and session id, the current page_no, and the
            // walk id and user id.
            JSONObject jsonObject = JsonRequestMaker.viewReview(preferenceStore.getId(),preferenceStore.getSessionId(),
                    page_no,walk_Id,user_id);
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(jsonObject.toString());

            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate(){

                @Override
                public void onParseSuccess(Object result) {
                    super.onParseSuccess(result);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try{
                        new GsonBuilder().create();
                        // A refresh drops the old rows only once a response has arrived, so the
                        // previous list stays on screen while the request is pending.
                        if (isRefreshing){
                            isRefreshing = false;
                            if (mList != null)
                                mList.clear();
                        }
                        // The object under response holds the status code, and the rows sit under
                        // its result key.
                        JSONObject data = new JSONObject(response).getJSONObject("response");
                        if(data.has("code")){
                            // Code 200 means rows may follow. Any other code goes through
                            // runCommon and sets isEnd, which stops further paging.
                            if(data.getInt("code") ==200){
                                isLoadingMore = false;
                                // Deserialize off the UI thread, then publish the result on it
                                Thread thread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The result array is parsed on this background thread. A
                                        // null or empty array is treated as having no rows.
                                        final ReviewData[] dataList = mRequestUtil.deserialize(data.toString(), ReviewData[].class, "result");
                                        activity.runOnUiThread(() -> {
                                            if (dataList != null && dataList.length > 0) {
                                                ArrayList<ReviewData> pageList = new ArrayList<>(Arrays.asList(dataList));
                                                // After a refresh page_no is 1, so mList becomes
                                                // just this page. On page 2 the new rows are
                                                // appended to those of page 1. The null check covers
                                                // a later page arriving before any list exists.
                                                if (page_no == 1 || mList == null)
                                                    mList = new ArrayList<>(pageList);
                                                else
                                                    mList.addAll(pageList);
                                                // setListToAdapter reads page_no to choose between
                                                // setData and addAll, so it has to run before
                                                // page_no is incremented.
                                                setListToAdapter(pageList);
                                                // The increment happens only for a non-empty page,
                                                // so an empty answer leaves page_no unchanged for
                                                // the next attempt.
                                                page_no++;
                                            } else {
                                                runCommon();
                                            }
                                        });
                                    }
                                });
                                thread.start();
                            }else {
                                runCommon();
                                isEnd = true;
                            }
                        }
                    }catch (Exception e){
                        // Errors from JSON parsing or from reading the code end up here. They
                        // reset the loading UI and show a server-issue toast.
                        runCommon();
                        AndroidUtilities.showToast(getResources().getString(R.string.server_issue));

                    }

                }

                @Override
                public void runCommon() {
                    super.runCommon();
                    if ((mList == null) || (mList.size() == 0))
                        noRecordFound.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    isLoadingMore = false;
                    mSwipe.setRefreshing(false);
                    mReviewAdapter.setIsToLoad(false);
                    mReviewAdapter.notifyDataSetChanged();
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    runCommon();
                    AndroidUtilities.showToast(getResources().getString(R.string.server_issue));
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    runCommon();
                    AndroidUtilities.showToast(getResources().getString(R.string.internet_error));
                }
            });
            // The flag is set just before sending, so a refresh or scroll during the request does
            // not start another one.
            isLoadingMore= true;
            mRequestUtil.sendRequest();
        }catch (Exception e){
            // If building or sending throws, both flags are cleared so that a later refresh or
            // scroll can try again.
            isLoadingMore = false;
            isRefreshing = false;
        }
    }

    /**
     * Shows one non-empty page. The parameter holds only that page's rows, not the whole mList.
     * Page 1 replaces the adapter's data and later pages are appended to it.
     */
    private void setListToAdapter(ArrayList<ReviewData> mList) {

        noRecordFound.setVisibility(View.GONE);
        mSwipe.setRefreshing(false);
        isLoadingMore = false;
        mReviewAdapter.setIsToLoad(false);
        progressBar.setVisibility(View.GONE);
        if (page_no == 1)
            mReviewAdapter.setData(mList);
        else
            mReviewAdapter.addAll(mList);

        mReviewAdapter.notifyDataSetChanged();
    }

    private void setToolBar() {
        // Locks the drawer and hides both the activity toolbar and the floating button, since this
        // layout carries its own title and back arrow.
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        ((MainActivity)activity).fab.setVisibility(View.GONE);
    }

    private void initView(View _view) {

        final View backButton = _view.findViewById(R.id.backarrowforReview);
        backButton.setOnClickListener(clickListener);

        final TypefaceButton submitButton = (TypefaceButton)_view.findViewById(R.id.editReviewButton);
        final TypefaceTextView title = (TypefaceTextView)_view.findViewById(R.id.toolbarTitleForReview);
        title.setText(R.string.review);
        submitButton.setText(R.string.edit_review_new);
        submitButton.setOnClickListener(clickListener);

        progressBar = (ProgressBar)_view.findViewById(R.id.progressBar);
        noRecordFound = (com.telvavan.pawpular.ui.widget.TypefaceTextView)_view.findViewById(R.id.noRecordFound);
        mSwipe = (SwipeRefreshLayout)_view.findViewById(R.id.mSwipe);
        final LinearLayoutManager linearLayoutManager =  new LinearLayoutManager(getActivity());
        recyclerView = (RecyclerView)_view.findViewById(R.id.petsRecyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mReviewAdapter = new ReviewAdapter(activity);
        recyclerView.setAdapter(mReviewAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging starts only once the adapter holds at least 10 items. For example, with
                // 10 items, bringing position 9 fully into view calls loadMoreData.
                if ((mReviewAdapter != null)&&(mReviewAdapter.getItemCount() >= 10))
                {
                    final int lastVisible = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    if (lastVisible == (mReviewAdapter.getItemCount() -1))
                    {
                        loadMoreData();
                    }
                }
            }
        });

        mSwipe.setOnRefreshListener(() -> {
            // A refresh while a page request is pending only stops the spinner. Otherwise it
            // clears isEnd and restarts from page 1.
            if(!isLoadingMore){
                isRefreshing = true;
                isEnd = false;
                page_no = 1;
                getDataFromServer(user_id,walk_id);
            }else {
                mSwipe.setRefreshing(false);
            }
        });

        // When mList still holds rows from an earlier view, they are rebound without a request.
        // Otherwise the progress bar is shown and page 1 is fetched.
        if (mList != null && mList.size() != 0) {
            if (mReviewAdapter != null) {
                mReviewAdapter.setData(mList);
            }
        }else {
            progressBar.setVisibility(View.VISIBLE);
            getDataFromServer(user_id,walk_id);
        }


        // The edit button is hidden when the listed reviews belong to the signed-in user's own id.
        if(user_id.equalsIgnoreCase(preferenceStore.getId())){
            submitButton.setVisibility(View.GONE);
        }else {
            submitButton.setVisibility(View.VISIBLE);
        }
    }

    private void loadMoreData() {
        // Runs only while no request is pending and paging has not ended. It marks loading, turns
        // on the adapter's load flag, and then fetches only if the adapter already has rows; if
        // not, it backs out and clears the flag.
        if (!isLoadingMore && !isEnd){
            isLoadingMore = true;
            mReviewAdapter.setIsToLoad(true);
            mReviewAdapter.notifyDataSetChanged();

            if(mReviewAdapter.getDataList() != null && mReviewAdapter.getDataList().size() > 0)
                getDataFromServer(user_id,walk_id);
            else{
                mSwipe.setRefreshing(false);
                isLoadingMore = false;
            }

        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.backarrowforReview:{onBackPressed();break;}
                case R.id.editReviewButton:{
                    // Scans the loaded rows for entries whose user id matches the signed-in id,
                    // ignoring case, and opens the edit dialog for each match. If nothing matches,
                    // no dialog opens.
                    List<ReviewData> dataList = mReviewAdapter.getDataList();
                    if(dataList != null ){
                        for(int i=0;i<dataList.size();i++){
                            String id = dataList.get(i).getUserid();
                            if(preferenceStore.getId().equalsIgnoreCase(id)){
                                ReviewData data = dataList.get(i);
                                openDialog(data);
                            }
                        }
                    }else {
                        AndroidUtilities.showToast(R.string.tryLater);
                    }

                break;}
            }
        }
    };

    private void openDialog(ReviewData reviewData) {
        // The dialog is built with the chosen review. On submit it hands back a ReviewData whose
        // review id is sent with the new rating and text, and the dialog is then dismissed.
        RatePartyDialog rateFragment = new RatePartyDialog(reviewData);
        rateFragment.setReviewListener(new RatePartyDialog.ReviewListener() {
            @Override
            public void closeDialog() {
                rateFragment.dismiss();
            }

            @Override
            public void submitDialog(String rating, String review, ReviewData reviewData) {
                String id = reviewData.getReview_id();
                rateOnServer(rating,review,id);
                rateFragment.dismiss();
            }
        });
        rateFragment.show(activity.getSupportFragmentManager(),"");

    }

    /**
     * Sends an edited rating and review text for one review id. It uses a fresh RequestUtil, so
     * the shared page-request instance is left alone. A progress dialog stays up until a response,
     * a failure or an exception.
     */
    private void rateOnServer(String rating, String review, String id) {
        try{
            AndroidUtilities.startProgressDialog(activity);
            JSONObject jsonObject = JsonRequestMaker.editReview(preferenceStore.getId(),preferenceStore.getSessionId(),id,rating,review);
            RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars requestVars = requestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(jsonObject.toString());

            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate(){
                @Override
                public void onParseSuccess(Object result) {
                    super.onParseSuccess(result);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try{
                        AndroidUtilities.stopProgressDialog(activity);
                        ResponseData data = requestUtil.deserialize(response, ResponseData.class, "response");
                        // On code 200, page 1 is requested again so the edited review appears.
                        // Because page_no is 1, setListToAdapter replaces the adapter's data
                        // instead of appending to it.
                        if(data.getCode() == 200){
                            page_no = 1;
                            getDataFromServer(user_id,walk_id);
                        }else {
                            AndroidUtilities.showToast(activity.getString(R.string.delete_error));
                        }
                    }catch (Exception e){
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
            requestUtil.sendRequest();
        }catch (Exception e){
            AndroidUtilities.stopProgressDialog(activity);
            AndroidUtilities.showToast(activity.getString(R.string.server_issue));
        }
    }
}
