/*
 * Volley request that writes its parts as a multipart/form-data body, sends only the token header,
 * decodes the reply as text and hands it to the listener. The fixed boundary appears in both the
 * content type and the body, so the two must stay in step. Failures go to the error listener
 * passed to the superclass.
 */
package com.belvovio.propro.util;

import com.android.internal.http.multipart.Part;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * A Volley POST of multipart/form-data (the given file and text parts), with the user's token in
 * the "token" header; the reply is handed on as a String.
 */
public class MultipartFileRequest extends Request<String> {

    /**
     * Must not occur inside any part's content, or the server would split the body at that point.
     */
    private static final String BOUNDARY = "----MultipartFileRequestBoundary7MA4YWxkTrZu0gW";

    private final String mToken;
    private final Part[] mParts;
    private final Response.Listener<String> mListener;

    public MultipartFileRequest(String url, String token, Part[] parts, Response.Listener<String> listener,
                                Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        mToken = token;
        mParts = parts;
        mListener = listener;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Only this header is sent; any default headers are replaced.
        Map<String, String> headers = new HashMap<>();
        headers.put("token", mToken);
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Writes each part between boundaries, followed by the closing boundary.
            Part.sendParts(out, mParts, BOUNDARY.getBytes("US-ASCII"));
        } catch (IOException e) {
            // getBody may only throw AuthFailureError, so write errors are wrapped in it.
            throw new AuthFailureError("multipart body: " + e.getMessage());
        }
        return out.toByteArray();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // Uses the charset from Content-Type, defaulting to UTF-8; an unsupported charset
            // falls back to the platform default.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        // Volley calls this on its delivery thread, which is the main thread by default.
        mListener.onResponse(response);
    }
}
