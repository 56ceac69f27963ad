/*
 * Lists plain suggestion strings, one per row, each shown in the single text view of
 * item_health_report_detail_suggest. The adapter keeps the caller's list reference and uses its
 * size as the item count, so the list must not be null and edits to it appear only after the owner
 * notifies the adapter.
 */
package com.belvovio.propro.community.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvovio.propro.R;

import java.util.List;

public class HealthReportDetailSuggestAdapter extends RecyclerView.Adapter<HealthReportDetailSuggestAdapter.MyHolder> {

    private Context context;
    private List<String> mStrings;

    public HealthReportDetailSuggestAdapter(Context context, List<String> strings) {
        this.context = context;
        this.mStrings = strings;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_health_report_detail_suggest, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Each row shows the string at its position as it is, with no formatting or null handling
        // here.
        holder.mTvContent.setText(mStrings.get(position));
    }

    @Override
    public int getItemCount() {
        return mStrings.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvContent;

        public MyHolder(View view) {
            super(view);
            mTvContent = (TextView) view.findViewById(R.id.tv_content);
        }
    }

}
