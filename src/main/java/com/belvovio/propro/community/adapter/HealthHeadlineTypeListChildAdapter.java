/*
 * Shows a single-select row of category labels. When a label becomes selected, it asks the given
 * HealthHeadlinesListView to load that category's list through checkChildType. isClicks holds one
 * selected flag per label, with the first one selected at the start. A tap clears every flag, sets
 * the tapped one, resets loadedPosition and refreshes, and the next bind of the selected row
 * triggers the load. loadedPosition keeps later rebinds of the same selected row from repeating
 * that request.
 */
package com.belvovio.propro.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.HealthHeadlineTypeChild;
import com.belvovio.propro.community.f_home_page.health.health_headlines.HealthHeadlinesListView;

import java.util.ArrayList;
import java.util.List;

//"健康头条"处，按标签分类的adapter
public class HealthHeadlineTypeListChildAdapter extends RecyclerView.Adapter<HealthHeadlineTypeListChildAdapter.MyHolder> {

    private LayoutInflater mLayoutInflater;
    private List<HealthHeadlineTypeChild> mHealthHeadlineTypeChildren = new ArrayList<>();
    private Context context;
    private List<Boolean> isClicks;
    private HealthHeadlinesListView view;
    /**
     * Position whose list was last requested from the view; -1 means none, so the next bind of the
     * selected row will request it.
     */
    private int loadedPosition = -1;

    public HealthHeadlineTypeListChildAdapter(Context context, HealthHeadlinesListView view, List<HealthHeadlineTypeChild> mHealthHeadlineTypeChildren) {
        this.context = context;
        this.view = view;
        this.mHealthHeadlineTypeChildren = mHealthHeadlineTypeChildren;
        mLayoutInflater = LayoutInflater.from(context);
        isClicks = new ArrayList<>();
        // The first label starts selected, so its list is requested as soon as row 0 is first
        // bound.
        isClicks.add(true);
        for (int i = 1; i < mHealthHeadlineTypeChildren.size(); i++) {
            isClicks.add(false);
        }
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.item_health_headline_type, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.mTvHealthTypeChildName.setText(mHealthHeadlineTypeChildren.get(position).getName());
        holder.mRelayItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every flag first, so exactly one label stays selected after the tap.
                for (int i = 0; i < isClicks.size(); i++) {
                    isClicks.set(i, false);
                }
                isClicks.set(position, true);
                // Resetting to -1 makes the tapped row request its list on rebind, even when it
                // was already the selected one.
                loadedPosition = -1;
                notifyDataSetChanged();
            }
        });
        if (isClicks.get(position)) {
            holder.mTvHealthTypeChildName.setTextColor(context.getResources().getColor(R.color.app_color));
            //让下面的rv重新调取该label下的消息列表
            if (position != loadedPosition) {
                loadedPosition = position;
                view.checkChildType(mHealthHeadlineTypeChildren.get(position).getId());
            }
        } else {
            // Unselected labels get the title_2 color on every bind, so a recycled holder never
            // keeps the highlight of a selected row.
            holder.mTvHealthTypeChildName.setTextColor(context.getResources().getColor(R.color.title_2));
        }
    }

    @Override
    public int getItemCount() {
        return mHealthHeadlineTypeChildren.size();
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        RelativeLayout mRelayItem;
        TextView mTvHealthTypeChildName;

        public MyHolder(View itemView) {
            super(itemView);
            mRelayItem = (RelativeLayout) itemView.findViewById(R.id.cv_item);
            mTvHealthTypeChildName = (TextView) itemView.findViewById(R.id.tv_type_child_name);
        }
    }
}
