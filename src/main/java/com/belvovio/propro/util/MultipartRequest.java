package com.belvovio.propro.util;

import com.android.internal.http.multipart.Part;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * A Volley POST of multipart/form-data to the door cloud, which takes no token header: MultipartFileRequest
 * without the "token" header.
 */
public class MultipartRequest extends MultipartFileRequest {

    public MultipartRequest(String url, Part[] parts, Response.Listener<String> listener,
                            Response.ErrorListener errorListener) {
        super(url, "", parts, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() {
        return new HashMap<>();
    }
}
