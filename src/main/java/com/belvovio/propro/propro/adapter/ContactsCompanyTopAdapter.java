/*
 * Binds each key-value item by showing its value in tv_name in the app color; the row layout is
 * whichever resource id the caller passes to the constructor.
 */
package com.belvovio.propro.propro.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.BaseKeyValue;

import java.util.List;

public class ContactsCompanyTopAdapter extends BaseQuickAdapter<BaseKeyValue, BaseViewHolder> {
    public ContactsCompanyTopAdapter(int layoutResId, @Nullable List<BaseKeyValue> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseKeyValue item) {
        helper.setText(R.id.tv_name, item.getValue());
        helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.app_color));
    }
}
