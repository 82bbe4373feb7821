/*
 * Sends HTTP requests through Volley and hands the response text to a VolleyResponse listener. The
 * variants differ in request type (string or JSON object), in whether a progress dialog is shown,
 * in whether form parameters, headers or a retry timeout are set, and in how the body is checked.
 * Each variant first calls isNetworkAvailable; when offline it either shows a no-internet toast or
 * does nothing. The string variants that take a tag treat a body whose "error" field is "0" as
 * success and otherwise toast its "message". Requests go on the queue held by AppController, and
 * the callbacks run later, after the calling method has returned.
 */
package belvitor.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.bilali.pksports.R;
import com.galletia.news.AppController;

import belvitor.constant.Constants;
import belvitor.interfaces.VolleyResponse;
import belvitor.utils.MBProgressDialog;
import belvitor.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConnectionManager {
    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    private static ConnectionManager instance;
    private int responseStatus;
    /**
     * Set only through setStatusMsg, which also mirrors it into Constants.
     */
    private String statusMsg;


    public String getStatusMsg() {
        return statusMsg;
    }


    /**
     * Also copies the message into the global Constants.statusMessage, so code that reads that
     * field sees the latest value set here.
     */
    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
        Constants.statusMessage = statusMsg;
    }


    public static ConnectionManager getInstance() {
        if (instance == null)
            instance = new ConnectionManager();
        return instance;
    }

    /**
     * Returns true as soon as any network known to ConnectivityManager is in the CONNECTED state.
     * Returns false when the service is unavailable, when the list is null or empty, when nothing
     * is connected, or when any exception is thrown, for example for a null context.
     */
    private boolean isNetworkAvailable(Context mContext) {
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) mContext
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo[] allNetworkInfo = cm.getAllNetworkInfo();
                if (allNetworkInfo != null) {
                    for (int i = 0; i < allNetworkInfo.length; i++) {
                        if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED)
                            return true;
                    }
                }
            }
        } catch (Exception ex) {
        }

        return false;
    }

    /**
     * Sends a string request behind a cancelable progress dialog and supplies requestParameters as
     * form fields through getParams. Both callbacks dismiss the dialog before doing anything else.
     */
    public void volleyRequest(final Context mContext,
                              final String mURLString, int method,
                              final String REQUEST_TAG, final HashMap<String, String> requestParameters,
                              final VolleyResponse responseListener) {

        // Concatenating with an empty string turns a null tag into the text "null" instead of
        // passing null on.
        final String tag_json_obj = "" + REQUEST_TAG;

        if (isNetworkAvailable(mContext)) {

            // A new dialog is made for each request and is captured by both callbacks. Failures
            // while showing it are swallowed, so the request is still sent.
            final MBProgressDialog progressDialog = new MBProgressDialog(mContext);
            try {
                progressDialog.setCancelable(true);
                progressDialog.show();
            } catch (Exception ex) {
            }
            StringRequest strReq = new StringRequest(method,
                    mURLString, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    try {
                        // Dismissing before parsing closes the dialog even when the body is not
                        // valid JSON.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } catch (Exception ex) {
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(
                                response);

                        // getString throws if either key is missing. Control then goes to the
                        // catch below, and the listener is never called.
                        final String error_code = jsonObject.getString("error");
                        final String error_message = jsonObject.getString("message");


                        // For example, {"error":"0","message":"ok"} passes the whole raw body to
                        // the listener, while {"error":"1","message":"Invalid"} only toasts
                        // "Invalid".
                        if (error_code.equalsIgnoreCase("0")) {

                            responseListener.onResponse(response);
                        } else {
                            Utils.showToast(mContext, error_message);

                        }
                    } catch (Exception e) {
                        // Parse failures and exceptions thrown by the listener's own onResponse
                        // both end up here and are only printed.
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } catch (Exception ex) {
                    }
                    // The listener is told first. The generic server-error toast is shown in every
                    // case, whatever the listener does.
                    responseListener.onErrorResponse(error);
                    Utils.showToast(mContext, mContext.getResources().getString(R.string.server_error));

                }
            }) {

                @Override
                protected Map<String, String> getParams() {
                    // Volley sends this map as the form-encoded body for POST and PUT requests.
                    return requestParameters;
                }
            };
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(
                    strReq,
                    tag_json_obj);
        } else {
            // When offline, only a toast is shown and the listener is not called; this holds for
            // the other overload too.
            Utils.showToast(mContext,mContext.getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Follows the same flow as the overload above, and also sends caller-supplied HTTP headers
     * from getHeaders. In this overload the error listener runs before the dialog is dismissed.
     */
    public void volleyRequest(final Context mContext,
                              final String mURLString, int method,
                              final String REQUEST_TAG, final HashMap<String, String> requestParameters,
                              final HashMap<String, String> headers,
                              final VolleyResponse responseListener) {

        final String tag_json_obj = "" + REQUEST_TAG;

        if (isNetworkAvailable(mContext)) {

            final MBProgressDialog progressDialog = new MBProgressDialog(mContext);
            try {
                progressDialog.setCancelable(true);
                progressDialog.show();
            } catch (Exception ex) {
            }
            StringRequest strReq = new StringRequest(method,
                    mURLString, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    try {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } catch (Exception ex) {
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(
                                response);

                        final String error_code = jsonObject.getString("error");
                        final String error_message = jsonObject.getString("message");

                        if (error_code.equalsIgnoreCase("0")) {

                            responseListener.onResponse(response);
                        } else {
                            Utils.showToast(mContext, error_message);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    responseListener.onErrorResponse(error);
                    try {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } catch (Exception ex) {
                    }
                    Utils.showToast(mContext, mContext.getResources().getString(R.string.server_error));

                }
            }) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {

                    // The caller's map is returned as is and becomes the request's headers.
                    return headers;
                }

                @Override
                protected Map<String, String> getParams() {
                    return requestParameters;
                }
            };
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(
                    strReq,
                    tag_json_obj);
        } else {
            Utils.showToast(mContext,mContext.getResources().getString(R.string.no_internet));
        }
    }

    /**
     * A string request with no dialog and no form parameters. It applies the same
     * "error"/"message" check to the body before calling the listener.
     */
    public void volleyRequestWithoutDialog(final Context mContext,
                                           final String mURLString, int method,
                                           final String REQUEST_TAG,
                                           final VolleyResponse responseListener) {

        final String tag_json_obj = "" + REQUEST_TAG;

        if (isNetworkAvailable(mContext)) {


            StringRequest strReq = new StringRequest(method,
                    mURLString, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    try {
                        JSONObject jsonObject = new JSONObject(
                                response);

                        // A missing key throws here, and the listener is skipped.
                        final String error_code = jsonObject.getString("error");
                        final String error_message = jsonObject.getString("message");


                        if (error_code.equalsIgnoreCase("0")) {

                            responseListener.onResponse(response);
                        } else {
                            Utils.showToast(mContext, error_message);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // A failed request reaches the listener and also shows the server-error toast.
                    responseListener.onErrorResponse(error);
                    Utils.showToast(mContext, mContext.getResources().getString(R.string.server_error));
                }
            });
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(
                    strReq,
                    tag_json_obj);
        } else {
            Utils.showToast(mContext,mContext.getResources().getString(R.string.no_internet));
        }
    }

    /**
     * POSTs jsonObject as the JSON body. The parsed response goes to the listener, re-serialized
     * with toString. No "error"/"message" check is made, and a failed request also shows a
     * server-error toast.
     */
    public void volleyJsonObjectRequestWithoutDialog(final Context mContext,
                                                     final String mURLString,
                                                     JSONObject jsonObject, final String isDismiss,
                                                     final VolleyResponse responseListener) {

        if (isNetworkAvailable(mContext)) {
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                    Request.Method.POST, mURLString, jsonObject,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            if (isDismiss.equals("yes")) {
                            }
                            String convertResponse = response.toString();

                            responseListener.onResponse(convertResponse);

                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    responseListener.onErrorResponse(error);
                    Utils.showToast(mContext, mContext.getResources().getString(R.string.server_error));

                }
            });
            // Queued with an empty tag.
            AppController.getInstance().addToRequestQueue(jsonObjReq, "");
            int socketTimeout = 0;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjReq.setRetryPolicy(policy);
        } else {
            // The toast is wrapped, so a failure while reading the string resource or showing it
            // is swallowed.
            try {
                Utils.showToast(mContext, mContext.getResources().getString(R.string.no_internet));
            } catch (Exception ex) {
            }
        }
    }

    /**
     * A GET with no body behind a dialog that both callbacks dismiss. When offline, nothing is
     * sent and nothing is shown to the user, unlike the string variants.
     */
    public void volleyJsonObjectRequest(final Context mContext,
                                        final String mURLString,
                                        final VolleyResponse responseListener) {

        if (isNetworkAvailable(mContext)) {

            final MBProgressDialog progressDialog = new MBProgressDialog(mContext);
            try {
                progressDialog.setCancelable(true);
                progressDialog.show();
            } catch (Exception ex) {
            }
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                    Request.Method.GET, mURLString, null,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            } catch (Exception ex) {
                            }
                            // The listener receives JSON text rebuilt from the parsed object, not
                            // the raw body bytes.
                            String convertResponse = response.toString();

                            responseListener.onResponse(convertResponse);

                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    try {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } catch (Exception ex) {
                    }
                    responseListener.onErrorResponse(error);

                }
            });

            // 50000 ms gives the first attempt a 50-second timeout, while the retry count and
            // backoff use Volley's defaults. The policy is set before queueing, so it applies from
            // the first attempt.
            int socketTimeout = 50000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsObjRequest.setRetryPolicy(policy);
            // Uses the one-argument queue call, so no tag is given, unlike the string variants.
            AppController.getInstance().addToRequestQueue(jsObjRequest);
        }
    }

    /**
     * The same GET as volleyJsonObjectRequest, but with no dialog and no toast in any case. Only
     * the listener learns of success or failure, and nothing at all happens when offline.
     */
    public void volleyJsonObjectRequestWithNoDialog(final Context mContext,
                                                    final String mURLString,
                                                    final VolleyResponse responseListener) {

        if (isNetworkAvailable(mContext)) {


            JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                    Request.Method.GET, mURLString, null,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {

                            String convertResponse = response.toString();

                            responseListener.onResponse(convertResponse);

                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    responseListener.onErrorResponse(error);

                }
            });

            int socketTimeout = 50000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsObjRequest.setRetryPolicy(policy);
            AppController.getInstance().addToRequestQueue(jsObjRequest);
        }
    }

    /**
     * The same steps as volleyJsonObjectRequest: the dialog is shown and dismissed in both
     * callbacks, and the first attempt has a 50-second timeout.
     */
    public void volleyJsonObjectRequestWithDialog(final Context mContext,
                                                  final String mURLString,
                                                  final VolleyResponse responseListener) {

        if (isNetworkAvailable(mContext)) {

            final MBProgressDialog progressDialog = new MBProgressDialog(mContext);
            try {
                progressDialog.setCancelable(true);
                progressDialog.show();
            } catch (Exception ex) {
            }
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                    Request.Method.GET, mURLString, null,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            } catch (Exception ex) {
                            }
                            String convertResponse = response.toString();

                            responseListener.onResponse(convertResponse);

                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    try {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } catch (Exception ex) {
                    }
                    responseListener.onErrorResponse(error);

                }
            });

            int socketTimeout = 50000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsObjRequest.setRetryPolicy(policy);
            AppController.getInstance().addToRequestQueue(jsObjRequest);
        }
    }

    /**
     * A plain string request: the raw body goes to the listener unchecked, with no dialog, tag,
     * toast or offline message.
     */
    public void volleyRequestApi(final Context mContext,
                                 final String mURLString, int method,
                                 final VolleyResponse responseListener) {

        if (isNetworkAvailable(mContext)) {

            StringRequest strReq = new StringRequest(method,
                    mURLString, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    // Only exceptions thrown by the listener itself are caught here.
                    try {
                        responseListener.onResponse(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    responseListener.onErrorResponse(error);
                }
            });
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(strReq);

        }
    }


}
