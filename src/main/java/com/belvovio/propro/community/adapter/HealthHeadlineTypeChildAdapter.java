/*
 * Lists the child categories of one health-headline group as tappable names, and tapping a name
 * opens the regimen list screen for that category. The owner creates the adapter with only a
 * context and then supplies data through replace. replace copies the given items into the
 * adapter's own list. onBindViewHolder writes the name and attaches a click listener that passes
 * the category's name and id on.
 */
package com.belvovio.propro.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.HealthHeadlineTypeChild;
import com.belvovio.propro.community.f_home_page.health.health_headlines.HealthRegimenListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 包含跳转进子类列表的"健康头条"分类页面adapter
 */
public class HealthHeadlineTypeChildAdapter extends RecyclerView.Adapter<HealthHeadlineTypeChildAdapter.MyHolder> {

    private LayoutInflater mLayoutInflater;
    private List<HealthHeadlineTypeChild> mHealthHeadlineTypeChildren = new ArrayList<>();
    private Context context;

    private Boolean isMore = false;

    public void setNum(Boolean isMore) {
        this.isMore = isMore;
    }

    public HealthHeadlineTypeChildAdapter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    //更新数据
    public void replace(List<HealthHeadlineTypeChild> mHealthHeadlineTypeChildren) {
        // Clears the adapter's own list before copying, so repeated calls replace the data rather
        // than append to it. The list passed in is copied, not kept, so later edits to it do not
        // reach the adapter.
        if (!this.mHealthHeadlineTypeChildren.isEmpty()) {
            this.mHealthHeadlineTypeChildren.clear();
        }
        if (mHealthHeadlineTypeChildren.size() > 0) {
            this.mHealthHeadlineTypeChildren.addAll(mHealthHeadlineTypeChildren);
            notifyDataSetChanged();
        }
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.item_health_headline_type_child, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        holder.mTvHealthTypeChildName.setText(mHealthHeadlineTypeChildren.get(position).getName());
        holder.mRlayItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HealthRegimenListActivity.class);
                // The name goes under "title" and the id under "id", as extras for the list
                // screen.
                intent.putExtra("title", mHealthHeadlineTypeChildren.get(position).getName());
                intent.putExtra("id", mHealthHeadlineTypeChildren.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mHealthHeadlineTypeChildren.size();
    }

    /**
     * Holds the row container and the name label. The container is looked up by the id cv_item and
     * cast to RelativeLayout, so the layout must declare that id on a RelativeLayout or the cast
     * throws ClassCastException.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvHealthTypeChildName;
        RelativeLayout mRlayItem;

        public MyHolder(View itemView) {
            super(itemView);
            mRlayItem = (RelativeLayout) itemView.findViewById(R.id.cv_item);
            mTvHealthTypeChildName = (TextView) itemView.findViewById(R.id.tv_type_child_name);
        }
    }
}
