/*
 * Presents a row of radio buttons as a single-choice group, tracking which option is selected in a
 * list of flags with one entry per option. Binding sets each button from its flag while the
 * listener is detached, so restoring state raises no event. A real check clears every flag, marks
 * the chosen one and sends that option's text to the parent callback. It then posts a full refresh
 * so the other buttons redraw unchecked.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.belvovio.propro.R;

import java.util.ArrayList;
import java.util.List;

public class UpkeepMyDetailChildAdapter extends RecyclerView.Adapter<UpkeepMyDetailChildAdapter.MyHolder> {

    private Context context;
    private List<String> mRadio;
    private MyCheckListener mMyCheckListener;
    /**
     * Parallel to mRadio, one flag per option, all false at first; at most one becomes true.
     */
    private List<Boolean> check = new ArrayList<>();

    public UpkeepMyDetailChildAdapter(Context context, List<String> mRadio,
                                      MyCheckListener mMyCheckListener) {
        this.context = context;
        this.mRadio = mRadio;
        this.mMyCheckListener = mMyCheckListener;
        for (int i = 0; i < this.mRadio.size(); i++) {
            check.add(false);
        }
    }

    public interface MyCheckListener {
        void getResult(String result_value);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_upkeep_start_result_radio, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {

        // Shows the option text itself; the same text is what gets reported on selection.
        holder.mRb.setText(mRadio.get(position));

        //恢复状态时不触发上一次绑定的监听
        holder.mRb.setOnCheckedChangeListener(null);
        if (check.get(position)) {
            holder.mRb.setChecked(true);
        } else {
            holder.mRb.setChecked(false);
        }

        holder.mRb.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Clearing all flags first makes the choice exclusive across the separate
                // RadioButtons, which share no RadioGroup.
                for (int i = 0; i < mRadio.size(); i++) {
                    check.set(i, false);
                }
                check.set(position, true);

                // Reports the option's display text, not its index, to the parent.
                mMyCheckListener.getResult(mRadio.get(position));
                // Posting to a Handler defers the refresh until after this check-change callback
                // has returned.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        //刷新列表
                        notifyDataSetChanged();
                    }
                });
            }
        });

    }

    @Override
    public int getItemCount() {
        return mRadio.size();
    }

    static
    class MyHolder extends RecyclerView.ViewHolder {

        RadioButton mRb;

        public MyHolder(View itemView) {
            super(itemView);

            mRb = itemView.findViewById(R.id.rb);
        }
    }
}
