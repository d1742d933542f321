/*
 * Shows terms, FAQ or privacy HTML inside a WebView. The "termspolicy" argument sets the toolbar
 * title and also chooses which document is requested. The content is fetched in onViewCreated and
 * again each time retry is tapped. A code-200 reply loads the HTML found at
 * response.content.content into the WebView, and failures show the server-error layout. MyBrowser
 * keeps link navigation inside the WebView and shows the spinner while a page loads.
 */
package com.telvavan.pawpular.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import org.json.JSONObject;

public class TermsPolicyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Serves as both the toolbar title and the document selector. It stays null when no arguments
     * were given, in which case nothing is fetched.
     */
    String termspolicy;
    private WebView webview;
    private ProgressBar progressBar;
    private LinearLayout llServerError;
    private ImageButton ibRetry;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read first because setToolBar uses termspolicy as the title.
        getDataFromBundle();
        setToolBar();
        return inflater.inflate(R.layout.fragment_terms_policy, container, false);
    }

    private void getDataFromBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            termspolicy = bundle.getString("termspolicy");
        }
    }

    /**
     * Hides every toolbar child, then shows only the title layout, back button and title. The cast
     * means the host activity has to be a MainActivity.
     */
    private void setToolBar() {
        lockDrawer(true);

        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(termspolicy);
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webview = view.findViewById(R.id.webview);
        progressBar = view.findViewById(R.id.progressBar);
        llServerError = view.findViewById(R.id.llServerError);
        ibRetry = view.findViewById(R.id.ibRetry);
        // Retry runs the whole fetch again, including the progress dialog.
        ibRetry.setOnClickListener(this);
        getTermsAndPolicyFromServer();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibRetry) {
            getTermsAndPolicyFromServer();
        }
    }

    private void getTermsAndPolicyFromServer() {
        // With an empty or null title the method returns silently: no dialog and no error layout.
        if (TextUtils.isEmpty(termspolicy)) {
            return;
        }
        JSONObject request;
        // The title string picks the request type: the terms string resource gives "term", the
        // exact text "FAQ" gives "faq", and any other title falls back to "privacy".
        if (termspolicy.equals(getString(R.string.terms_of_policy))) {
            request = JsonRequestMaker.createTermasPolicyRequest("term");
        } else {
            if (termspolicy.equals("FAQ")) {
                request = JsonRequestMaker.createTermasPolicyRequest("faq");
            } else {
                request = JsonRequestMaker.createTermasPolicyRequest("privacy");
            }
        }

        if (request == null) {
            return;
        }

        try {
            AndroidUtilities.startProgressDialog(activity);
            // Each fetch builds its own RequestUtil, so a retry shares no request state with the
            // earlier attempt.
            RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars vars = requestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.URL);
            vars.setDataString(request.toString());
            requestUtil.sendRequest();
            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object response) {
                    super.onParseSuccess(response);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        // The dialog is stopped first, so it closes even when the parsing below
                        // throws.
                        AndroidUtilities.stopProgressDialog(activity);
                        JsonObject responseJsonObject = new GsonBuilder().create().fromJson(response, JsonObject.class);
                        if (responseJsonObject == null) {
                            return;
                        }
                        // A missing "response", "code" or "content" member throws. The exception
                        // is only printed, so neither the content nor the error layout appears.
                        JsonObject jsonObject = responseJsonObject.get("response").getAsJsonObject();
                        if (jsonObject != null && jsonObject.get("code").getAsInt() == 200) {
                            llServerError.setVisibility(View.GONE);
                            webview.setVisibility(View.VISIBLE);
                            JsonObject contentResponse = jsonObject.get("content").getAsJsonObject();
                            String content = contentResponse.get("content").getAsString();
                            // If the content is empty, the WebView is shown but nothing is loaded
                            // into it.
                            if (!TextUtils.isEmpty(content)) {
                                // Installing MyBrowser keeps link clicks inside this WebView. The
                                // settings are reapplied on every successful reply.
                                webview.setWebViewClient(new MyBrowser());
                                webview.getSettings().setDomStorageEnabled(true);
                                webview.getSettings().setAppCachePath("/data/data/" + activity.getPackageName() + "/cache");
                                webview.getSettings().setAllowFileAccess(true);
                                webview.getSettings().setAppCacheEnabled(true);
                                webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                                webview.getSettings().setJavaScriptEnabled(true);
                                webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                                webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                                // The load is posted so that it runs through the WebView's message
                                // queue. The content is declared as UTF-8 HTML with no base URL.
                                webview.post(() -> webview.loadDataWithBaseURL(null, content, "text/html", "utf-8", null));
                            }
                        } else {
                            // A non-200 reply hides the WebView so that old content does not show
                            // alongside the error layout.
                            webview.setVisibility(View.GONE);
                            showServerError();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    AndroidUtilities.stopProgressDialog(activity);

                    // A failure shows the error layout but leaves the WebView's visibility
                    // unchanged.
                    showServerError();

                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    AndroidUtilities.stopProgressDialog(activity);
                    showServerError();
                }
            });
        } catch (Exception e) {
            // This also shows the error layout, so retry stays available when building or sending
            // fails.
            e.printStackTrace();
            showServerError();
        }
    }

    /**
     * Only ever shows the layout. It is hidden again only by a later code-200 reply.
     */
    private void showServerError() {
        llServerError.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the spinner when a link is followed and hides it when any page finishes loading.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            // Loading the URL here and returning true keeps navigation inside this WebView instead
            // of passing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }


}
