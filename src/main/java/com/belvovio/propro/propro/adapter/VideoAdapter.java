/*
 * Fills video_item rows for the experience-share list through the project's BaseAdapter. The
 * String item handed to convert is used as the video address, and the ExperienceShareList bean at
 * the same position supplies the thumbnail, title, author name, time and avatar. The row count
 * comes from the bean list, so the String items and the beans must line up by position.
 * showExperienceShare separately fetches one share's details with a GET through the shared Volley
 * queue, sending the token as a header, and reads only the code field of the reply.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.ExperienceShareList;
import com.belvovio.propro.util.GlideCircleTransform;
import com.belvovio.propro.util.VolleySingleton;
import com.belvovio.propro.util.video.BaseAdapter;
import com.belvovio.propro.util.video.BaseViewHolder;
import com.belvovio.propro.util.video.JCVideoPlayerStandard;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoAdapter extends BaseAdapter<String> {

    /**
     * Used for the Picasso and Glide loads and to reach the Volley singleton.
     */
    public Context context;
    private List<ExperienceShareList> mExperienceShareLists;

    public VideoAdapter(Context context, List<ExperienceShareList> mExperienceShareLists) {
        super(context);
        this.context = context;
        this.mExperienceShareLists = mExperienceShareLists;
    }

    @Override
    protected int getItemViewLayoutId(int position, String item) {
        // Every position uses the same layout, whatever its item.
        return R.layout.video_item;
    }

    @Override
    protected void convert(BaseViewHolder holder, String s, final int position) {

        // getView returns a plain View, so the layout must hold a JCVideoPlayerStandard at v_jc
        // for this cast to succeed.
        JCVideoPlayerStandard viedo_title = (JCVideoPlayerStandard) holder.getView(R.id.v_jc);


        TextView mTvTitle = (TextView) holder.getView(R.id.tv_experience_title);
        TextView mTvName = (TextView) holder.getView(R.id.tv_name);
        TextView mTvTime = (TextView) holder.getView(R.id.tv_time);
        ImageView mIvFace = (ImageView) holder.getView(R.id.iv_face);

        // The bean's image URL is loaded into the player's own thumbnail view, which stays visible
        // until playback starts.
        Picasso.with(context)
                .load(mExperienceShareLists.get(position).getImg())
                .into(viedo_title.thumbImageView);

        // The String item s goes in as the video address, and the bean id is passed after the
        // fixed key string.
        viedo_title.setUp(s, 1,0
                ,"","pro_video_share_add_integral",mExperienceShareLists.get(position).getId()); // 视频地址


        mTvTitle.setText(mExperienceShareLists.get(position).getTitle());
        mTvName.setText(mExperienceShareLists.get(position).getStaff_name());
        mTvTime.setText(mExperienceShareLists.get(position).getCreate_time());


        // The avatar is loaded from the bean's logo and cropped to a circle by
        // GlideCircleTransform.
        Glide.with(context)
                .load(mExperienceShareLists.get(position).getLogo())
                .transform(new GlideCircleTransform(context))
                .into(mIvFace);


    }

    @Override
    public int getItemCount() {
        // The count comes from the bean list and not from BaseAdapter's String items.
        return mExperienceShareLists.size();
    }


    //请求分享详情
    public void showExperienceShare(final String token, final String id) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // The id is appended to the query string exactly as given.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.workorder.example:8083/app-wgb/doclib/share/detail?id=" + id,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Text that is not JSON, or that has no code field, throws
                            // JSONException and is only printed below.
                            JSONObject mObject = new JSONObject(response);
                            // getString turns a numeric code into text, so a code of 200 matches
                            // whether it is sent as a number or as a string.
                            if (mObject.getString("code").equals("200")) {

                            } else if (mObject.getString("code").equals("403")) {

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
            }
        }) {

            //设置请求头
            @Override

            public Map<String, String> getHeaders() {
                // A fresh map is built for each request and holds only the token header.
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("token", token);
                return map;
            }
        };
        // Nothing is sent until the request is added to the shared queue.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
