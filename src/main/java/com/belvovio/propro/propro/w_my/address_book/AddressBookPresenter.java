/*
 * Fetches the same workmate list as a flat list of departments and shows it in a plain ListView.
 * ShowAddressBookList sends a GET through the shared Volley queue without a token header and
 * checks the success flag. Each result entry becomes an AddressBook holding the department id, the
 * name, and the staff list as raw JSON text; the presenter then sets the adapter and calls
 * ShowSuccess. A false flag, a parse error or a network error reports failure through ShowFailed.
 */
package com.belvovio.propro.propro.w_my.address_book;

import android.content.Context;
import android.util.Log;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.AddressBookListAdapter;
import com.belvovio.propro.propro.bean.AddressBook;
import com.belvovio.propro.propro.bean.AddressBookSun;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressBookPresenter {
    /**
     * Created once in the constructor and only appended to, so each successful load adds its
     * departments after those already held.
     */
    private ArrayList<AddressBook> mAddressBookArray;
    private ArrayList<AddressBookSun> mAddressBookSuns;
    private AddressBookListAdapter mAddressBookListAdapter;
    private AddressBookView view;
    private Context context;

    public AddressBookPresenter(AddressBookView view, Context context) {
        this.view = view;
        this.context = context;
        this.mAddressBookArray = new ArrayList<>();
        this.mAddressBookSuns = new ArrayList<>();
    }

    public void ShowAddressBookList(final ListView listView) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/workmate/list", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // This reply is judged by a boolean success field, whereas the expandable-list
                    // presenter checks a code string.
                    if (jsonObject.getBoolean("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = (JSONObject) jsonArray.opt(i);
                            // staffList is read with getString, which returns the nested array as
                            // its JSON text.
                            AddressBook addressBook = new AddressBook(jsonObject1.getString("deptId"), jsonObject1.getString("deptName"), jsonObject1.getString("staffList"));
                            mAddressBookArray.add(addressBook);
                        }
                        mAddressBookListAdapter = new AddressBookListAdapter(context, mAddressBookArray);
                        listView.setAdapter(mAddressBookListAdapter);
                        view.ShowSuccess();
                    } else {
                        view.ShowFailed("失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.ShowFailed("失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
                view.ShowFailed("失败");
            }
        }) {
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

}
