/*
 * Lists health calendar entries, showing each entry's title and creation time on a card. Tapping a
 * card opens HealthCalendarDetailActivity with the entry's id. The caller's ArrayList is held by
 * reference, so item count and binding follow whatever that list contains.
 */
package com.belvovio.propro.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.HealthCalendars;
import com.belvovio.propro.community.f_home_page.health.health_calendar.HealthCalendarDetailActivity;

import java.util.ArrayList;

public class HealthCalendarsListAdapter extends RecyclerView.Adapter<HealthCalendarsListAdapter.MyHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Declared as ArrayList rather than List, so callers must pass an ArrayList; the constructor
     * replaces this empty one with the caller's instance.
     */
    private ArrayList<HealthCalendars> mHealthCalendars = new ArrayList<>();

    public HealthCalendarsListAdapter(Context context, ArrayList<HealthCalendars> mHealthCalendars) {
        this.mHealthCalendars = mHealthCalendars;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mInflater.inflate(R.layout.item_health_calendar
                , parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.mTvHealthCalendarTitle.setText(mHealthCalendars.get(position).getTitle());
        holder.mTvHealthCalendarDate.setText(mHealthCalendars.get(position).getCreate_time());
        holder.mCvItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,HealthCalendarDetailActivity.class);
                // The id is sent under the "id" extra with whatever type getId returns, so the
                // detail screen must read it with the matching getter and key.
                intent.putExtra("id",mHealthCalendars.get(position).getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mHealthCalendars.size();
    }

    /**
     * Package-private holder; the calendar image is looked up along with the card, title and date,
     * but binding sets only the texts and the card's click listener.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        CardView mCvItems;
        ImageView mIvCalendar;
        TextView mTvHealthCalendarTitle, mTvHealthCalendarDate;

        public MyHolder(View itemView) {
            super(itemView);
            mIvCalendar = itemView.findViewById(R.id.iv_calendar);
            mTvHealthCalendarTitle = itemView.findViewById(R.id.tv_calendar_title);
            mTvHealthCalendarDate = itemView.findViewById(R.id.tv_calendar_date);
            mCvItems = itemView.findViewById(R.id.cv_item);
        }
    }
}
