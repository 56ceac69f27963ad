/*
 * Lists the people copied on an item, showing each one's name and a read label: is_read "0" shows
 * 未读 (unread), and any other value shows 已读 (read).
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.CopyReader;

import java.util.ArrayList;

/**
 * @des 抄送人适配器
 */
public class CopyReaderAdapter extends RecyclerView.Adapter<CopyReaderAdapter.MyHolder> {


    private Context mContext;

    private ArrayList<CopyReader> mCopyReaders = new ArrayList<>();
    /**
     * Created once in the constructor and reused for every row.
     */
    private LayoutInflater mLayoutInflater;



    public CopyReaderAdapter(Context mContext, ArrayList<CopyReader> copyReaders) {
        this.mContext = mContext;
        // Held by reference to the caller's list.
        this.mCopyReaders = copyReaders;
        mLayoutInflater = LayoutInflater.from(mContext);

    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int i) {

        return new MyHolder(mLayoutInflater.inflate(R.layout.item_copy_reader, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

        holder.mTvCopyReaderName.setText(mCopyReaders.get(position).getCc_staff_name());

        // Only "0" counts as unread; is_read must be non-null, since equals is called on it.
        if (mCopyReaders.get(position).getIs_read().equals("0")){
            holder.mTvIsRead.setText("未读");
        }else {
            holder.mTvIsRead.setText("已读");
        }

    }

    @Override
    public int getItemCount() {
        return mCopyReaders.size();
    }

    /**
     * Holds the two text views, looked up once per inflated row.
     */
    static public class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvCopyReaderName;
        TextView mTvIsRead;

        public MyHolder(View view) {
            super(view);
            mTvCopyReaderName = (TextView) view.findViewById(R.id.tv_copy_reader_name);
            mTvIsRead = (TextView) view.findViewById(R.id.tv_is_read);
        }
    }


}
