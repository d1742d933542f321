/*
 * Builds the screen where a captured photo or video becomes a post. It shows the media thumbnail,
 * lets the user pick a post target and tag people, pets and businesses, toggles sharing to
 * Facebook and Twitter, and suggests names while the description is typed. In the description, '#'
 * opens hashtag suggestions, '##' business, '@' user and '@@' pet; the choice is recorded in
 * isWhichAdapter, and later keystrokes run the matching search while scrolling pages through
 * currentPage. Picks return through NotificationCenter and rewrite the description or chip grids.
 * Posting builds the request JSON into the DocumentObject for FileUpload, and the runnables at the
 * end store media in S3 and report the URLs.
 */
package com.telvavan.pawpular.ui.fragments;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.event.ProgressEvent;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.file.FileUpload;
import com.telvavan.pawpular.model.FollowersData;
import com.telvavan.pawpular.model.Hastags;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.CameraActivity;
import com.telvavan.pawpular.ui.adapter.TagBusinessAdapter;
import com.telvavan.pawpular.ui.adapter.TagPetAdapter;
import com.telvavan.pawpular.ui.adapter.TagUserAdapter;
import com.telvavan.pawpular.ui.player.VideoPlayer;
import com.telvavan.pawpular.ui.player.VideoPlayerStandard;
import com.telvavan.pawpular.ui.widget.BackupImageView;
import com.telvavan.pawpular.ui.widget.RecyclerListView;
import com.telvavan.pawpular.ui.widget.TypefaceEditText;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AmazonUtil;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.DispatchQueue;
import com.telvavan.pawpular.util.DocumentObject;
import com.telvavan.pawpular.util.FacebookUtil;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;
import com.telvavan.pawpular.util.ResponseKeys;
import com.telvavan.pawpular.util.TwitterUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class CreatePostFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {
    /**
     * Toggle views whose selected state is kept in step with mDocumentObject.isFb and isTwit by
     * setFbSelected and setTwitSelected; postToFacebook and postToTwitter read isSelected() to
     * decide between turning off and starting login.
     */
    private TypefaceTextView fb;
    private TypefaceTextView twit;
    /**
     * Chip grids for the four tag kinds. setChipViews rebuilds each from its list when
     * didReceivedNotification gets a selection, and a click on a grid reopens TagFragment for that
     * kind.
     */
    private GridLayout postChips;
    private GridLayout peopleChips;
    private GridLayout petsChips;
    private GridLayout businessChips;
    BackupImageView thumb;
    private AppCompatImageView play;
    /**
     * Media being posted, set by newInstance or by uploadImage and uploadVideo. onViewCreated
     * copes with null, but the sharing toggles, postToServer, createPostJson and the upload
     * runnables all dereference it.
     */
    private DocumentObject mDocumentObject;
    /**
     * Current selections per tag kind, matching TagFragment ids 0 to 3. didReceivedNotification
     * replaces each list wholesale, and createPostJson serializes them into the post.
     */
    private List<TagFragment.Tags> postTo = new ArrayList<>();
    private List<TagFragment.Tags> tagPeople = new ArrayList<>();
    private List<TagFragment.Tags> tagPets = new ArrayList<>();
    private List<TagFragment.Tags> tagBusiness = new ArrayList<>();
    private TypefaceEditText desciption;
    /**
     * One adapter per suggestion kind, all shown in the single listView; only the one named by
     * isWhichAdapter receives search results and paging.
     */
    private TagUserAdapter mAdapterUser;
    private TagBusinessAdapter mAdapterBusiness;
    private TagPetAdapter mAdapterPet;
    private HashAtAdapter mAdapter;

    /**
     * Suggestion panel holding listView and progressBar; the text watcher and each pick in
     * didReceivedNotification show or hide it.
     */
    private FrameLayout recyclerFrame;
    private ProgressBar progressBar;
    private RecyclerListView listView;
    private LinearLayoutManager manager;
    /**
     * Type codes handed to adapters and echoed back as args[0] of selectedItem notifications,
     * where didReceivedNotification branches on them to decide how the pick is inserted.
     */
    private static int USER = 1;
    private static int PET = 2;
    private static int BUSINESS = 3;
    private static int HASH = 0;
    /**
     * First pages of followed users, pets and businesses, fetched at creation and shown by
     * forUserData, forPetData and forBusinessData. They stay null until the first reply arrives,
     * and searches never overwrite them.
     */
    private List<FollowersData> listForUser;
    private List<FollowersData> listForPet;
    private List<FollowersData> listForBusiness;
    /**
     * First page of hashtags set by convertHash. While it is empty, typing '#' fetches it; once
     * filled, '#' shows it immediately without a request.
     */
    private List<HashTagData> hashList = new ArrayList<>();
    /**
     * Set true by the pet, user and hashtag requests before they are sent and cleared again in
     * each runCommon.
     */
    boolean isLoading;
    /**
     * One-based page number shared by every list fetch and search. Switching to another suggestion
     * kind resets it to 1, and the scroll listener raises it by one for each full page of 30 rows
     * reached.
     */
    private int currentPage = 1;
    /**
     * Index of the last '#' or '@' typed, or -1 after a space. The plain-character branch of the
     * watcher counts the characters after it to decide whether to search.
     */
    private int lastCharIndex = -1;
    /**
     * Class name of the adapter currently in listView. While it is still empty, it matches none of
     * the branches in the watcher or scroll listener, so typing and scrolling trigger nothing.
     */
    private String isWhichAdapter = "";
    /**
     * Description as rebuilt after a suggestion is picked. Spaces inside business names are stored
     * here as PAW$ so the name stays one token. createPostJson turns it into the posted title.
     */
    private String descriptionText = "";
    /**
     * Raw text as last typed. createPostJson falls back to it when descriptionText holds no '@' or
     * '#'.
     */
    private String eddescriptionText = "";
    FacebookUtil facebookUtil;
    TwitterUtil twitterUtil;
    /**
     * Folder segment placed in every S3 key, set by uploadImage and uploadVideo before their
     * runnables run.
     */
    private String encripted_id;
    /**
     * URLs of the stored media and of the video thumbnail. The S3 progress listeners write them,
     * and saveAwsUrltoServer receives both. A failed upload resets awsUrl to empty.
     */
    String awsUrl = "";
    String thumbUrl = "";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Observers are registered here and removed in onDestroyView, so chip selections and
        // suggestion picks arrive only while the view exists.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.selectedtags);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.selectedItem);
        return inflater.inflate(R.layout.create_post_layout, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading starts before the view exists, which is why every callback tests progressBar for
        // null: it is bound only in onViewCreated.
        getDataFromServer();
    }

    public void getDataFromServer() {
        // The three first-page fetches run one after another on a single background thread, pet
        // then user then business. Each only builds and sends its request; the lists are filled
        // later in the success callbacks.
        Thread thread = new Thread(() -> {
            getDataFromServerPet();
            getDataFromServerUser();
            getDatafromServerBusiness();
        });
        thread.start();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        fb = view.findViewById(R.id.fb);
        twit = view.findViewById(R.id.twit);
        thumb = view.findViewById(R.id.thumb);
        play = view.findViewById(R.id.play);
        desciption = view.findViewById(R.id.description);
        recyclerFrame = view.findViewById(R.id.recyclerFrame);
        progressBar = view.findViewById(R.id.progressBar);
        listView = view.findViewById(R.id.listView);
        // One vertical layout manager shared by all four adapters. The scroll listener reads its
        // last completely visible position to decide when to fetch another page.
        manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        mAdapter = new HashAtAdapter();
        listView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        mAdapterUser = new TagUserAdapter();
        listView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        mAdapterPet = new TagPetAdapter();
        listView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        mAdapterBusiness = new TagBusinessAdapter();
        listView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        postChips = view.findViewById(R.id.postChips);
        peopleChips = view.findViewById(R.id.peopleChips);
        petsChips = view.findViewById(R.id.petsChips);
        businessChips = view.findViewById(R.id.businessChips);
        // The grids and their heading views share the click listener, so tapping either one opens
        // the same TagFragment.
        postChips.setOnClickListener(onClick);
        peopleChips.setOnClickListener(onClick);
        petsChips.setOnClickListener(onClick);
        businessChips.setOnClickListener(onClick);

        view.findViewById(R.id.post_to).setOnClickListener(onClick);
        view.findViewById(R.id.tag_people).setOnClickListener(onClick);
        view.findViewById(R.id.tag_pets).setOnClickListener(onClick);
        view.findViewById(R.id.tag_business).setOnClickListener(onClick);
        view.findViewById(R.id.back).setOnClickListener(onClick);
        view.findViewById(R.id.post).setOnClickListener(onClick);
        fb.setOnClickListener(onClick);
        twit.setOnClickListener(onClick);

        // Without a DocumentObject the thumbnail stays empty and the play overlay below is hidden.
        if (mDocumentObject != null)
            thumb.setImage(mDocumentObject.imageUrl, null, null);

        // The play overlay appears only for video posts. The click handler later uses its
        // visibility to choose between the video player and the photo viewer.
        if (mDocumentObject != null && mDocumentObject.videoUrl != null)
            play.setVisibility(View.VISIBLE);
        else
            play.setVisibility(View.GONE);

        thumb.setOnClickListener(onClick);
        play.setOnClickListener(onClick);
        desciption.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Posting to a Handler delays the work to a later pass of the main loop, after the
                // edit is applied. editable is read when the runnable runs, so it reflects the
                // text at that moment.
                new Handler().post(() -> {
                    if (editable.length() == 0) {
                        recyclerFrame.setVisibility(View.GONE);
                    } else if (editable.length() > 0) {

                        // Only the final character drives the logic. A space closes the current
                        // token, '#' or '@' opens one, and any other character extends it and
                        // triggers a search.
                        char lastChar = editable.charAt(editable.length() - 1);
                        eddescriptionText = editable.toString();
                        if (lastChar == ' ') {

                            // Resetting lastCharIndex to -1 makes the next plain character count
                            // the whole text as typed-after-trigger, so a search runs with
                            // whatever adapter is still recorded.
                            lastCharIndex = -1;
                            recyclerFrame.setVisibility(View.GONE);
                            // After a space the panel stays hidden if any of the pet, user or
                            // hashtag lists has entries. It is shown only when all three are null
                            // or empty.
                            if ((listForPet != null && listForPet.size() > 0) || (listForUser != null && listForUser.size() > 0) ||
                                    (hashList != null && hashList.size() > 0)) {
                                recyclerFrame.setVisibility(View.GONE);
                            } else {
                                recyclerFrame.setVisibility(View.VISIBLE);
                            }


                        } else if (lastChar == '#') {
                            // Example: typing "a##" gives lastCharIndex 2 and a previous character
                            // of '#', so isDouble is true and business suggestions open. Typing
                            // "a#" finds 'a' before the '#', so isDouble stays false and hashtags
                            // are shown.
                            lastCharIndex = editable.length() - 1;
                            recyclerFrame.setVisibility(View.GONE);
                            // Char 0 stands in for "no previous character" when the trigger is the
                            // very first character, so the double test fails safely at index 0.
                            char lastCharOne = lastCharIndex > 0 ? editable.charAt(lastCharIndex - 1) : 0;
                            boolean isDouble = false;

                            if (lastCharIndex > 0 && lastCharOne == '#' && editable.length() > 1) {
                                if (editable.charAt(editable.length() - 2) == '#') {
                                    isDouble = true;
                                }
                            }

                            if (isDouble) {

                                forBusinessData();
                            } else {

                                if (lastCharIndex <= 0) {
                                    recyclerFrame.setVisibility(View.VISIBLE);
                                    // An empty cache starts loadHashList, whose callback
                                    // convertHash installs the adapter and records it; a filled
                                    // cache is shown at once. loadHashList builds its request with
                                    // currentPage as it stands before the reset on the following
                                    // line.
                                    if (hashList.isEmpty()) {
                                        if (progressBar != null)
                                            progressBar.setVisibility(View.VISIBLE);
                                        loadHashList();
                                        currentPage = 1;
                                    } else {
                                        // isWhichAdapter must be set here, because the next plain
                                        // keystroke uses it to choose which search to run.
                                        isWhichAdapter = HashAtAdapter.class.getName();
                                        if (progressBar != null)
                                            progressBar.setVisibility(View.GONE);
                                        listView.setAdapter(mAdapter);
                                        mAdapter.setSearchData(hashList, HASH);
                                        currentPage = 1;
                                    }

                                } else {

                                    recyclerFrame.setVisibility(View.VISIBLE);
                                    //forHashTag
                                    if (hashList.isEmpty()) {
                                        if (progressBar != null)
                                            progressBar.setVisibility(View.VISIBLE);
                                        loadHashList();
                                        currentPage = 1;
                                    } else {
                                        isWhichAdapter = HashAtAdapter.class.getName();
                                        if (progressBar != null)
                                            progressBar.setVisibility(View.GONE);
                                        listView.setAdapter(mAdapter);
                                        mAdapter.setSearchData(hashList, HASH);
                                        currentPage = 1;
                                    }
                                }
                            }
                        } else if (lastChar == '@') {
                            // The same double-trigger test as for '#': "@@" opens pet suggestions,
                            // and a single '@' opens user suggestions whether or not it is the
                            // first character.
                            lastCharIndex = editable.length() - 1;
                            recyclerFrame.setVisibility(View.GONE);
                            char lastCharOne = lastCharIndex > 0 ? editable.charAt(lastCharIndex - 1) : 0;
                            boolean isDouble = false;

                            if (lastCharIndex > 0 && lastCharOne == '@' && editable.length() > 1) {
                                if (editable.charAt(editable.length() - 2) == '@') {
                                    isDouble = true;
                                }
                            }

                            if (isDouble) {
                                forPetData();
                            } else {

                                if (lastCharIndex <= 0) {

                                    forUserData();
                                } else {
                                    forUserData();
                                }
                            }

                        } else {
                            try {
                                // Counts the characters after the last trigger. Example: for "hi
                                // #do" with lastCharIndex 3, subSequence(4, 6) has length 2, so a
                                // hashtag search for "do" runs; a count of 0 hides the panel
                                // instead.
                                int lastTextCount = editable.subSequence(lastCharIndex + 1, editable.length()).length();
                                if (lastTextCount > 0) {
                                    //check from which adapter
                                    if (isWhichAdapter.equals(mAdapter.getClass().getName())) {
                                        String data = editable.toString();
                                        // The search term is everything after the last '#' in the
                                        // whole text, so it includes any spaces typed after the
                                        // trigger.
                                        int i = data.lastIndexOf("#");
                                        String dataText = data.substring(i + 1);
                                        loadHashListNew(dataText);
                                    } else if (isWhichAdapter.equals(mAdapterUser.getClass().getName())) {
                                        String data = editable.toString();
                                        int i = data.lastIndexOf("@");
                                        String dataText = data.substring(i + 1);
                                        getDataFromServerUserNew(dataText);


                                    } else if (isWhichAdapter.equals(mAdapterPet.getClass().getName())) {
                                        String data = editable.toString();
                                        // Pets and businesses skip the doubled trigger with an
                                        // offset of 2. Example: "x @@rex" has lastIndexOf("@@")
                                        // equal to 2, so substring(4) gives "rex".
                                        int i = data.lastIndexOf("@@");
                                        String dataText = data.substring(i + 2);
                                        getDataFromServerPetNew(dataText);
                                    } else if (isWhichAdapter.equals(mAdapterBusiness.getClass().getName())) {
                                        String data = editable.toString();
                                        int i = data.lastIndexOf("##");
                                        String dataText = data.substring(i + 2);
                                        getDatafromServerBusinessNew(dataText);
                                    }
                                } else {
                                    recyclerFrame.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                // Any failure while slicing or searching is printed and the
                                // keystroke is otherwise ignored, so the text field keeps working.
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });

        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A page is fetched only when the last fully visible row is exactly the final row
                // of the pages loaded so far, at 30 rows per page. Example: on page 1, row 29
                // triggers page 2; on page 2, row 59 triggers page 3.
                if (isWhichAdapter.equals(mAdapter.getClass().getName())) {
                    int lastItam = manager.findLastCompletelyVisibleItemPosition();
                    System.out.println("lastItam = " + lastItam);
                    if (lastItam == ((currentPage * 30) - 1)) {
                        //check if is it the last item
                        currentPage += 1;
                        loadHashList();
                    }
                } else if (isWhichAdapter.equals(mAdapterPet.getClass().getName())) {
                    int lastItam = manager.findLastCompletelyVisibleItemPosition();
                    System.out.println("lastItam = " + lastItam);
                    if (lastItam == ((currentPage * 30) - 1)) {
                        //check if is it the last item
                        currentPage += 1;
                        // With currentPage now above 1, the pet, user and business callbacks
                        // append the new rows to the adapter instead of replacing the cached first
                        // page.
                        getDataFromServerPet();
                    }
                } else if (isWhichAdapter.equals(mAdapterUser.getClass().getName())) {
                    int lastItam = manager.findLastCompletelyVisibleItemPosition();
                    System.out.println("lastItam = " + lastItam);
                    if (lastItam == ((currentPage * 30) - 1)) {
                        //check if is it the last item
                        currentPage += 1;
                        getDataFromServerUser();
                    }
                } else if (isWhichAdapter.equals(mAdapterBusiness.getClass().getName())) {
                    int lastItam = manager.findLastCompletelyVisibleItemPosition();
                    System.out.println("lastItam = " + lastItam);
                    if (lastItam == ((currentPage * 30) - 1)) {
                        //check if is it the last item
                        currentPage += 1;
                        getDatafromServerBusiness();
                    }
                }

            }
        });
    }

    /**
     * Display row for a hashtag suggestion. hashName holds the tag with a leading '#', and
     * hashCount is the count text shown before " posts".
     */
    private class HashTagData {
        String hashName;
        String hashCount;
    }


    /**
     * Searches followed pets by the text after "@@" and replaces the pet adapter's rows through
     * setDataListForSearch. listForPet is left untouched, so forPetData can still show the
     * unfiltered first page later.
     */
    private void getDataFromServerPetNew(String userName) {
        try {
            JsonObject ja = JsonRequestMaker.getpetallfollowings(currentPage, "petallfollowings", userName);
            String dta = ja.toString();
            if (dta == null) {
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                return;
            }
            // A new RequestUtil is made for every call, so overlapping searches each carry their
            // own delegate.
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setDataString(dta);

            isLoading = true;

            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        JSONObject responseObj = new JSONObject(response);
                        // The reply is wrapped in a "response" object. Only when its code equals
                        // ResponseKeys.SUCESS_CODE is the "followingpet" array read; any other
                        // code leaves the adapter's rows as they were.
                        responseObj = responseObj.getJSONObject("response");

                        if (responseObj.has("code")) {
                            int code = responseObj.getInt("code");

                            if (code == ResponseKeys.SUCESS_CODE) {

                                FollowersData[] petdata = mRequestUtil.deserialize(responseObj.toString(), FollowersData[].class, "followingpet");
                                List<FollowersData> listData = Arrays.asList(petdata);
                                mAdapterPet.setDataListForSearch(listData, PET);


                            }
                        }
                    } catch (Exception e) {
                        FileLog.e(e);
                    }
                }

                @Override
                public void onRequestFailed(VolleyError volleyError) {
                    super.onRequestFailed(volleyError);
                }

                // Clears the loading flag and hides the spinner once the request finishes.
                @Override
                public void runCommon() {
                    isLoading = false;
                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);
                }
            });


        } catch (Exception e) {
            FileLog.e(e);
        }
    }


    /**
     * User variant of the pet search: it queries followed users by the text after the last '@' and
     * replaces the user adapter's rows with the "followinguser" array, leaving listForUser
     * unchanged.
     */
    private void getDataFromServerUserNew(String userName) {
        try {
            JsonObject ja = JsonRequestMaker.getuserallfollowings(currentPage, "userallfollowings", userName);
            String dta = ja.toString();
            if (dta == null) {
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                return;
            }
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setDataString(dta);

            isLoading = true;

            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        JSONObject responseObj = new JSONObject(response);
                        responseObj = responseObj.getJSONObject("response");
                        if (responseObj.has("code")) {
                            int code = responseObj.getInt("code");

                            if (code == ResponseKeys.SUCESS_CODE) {

                                FollowersData[] userdata = mRequestUtil.deserialize(responseObj.toString(), FollowersData[].class, "followinguser");
                                List<FollowersData> listData = Arrays.asList(userdata);
                                mAdapterUser.setDataListForSearch(listData, USER);


                            }
                        }
                    } catch (Exception e) {
                        FileLog.e(e);
                    }
                }

                @Override
                public void onRequestFailed(VolleyError volleyError) {
                    super.onRequestFailed(volleyError);
                }

                @Override
                public void runCommon() {
                    isLoading = false;
                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);
                }
            });


        } catch (Exception e) {
            FileLog.e(e);
        }
    }


    /**
     * Business search sends the signed-in user's id from preferenceStore and the typed text. It
     * posts to a fixed endpoint and reads the array under "result" rather than a follow-list key.
     */
    private void getDatafromServerBusinessNew(String hashtext) {
        try {
            JsonObject ja = JsonRequestMaker.createTagBusinessRequest(currentPage, "myfollowingbusiness", preferenceStore.getId(), hashtext);
            String dta = ja.toString();


            if (dta == null) {
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                return;
            }
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            // The method and URL are set explicitly here, while the user, pet and hashtag requests
            // keep RequestUtil's defaults.
            vars.setMethod(Request.Method.POST);
            vars.setUrl("https://api.petshare.example/api/v3/grooming/getResponse");
            vars.setDataString(dta);

            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        JSONObject responseObj = new JSONObject(response);
                        responseObj = responseObj.getJSONObject("response");
                        if (responseObj.has("code")) {
                            int code = responseObj.getInt("code");

                            if (code == ResponseKeys.SUCESS_CODE) {


                                FollowersData[] businessData = mRequestUtil.deserialize(responseObj.toString(), FollowersData[].class, "result");
                                List<FollowersData> listData = Arrays.asList(businessData);
                                mAdapterBusiness.setDataListForSearch(listData, BUSINESS);


                            }
                        }
                    } catch (Exception e) {
                        FileLog.e(e);
                    }
                }


                @Override
                public void runCommon() {
                    super.runCommon();
                    isLoading = false;
                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);
                }
            });

            mRequestUtil.sendRequest();
        } catch (Exception e) {
            FileLog.e(e);
        }

    }


    /**
     * Hashtag search by the text after the last '#'. The whole reply is deserialized into Hastags
     * under "response", and a non-empty list goes to convertHashNew, which replaces the rows. An
     * empty result leaves the previous rows on screen.
     */
    private void loadHashListNew(String hashtag) {
        try {
            JSONObject data = JsonRequestMaker.createAllSearchRequest("allSearch", preferenceStore.getId(), preferenceStore.getSessionId(), "hashtag", currentPage, hashtag, "0");

            RequestUtil mRequestUtil = new RequestUtil();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setDataString(data.toString());

            isLoading = true;


            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);

                    try {
                        Hastags mHashTag = mRequestUtil.deserialize(response, Hastags.class, "response");
                        if (mHashTag.getCode() == ResponseKeys.SUCESS_CODE) {
                            if (mHashTag.getHastagsArrayList() != null && mHashTag.getHastagsArrayList().size() > 0) {
                                List<Hastags> dataListSearch = mHashTag.getHastagsArrayList();
                                convertHashNew(dataListSearch);
                            }
                        }
                    } catch (Exception e) {
                        FileLog.e(e);
                    }
                }

                @Override
                public void runCommon() {
                    super.runCommon();
                    isLoading = false;
                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);
                }
            });

            mRequestUtil.sendRequest();
        } catch (Exception e) {
            FileLog.e(e);
        }
    }


    /**
     * Switches the shared list to user suggestions on the UI thread. The old adapter is detached
     * first, then the user adapter is attached with the cached first page if it has arrived, and
     * paging restarts at 1. If listForUser is still null, the adapter keeps whatever rows it
     * already held.
     */
    public void forUserData() {
        AndroidUtilities.runOnUIThread(() -> {
            listView.setAdapter(null);
            recyclerFrame.setVisibility(View.VISIBLE);
            if (mAdapterUser == null)
                mAdapterUser = new TagUserAdapter();
            isWhichAdapter = TagUserAdapter.class.getName();
            listView.setAdapter(mAdapterUser);
            listView.setLayoutManager(manager);
            if (listForUser != null)
                mAdapterUser.setDataList(listForUser, USER);
            currentPage = 1;
        });

    }

    /**
     * Business counterpart of forUserData, showing listForBusiness and recording
     * TagBusinessAdapter so later keystrokes run the business search.
     */
    public void forBusinessData() {
        AndroidUtilities.runOnUIThread(() -> {
            listView.setAdapter(null);
            recyclerFrame.setVisibility(View.VISIBLE);
            if (mAdapterBusiness == null)
                mAdapterBusiness = new TagBusinessAdapter();
            isWhichAdapter = TagBusinessAdapter.class.getName();
            listView.setAdapter(mAdapterBusiness);
            listView.setLayoutManager(manager);
            if (listForBusiness != null)
                mAdapterBusiness.setDataList(listForBusiness, BUSINESS);
            currentPage = 1;
        });
    }

    /**
     * Pet counterpart of forUserData, showing listForPet and recording TagPetAdapter so later
     * keystrokes run the pet search.
     */
    public void forPetData() {
        AndroidUtilities.runOnUIThread(() -> {
            listView.setAdapter(null);
            recyclerFrame.setVisibility(View.VISIBLE);
            if (mAdapterPet == null)
                mAdapterPet = new TagPetAdapter();
            isWhichAdapter = TagPetAdapter.class.getName();
            listView.setAdapter(mAdapterPet);
            listView.setLayoutManager(manager);
            if (listForPet != null)
                mAdapterPet.setDataList(listForPet, PET);
            currentPage = 1;
        });
    }

    /**
     * Suggestion list for hashtags. The type given by the caller is stored and sent back in the
     * selectedItem notification, so the fragment knows which kind of item was picked.
     */
    private static class HashAtAdapter extends RecyclerView.Adapter<HashAtAdapter.ItemViewHolder> {

        public List<HashTagData> listForhashTag;
        private int type;

        private boolean isToLoad;

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tag_pet_item_hashtag, null, false);

            return new ItemViewHolder(view);
        }

        /**
         * Appends to any rows already held and creates the list only on first use. Only
         * setSearchData starts a fresh list.
         */
        public void setList(List<HashTagData> listForhashTag, int type) {
            this.type = type;
            if (this.listForhashTag == null) {
                this.listForhashTag = new ArrayList<>();
            }
            this.listForhashTag.addAll(listForhashTag);
            notifyDataSetChanged();
        }

        /**
         * Expects setList or setSearchData to have created the list first, and ignores a null
         * argument.
         */
        public void addAll(List<HashTagData> listForhashTag) {
            if (listForhashTag != null) {
                this.listForhashTag.addAll(listForhashTag);
                notifyDataSetChanged();
            }
        }

        /**
         * Copies the given rows into a new list, so later changes to the caller's list, such as
         * hashList, do not show here until it is set again.
         */
        public void setSearchData(List<HashTagData> dataList, int type) {
            this.type = type;
            listForhashTag = new ArrayList<>();
            this.listForhashTag.addAll(dataList);
            notifyDataSetChanged();
        }


        @Override
        public void onBindViewHolder(ItemViewHolder viewHolder, int i) {
            if (listForhashTag != null) {

                String hashName = listForhashTag.get(i).hashName;
                // Example: "#dogs".split("#") gives an empty string followed by "dogs", so index 1
                // is the bare tag sent with the notification.
                String hashParts []= hashName.split("#");
                viewHolder.mText.setText(listForhashTag.get(i).hashName);
                viewHolder.mTextCount.setText(listForhashTag.get(i).hashCount + " posts");
                // hashName is always built as "#" + tag by convertHash or convertHashNew, so
                // hashParts[1] is the tag without its '#' as long as the tag itself holds no '#'.
                viewHolder.mText.setOnClickListener(view -> NotificationCenter.getInstance().postNotificationName(NotificationCenter.selectedItem, type, hashParts[1]));

                // Tapping either the tag name or its count sends the same selection.
                viewHolder.mTextCount.setOnClickListener(view -> NotificationCenter.getInstance().postNotificationName(NotificationCenter.selectedItem, type, hashParts[1]));
            }


        }

        @Override
        public int getItemCount() {
            // A null list means no rows, which covers the time before the first setList or
            // setSearchData.
            return listForhashTag == null ? 0 : listForhashTag.size();
        }

        /**
         * Holds the name and count views of one row. The tap listeners are attached in
         * onBindViewHolder, not here, because each row's tag changes as rows are reused.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView mText;
            TextView mTextCount;

            RelativeLayout relativeLayout;

            public ItemViewHolder(View itemView) {
                super(itemView);
                mText = itemView.findViewById(R.id.username);
                mTextCount = itemView.findViewById(R.id.totalPost);
                relativeLayout = itemView.findViewById(R.id.relativeLayout);

            }
        }


    }


    /**
     * Stores the media on the new instance before its view is created, so onViewCreated can show
     * the thumbnail and the play overlay.
     */
    public static BaseFragment newInstance(DocumentObject documentObject) {
        CreatePostFragment f = new CreatePostFragment();
        f.mDocumentObject = documentObject;
        return f;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.selectedtags);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.selectedItem);
    }

    @Override
    public void onBackPressed() {
        // A full-screen video player handles back first; the fragment's own back handling runs
        // only if the player did not.
        if (VideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Restyles the fb toggle in blue or grey with the matching icon, adds the right-hand drawable
     * only when selected, and records the choice in mDocumentObject.isFb for the upload.
     */
    private void setFbSelected(boolean selected) {
        int color = selected ? activity.getResources().getColor(R.color.blue) :
                activity.getResources().getColor(R.color.grey_color);

        Drawable leftDrawable = activity.getResources().getDrawable(selected ? R.drawable.fb_sel_small : R.drawable.fb_unsel_small);
        Drawable rightDrawable = selected ? activity.getResources().getDrawable(R.drawable.selet_right) : null;
        fb.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, rightDrawable, null);
        fb.setTextColor(color);
        fb.setSelected(selected);
        mDocumentObject.isFb = selected;
    }

    /**
     * Twitter counterpart of setFbSelected, recording the choice in mDocumentObject.isTwit.
     */
    private void setTwitSelected(boolean selected) {
        int color = selected ? activity.getResources().getColor(R.color.blue) :
                activity.getResources().getColor(R.color.grey_color);

        Drawable leftDrawable = activity.getResources().getDrawable(selected ? R.drawable.tw_sel_small : R.drawable.tw_unsel_small);
        Drawable rightDrawable = selected ? activity.getResources().getDrawable(R.drawable.selet_right) : null;
        twit.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, rightDrawable, null);
        twit.setTextColor(color);
        twit.setSelected(selected);
        mDocumentObject.isTwit = selected;
    }

    /**
     * A selected toggle is turned off at once. Otherwise a FacebookUtil is obtained and given a
     * listener that selects the toggle when publish permission is held, or else asks for it.
     * Without a valid token, login goes through the CameraActivity callback manager, so this path
     * needs the host to be a CameraActivity.
     */
    private void postToFacebook() {
        if (fb.isSelected()) {
            setFbSelected(false);
            return;
        }

        // The field is cleared before the null test, so the block below runs on every tap and
        // installs a fresh listener each time.
        facebookUtil = null;
        if (facebookUtil == null) {
            facebookUtil = FacebookUtil.getInstance(activity, false);
            facebookUtil.setListener(() -> {
                if (facebookUtil.isLoginWithPublish()) {
                    setFbSelected(true);
                } else {
                    facebookUtil.loginWithPublish();
                }
            });
        }

        // An expired or missing token starts authentication, and the listener continues from
        // there. With a valid token, the publish check runs immediately.
        if (facebookUtil.getAccessToken() == null || facebookUtil.getAccessToken().isExpired())
            facebookUtil.onAuth(((CameraActivity) activity).getCallBackManager());
        else if (facebookUtil.isLoginWithPublish()) {
            setFbSelected(true);
        } else {
            facebookUtil.loginWithPublish();
        }

    }

    /**
     * A selected toggle is turned off at once. Otherwise a TwitterUtil is obtained whose listener
     * selects the toggle 200 ms after success, on the UI thread, and deselects it on failure.
     * Without a token OAuth starts; with one, the toggle is selected straight away.
     */
    private void postToTwitter() {
        if (twit.isSelected()) {
            setTwitSelected(false);
            return;
        }
        twitterUtil = null;
        if (twitterUtil == null) {
            twitterUtil = TwitterUtil.getInstance(activity, true);
            twitterUtil.setListener(new TwitterUtil.LoginTwitterListener() {
                @Override
                public void onSuccess() {
                    AndroidUtilities.runOnUIThread(() ->
                            setTwitSelected(true), 200);
                }

                @Override
                public void onFailure() {
                    setTwitSelected(false);
                }
            });
        }

        if (twitterUtil != null && twitterUtil.getAccessToken() == null)
            twitterUtil.onOAuth();
        else
            setTwitSelected(true);

    }

    /**
     * Needs at least one post target; with none, a toast asks for one and nothing is sent. The
     * video file is chosen when videoUrl is set, otherwise the image. Once FileUpload has the
     * document and its JSON, a CameraActivity host is finished. Any exception is printed and the
     * screen stays open.
     */
    private void postToServer() {

        try {

            if (postTo == null || postTo.isEmpty()) {
                AndroidUtilities.showToast(R.string.select_any_profile);
                return;
            }
            File file = mDocumentObject.videoUrl == null ? new File(mDocumentObject.imageUrl) :
                    new File(mDocumentObject.videoUrl);

            mDocumentObject.json = createPostJson(file);
            FileUpload mFileUpload = FileUpload.getInstance();

            mFileUpload.uploadFile(mDocumentObject, activity);

            if (activity instanceof CameraActivity)
                activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * One listener for every tappable view, dispatched on the view id.
     */
    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.fb:
                    postToFacebook();
                    break;
                case R.id.twit:
                    postToTwitter();
                    break;
                case R.id.post:
                    // postToServer runs synchronously between these two lines, and the button is
                    // disabled for that span.
                    v.setClickable(false);
                    postToServer();
                    v.setClickable(true);
                    break;
                case R.id.back:
                    onBackPressed();
                    break;

                case R.id.postChips:
                case R.id.post_to:
                    // TagFragment receives the tag kind (0 post target, 1 people, 2 pets, 3
                    // business) and the current list. The same ids come back in selectedtags
                    // notifications, which didReceivedNotification uses to store the result.
                    activity.replaceFragment(TagFragment.newInstance(0, postTo), true);
                    break;

                case R.id.peopleChips:
                case R.id.tag_people:
                    activity.replaceFragment(TagFragment.newInstance(1, tagPeople), true);
                    break;
                case R.id.petsChips:
                case R.id.tag_pets:
                    activity.replaceFragment(TagFragment.newInstance(2, tagPets), true);
                    break;
                case R.id.businessChips:
                case R.id.tag_business:
                    activity.replaceFragment(TagFragment.newInstance(3, tagBusiness), true);
                    break;
                case R.id.play:
                case R.id.thumb:
                    v.setClickable(false);
                    // The play overlay's visibility, set from videoUrl in onViewCreated, decides
                    // between the full-screen video player and the photo viewer.
                    if (play.getVisibility() == View.VISIBLE) {
                        VideoPlayerStandard.startFullscreen(getContext(), VideoPlayerStandard.class, mDocumentObject.videoUrl, "");
                    } else {
                        Bundle b = new Bundle();
                        b.putString("url", mDocumentObject.imageUrl);
                        activity.openPhotoViewer(b);
                    }
                    v.setClickable(true);
                    break;
            }
        }
    };


    /**
     * Rebuilds the grid from scratch so removed tags disappear, then shows the grid even when the
     * list is empty.
     */
    private void setChipViews(List<TagFragment.Tags> list, GridLayout chip) {
        chip.removeAllViews();
        for (TagFragment.Tags t : list) {
            chip.addView(getRoundedText(t.getUsername(), t.isPet(), t.isBusiness));
        }
        chip.setVisibility(View.VISIBLE);
    }

    /**
     * Builds one chip label. The pet test is checked before the business test, so a tag flagged as
     * both gets the pet color. The width is a third of the screen less 10dp, so three chips fit
     * across a row.
     */
    private TextView getRoundedText(String text, boolean isPet, boolean isBusiness) {
        int color = isPet ? 0xffA93033 : isBusiness ? 0xff8B03D1 : 0xff447FC3;

        PaintDrawable rounded = new PaintDrawable(color);
        rounded.setCornerRadius(AndroidUtilities.dp(3));

        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(12);
        textView.setMaxLines(1);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(5, 5, 5, 5);
        textView.setText(text);
        textView.setBackground(rounded);
        // Fixed width with one line of centered text, so long names are cut off rather than
        // widening the grid cell.
        textView.setWidth(AndroidUtilities.displayMetrics.widthPixels / 3 - AndroidUtilities.dp(10));
        return textView;
    }


    @Override
    public void didReceivedNotification(int id, Object... args) {
        // For selectedtags, args[0] is the tag kind and args[1] the replacement list. The cast is
        // unchecked and relies on the sender passing a list of TagFragment.Tags.
        if (id == NotificationCenter.selectedtags) {

            if (args != null && args.length > 0) {
                int tagId = (int) args[0];

                if (tagId == 0) {
                    postTo = (List<TagFragment.Tags>) args[1];
                    setChipViews(postTo, postChips);
                } else if (tagId == 1) {
                    tagPeople = (List<TagFragment.Tags>) args[1];
                    setChipViews(tagPeople, peopleChips);
                } else if (tagId == 2) {
                    tagPets = (List<TagFragment.Tags>) args[1];
                    setChipViews(tagPets, petsChips);
                } else if (tagId == 3) {
                    tagBusiness = (List<TagFragment.Tags>) args[1];
                    setChipViews(tagBusiness, businessChips);
                }
            }
        } else if (id == NotificationCenter.selectedItem) {
            // For selectedItem, args[0] is the type code from the adapter and args[1] the picked
            // name. The branches below differ in which trigger they search for and whether spaces
            // are encoded.
            if (args != null) {
                int tagId = (int) args[0];
                String currentText = desciption.getText().toString();
                // The rewrite runs only when the last saved description already held a PAW$ marker
                // and the field now contains "##". It reinserts the marker into currentText at each
                // index where descriptionText has one.
                if ((descriptionText.contains("PAW$") && currentText.contains("##"))) {

                    int pos = -1;
                    while ((pos = descriptionText.indexOf("PAW$", pos + 1)) != -1) {
                        currentText = currentText.substring(0, pos) +
                                "PAW$" +
                                currentText.substring(pos + 1);
                    }
                    Log.d("description==", descriptionText);
                }

                // Example: text "love #do" with pick "dogs" gives lastIndexOf('#') of 5 and
                // editData "love ", so descriptionText becomes "love #dogs" and the field shows
                // "love #dogs " with the cursor at the end.
                if (tagId == HASH) {
                    recyclerFrame.setVisibility(View.GONE);
                    String hastagName = (String) args[1];
                    int i = currentText.lastIndexOf("#");
                    // With no '#' left in the text there is nothing to replace, so the pick is
                    // dropped with the panel already hidden.
                    if (i < 0) return;
                    String editData = currentText.substring(0, i);
                    // Only the typed fragment after the last '#' is swapped for the tag.
                    descriptionText = editData + "#" + hastagName;
                    // PAW$ markers from earlier business picks are shown as spaces in the field,
                    // while descriptionText keeps them.
                    String finalUpdatedText = descriptionText.replace("PAW$", " ");

                    // The trailing space makes the watcher see ' ' as the last character, which
                    // closes the token and resets lastCharIndex before the user types on.
                    desciption.setText(finalUpdatedText + " ");
                    desciption.setSelection(desciption.getText().length());
                    System.out.println("hashTagNames = " + descriptionText);
                } else if (tagId == USER) {
                    recyclerFrame.setVisibility(View.GONE);
                    String hastagName = (String) args[1];
                    int i = currentText.lastIndexOf("@");
                    if (i < 0) return;
                    String editData = currentText.substring(0, i);
                    descriptionText = editData + "@" + hastagName;
                    String finalUpdatedText = descriptionText.replace("PAW$", " ");

                    desciption.setText(finalUpdatedText + " ");
                    desciption.setSelection(desciption.getText().length());
                    System.out.println("hashTagNames = " + descriptionText);
                } else if (tagId == PET) {
                    recyclerFrame.setVisibility(View.GONE);
                    String hastagName = (String) args[1];
                    int i = currentText.lastIndexOf("@");
                    if (i < 0) return;
                    String editData = currentText.substring(0, i);
                    descriptionText = editData + "@" + hastagName;
                    String finalUpdatedText = descriptionText.replace("PAW$", " ");
                    desciption.setText(finalUpdatedText + " ");
                    desciption.setSelection(desciption.getText().length());
                    System.out.println("hashTagNames = " + descriptionText);
                } else if (tagId == BUSINESS) {

                    recyclerFrame.setVisibility(View.GONE);

                    String hastagName = (String) args[1];

                    // Spaces in the business name become PAW$ in descriptionText. Example: "hi
                    // ##ha" with pick "Pet Spa" stores "hi ##PetPAW$Spa" while the field shows "hi
                    // ##Pet Spa ".
                    String editDataSend = hastagName.replace(" ", "PAW$");
                    if (editDataSend != null) {


                        int i = currentText.lastIndexOf("#");
                        if (i < 0) return;
                        String editData = currentText.substring(0, i);
                        descriptionText = editData + "#" + editDataSend;

                        String finalUpdatedText = descriptionText.replace("PAW$", " ");

                        desciption.setText(finalUpdatedText + " ");
                        desciption.setSelection(desciption.getText().length());
                        System.out.println("hashTagNames = " + descriptionText);
                    }
                }

            }

        }
    }


    /**
     * Both branches below end by taking the field's current text as descriptionText, so the choice
     * between descriptionText and eddescriptionText only decides whether the PAW$ restore runs.
     * The rest builds the request envelope, user info and post details into one JSON string.
     */
    private String createPostJson(File file) {
        if ((descriptionText.contains("@") || descriptionText.contains("#") || descriptionText.contains("@@") ||
                descriptionText.contains("##"))) {

        } else {
            descriptionText = eddescriptionText;
        }
        String currentText = desciption.getText().toString();
        if (descriptionText.contains("PAW$")) {
            int pos = -1;
            // Restores each PAW$ by replacing the single space at its position. Example:
            // descriptionText "hi ##PetPAW$Spa" has a marker at 8, so "hi ##Pet Spa " becomes "hi
            // ##PetPAW$Spa ". Each replacement lengthens currentText by three, so later indices
            // still line up as long as the two texts agree up to that point.
            while ((pos = descriptionText.indexOf("PAW$", pos + 1)) != -1) {
                currentText = currentText.substring(0, pos) +
                        "PAW$" +
                        currentText.substring(pos + 1);
            }
            Log.d("description==", descriptionText);
            descriptionText = currentText;

        } else {
            descriptionText = currentText;
        }

        JsonObject request = new JsonObject();
        // The envelope names the request type and marks the device type, with user info and the
        // post itself added as sibling objects below.
        request.addProperty("type", "addPost");
        request.addProperty("devicetype", "A");

        JsonObject userInfo = JsonRequestMaker.getUserInfoRequest();

        JsonObject post = new JsonObject();

        // Only fields marked @Expose on the tag objects are serialized into the three tag arrays.
        Gson createRequest = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

        post.add("tagpets", createRequest.toJsonTree(tagPets));
        post.add("tagpeople", createRequest.toJsonTree(tagPeople));
        post.add("tagbusiness", createRequest.toJsonTree(tagBusiness));
        // Only the first post target is sent. A pet target fills posttopet and zeroes postouser.
        // posttobusiness is tested separately, so a business target fills both postouser and
        // posttobusiness.
        if (!postTo.isEmpty()) {
            TagFragment.Tags ta = postTo.get(0);
            post.addProperty("postouser", !ta.isPet ? ta.getId() : "0");
            post.addProperty("posttopet", ta.isPet ? ta.getId() : "0");
            post.addProperty("posttobusiness", ta.isBusiness ? ta.getId() : "0");
        } else {
            post.addProperty("postouser", "0");
            post.addProperty("posttopet", "0");
            post.addProperty("posttobusiness", "0");
        }


        post.addProperty("title", descriptionText);
        post.addProperty("device_name", AndroidUtilities.getDviceInfo());
        // data_type is "1" for a video post and "0" for an image; meme follows the document's flag
        // the same way.
        post.addProperty("data_type", mDocumentObject.videoUrl == null ? "0" : "1");
        post.addProperty("meme", mDocumentObject.isMeme ? "1" : "0");
        post.addProperty("post_file", "");


        // Final shape is {request, userinfo, requestinfo}. postToServer stores it on the
        // DocumentObject before handing the document to FileUpload.
        JsonObject json = new JsonObject();
        json.add("request", request);
        json.add("userinfo", userInfo);
        json.add("requestinfo", post);

        return json.toString();
    }


    /**
     * Fetches a page of followed pets with no search term. Page 1 replaces listForPet, which
     * forPetData shows later; later pages, requested by the scroll listener, are appended to the
     * pet adapter.
     */
    private void getDataFromServerPet() {
        try {
            JsonObject ja = JsonRequestMaker.getpetallfollowings(currentPage, "petallfollowings", "");
            String dta = ja.toString();
            if (dta == null) {
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                return;
            }
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setDataString(dta);

            isLoading = true;

            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        JSONObject responseObj = new JSONObject(response);
                        responseObj = responseObj.getJSONObject("response");

                        if (responseObj.has("code")) {
                            int code = responseObj.getInt("code");

                            if (code == ResponseKeys.SUCESS_CODE) {

                                FollowersData[] petdata = mRequestUtil.deserialize(responseObj.toString(), FollowersData[].class, "followingpet");
                                if (currentPage == 1) {

                                    if (currentPage == 1)
                                        listForPet = Arrays.asList(petdata);
                                } else if (petdata != null) {
                                    List<FollowersData> listData = Arrays.asList(petdata);
                                    mAdapterPet.addAll(listData);
                                }
                            }
                        }
                    } catch (Exception e) {
                        FileLog.e(e);
                    }
                }

                @Override
                public void onRequestFailed(VolleyError volleyError) {
                    super.onRequestFailed(volleyError);
                }

                @Override
                public void runCommon() {
                    isLoading = false;
                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);
                }
            });


        } catch (Exception e) {
            FileLog.e(e);
        }
    }


    /**
     * User counterpart of getDataFromServerPet. Page 1 fills listForUser, and later pages append
     * to the user adapter.
     */
    private void getDataFromServerUser() {
        try {
            JsonObject ja = JsonRequestMaker.getuserallfollowings(currentPage, "userallfollowings", "");
            String dta = ja.toString();
            if (dta == null) {
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                return;
            }
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setDataString(dta);

            isLoading = true;

            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        JSONObject responseObj = new JSONObject(response);
                        responseObj = responseObj.getJSONObject("response");
                        // runCommon is called directly here and again from onRequestFailed, so the
                        // spinner hides as soon as any reply arrives.
                        runCommon();

                        if (responseObj.has("code")) {
                            int code = responseObj.getInt("code");

                            if (code == ResponseKeys.SUCESS_CODE) {

                                FollowersData[] userdata = mRequestUtil.deserialize(responseObj.toString(), FollowersData[].class, "followinguser");
                                if (currentPage == 1) {

                                    if (currentPage == 1)
                                        listForUser = Arrays.asList(userdata);
                                } else if (userdata != null) {
                                    List<FollowersData> listData = Arrays.asList(userdata);
                                    mAdapterUser.addAll(listData);
                                }
                            }
                        }
                    } catch (Exception e) {
                        FileLog.e(e);
                    }
                }

                @Override
                public void onRequestFailed(VolleyError volleyError) {
                    super.onRequestFailed(volleyError);
                    runCommon();
                }

                @Override
                public void runCommon() {
                    isLoading = false;
                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);
                }
            });


        } catch (Exception e) {
            FileLog.e(e);
        }
    }


    /**
     * Business counterpart of getDataFromServerPet. It posts the user's id to the fixed endpoint;
     * page 1 fills listForBusiness from "result", and later pages append to the business adapter.
     */
    private void getDatafromServerBusiness() {
        try {
            JsonObject ja = JsonRequestMaker.createTagBusinessRequest(currentPage, "myfollowingbusiness", preferenceStore.getId(), "");
            String dta = ja.toString();


            if (dta == null) {
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                return;
            }
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl("https://api.petshare.example/api/v3/grooming/getResponse");
            vars.setDataString(dta);

            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        JSONObject responseObj = new JSONObject(response);
                        responseObj = responseObj.getJSONObject("response");
                        if (responseObj.has("code")) {
                            int code = responseObj.getInt("code");

                            if (code == ResponseKeys.SUCESS_CODE) {


                                FollowersData[] businessData = mRequestUtil.deserialize(responseObj.toString(), FollowersData[].class, "result");
                                if (currentPage == 1) {

                                    if (currentPage == 1)
                                        listForBusiness = Arrays.asList(businessData);
                                } else if (businessData != null) {
                                    List<FollowersData> listData = Arrays.asList(businessData);
                                    mAdapterBusiness.addAll(listData);
                                }
                            }
                        }
                    } catch (Exception e) {
                        FileLog.e(e);
                    }
                }


                @Override
                public void runCommon() {
                    super.runCommon();
                    isLoading = false;
                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);
                }
            });

            mRequestUtil.sendRequest();
        } catch (Exception e) {
            FileLog.e(e);
        }

    }


    /**
     * Fetches a page of hashtags with an empty search term. It serves both the first '#' and
     * scroll paging, and hands non-empty results to convertHash.
     */
    private void loadHashList() {
        try {
            JSONObject data = JsonRequestMaker.createAllSearchRequest("allSearch", preferenceStore.getId(), preferenceStore.getSessionId(), "hashtag", currentPage, "", "0");

            RequestUtil mRequestUtil = new RequestUtil();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setDataString(data.toString());

            isLoading = true;


            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);

                    try {
                        Hastags mHashTag = mRequestUtil.deserialize(response, Hastags.class, "response");
                        if (mHashTag.getCode() == ResponseKeys.SUCESS_CODE) {
                            if (mHashTag.getHastagsArrayList() != null && mHashTag.getHastagsArrayList().size() > 0) {
                                List<Hastags> dataList = mHashTag.getHastagsArrayList();
                                convertHash(dataList);
                            }
                        }
                    } catch (Exception e) {
                        FileLog.e(e);
                    }
                }

                @Override
                public void runCommon() {
                    super.runCommon();
                    isLoading = false;
                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);
                }
            });

            mRequestUtil.sendRequest();
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    /**
     * Maps each Hastags to a row with '#' prefixed, installs the hashtag adapter and records it in
     * isWhichAdapter so typing and scrolling follow it. Page 1 also becomes the hashList cache;
     * later pages go only to the adapter, so hashList keeps just the first page.
     */
    private void convertHash(List<Hastags> dataList) {
        List<HashTagData> listHash = new ArrayList<>();
        for (Hastags hastags : dataList) {
            HashTagData hashTagData = new HashTagData();
            hashTagData.hashName = "#" + hastags.getHash_tag();
            hashTagData.hashCount = hastags.getCount();
            listHash.add(hashTagData);
        }

        if (mAdapter == null)
            mAdapter = new HashAtAdapter();
        isWhichAdapter = HashAtAdapter.class.getName();
        listView.setAdapter(mAdapter);
        listView.setLayoutManager(manager);

        if (currentPage == 1) {
            hashList = listHash;
            mAdapter.setList(hashList, HASH);
        } else {
            mAdapter.addAll(listHash);
        }
    }


    /**
     * Search variant of convertHash. It replaces the rows through setSearchData and leaves
     * hashList alone, so a later '#' can still show the cached first page.
     */
    private void convertHashNew(List<Hastags> dataList) {
        List<HashTagData> listHash = new ArrayList<>();
        for (Hastags hastags : dataList) {
            HashTagData hashTagData = new HashTagData();
            hashTagData.hashName = "#" + hastags.getHash_tag();
            hashTagData.hashCount = hastags.getCount();
            listHash.add(hashTagData);
        }

        if (mAdapter == null)
            mAdapter = new HashAtAdapter();
        isWhichAdapter = HashAtAdapter.class.getName();
        listView.setAdapter(mAdapter);
        listView.setLayoutManager(manager);


        mAdapter.setSearchData(listHash, HASH);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Runs on the DispatchQueue started by uploadImage. It stores the image under
     * post_data/<encripted_id>/media-photo-<UUID>, and on the COMPLETED event builds awsUrl and
     * passes it, with the current thumbUrl, to FileUpload.saveAwsUrltoServer. An empty imageUrl or
     * a missing file does nothing.
     */
    public Runnable ImageuploadRunnable = () -> {

        try {
            String fileKey;
            String awsBucketName = "example-media-bucket";


            // getActivity returns null when the fragment is not attached, and this value is what
            // getS3Client receives below.
            activity = (BaseActivity) getActivity();
            if (!TextUtils.isEmpty(mDocumentObject.imageUrl)) {
                String uploadUrl = mDocumentObject.imageUrl;
                // A random upper-case UUID gives each upload its own key, so posting the same file
                // twice does not overwrite the earlier object.
                fileKey = UUID.randomUUID().toString().toUpperCase();
                String filePath = "post_data/" + encripted_id + "/media-photo-" + fileKey;
                File file = new File(uploadUrl);
                Log.d("uploadUrl===", String.valueOf(file.exists()));
                if (file.exists()) {
                    PutObjectRequest fileRequest = new PutObjectRequest(awsBucketName, filePath, file);
                    fileRequest.setGeneralProgressListener(progressEvent -> {
                        try {
                            switch (progressEvent.getEventCode()) {
                                case ProgressEvent.COMPLETED_EVENT_CODE:
                                    awsUrl = "https://example-media-bucket.s3.example/" + filePath;
                                    Log.d("awsUrl", awsUrl);
                                    FileUpload.getInstance().saveAwsUrltoServer(awsUrl, thumbUrl);
                                    break;
                                case ProgressEvent.FAILED_EVENT_CODE:
                                    // upload failed
                                    awsUrl = "";
                                    // The toast is posted through runOnUIThread because this
                                    // progress callback runs off the main thread.
                                    AndroidUtilities.runOnUIThread(() -> AndroidUtilities.showToast("Unable to upload image on server"));
                                    break;
                            }

                        } catch (AmazonServiceException e) {
                            Log.d("error", e.toString());
                        }
                    });
                    AmazonS3 s3client = AmazonUtil.getS3Client(activity);
                    // putObject blocks this queue thread until the transfer ends, reporting
                    // progress to the listener above.
                    s3client.putObject(fileRequest);

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    };
    /**
     * Runs on the DispatchQueue started by uploadVideo. It stores the video as video/mp4 with
     * public-read access under post_data/<encripted_id>/media-video-<UUID>. On completion it sets
     * awsUrl and starts thumbnailupload; for video posts, only the thumbnail's completion calls
     * saveAwsUrltoServer.
     */
    public Runnable VideouploadRunnable = () -> {

        try {
            String videokey;
            String awsBucketName = "example-media-bucket";


            activity = (BaseActivity) getActivity();
            if (!TextUtils.isEmpty(mDocumentObject.videoUrl)) {
                String uploadUrl = mDocumentObject.videoUrl;
                videokey = UUID.randomUUID().toString().toUpperCase();
                String videoKey = "post_data/" + encripted_id + "/media-video-" + videokey;
                File file = new File(uploadUrl);
                if (file.exists()) {
                    PutObjectRequest fileRequest = new PutObjectRequest(awsBucketName, videoKey, file);
                    // The content type is set explicitly so the object is served as MP4 video
                    // instead of a generic binary type.
                    ObjectMetadata metadata = new ObjectMetadata();
                    metadata.setContentType("video/mp4");
                    fileRequest.setMetadata(metadata);
                    fileRequest.setCannedAcl(CannedAccessControlList.PublicRead);
                    fileRequest.setGeneralProgressListener(progressEvent -> {
                        try {
                            switch (progressEvent.getEventCode()) {
                                case ProgressEvent.COMPLETED_EVENT_CODE:
                                    Log.d("videoKey", videoKey);
                                    awsUrl = "https://example-media-bucket.s3.example/" + videoKey;
                                    Log.d("awsUrl", awsUrl);
                                    // the thumbnail goes up once the video is stored
                                    new DispatchQueue("uploadVideo").postRunnable(this.thumbnailupload);
                                    break;
                                case ProgressEvent.FAILED_EVENT_CODE:
                                    awsUrl = "";
                                    AndroidUtilities.runOnUIThread(() -> AndroidUtilities.showToast("Unable to upload video on server"));
                                    break;
                            }

                        } catch (AmazonServiceException e) {
                            Log.d("error", e.toString());
                        }
                    });
                    AmazonS3 s3client = AmazonUtil.getS3Client(activity);
                    s3client.putObject(fileRequest);

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    };
    /**
     * Uploads imageUrl as the video's thumbnail under the same media-video- key prefix, without a
     * content type or ACL. It must run after VideouploadRunnable has set awsUrl, because its
     * completion sends awsUrl together with the new thumbUrl.
     */
    public Runnable thumbnailupload = () -> {

        try {
            String thumbId;
            String awsBucketName = "example-media-bucket";


            activity = (BaseActivity) getActivity();
            if (!TextUtils.isEmpty(mDocumentObject.imageUrl)) {
                String uploadUrl = mDocumentObject.imageUrl;
                thumbId = UUID.randomUUID().toString().toUpperCase();
                String thumbKey = "post_data/" + encripted_id + "/media-video-" + thumbId;
                File file = new File(uploadUrl);
                if (file.exists()) {
                    PutObjectRequest fileRequest = new PutObjectRequest(awsBucketName, thumbKey, file);
                    fileRequest.setGeneralProgressListener(progressEvent -> {
                        try {
                            switch (progressEvent.getEventCode()) {
                                case ProgressEvent.COMPLETED_EVENT_CODE:
                                    Log.d("videoKey", thumbKey);
                                    thumbUrl = "https://example-media-bucket.s3.example/" + thumbKey;
                                    Log.d("awsUrl", awsUrl);
                                    FileUpload.getInstance().saveAwsUrltoServer(awsUrl, thumbUrl);

                                    break;
                                case ProgressEvent.FAILED_EVENT_CODE:
                                    // On failure awsUrl is cleared, the video error toast is
                                    // shown, and saveAwsUrltoServer is not called.
                                    awsUrl = "";
                                    AndroidUtilities.runOnUIThread(() -> AndroidUtilities.showToast("Unable to upload video on server"));
                                    break;
                            }

                        } catch (AmazonServiceException e) {
                            Log.d("error", e.toString());
                        }
                    });
                    AmazonS3 s3client = AmazonUtil.getS3Client(activity);
                    s3client.putObject(fileRequest);

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    };

    /**
     * Entry point for image posts. It stores the folder id and document, then runs
     * ImageuploadRunnable on a new DispatchQueue so the blocking putObject stays off the caller's
     * thread.
     */
    public void uploadImage(String encripted_id, DocumentObject mDocumentObject) {
        this.encripted_id = encripted_id;
        this.mDocumentObject = mDocumentObject;
        DispatchQueue queue = new DispatchQueue("uploadImage");
        queue.postRunnable(ImageuploadRunnable);
    }

    /**
     * Entry point for video posts. It stores the folder id and document and runs
     * VideouploadRunnable on its own queue; the thumbnail follows on a further queue once the
     * video is stored.
     */
    public void uploadVideo(String encripted_id, DocumentObject mDocumentObject) {
        this.encripted_id = encripted_id;
        this.mDocumentObject = mDocumentObject;
        DispatchQueue queue = new DispatchQueue("uploadVideo");
        queue.postRunnable(VideouploadRunnable);
    }
}
