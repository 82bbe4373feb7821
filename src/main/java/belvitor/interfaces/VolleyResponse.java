/*
 * Callback pair that hands back either the raw response text or the Volley error.
 */
package belvitor.interfaces;

import com.android.volley.VolleyError;

public interface VolleyResponse {

    void onResponse(String response);

    void onErrorResponse(VolleyError error);
}
