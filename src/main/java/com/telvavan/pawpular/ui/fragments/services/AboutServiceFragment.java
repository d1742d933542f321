/*
 * Shows a list of service entries in a RecyclerView, loads that list with a POST request once the
 * view exists, and hands it to YourServicesFragment when the next button is tapped. newInstance
 * puts the search data and a starting list straight onto fields. onCreateView sets up the toolbar,
 * and onViewCreated builds the views and then sends the request. A successful response replaces
 * mList and pushes it into the adapter on the UI thread. The next button reads mList only when
 * clicked, so it forwards whichever list is current: the one given to newInstance or the one
 * loaded from the server.
 */
package com.telvavan.pawpular.ui.fragments.services;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.servicemodels.SearchService;
import com.telvavan.pawpular.model.servicemodels.ServiceListData;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.services.AboutServicesAdapter;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class AboutServiceFragment extends BaseFragment {

    /**
     * Holds the list given to newInstance until a response with code 200 and a non-null "result"
     * array replaces it with a new list.
     */
    ArrayList<ServiceListData> mList;
    SearchService searchServiceData;

    private AboutServicesAdapter aboutServiceAdapter;
    private RecyclerView recyclerView;
    private Button nextButton;


    private RequestUtil mRequestUtil = new RequestUtil();

    /**
     * Both values are assigned to fields directly rather than passed as fragment arguments, so
     * only this instance holds them.
     */
    public static AboutServiceFragment newInstance(SearchService searchServiceData, ArrayList<ServiceListData> mList) {

        AboutServiceFragment fragment = new AboutServiceFragment();
        fragment.searchServiceData = searchServiceData;
        fragment.mList = mList;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setToolBar();
        return inflater.inflate(R.layout.fragment_about_service, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initview has to run before the request is sent, because the success handler writes into
        // aboutServiceAdapter, which initview creates.
        initview(view);

        apiForGetServiceList();
    }


    private void apiForGetServiceList() {

        try {
            // The request is set up in a fixed order: reset, fill the builder vars, set the
            // delegate, and only then call sendRequest.
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.Service_URL);
            vars.setDataString(createJson());

            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object response) {
                    super.onParseSuccess(response);
                }

                @Override
                public void onRequestSuccess(String response) {

                    try {
                        // The body is expected to wrap its data in a "response" object. With no
                        // "code" key nothing happens and runCommon is not called. Any code other
                        // than 200, or any parsing exception, calls runCommon.
                        JSONObject jsonObject = new JSONObject(response).getJSONObject("response");
                        if (jsonObject.has("code")) {
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                // Reads the "result" field of the response object into an array of
                                // ServiceListData.
                                final ServiceListData[] myarray = mRequestUtil.deserialize(jsonObject.toString(), ServiceListData[].class, "result");
                                if (myarray != null) {
                                    mList = new ArrayList<ServiceListData>(Arrays.asList(myarray));
                                    // Adapter updates are posted to the UI thread, since the
                                    // RecyclerView may only be changed there.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            aboutServiceAdapter.setData(mList);
                                            aboutServiceAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            } else {
                                runCommon();
                            }
                        }
                    } catch (Exception ex) {
                        runCommon();
                    }
                }

                @Override
                public void runCommon() {
                    super.runCommon();
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    // Failed requests and lost connections also end in runCommon, the same path as
                    // a bad response code.
                    runCommon();
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    runCommon();
                }
            });

            mRequestUtil.sendRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds a body of the form
     * {"request":{"type":"petservices","devicetype":"A"},"userinfo":{"userid":…,"sessionid":…}},
     * taking the user id and session id from preferenceStore. If a put fails, the error is printed
     * and whatever was built so far is returned.
     */
    private String createJson() {
        JSONObject jsonObject = new JSONObject();

        JSONObject request = new JSONObject();

        JSONObject userinfo = new JSONObject();
        try {
            request.put("type", "petservices");
            request.put("devicetype", "A");
            userinfo.put("userid", preferenceStore.getId());
            userinfo.put("sessionid", preferenceStore.getSessionId());
            jsonObject.put("request", request);
            jsonObject.put("userinfo", userinfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * this method performs the initialization of all views
     */
    private void initview(View view) {

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is created only once per fragment instance, so a recreated view reuses it
        // along with the data it already holds.
        if (aboutServiceAdapter == null)
            aboutServiceAdapter = new AboutServicesAdapter(activity);

        recyclerView.setAdapter(aboutServiceAdapter);

        nextButton = (Button) view.findViewById(R.id.nextButton);
        // mList is read at click time, so the next screen gets the server list if it has loaded,
        // and the starting list otherwise.
        nextButton.setOnClickListener(v -> activity.replaceFragment(YourServicesFragment.newInstance(searchServiceData, false, mList, false)));

    }

    /**
     * Locks the drawer, hides the other toolbar children, shows only the back button and the
     * title, and hides the host's fab. The cast requires the host activity to be a MainActivity.
     */
    private void setToolBar() {
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.about_services);
        }

        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }


}
