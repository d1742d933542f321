/*
 * Lets the user pick a breed within one pet category from a searchable list loaded from the
 * server, then passes the chosen name back through NotificationCenter. onCreate reads the category
 * id from the arguments. onViewCreated hides the toolbar, builds the list and the search view, and
 * starts the breedListing POST. The reply groups breeds by category id, and only the list for
 * categoryId goes to BreedListingAdapter, whose filter narrows it as the query changes.
 * Swipe-to-refresh and the retry button both run breedListing again.
 */
package com.telvavan.pawpular.ui.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.Breedlisting;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.BreedListingAdapter;
import com.telvavan.pawpular.ui.widget.TypefaceButton;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class PetBreedFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private BreedListingAdapter mBreedListingAdapter;
    private ArrayList<Breedlisting> list;
    public ArrayList<String> array;
    /**
     * The last server result, holding breed lists keyed by category id; each successful load
     * replaces it.
     */
    private HashMap<Integer, List<Breedlisting>> breedListingHashMap;
    /**
     * Stays null until a row is tapped, and while it is null the Done button does nothing.
     */
    private String breedName;
    private SearchView petsSearchView;
    private SwipeRefreshLayout refresh;
    private LinearLayout llServerError;
    private ImageButton ibRetry;
    private TypefaceButton doneBtn;
    private FrameLayout frameLayout;


    /**
     * Stays 0 when there are no arguments or no categoryId key, because Bundle.getInt defaults to
     * 0; setData ignores results when it is 0.
     */
    private int categoryId;


    public static PetBreedFragment newInstance(String n, String b) {
        PetBreedFragment fragment = new PetBreedFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDataFromBundle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_breed_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //hiding bottomcontrols
        setToolBar();
        initView(view);
        // The request starts after initView so that the adapter, the refresh layout and the error
        // layout already exist when its callbacks use them.
        breedListing();
    }

    /**
     * Hides the shared toolbar and MainActivity's FAB. onStop shows the toolbar again but leaves
     * the FAB hidden.
     */
    private void setToolBar() {
        if (toolbar != null)
            toolbar.setVisibility(View.GONE);
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }


    private void getDataFromBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryId = bundle.getInt("categoryId");
        }
    }

    private void setData(int categoryId, ArrayList<Breedlisting> breedlisting) {
        // Passes nothing to the adapter when categoryId is 0 or the category has no breeds (a
        // missing map entry arrives as null), so the adapter keeps whatever it showed before.
        if (breedlisting == null || breedlisting.size() <= 0 || categoryId == 0) return;
        mBreedListingAdapter.setData(breedlisting);
    }

    private void initView(View view) {

        refresh = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        refresh.setRefreshing(true);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the error layout so the reload starts from the list; it appears again if
                // this attempt also fails.
                llServerError.setVisibility(View.GONE);
                breedListing();
            }
        });

        ibRetry = (ImageButton) view.findViewById(R.id.ibRetry);
        ibRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llServerError.setVisibility(View.GONE);
                breedListing();
            }
        });
        // This is assigned after the refresh and retry listeners that use it, which works because
        // those listeners only run on user action after initView returns.
        llServerError = (LinearLayout) view.findViewById(R.id.llServerError);
        petsSearchView = (SearchView) view.findViewById(R.id.petsSearchView);

        View layoutBack = view.findViewById(R.id.layoutBack);
        layoutBack.setOnClickListener(clickListener);

        doneBtn = (TypefaceButton) view.findViewById(R.id.doneBtn);

        TypefaceTextView tvHeaderLabel = (TypefaceTextView) view.findViewById(R.id.tvHeaderLabel);
        tvHeaderLabel.setText("Breed Listing");
        doneBtn.setText("Done");
        doneBtn.setOnClickListener(clickListener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);

        recyclerView = (RecyclerView) view.findViewById(R.id.petsRecyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        mBreedListingAdapter = new BreedListingAdapter(activity);
        recyclerView.setAdapter(mBreedListingAdapter);
        recyclerView.setLayoutManager(layoutManager);

        // Each tap replaces the stored name, so Done sends the breed tapped last.
        mBreedListingAdapter.setItemClickListener(breedName -> {
            this.breedName = breedName;
        });

        // Shows the search field expanded, then drops its focus so the keyboard does not open
        // until the user taps the field.
        petsSearchView.setIconified(false);
        petsSearchView.onActionViewExpanded();
        petsSearchView.clearFocus();
        petsSearchView.setQueryHint(getString(R.string.search));

        petsSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                petsSearchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every keystroke. Returning false leaves any default handling to the
                // SearchView.
                mBreedListingAdapter.filter(newText);
                return false;
            }
        });
        petsSearchView.setOnCloseListener(() -> {
            petsSearchView.clearFocus();
            AndroidUtilities.hideKeyboard(petsSearchView);
            // Returning true stops SearchView from running its default close behaviour of clearing
            // and collapsing the field.
            return true;
        });
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.layoutBack) {
                onBackPressed();

            } else if (id == R.id.doneBtn) {
                if (breedName != null) {
                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.selectedBreedName, breedName);
                    onBackPressed();
                }
            }
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        if (toolbar != null)
            toolbar.setVisibility(View.VISIBLE);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void breedListing() {
        try {
            JSONObject jsonObject = JsonRequestMaker.breedListing();
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(jsonObject.toString());

            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    // The reply is read into a Breedlisting whose result maps each category id to
                    // that category's breeds.
                    Breedlisting breedlisting = mRequestUtil.deserialize(response, Breedlisting.class, "response");
                    if (breedlisting.getCode() == 200) {
                        refresh.setRefreshing(false);
                        breedListingHashMap = breedlisting.getResult();
                        // For example, with categoryId 3 only the list under key 3 is shown. If
                        // key 3 is absent, get returns null and setData returns without changing
                        // the list.
                        setData(categoryId, (ArrayList<Breedlisting>) breedListingHashMap.get(categoryId));

                    } else {
                        runCommon();
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    refresh.setRefreshing(false);
                    runCommon();
                }

                // A non-200 code, a failed request and a lost connection all end here: after the
                // base handling, the server-error layout with its retry button is shown.
                @Override
                public void runCommon() {
                    super.runCommon();
                    llServerError.setVisibility(View.VISIBLE);

                }

                @Override
                public void connectionFailed() {
                    runCommon();
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building or sending the request are only logged, and no
            // error layout is shown.
            e.printStackTrace();
        }
    }
}
