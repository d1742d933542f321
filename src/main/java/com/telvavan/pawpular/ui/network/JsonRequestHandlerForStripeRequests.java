/*
 * Builds form-encoded Volley string requests to a URL chosen by the caller, adds a bearer
 * Authorization header read from a string resource, and reports each result through
 * StringRequestResponseListener. Each public send method stores its request-specific values in
 * instance fields and sets methodUsed from postType. It then calls one of four private builders,
 * logs the request and sets a retry policy. The builder maps methodUsed to an HTTP method, queues
 * the request on the shared NetworkHelper queue and returns it. Volley calls getBody later, when
 * the request runs, so the body reflects the field values at that moment, and fields set by one
 * send call stay set for later calls on the same instance.
 */
package com.telvavan.pawpular.ui.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.telvavan.pawpular.R;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class JsonRequestHandlerForStripeRequests {

    /**
     * 15 * 60000 is 900000 ms, fifteen minutes, used as the first-attempt socket timeout with one
     * retry and backoff multiplier 1. DefaultRetryPolicy adds timeout times multiplier on each
     * retry, so the retry gets 900000 + 900000 = 1800000 ms.
     */
    private final static int HOME_SOCKET_TIMEOUT_MS = 15 * 60000;
    private long mRequestStartTime;
    private String url;
    private  StringRequestResponseListener stringRequestResponseListener;
    private Context context;
    /**
     * Read by the builders right away, while the request is being built, so it only has to be
     * correct at send time, unlike the body fields that getBody reads later.
     */
    private int methodUsed;
    /**
     * Read inside the success listener when the response arrives, not when the request is sent, so
     * calling setFlagForReturn again on this instance changes the flag delivered for a request
     * that is still in flight.
     */
    private int flag;
    private String customer;
    private String plan;
    private String planId;
    private String trial_from_plan;
    private String selectCardId;
    /**
     * Only sendStringRequestForSubscripion assigns cancelAtPeriodEnd and forCancel, and it is the
     * only caller of the builder whose getBody unboxes them.
     */
    private Boolean cancelAtPeriodEnd;
    private String capture;
    private String stripeUserId;
    private String source;
    private Boolean forCancel;
    private String exp_month;
    private String exp_year;
    private String chargeId;
    private String description;
    private double subAmount;
    /**
     * Stays 0 until sendStringRequestForPost sets it, and getBody treats 0 as absent.
     */
    private int amount;
    private String currency;
    /**
     * Assigned only by sendStringRequestForGet.
     */
    private String tokenId;
    HashMap<String, String> hashMap;
    /**
     * A null listener is allowed, because every success and error callback checks for it before
     * forwarding.
     */
    public JsonRequestHandlerForStripeRequests(Context context, StringRequestResponseListener stringRequestResponseListener) {
        this.context = context;
        this.stringRequestResponseListener = stringRequestResponseListener;
    }

    public void setFlagForReturn(int flag) {
        this.flag = flag;
    }

    /**
     * onSuccess receives the raw response text, unparsed, together with the current flag.
     * onFailure receives Volley's error. A RequestQueue built with the cache-and-network
     * constructor delivers both on the main thread.
     */
    public interface StringRequestResponseListener {
        public void onSuccess(String resultData, int flag);
        public void onFailure(VolleyError error);
    }

    /**
     * The stored tokenId is appended by sendRequestForData's getBody as source=<tokenId> when
     * nonempty. The rest of the body is bodyParams plus any optional fields still set from earlier
     * calls.
     */
    public void sendStringRequestForGet(String bodyParams, String urlToPost, int postType, String tokenId) {

        methodUsed = postType;
        this.tokenId = tokenId;
        StringRequest postRequest = sendRequestForData(urlToPost, bodyParams);
        Log.e("LikeRequest", "" + postRequest);
        postRequest.setRetryPolicy(new DefaultRetryPolicy(HOME_SOCKET_TIMEOUT_MS, 1, 1f));
    }

    /**
     * Routes to sendRequestForDefaultCard, which looks only at source. For example, bodyParams ""
     * and source "card_1" give the body "default_source=card_1".
     */
    public void sendStringRequestForDefaultCard(String bodyParams, String urlToPost, int postType, String source) {

        methodUsed = postType;
        this.source = source;
        StringRequest postRequest = sendRequestForDefaultCard(urlToPost, bodyParams);
        Log.e("LikeRequest", "" + postRequest);
        postRequest.setRetryPolicy(new DefaultRetryPolicy(HOME_SOCKET_TIMEOUT_MS, 1, 1f));
    }

    /**
     * Sets no fields, so the request body is exactly bodyParams, sent with the method that
     * postType selects.
     */
    public void sendStringRequestForDeleteCard(String bodyParams, String urlToPost, int postType) {

        methodUsed = postType;
        StringRequest postRequest = sendRequestForDeleteCard(urlToPost, bodyParams);
        Log.e("LikeRequest", "" + postRequest);
        postRequest.setRetryPolicy(new DefaultRetryPolicy(HOME_SOCKET_TIMEOUT_MS, 1, 1f));
    }

    /**
     * Goes through the general sendRequestForData builder, so the body is bodyParams plus
     * whichever optional fields are currently set on the instance.
     */
    public void sendStringRequestForRefund(String bodyParams, String urlToPost, int postType, String chargeId) {

        methodUsed = postType;
        this.chargeId = chargeId;
        StringRequest postRequest = sendRequestForData(urlToPost, bodyParams);
        Log.e("LikeRequest", "" + postRequest);
        postRequest.setRetryPolicy(new DefaultRetryPolicy(HOME_SOCKET_TIMEOUT_MS, 1, 1f));
    }

    /**
     * Stores the two expiry values that sendRequestForData appends. exp_month is added directly
     * after any tokenId text, and exp_year is preceded by '&'.
     */
    public void sendStringRequestForGets(String bodyParams, String urlToPost, int postType, String exp_month, String exp_year) {

        methodUsed = postType;
        this.exp_month = exp_month;
        this.exp_year = exp_year;
        StringRequest postRequest = sendRequestForData(urlToPost, bodyParams);
        Log.e("LikeRequest", "" + postRequest);
        postRequest.setRetryPolicy(new DefaultRetryPolicy(HOME_SOCKET_TIMEOUT_MS, 1, 1f));
    }

    /**
     * Sets every charge field. getBody appends the nonempty ones in a fixed order (source, amount,
     * customer, currency, description, capture), each prefixed with '&'. For example, bodyParams
     * "a=1", amount 500, currency "usd" and the rest empty give "a=1&amount=500&currency=usd".
     */
    public void sendStringRequestForPost(String bodyParams, String urlToPost, int postType, int amount, String customer, String currency, String source, String description, String capture) {

        methodUsed = postType;
        this.amount = amount;
        this.customer = customer;
        this.currency = currency;
        this.source = source;
        this.description = description;
        this.capture= capture;
        StringRequest postRequest = sendRequestForData(urlToPost, bodyParams);
        Log.e("LikeRequest", "" + postRequest);
        postRequest.setRetryPolicy(new DefaultRetryPolicy(HOME_SOCKET_TIMEOUT_MS, 1, 1f));
    }

    /**
     * Stores the values for sendRequestForSubscription, which writes plan=<planId> first with no
     * separator and then each other nonempty value after '&'. For example, bodyParams "", planId
     * "p1" and customer "c1" start the body as "plan=p1&customer=c1".
     */
    public void sendStringRequestForSubscripion(String bodyParams, String urlToPost, int postType, String planId, String customer, String trial_from_plan, String selectCardId, boolean cancelAtPeriodEnd, boolean forCancel) {

        methodUsed = postType;
        this.customer = customer;
        this.planId = planId;
        this.trial_from_plan = trial_from_plan;
        this.selectCardId= selectCardId;
        this.cancelAtPeriodEnd = cancelAtPeriodEnd;
        this.forCancel = forCancel;
        StringRequest postRequest = sendRequestForSubscription(urlToPost, bodyParams);
        Log.e("LikeRequest", "" + postRequest);
        postRequest.setRetryPolicy(new DefaultRetryPolicy(HOME_SOCKET_TIMEOUT_MS, 1, 1f));
    }

    /**
     * Sets no fields, so the body is bodyParams plus whatever optional fields earlier calls on
     * this instance left set.
     */
    public void sendStringRequestForPosts(String bodyParams, String urlToPost, int postType) {

        methodUsed = postType;
        StringRequest postRequest = sendRequestForData(urlToPost, bodyParams);
        Log.e("LikeRequest", "" + postRequest);
        postRequest.setRetryPolicy(new DefaultRetryPolicy(HOME_SOCKET_TIMEOUT_MS, 1, 1f));
    }

    /**
     * Sends bodyParams unchanged. Its getBody ignores every optional field, so values left by
     * earlier calls never reach this request.
     */
    private StringRequest sendRequestForDeleteCard(String postURL, String bodyParams) {

        // 0 = GET, 1 = POST, 2 = PUT, 3 = DELETE; anything else falls back to GET
        int method = Request.Method.GET;
        if (methodUsed == 1) {
            method = Request.Method.POST;

        } else if (methodUsed == 2) {
            method = Request.Method.PUT;

        } else if (methodUsed == 3) {
            method = Request.Method.DELETE;

        }
        Log.e("Request Method : ", "" + method);
        final String body = bodyParams;
        // Both listeners forward to the caller's listener only when one was given. The success
        // path passes the flag as it stands when the response arrives.
        StringRequest postRequest = new StringRequest(method, postURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(response);
                        if (stringRequestResponseListener != null) {
                            stringRequestResponseListener.onSuccess(response, flag);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("Error Msg", "Error: " + error.getMessage());

                            if (stringRequestResponseListener != null) {
                                stringRequestResponseListener.onFailure(error);

                        }
                    }
                }

        ) {
            @Override
            public byte[] getBody() throws AuthFailureError {

                // Starts as an empty array, so if the conversion throws, the request goes out with
                // an empty body instead of failing. A null bodyParams ends the same way, through
                // the generic catch.
                byte[] body1 = new byte[0];
                String params = body;
                try {

                    body1 = params.getBytes("UTF-8");
                    System.out.println("JsonRequestHandler.getBody = " + params);


                } catch (UnsupportedEncodingException uee) {
                    Log.e("getBody", "Unable to gets bytes from JSON", uee.fillInStackTrace());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return body1;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                map.put("Authorization", "Bearer " + (context != null ? context.getString(R.string.test_secret_key) : ""));
                Log.e("headers", map.keySet().toString());
                System.out.println("StringRequestHandler.getHeaders" + map.keySet().toString());
                return map;


            }

            @Override
            public String getBodyContentType() {

                // Volley uses this value as the request Content-Type when it writes the body.
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }

        };
        // Queues on the process-wide NetworkHelper queue. NetworkHelper keeps the first Context it
        // was given, so this context matters only on the first use.
        NetworkHelper networkHelper = NetworkHelper.getInstance(context);
        networkHelper.addToRequestQueue(postRequest);
        mRequestStartTime = System.currentTimeMillis();
        return postRequest;
    }

    private StringRequest sendRequestForDefaultCard(String postURL, String bodyParams) {

        // Same postType mapping as sendRequestForDeleteCard.
        int method = Request.Method.GET;
        if (methodUsed == 1) {
            method = Request.Method.POST;

        } else if (methodUsed == 2) {
            method = Request.Method.PUT;

        } else if (methodUsed == 3) {
            method = Request.Method.DELETE;

        }
        Log.e("Request Method : ", "" + method);
        final String body = bodyParams;
        StringRequest postRequest = new StringRequest(method, postURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(response);
                        if (stringRequestResponseListener != null) {
                            stringRequestResponseListener.onSuccess(response, flag);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("Error Msg", "Error: " + error.getMessage());

                            if (stringRequestResponseListener != null) {
                                stringRequestResponseListener.onFailure(error);

                        }
                    }
                }

        ) {
            @Override
            public byte[] getBody() throws AuthFailureError {

                byte[] body1 = new byte[0];
                String params = body;
                try {
                    if(!TextUtils.isEmpty(source))
                    {
                        // No separator is added before default_source, so bodyParams must be empty
                        // or already end with '&' for the parameters to stay apart.
                        params += "default_source=" + source;
                    }

                    body1 = params.getBytes("UTF-8");
                    System.out.println("JsonRequestHandler.getBody = " + params);


                } catch (UnsupportedEncodingException uee) {
                    Log.e("getBody", "Unable to gets bytes from JSON", uee.fillInStackTrace());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return body1;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                map.put("Authorization", "Bearer " + (context != null ? context.getString(R.string.test_secret_key) : ""));
                Log.e("headers", map.keySet().toString());
                System.out.println("StringRequestHandler.getHeaders" + map.keySet().toString());
                return map;


            }

            @Override
            public String getBodyContentType() {

                return "application/x-www-form-urlencoded; charset=UTF-8";
            }

        };
        NetworkHelper networkHelper = NetworkHelper.getInstance(context);
        networkHelper.addToRequestQueue(postRequest);
        mRequestStartTime = System.currentTimeMillis();
        return postRequest;
    }

    /**
     * General builder used by five send methods. Its getBody appends optional fields from instance
     * state, so the parameters sent depend on every earlier send call on this instance, not only
     * the current one.
     */
    private StringRequest sendRequestForData(String postURL, String bodyParams) {

        int method = Request.Method.GET;
        if (methodUsed == 1) {
            method = Request.Method.POST;

        } else if (methodUsed == 2) {
            method = Request.Method.PUT;

        } else if (methodUsed == 3) {
            method = Request.Method.DELETE;

        }
        Log.e("Request Method : ", "" + method);
        final String body = bodyParams;
        StringRequest postRequest = new StringRequest(method, postURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(response);
                        if (stringRequestResponseListener != null) {
                            stringRequestResponseListener.onSuccess(response, flag);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("Error Msg", "Error: " + error.getMessage());

                        if (stringRequestResponseListener != null) {
                            stringRequestResponseListener.onFailure(error);

                        }
                    }
                }

        ) {
            @Override
            public byte[] getBody() throws AuthFailureError {

                byte[] body1 = new byte[0];
                String params = body;
                try {
                    // TextUtils.isEmpty treats null and "" alike, so a field that was never
                    // assigned and one set to "" are both left out.
                    if(!TextUtils.isEmpty(tokenId))
                    {
                        params += "source=" + tokenId;
                    }
                    if(!TextUtils.isEmpty(exp_month))
                    {
                        params += "exp_month=" + exp_month;
                    }
                    if(!TextUtils.isEmpty(exp_year))
                    {
                        params += "&exp_year=" + exp_year;
                    }

                    if(!TextUtils.isEmpty(source))
                    {
                        params += "&source=" + source;
                    }
                    // Zero counts as absent, so an amount of 0 is never sent.
                    if(amount!=0)
                    {
                        params += "&amount=" + amount;
                    }
                    if(!TextUtils.isEmpty(customer))
                    {
                        params += "&customer=" + customer;
                    }
                    if(!TextUtils.isEmpty(currency))
                    {
                        params += "&currency=" + currency;
                    }
                    if(!TextUtils.isEmpty(description))
                    {
                        params += "&description=" + description;
                    }
                    if(!TextUtils.isEmpty(capture))
                    {
                        params += "&capture=" + capture;
                    }


                    body1 = params.getBytes("UTF-8");
                    System.out.println("JsonRequestHandler.getBody = " + params);


                } catch (UnsupportedEncodingException uee) {
                    Log.e("getBody", "Unable to gets bytes from JSON", uee.fillInStackTrace());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return body1;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                map.put("Authorization", "Bearer " + (context != null ? context.getString(R.string.test_secret_key) : ""));
                Log.e("headers", map.keySet().toString());
                System.out.println("StringRequestHandler.getHeaders" + map.keySet().toString());
                return map;


            }

            @Override
            public String getBodyContentType() {

                return "application/x-www-form-urlencoded; charset=UTF-8";
            }

        };
        NetworkHelper networkHelper = NetworkHelper.getInstance(context);
        networkHelper.addToRequestQueue(postRequest);
        mRequestStartTime = System.currentTimeMillis();
        return postRequest;
    }

    /**
     * Uses lambdas for the listeners but otherwise follows the same flow as the other builders.
     * Its getBody reads only the subscription fields, and its getHeaders sends the same two
     * headers without logging them.
     */
    private StringRequest sendRequestForSubscription(String postURL, String bodyParams) {

        int method = Request.Method.GET;
        if (methodUsed == 1) {
            method = Request.Method.POST;

        } else if (methodUsed == 2) {
            method = Request.Method.PUT;

        } else if (methodUsed == 3) {
            method = Request.Method.DELETE;

        }
        Log.e("Request Method : ", "" + method);
        final String body = bodyParams;
        StringRequest postRequest = new StringRequest(method, postURL,
                response -> {
                    System.out.println(response);

                    if (stringRequestResponseListener != null) {
                        stringRequestResponseListener.onSuccess(response, flag);
                    }

                },
                error -> {
                    VolleyLog.d("Error Msg", "Error: " + error.getMessage());

                    if (stringRequestResponseListener != null) {
                        stringRequestResponseListener.onFailure(error);

                    }

                }

        ) {
            @Override
            public byte[] getBody() throws AuthFailureError {

                byte[] body1 = new byte[0];
                String params = body;
                try {
                    if(!TextUtils.isEmpty(planId))
                    {
                        params += "plan=" + planId;
                    }
                    if(!TextUtils.isEmpty(customer))
                    {
                        params += "&customer=" + customer;
                    }
                    if(!TextUtils.isEmpty(trial_from_plan))
                    {
                        params += "&trial_from_plan=" + trial_from_plan;
                    }
                    if(!TextUtils.isEmpty(selectCardId))
                    {
                        params += "&source=" + selectCardId;
                    }
                    // The two booleans are tested independently, so with cancelAtPeriodEnd false
                    // and forCancel true, both branches add a cancel_at_period_end field to the
                    // same body.
                    if(!cancelAtPeriodEnd)
                    {
                        params += "&cancel_at_period_end=" + "true";
                    }
                    if(forCancel)
                    {
                        params += "cancel_at_period_end=" + "true";
                    }


                    body1 = params.getBytes("UTF-8");
                    System.out.println("JsonRequestHandler.getBody = " + params);


                } catch (UnsupportedEncodingException uee) {
                    Log.e("getBody", "Unable to gets bytes from JSON", uee.fillInStackTrace());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return body1;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                map.put("Authorization", "Bearer " + (context != null ? context.getString(R.string.test_secret_key) : ""));
                return map;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }

        };
        NetworkHelper networkHelper = NetworkHelper.getInstance(context);
        networkHelper.addToRequestQueue(postRequest);
        mRequestStartTime = System.currentTimeMillis();
        return postRequest;
    }
}
