/*
 * Loads the user's address list from the server and shows it in an XRecyclerView. showAddressList
 * clears the held list, signals the view to start loading, and queues a GET request carrying the
 * user id in the query and the token in a header. The response is parsed into MyAddressList rows,
 * a new adapter over that list is set on the recycler, and the outcome is reported through
 * AddressManageView. Every outcome calls refreshComplete so a pull-to-refresh indicator stops.
 */
package com.belvovio.propro.community.f_my.setting.address_manage;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.AddressManageListAdapter;
import com.belvovio.propro.community.bean.MyAddressList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressManagePresenter {
    /**
     * Rows shown by the current adapter, refilled on each successful load.
     */
    private List<MyAddressList> mMyAddressLists = new ArrayList<>();
    private AddressManageListAdapter mAddressManageListAdapter;
    private Context context;
    private AddressManageView view;

    public AddressManagePresenter(Context context, AddressManageView view) {
        this.context = context;
        this.view = view;
    }

    public void showAddressList(final XRecyclerView xRecyclerView, final String userToken, final String userId) {
        // Clears old rows before the request so they are not shown while loading; the adapter is
        // null until the first successful response, hence the check.
        if (!mMyAddressLists.isEmpty()) {
            mMyAddressLists.clear();
            if (mAddressManageListAdapter != null) {
                mAddressManageListAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton( context ).getRequestQueue();

        StringRequest stringRequest = new StringRequest( Request.Method.GET, "http://api.example:8083/api/address/getlist?userId=" + userId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject( s );
                            // Only "200" counts as success; "403" is treated as a rejected token
                            // and any other code as a failure carrying the server's message.
                            if (jsonObject.getString( "code" ).equals( "200" )) {
                                JSONArray jsonArray = jsonObject.getJSONArray( "result" );
                                // Clearing again here makes the list hold only this response's
                                // rows, even if other rows were added since the request began.
                                mMyAddressLists.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject recommendObject = (JSONObject) jsonArray.opt( i );
                                    // A missing key throws JSONException, which sends the whole
                                    // response to the catch branch with a generic failure message.
                                    MyAddressList myAddressList = new MyAddressList( recommendObject.getString( "id" ), recommendObject.getString( "contacts" ), recommendObject.getString( "telephone" ), recommendObject.getString( "province" ), recommendObject.getString( "city" ), recommendObject.getString( "area" ), recommendObject.getString( "address" ), recommendObject.getInt( "is_default_address" ) );
                                    mMyAddressLists.add( myAddressList );
                                }
                                mAddressManageListAdapter = new AddressManageListAdapter( context, mMyAddressLists );
                                xRecyclerView.verticalLayoutManager().setAdapter( mAddressManageListAdapter );
                                xRecyclerView.refreshComplete();
                                // Example: a "result" of [] yields an empty list and empty(),
                                // while one entry yields success().
                                if (mMyAddressLists.isEmpty()) {
                                    view.empty();
                                } else {
                                    view.success();
                                }
                            } else if (jsonObject.getString( "code" ).equals( "403" )) {
                                xRecyclerView.refreshComplete();
                                view.failureToken( jsonObject.getString( "message" ) );
                            } else {
                                xRecyclerView.refreshComplete();
                                view.failed( jsonObject.getString( "message" ) );
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            xRecyclerView.refreshComplete();
                            view.failed( "请求失败，点击刷新" );
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                xRecyclerView.refreshComplete();
                view.failed( "请检查网络连接" );
            }
        } ) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put( "token", userToken );
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton( context ).addToRequestQueue( stringRequest );
    }
}
