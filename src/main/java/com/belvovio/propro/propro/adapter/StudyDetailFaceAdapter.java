/*
 * Shows a strip of circular avatars, one per entry, loading each entry's value as the image source
 * through Glide. StudyDetailWebInfoAdapter builds a new one on each bind of its detail row for the
 * horizontal avatar list, and the count is the size of the list given to the constructor.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.util.GlideCircleTransform;

import java.util.List;

public class StudyDetailFaceAdapter extends RecyclerView.Adapter<StudyDetailFaceAdapter.MyHolder> {

    private Context context;
    private List<BaseKeyValue> mFaceImgs;

    public StudyDetailFaceAdapter(Context context, List<BaseKeyValue> mFaceImgs) {
        this.context = context;
        this.mFaceImgs = mFaceImgs;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_study_face, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        // The value of each key-value pair is the picture to load; the key is not read here.
        Glide.with(context).load(mFaceImgs.get(position).getValue())
                .transform(new GlideCircleTransform(context))
                .into(holder.mIvFace);
    }

    @Override
    public int getItemCount() {
        return mFaceImgs.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView mIvFace;

        public MyHolder(View itemView) {
            super(itemView);
            // Only the face view is kept, since the row shows nothing else.
            mIvFace = (ImageView) itemView.findViewById(R.id.iv_face);
        }
    }
}
