/*
 * Keeps one process-wide suggestion list fetched through RequestUtil. getSuggestionList may hand
 * back the cached list at once, then starts a request unless one is already in flight. A response
 * carrying the success code has its envelope result parsed into SuggestionModel objects, which are
 * cached and passed to the listener. remove and removeAll edit that cached list in place, and the
 * listener received the same list.
 */
package com.telvavan.pawpular.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.telvavan.pawpular.model.EnvelopeModel;
import com.telvavan.pawpular.model.SuggestionModel;

import java.lang.reflect.Type;
import java.util.List;

public class SuggestionsFetcher {

    /**
     * Created lazily on the first getInstance call and reused after that.
     */
    private static volatile SuggestionsFetcher instance;

    private List<SuggestionModel> suggList;

    /**
     * Set once a request has been sent and cleared in runCommon; while it is set, new calls send
     * no request.
     */
    private boolean isFetching;

    private SuggestionsFetcher() {

    }

    public static SuggestionsFetcher getInstance() {
        if (instance == null) {
            instance = new SuggestionsFetcher();
        }
        return instance;
    }

    /**
     * When refresh is false and the cache holds 8 or more items, the listener gets the cache at
     * once. The method then still goes on to fetch, so onFetched can fire twice. If a fetch is
     * already running, the call returns without a request, and the pending response goes to the
     * earlier call's listener.
     */
    public void getSuggestionList(boolean refresh, String str, final OnFetcherListener listener) {
        if (!refresh) {
            if (suggList != null && suggList.size() > 7) {
                if (listener != null) {
                    listener.onFetched(suggList);
                }
            }
        }
        if (isFetching) {
            return;
        }
        RequestUtil requestUtil = new RequestUtil();
        requestUtil.builder().setDataString(str);
        requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {

            @Override
            public void onRequestSuccess(String response) {
                super.onRequestSuccess(response);
                try {
                    Gson gson = new GsonBuilder().create();
                    EnvelopeModel envelopeModel = gson.fromJson(response, EnvelopeModel.class);
                    // Responses that are missing or carry any other code are dropped without
                    // calling the listener.
                    if (envelopeModel != null && envelopeModel.getCode() == ResponseKeys.SUCESS_CODE) {
                        if (envelopeModel.getResult() != null) {
                            Type type = new TypeToken<List<SuggestionModel>>() {
                            }.getType();
                            List<SuggestionModel> suggestionModelList = gson.fromJson(envelopeModel.getResult(), type);
                            if (suggestionModelList != null) {
                                // The cache is replaced only when there is a listener to receive
                                // the new list.
                                if (listener != null) {
                                    suggList = suggestionModelList;
                                    listener.onFetched(suggList);
                                }
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void runCommon() {
                isFetching = false;
            }
        });
        requestUtil.sendRequest();
        // Marks a request as in flight; later calls return early until runCommon clears the flag.
        isFetching = true;
    }

    public void remove(SuggestionModel suggestionModel) {
        // Uses List.remove(Object), which drops the first element equal to the argument; with no
        // cache yet, nothing happens.
        if (suggList != null)
            suggList.remove(suggestionModel);
    }

    public void removeAll() {
        if (suggList != null)
            suggList.clear();
    }

    public interface OnFetcherListener {
        void onFetched(List<SuggestionModel> list);
    }

}
