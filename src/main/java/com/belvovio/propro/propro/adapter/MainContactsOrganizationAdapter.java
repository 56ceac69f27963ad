/*
 * Lists organisation departments as cards and offers two actions per row. Tapping the card opens
 * the contacts screen for that department. Tapping the chat label asks the IM server for the
 * department's group session before opening group chat. checkGroupInfo posts the group id with the
 * user's IM token through the shared Volley queue; its callbacks run later and read the department
 * name from the list at the same position, so the list must still hold that item when the reply
 * arrives.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.bean.MainContactsOrganizationList;
import com.belvovio.propro.propro.w_im.group_chat.GroupChatMessageActivity;
import com.belvovio.propro.propro.w_my.contacts.ContactsActivity;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.VolleySingleton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainContactsOrganizationAdapter extends RecyclerView.Adapter<MainContactsOrganizationAdapter.MyHolder> {
    private Context context;
    private List<MainContactsOrganizationList> mMainContactsOrganizationLists;

    public MainContactsOrganizationAdapter(Context context, List<MainContactsOrganizationList> mMainContactsOrganizationLists) {
        this.context = context;
        this.mMainContactsOrganizationLists = mMainContactsOrganizationLists;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_main_contacts_organization,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        holder.mTvDepartName.setText(mMainContactsOrganizationLists.get(position).getDept_name());
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contacts screen receives the department id as pid, an empty tv1, the
                // department name as tv2 and type "normal".
                Intent intent = new Intent(context, ContactsActivity.class);
                intent.putExtra("pid", mMainContactsOrganizationLists.get(position).getId());
                intent.putExtra("tv1", "");
                intent.putExtra("tv2", mMainContactsOrganizationLists.get(position).getDept_name());
                intent.putExtra("type", "normal");
                context.startActivity(intent);
            }
        });
        holder.mTvToChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The IM token comes from AppConstants.imToken for this context and the group id
                // from the row's item. The position is passed along so the reply handler can look
                // up the department name.
                checkGroupInfo(AppConstants.imToken(context), mMainContactsOrganizationLists.get(position).getImGroupId(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMainContactsOrganizationLists.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        CardView mCvItem;
        TextView mTvDepartName, mTvToChat;
        public MyHolder(View itemView) {
            super(itemView);
            mCvItem = itemView.findViewById(R.id.cv_item);
            mTvDepartName = itemView.findViewById(R.id.tv_depart);
            mTvToChat = itemView.findViewById(R.id.tv_depart_chat);
        }
    }

    /**
     * Sends a POST with form field objectId and header imToken, then acts on the JSON reply. Code
     * "200" with a data object opens GroupChatMessageActivity, and code "200" with an empty data
     * string shows 该会话不存在. Any other code shows the server's message. Nothing is returned, because
     * results arrive through the listeners, which Volley delivers on the main thread by default.
     */
    public void checkGroupInfo(final String imToken, final String objectId,
                               final int position) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        String url = "http://chat.example:8083/api/im/chat/group/findSession";
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("code").equals("200")) {
                        // getString turns a data object into its JSON text, so only a literal
                        // empty string reaches this toast. A non-object, non-empty data value or a
                        // missing data key throws and ends in the catch below.
                        if(object.getString("data").equals("")) {
                            ToastUtil.showToast(context, "该会话不存在");
                        } else {
                            JSONObject jsonObject = object.getJSONObject("data");
                            Intent intent = new Intent(context, GroupChatMessageActivity.class);
                            intent.putExtra("contact", mMainContactsOrganizationLists.get(position).getDept_name());
                            // The session's targetId is passed under both targetId and objectId.
                            intent.putExtra("targetId", jsonObject.getString("targetId"));
                            intent.putExtra("objectId", jsonObject.getString("targetId"));
                            context.startActivity(intent);
                        }
                    } else if (object.getString("code").equals("403")) {
                        ToastUtil.showToast(context, object.getString("message"));
                    } else {
                        ToastUtil.showToast(context, object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(context, "发生错误");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures are logged with the error and its message, then shown
                // with the same generic toast.
                Log.e("ss", error.getMessage(), error);
                ToastUtil.showToast(context, "发生错误");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("objectId", objectId);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("imToken", imToken);
                return params;
            }
        };
        // Adding the request to the queue starts it, and the method returns at once.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
