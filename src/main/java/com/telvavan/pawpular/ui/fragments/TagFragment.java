/*
 * Shows a searchable, paged list of accounts that can be picked as tags, then reports the picked
 * ones back. The int type given to newInstance drives every step. Type 0 uses a PostToAdapter that
 * is filtered locally, while types 1, 2 and 3 each use their own TagPeopleAdapter, fed by a
 * different server request and parse key. getDataFromServer loads the next page when the list is
 * scrolled to its end, searchOnServer replaces the list with page one of a query, and both share
 * the isLoading flag so only one request runs at a time. getPostToData turns server rows into
 * Tags, and the Done button posts the selected Tags through NotificationCenter before going back.
 */
package com.telvavan.pawpular.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.annotations.Expose;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.FollowersData;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.adapter.PostToAdapter;
import com.telvavan.pawpular.ui.adapter.TagPeopleAdapter;
import com.telvavan.pawpular.ui.widget.TypefaceButton;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class TagFragment extends BaseFragment {
    /**
     * Selects the list mode, 0 to 3. If it stays at -1, no adapter is set and getDataFromServer
     * finds no request, so it only hides the progress bar.
     */
    private int type = -1;
    /**
     * Page number sent with paging requests. It starts at 0 and rises by one after each successful
     * page load; searches always ask for page 1 and leave it unchanged.
     */
    private int currentPage;
    private TextView noRecordLayout;
    private PostToAdapter postToAdapter;
    /**
     * Types 1, 2 and 3 each keep a separate TagPeopleAdapter instance, and onViewCreated builds
     * only the one for the current type.
     */
    private TagPeopleAdapter tagPeopleAdapter;
    private TagPeopleAdapter tagPetsAdapter;
    private TagPeopleAdapter tagBusinessAdapter;
    /**
     * True from just before a request is sent until its delegate's runCommon runs. While it is
     * set, both getDataFromServer and searchOnServer return at once and scroll paging is skipped.
     */
    private boolean isLoading;
    private RecyclerView mRecyclerView;
    private ProgressBar progressBar;
    /**
     * Tags already chosen, passed to the adapter constructors. Type 0 passes only the first
     * element, or null when the list is null or empty.
     */
    private List<Tags> selectedList;

    /**
     * Sets the fields directly on the new instance rather than through an arguments Bundle, so
     * type and selectedList live only on this object.
     */
    public static TagFragment newInstance(int type, List<Tags> selectedTags) {
        TagFragment f = new TagFragment();
        f.selectedList = selectedTags;
        f.type = type;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity.showSystemUI();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tag_pets_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideToolbarChildren();
        view.findViewById(com.telvavan.pawpular.R.id.leftButton).setOnClickListener(clickListener);
        TypefaceButton rightButton = view.findViewById(com.telvavan.pawpular.R.id.rightButton);
        rightButton.setText("Done");
        rightButton.setOnClickListener(clickListener);
        final SearchView searchView = view.findViewById(com.telvavan.pawpular.R.id.petsSearchView);
        // Expands the search field so its text box shows, then clearFocus leaves it unfocused
        // until the user taps it.
        searchView.setIconified(false);
        searchView.onActionViewExpanded();
        searchView.clearFocus();
        searchView.setQueryHint(getString(com.telvavan.pawpular.R.string.search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                // Submitting triggers a server search only for type 1, and searchQuery then
                // searches only when that list is still empty.
                if (type == 1)
                    searchQuery(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each text change refines the list: type 0 filters the local PostToAdapter, types
                // 1 and 3 query the server, and type 2 does both. A server search is dropped if
                // another request is in flight, because searchOnServer checks isLoading.
                switch (type) {
                    case 0:
                        postToAdapter.filter(newText);
                        break;
                    case 1:
                        searchOnServer(newText);
                        break;
                    case 2:
                        tagPetsAdapter.filter(newText);
                        searchOnServer(newText);
                        break;
                    case 3:
                        searchOnServer(newText);
                }
                // Returning false lets the SearchView apply its default handling of the text
                // change.
                return false;
            }
        });
        // Closing only drops focus and hides the keyboard. Returning true tells the SearchView to
        // skip its own default close handling.
        searchView.setOnCloseListener(() -> {
            searchView.clearFocus();
            AndroidUtilities.hideKeyboard(searchView);
            return true;
        });

        progressBar = view.findViewById(R.id.progressBar);
        mRecyclerView = view.findViewById(R.id.petsRecyclerView);
        mRecyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        noRecordLayout = view.findViewById(R.id.noRecordLayout);
        // Paging trigger for types 1 to 3. It fires when the adapter holds more than 19 items, no
        // request is pending and the last item is fully visible; it then calls setToLoad(true) and
        // requests currentPage. For example, with 20 items, fully showing position 19 starts the
        // load.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging is off while the search box has focus, so scrolling search results
                // appends no pages, and type 0 never pages.
                if (searchView.hasFocus() || type == 0) return;
                if (type == 1) {
                    if (tagPeopleAdapter != null && tagPeopleAdapter.getItemCount() > 19 && !isLoading && layoutManager.findLastCompletelyVisibleItemPosition() == tagPeopleAdapter.getItemCount() - 1) {
                        tagPeopleAdapter.setToLoad(true);
                        getDataFromServer();
                    }
                } else if (type == 2) {
                    if (tagPetsAdapter != null && tagPetsAdapter.getItemCount() > 19 && !isLoading && layoutManager.findLastCompletelyVisibleItemPosition() == tagPetsAdapter.getItemCount() - 1) {
                        tagPetsAdapter.setToLoad(true);
                        getDataFromServer();
                    }
                } else if (type == 3) {
                    if (tagBusinessAdapter != null && tagBusinessAdapter.getItemCount() > 19 && !isLoading && layoutManager.findLastCompletelyVisibleItemPosition() == tagBusinessAdapter.getItemCount() - 1) {
                        tagBusinessAdapter.setToLoad(true);
                        getDataFromServer();
                    }
                }
            }
        });
        // Adapters are created only when null, so a view recreated for the same fragment instance
        // reuses the existing adapter and its data.
        switch (type) {
            case 0:
                if (postToAdapter == null)
                    postToAdapter = new PostToAdapter(selectedList != null && !selectedList.isEmpty() ? selectedList.get(0) : null);
                mRecyclerView.setAdapter(postToAdapter);
                break;
            case 1:
                if (tagPeopleAdapter == null)
                    tagPeopleAdapter = new TagPeopleAdapter(selectedList);
                mRecyclerView.setAdapter(tagPeopleAdapter);
                break;
            case 2:
                if (tagPetsAdapter == null)
                    tagPetsAdapter = new TagPeopleAdapter(selectedList);
                mRecyclerView.setAdapter(tagPetsAdapter);
                break;
            case 3:
                if (tagBusinessAdapter == null)
                    tagBusinessAdapter = new TagPeopleAdapter(selectedList);
                mRecyclerView.setAdapter(tagBusinessAdapter);
                break;
        }
        // First page load, and the only load for type 0.
        getDataFromServer();
    }

    /**
     * Called only from onQueryTextSubmit when type is 1. It sends the query only when the adapter
     * is empty, so a submit after typing has already filled the list sends nothing more.
     */
    private void searchQuery(String query) {
        switch (type) {
            case 0:
                break;
            case 1:
                if (tagPeopleAdapter.getItemCount() == 0) {
                    searchOnServer(query);
                }
                break;
            case 2:
                if (tagPetsAdapter.getItemCount() == 0) {
                    searchOnServer(query);
                }
                break;
            case 3:
                if (tagBusinessAdapter.getItemCount() == 0) {
                    searchOnServer(query);
                }
        }
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard while the view still exists, before super tears it down.
        AndroidUtilities.hideKeyboard(getView());
        super.onDestroyView();
    }

    /**
     * Builds the paging request for the current type, sends it, and installs the delegate that
     * feeds the page into that type's adapter. Type 0 calls getPostto with no page. Types 1, 2 and
     * 3 send currentPage with the followers/followings, "petfollowings" and "myfollowingbusiness"
     * requests. The parse key is "followingpet" for type 2 and "result" otherwise.
     */
    private void getDataFromServer() {
        // Refuses a second request while one is pending, for example repeated scroll callbacks at
        // the end of the list.
        if (isLoading) return;
        try {
            String jsonReq = null;
            String parseKey = null;
            if (type == 0) {
                jsonReq = JsonRequestMaker.getPostto().toString();
                parseKey = "result";
            }
            // Type 0 matches neither branch of this if/else, so the request set above for it is
            // kept.
            if (type == 1) {
                jsonReq = JsonRequestMaker.getAllFollowersFollowings(currentPage, "").toString();
                parseKey = "result";
            } else {
                if (type == 2) {
                    jsonReq = JsonRequestMaker.createFollowersFollwingsRequest("petfollowings", preferenceStore.getId(), "", currentPage).toString();
                    parseKey = "followingpet";
                } else if (type == 3) {
                    jsonReq = JsonRequestMaker.createTagBusinessRequest(currentPage, "myfollowingbusiness", preferenceStore.getId(), "").toString();
                    parseKey = "result";
                }
            }
            // A type outside 0 to 3 builds no request, so the spinner is hidden and nothing is
            // sent.
            if (jsonReq == null) {
                progressBar.setVisibility(View.GONE);
                return;
            }
            final RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars builder = mRequestUtil.builder();
            // Types 0 and 3 go by POST to a fixed endpoint; types 1 and 2 keep whatever method and
            // URL reset() left in the builder.
            if (type == 0 || type == 3) {
                builder.setMethod(Request.Method.POST);
                builder.setUrl("https://backend.example/api/v3/grooming/getResponse");
            }
            builder.setDataString(jsonReq);

            // Set before sending so any call arriving during the request is refused.
            isLoading = true;
            mRequestUtil.sendRequest();
            String finalParseKey = parseKey;
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        // runCommon runs first on success, so isLoading and the spinner are reset
                        // even when the parsing below throws.
                        runCommon();
                        JSONObject jsonObj = new JSONObject(response).getJSONObject("response");
                        // Only a nested "response" object with code 200 is used; any other code
                        // leaves the list, page and empty-state text unchanged.
                        if (jsonObj.has("code") && jsonObj.getInt("code") == 200) {
                            // deserialize reads the array stored under finalParseKey into
                            // FollowersData rows.
                            FollowersData[] result = mRequestUtil.deserialize(jsonObj.toString(), FollowersData[].class, finalParseKey);
                            List<FollowersData> followersData = Arrays.asList(result);
                            if (followersData != null) {
                                if (type == 0) {
                                    postToAdapter.setDataList(getPostToData(followersData, type));
                                } else if (type == 1) {
                                    tagPeopleAdapter.setDataList(getPostToData(followersData, type));
                                } else if (type == 2) {
                                    tagPetsAdapter.setDataList(getPostToData(followersData, type));
                                } else if (type == 3) {
                                    tagBusinessAdapter.setDataList(getPostToData(followersData, type));
                                }
                                // The page advances only after a 200 response, so a failed or
                                // rejected page is requested again on the next scroll.
                                currentPage++;
                            }
                            // If the current type's adapter is still empty, a type-specific
                            // message is shown; type 0 always lands in the last branch and hides
                            // it.
                            if (type == 1 && tagPeopleAdapter.getItemCount() == 0) {
                                noRecordLayout.setVisibility(View.VISIBLE);
                                noRecordLayout.setText("No Follow Friends to Tag");
                            } else if (type == 2 && tagPetsAdapter.getItemCount() == 0) {
                                noRecordLayout.setVisibility(View.VISIBLE);
                                noRecordLayout.setText("Please Follow Pets to Tag");
                            } else if (type == 3 && tagBusinessAdapter.getItemCount() == 0) {
                                noRecordLayout.setVisibility(View.VISIBLE);
                                noRecordLayout.setText("Please Follow Business to Tag");
                            } else {
                                noRecordLayout.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        FileLog.e(e);
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    // Failure only resets the loading state; currentPage stays the same.
                    runCommon();
                }

                @Override
                public void runCommon() {
                    try {
                        isLoading = false;
                        progressBar.setVisibility(View.GONE);
                        // only the adapter of the current type exists
                        if (tagPeopleAdapter != null)
                            tagPeopleAdapter.setToLoad(false);
                        if (tagPetsAdapter != null)
                            tagPetsAdapter.setToLoad(false);
                        if (tagBusinessAdapter != null)
                            tagBusinessAdapter.setToLoad(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    /**
     * Maps server rows to Tags for the given type in input order. It prefixes "@" for users, "@@"
     * for pets and "##" for businesses, and the two booleans mark pet and business.
     */
    private List<Tags> getPostToData(List<FollowersData> followersData, int type) {
        List<Tags> data = new ArrayList<>();
        // Type 0 chooses by the row's type "B", "U" or "P", each reading its own id and image
        // fields; rows of any other type are left out. For example, a "P" row with petname Rex
        // gives "@@Rex" with isPet true and the row's petId.
        if (type == 0 && followersData != null) {
            for (FollowersData item : followersData) {
                if (item.getType().equals("B"))
                    data.add(new Tags("##" + item.getBusiness_name(), item.getId(), item.getBusiness_profile(), false, true, item.getType(), item.getDisplayname()));
                else if (item.getType().equals("U"))
                    data.add(new Tags("@" + item.getUsername(), item.getId(), item.getProfile_thumb_img(), false, false, item.getType(), item.getDisplayname()));
                else if (item.getType().equals("P"))
                    data.add(new Tags("@@" + item.getPetname(), item.getPetId(), item.getpetthumbimg(), true, false, item.getType(), item.getDisplayname()));
            }
        }
        // Type 1 treats every row as a user and takes userid, not id.
        if (type == 1 && followersData != null) {
            for (FollowersData item : followersData) {
                data.add(new Tags("@" + item.getUsername(), item.getUserid(), item.getProfile_thumbimg(), false, false, item.getType(), item.getDisplayname()));
            }
        }
        // Type 2 treats every row as a pet, using petId and the profile thumbnail.
        if (type == 2 && followersData != null) {
            for (FollowersData item : followersData) {
                data.add(new Tags("@@" + item.getPetname(), item.getPetId(), item.getProfile_thumbimg(), true, false, item.getType(), item.getDisplayname()));
            }
        }
        // Type 3 chooses by login_type: "B" uses the business name and business image, "S" uses
        // the username and thumbnail, and both are flagged as business. Other values are left out.
        if (type == 3 && followersData != null) {
            for (FollowersData item : followersData) {
                if (item.getLogin_type().equals("B"))
                    data.add(new Tags("##" + item.getBusiness_name(), item.getUserid(), item.getBusiness_profile(), false, true, item.getType(), item.getDisplayname()));
                else if (item.getLogin_type().equals("S"))
                    data.add(new Tags("##" + item.getUsername(), item.getUserid(), item.getProfile_thumbimg(), false, true, item.getType(), item.getDisplayname()));
            }
        }
        return data;
    }

    /**
     * Replaces the current list with page 1 of results for the query without touching currentPage.
     * Type 0 builds no request here and only hides the spinner.
     */
    private void searchOnServer(String query) {
        if (isLoading) return;
        try {
            String jsonReq = null;
            String parseKey = null;
            if (type == 1) {
                jsonReq = JsonRequestMaker.getAllFollowersFollowings(1, query).toString();
                parseKey = "result";
            } else {
                if (type == 2) {
                    jsonReq = JsonRequestMaker.createFollowersFollwingsRequest("petfollowings", preferenceStore.getId(), query, 1).toString();
                    parseKey = "followingpet";
                } else if (type == 3) {
                    // The type 3 search uses "followlisting" with page 1, while its paging uses
                    // "myfollowingbusiness".
                    jsonReq = JsonRequestMaker.createTagBusinessRequest(1, "followlisting", preferenceStore.getId(), query).toString();
                    parseKey = "result";
                }
            }
            if (jsonReq == null) {
                progressBar.setVisibility(View.GONE);
                return;
            }
            progressBar.setVisibility(View.VISIBLE);

            final RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars builder = mRequestUtil.builder();
            // Only type 3 goes by POST to the fixed endpoint here; type 0 never reaches this
            // point.
            if (type == 3) {
                builder.setMethod(Request.Method.POST);
                builder.setUrl("https://backend.example/api/v3/grooming/getResponse");
            }
            builder.setDataString(jsonReq);

            isLoading = true;
            mRequestUtil.sendRequest();
            String finalParseKey = parseKey;
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    FileLog.e(response);
                    try {
                        JSONObject jsonObj = new JSONObject(response).getJSONObject("response");
                        if (jsonObj.has("code") && jsonObj.getInt("code") == 200) {
                            FollowersData[] result = mRequestUtil.deserialize(jsonObj.toString(), FollowersData[].class, finalParseKey);
                            List<FollowersData> followersData = Arrays.asList(result);
                            if (followersData != null) {
                                if (type == 1) {
                                    tagPeopleAdapter.setDataList(getPostToData(followersData, type));
                                    // The adapter is told to redraw explicitly after the new list
                                    // is set.
                                    tagPeopleAdapter.notifyDataSetChanged();
                                } else if (type == 2) {
                                    tagPetsAdapter.setDataList(getPostToData(followersData, type));
                                    tagPetsAdapter.notifyDataSetChanged();
                                } else if (type == 3) {
                                    tagBusinessAdapter.setDataList(getPostToData(followersData, type));
                                    tagBusinessAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } catch (Exception e) {
                        FileLog.e(e);
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                }

                // Clears the shared isLoading flag and hides the spinner shown when the search
                // started.
                @Override
                public void runCommon() {
                    isLoading = false;
                    progressBar.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    /**
     * Shared by the back and Done buttons, which it tells apart by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case com.telvavan.pawpular.R.id.leftButton:
                    onBackPressed();
                    break;
                case com.telvavan.pawpular.R.id.rightButton:
                    // Starts empty, so a type outside 0 to 3 posts an empty list.
                    List<Tags> selectedList = new ArrayList<>();
                    if (type == 0)
                        selectedList = postToAdapter.getSelected();
                    else if (type == 1)
                        selectedList = tagPeopleAdapter.getSelected();
                    else if (type == 2)
                        selectedList = tagPetsAdapter.getSelected();
                    else if (type == 3)
                        selectedList = tagBusinessAdapter.getSelected();
                    // Listeners registered for selectedtags receive the type first and the
                    // selected list second; the fragment then closes.
                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.selectedtags, type, selectedList);
                    onBackPressed();
                    break;
            }
        }
    };

    public static class Tags {
        /**
         * Fixed default coordinates that the constructor does not set.
         */
        @Expose
        String ycord = "199.999999";
        @Expose
        String xcord = "253.333333";
        @Expose
        String username, id, displayname;
        boolean isPet;
        boolean isBusiness;
        String image;
        @Expose
        String type;

        /**
         * username here already carries the prefix added in getPostToData.
         */
        public Tags(String username, String id, String image, boolean isPet, boolean isBusiness, String type, String displayname) {
            this.username = username;
            this.id = id;
            this.isPet = isPet;
            this.image = image;
            this.isBusiness = isBusiness;
            this.type = type;
            this.displayname = displayname;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isPet() {
            return isPet;
        }

        public void setPet(boolean pet) {
            isPet = pet;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public Boolean getisBusiness() {
            return isBusiness;
        }

        public void setBusiness(Boolean business) {
            isBusiness = business;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDisplayname() {
            return displayname;
        }

        public void setDisplayname(String displayname) {
            this.displayname = displayname;
        }

        /**
         * Two Tags match when they are the same object or share a non-null id, whatever their
         * username or kind. A Tags with a null id equals only itself.
         */
        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof Tags))
                return false;
            if (this == obj)
                return true;
            if (id == null)
                return false;
            return id.equals(((Tags) obj).getId());
        }

        /**
         * Starts at 17 and folds in id, then username, with factor 31, skipping any null field;
         * with both null the result is 17.
         */
        @Override
        public int hashCode() {
            int hash = 17;
            if (id != null) {
                hash = 31 * hash + id.hashCode();
            }
            if (username != null) {
                hash = 31 * hash + username.hashCode();
            }
            return hash;
        }
    }
}
