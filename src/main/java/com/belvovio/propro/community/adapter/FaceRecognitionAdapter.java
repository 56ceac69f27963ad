/*
 * Shows the door face-recognition photos and lets a user replace or delete each one. Deleting asks
 * for confirmation, then posts the photo's id with the session ticket, company id and service id
 * to the server. Only a reply whose success field is true removes the row locally, and the shared
 * loading dialog stays up until any outcome. Replacing saves the face id under replaceFaceId in
 * the door preferences and resets output.png in the external cache. It then starts the camera
 * through the activity with request code 3, leaving the image and the saved id for the activity's
 * result handling.
 */
package com.belvovio.propro.community.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.bean.DoorFaceRecognitionList;
import com.belvovio.propro.community.dialog.RequestLoadingDialog;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.VolleySingleton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceRecognitionAdapter extends RecyclerView.Adapter<FaceRecognitionAdapter.MyHolder> {

    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<DoorFaceRecognitionList> mFaceRecognitionLists=new ArrayList<>();
    /**
     * One loading dialog, made in the constructor, is reused for every delete request.
     */
    private RequestLoadingDialog dialog;
    private Activity activity;
    public FaceRecognitionAdapter(Context context, Activity activity, List<DoorFaceRecognitionList> mFaceRecognitionLists) {
        this.context = context;
        this.activity=activity;
        this.mFaceRecognitionLists=mFaceRecognitionLists;
        mLayoutInflater=LayoutInflater.from(context);
        dialog= new RequestLoadingDialog(context,activity);
    }

    @Override
    public FaceRecognitionAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.item_face_recognition,parent,false));
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // Shows img_loading while the image loads and img_loading_failed if the load fails,
        // cropped to fill the view.
        Glide
                .with(context)
                .load(mFaceRecognitionLists.get(position).getImgPath())
                .centerCrop()
                .placeholder(R.drawable.img_loading)
                .error(R.drawable.img_loading_failed)
                .crossFade()
                .into(holder.mIvFaceImg);

        holder.mTvReplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the face at the position captured when this row was bound.
                takePhoto(mFaceRecognitionLists.get(position).getFafId());
            }
        });

        holder.mTvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("确定删除人脸识别照片的吗？");

                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The ticket, company id and service id come from AppConstants for this
                        // context. The position is passed so the row can be removed once the
                        // server agrees.
                        delFace(AppConstants.ticket(context),
                                mFaceRecognitionLists.get(position).getFafId(),
                                AppConstants.companyId(context),
                                AppConstants.serviceId(context),position);
                        Log.e("ssss",mFaceRecognitionLists.get(position).getFafId());
                        // Here dialog is the callback's DialogInterface, which shadows the
                        // loading-dialog field, so only the confirmation dialog is closed.
                        dialog.dismiss();
                    }
                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

                builder.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFaceRecognitionLists.size();
    }

    public static class MyHolder extends RecyclerView.ViewHolder{
        ImageView mIvFaceImg;
        TextView mTvReplace;
        TextView mTvDel;
        public MyHolder(View itemView) {
            super(itemView);
            mIvFaceImg=(ImageView)itemView.findViewById(R.id.iv_face_img);
            mTvReplace=(TextView)itemView.findViewById(R.id.tv_replace);
            mTvDel=(TextView)itemView.findViewById(R.id.tv_del);
        }
    }

    private void delFace(final String ticket, final String fafIds, final String companyId, final String serviceId, final int position){
        // Shown before the request is queued; each response and error branch below dismisses it.
        dialog.show();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest=new StringRequest(Request.Method.POST, "https://app-server.example/face/removeFases.do", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject person=new JSONObject(s);
                    Log.e("删除",s);
                    // A false success field, unparsable text or a missing success key all end in
                    // the 删除失败 toast, with the list untouched.
                    if (person.getBoolean("success")){

                        mFaceRecognitionLists.remove(position);
                        notifyItemRemoved(position);
                        // Rebinding every row makes each click listener capture its shifted
                        // position; for example, after row 1 is removed, the old row 2 is rebound
                        // as row 1.
                        notifyDataSetChanged();
                        dialog.dismiss();

                    }else {
                        ToastUtil.showToast(context,"删除失败");
                        dialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(context,"删除失败");
                    dialog.dismiss();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Covers network failures and error status codes; the list is left as it was.
                Log.e("aaa",volleyError.getMessage(), volleyError);
                ToastUtil.showToast(context,"请求失败，请检查网络");
                dialog.dismiss();
            }
        }){
            @Override
            protected Map getParams() {
                Map param=new HashMap();
                param.put("ticket",ticket);
                param.put("fafIds[]",fafIds);
                param.put("companyId",companyId);
                param.put("serviceId",serviceId);
                return param;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    private void takePhoto( String faceId) {

        // Saved before the camera starts, because the photo comes back later in the activity and
        // this id ties it to the face being replaced.
        SharedPreferences sp = context.getSharedPreferences("door", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("replaceFaceId", faceId);
        editor.apply();



        // The file is deleted and recreated empty so the camera writes to a fresh file. If that
        // fails, the trace is printed and the camera still starts.
        File outputImage = new File(context.getExternalCacheDir(), "output.png");
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Uri imageUri;
        // From Android 7.0 a file URI passed to another app throws FileUriExposedException, so a
        // FileProvider content URI is used. Its authority must match a provider declared in the
        // manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(activity
                    , "com.belvovio.community.fileprovider", outputImage);     //7.0及以上
        } else {
            imageUri = Uri.fromFile(outputImage);

        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Request code 3 lets the activity's onActivityResult tell this capture apart.
        activity.startActivityForResult(intent, 3);
    }



}
