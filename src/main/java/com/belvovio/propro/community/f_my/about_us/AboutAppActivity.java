/*
 * Shows one HTML page fetched from the server. onCreate inflates the layout, binds the back button
 * and web view, and then calls initView. initView sends a single GET request for type=1 through
 * the shared Volley queue. When the JSON reply has success true, the HTML string under
 * result.content is rendered in the web view. The back button closes the screen.
 */
package com.belvovio.propro.community.f_my.about_us;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.R;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.util.VolleySingleton;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutAppActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;

    @Bind(R.id.wv)
    WebView wv;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_about_app);
        // Binding must come after setContentView because the views are looked up in the inflated
        // layout; until then mIvBack is null and the next line would throw.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);

        initView();

    }

    private void initView() {


        VolleySingleton.getVolleySingleton(this)
                .getRequestQueue();


        StringRequest request = new StringRequest(Request.Method.GET, "http://api.app.example:8083/api/aboutus/detail?type=1",

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject result = new JSONObject(response);
                            // If success is false, nothing is loaded and the web view stays blank.
                            // A missing key throws JSONException, which is caught below.
                            if (result.getBoolean("success")) {
                                JSONObject data = result.getJSONObject("result");
                                // With a null base URL, relative links in the content resolve
                                // against about:blank.
                                wv.loadDataWithBaseURL(null, data.getString("content"), "text/html", "UTF-8", null);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged, so on a network error the page stays empty.
                Log.e("aaa", error.getMessage(), error);
            }
        }) {
        };

        // Volley delivers listener callbacks on the main thread, so onResponse can touch wv
        // directly.
        VolleySingleton.getVolleySingleton(this).addToRequestQueue(request);

    }

    @Override
    public void onClick(View view) {


        // The views are compared by identity, so only the bound back button closes the activity.
        if (view == mIvBack) {
            finish();
        }
    }


}
