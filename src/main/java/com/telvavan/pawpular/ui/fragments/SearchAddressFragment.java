/*
 * Typing drives the screen. Each change of the field cancels the running SearchTask and either
 * starts a new one or empties the list, and the task's onPostExecute replaces the adapter's rows.
 * A tapped row's map goes to onAddressPicked, which builds the result, posts it and pops the
 * screen. The searchTask field is the state shared by the watcher, the task and onDestroyView,
 * which cancels it so no result lands after the view is gone.
 */
package com.telvavan.pawpular.ui.fragments;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.LocationData;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.SimpleAdapterForAddress;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.DocumentObject;
import com.telvavan.pawpular.util.NotificationCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Looks up typed text with the Geocoder and lists the matching addresses. The picked one is sent
 * as a DocumentObject whose locationData holds lat, lng and address, through
 * NotificationCenter.getAddressSuccessfull, and the screen closes. An optional "location"
 * argument fills the search field.
 */
public class SearchAddressFragment extends BaseFragment {

    private EditText searchtext;
    private ListView searchlist;
    private SimpleAdapterForAddress adapter;
    /**
     * Holds only the latest lookup. It is replaced on each text change and cancelled on text
     * change and view teardown.
     */
    private SearchTask searchTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setToolBar();
        return inflater.inflate(R.layout.fragment_search_address, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchtext = view.findViewById(R.id.searchtext);
        searchlist = view.findViewById(R.id.searchlist);
        adapter = new SimpleAdapterForAddress(activity, R.layout.custom_auto_complete_view_for_address, new ArrayList<>());
        searchlist.setAdapter(adapter);
        searchlist.setOnItemClickListener((parent, v, position, id) -> onAddressPicked(adapter.getItem(position)));
        // Clearing the text fires the watcher with an empty string, which cancels any running
        // lookup and empties the list.
        view.findViewById(R.id.crossBtn).setOnClickListener(v -> searchtext.setText(""));

        if (getArguments() != null && getArguments().getString("location") != null) {
            // Set before the watcher is added, so a prefilled location is shown but not searched
            // until the user edits it.
            searchtext.setText(getArguments().getString("location"));
        }
        searchtext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A newer search replaces the running one, so older results never overwrite the list.
                if (searchTask != null) {
                    // cancel(true) also interrupts the worker thread. A cancelled AsyncTask gets
                    // onCancelled instead of onPostExecute, so its rows never reach the adapter.
                    searchTask.cancel(true);
                }
                // Whitespace-only text counts as empty and clears the list instead of searching.
                // The trimmed text is what gets geocoded.
                if (s.toString().trim().length() > 0) {
                    searchTask = new SearchTask();
                    searchTask.execute(s.toString().trim());
                } else {
                    adapter.setData(new ArrayList<>());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setToolBar() {
        lockDrawer(true);
        if (toolbar != null) {
            hideToolbarChildren();
            toolbar.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.select_location);
        }
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).fab.setVisibility(View.GONE);
        }
    }

    private void onAddressPicked(HashMap<String, String> item) {
        AndroidUtilities.hideKeyboard(searchtext);
        LocationData locationData = new LocationData();
        // The values come straight from the row built in SearchTask, so lat and lng stay strings.
        // The same longitude is given to both setLogn and setLng.
        locationData.setLat(item.get("lat"));
        locationData.setLogn(item.get("lng"));
        locationData.setLng(item.get("lng"));
        locationData.setAddress(item.get("description"));
        DocumentObject documentObject = new DocumentObject();
        documentObject.locationData = locationData;
        NotificationCenter.getInstance().postNotificationName(NotificationCenter.getAddressSuccessfull, documentObject);
        // The notification is posted before onBackPressed, so listeners get the address first.
        onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (searchTask != null) {
            // Cancelling here keeps a late onPostExecute from writing to the adapter after the
            // view is destroyed.
            searchTask.cancel(true);
        }
    }

    /**
     * Geocoder blocks on I/O, so the lookup runs in the background; each match becomes a row with
     * the keys "description", "lat" and "lng".
     */
    private class SearchTask extends AsyncTask<String, Void, List<HashMap<String, String>>> {
        @Override
        protected List<HashMap<String, String>> doInBackground(String... text) {
            List<HashMap<String, String>> places = new ArrayList<>();
            try {
                // At most 10 matches are requested, and the default locale decides the language of
                // the address lines.
                List<Address> addresses = new Geocoder(activity, Locale.getDefault()).getFromLocationName(text[0], 10);
                if (addresses != null) {
                    for (Address address : addresses) {
                        StringBuilder description = new StringBuilder();
                        // getMaxAddressLineIndex is -1 when an address has no lines, which gives
                        // an empty description. Lines A and B give "A, B".
                        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                            if (i > 0) {
                                description.append(", ");
                            }
                            description.append(address.getAddressLine(i));
                        }
                        HashMap<String, String> place = new HashMap<>();
                        place.put("description", description.toString());
                        place.put("lat", String.valueOf(address.getLatitude()));
                        place.put("lng", String.valueOf(address.getLongitude()));
                        places.add(place);
                    }
                }
            } catch (Exception e) {
                // An error ends the lookup, but rows added before it are still returned and shown.
                e.printStackTrace();
            }
            return places;
        }

        @Override
        protected void onPostExecute(List<HashMap<String, String>> places) {
            adapter.setData(places);
            adapter.notifyDataSetChanged();
        }
    }
}
