/*
 * Dialog in which the user picks a start month and an end month for collecting rent, types an
 * amount, and confirms. The constructor stores the context, result listener and rent name.
 * onCreate inflates the layout, has ButterKnife fill the annotated fields, and routes all four
 * clickable views to onClick. Tapping either time field opens a MonthChooseDialog preset to the
 * current year and month, and its callback writes the chosen month back with slashes turned into
 * hyphens. The confirm button checks that both months are set and in order, then sends start, end
 * and amount to the listener and closes.
 */
package com.belvovio.propro.propro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.util.TimeNowUtil;
import com.belvovio.propro.util.ToastUtil;

public class AssetsManagementRentDialog extends Dialog implements View.OnClickListener{
    @Bind(R.id.tv_time_start)
    TextView mTvTimeStart;
    @Bind(R.id.tv_time_end)
    TextView mTvTimeEnd;
    @Bind(R.id.tv_rent_name)
    TextView mTvRentName;
    @Bind(R.id.et_rent_money)
    EditText mEtRentMoney;
    @Bind(R.id.negtive)
    Button mNegtive;
    @Bind(R.id.positive)
    Button mPositive;
    private Context context;
    private DialogListener mDialogListener; //接口监听
    /**
     * Shown read-only in tv_rent_name; the constructor replaces the "" default with whatever it is
     * given, including null.
     */
    private String mRentName = "";

    public AssetsManagementRentDialog(@NonNull Context context, String rentName, DialogListener listener) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.mDialogListener = listener;
        this.mRentName = rentName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_assets_management_rent);
        // Must follow setContentView, because the binder finds the views inside the inflated
        // layout; the setOnClickListener calls below need these fields already filled.
        ButterKnife.bind(this);
        // Closing by an outside tap never reaches the listener, so the caller gets no result in
        // that case.
        setCanceledOnTouchOutside(true);

        mNegtive.setOnClickListener(this);
        mPositive.setOnClickListener(this);
        mTvTimeStart.setOnClickListener(this);
        mTvTimeEnd.setOnClickListener(this);
        mTvRentName.setText(mRentName);
    }

    @Override
    public void onClick(View view) {
        if (view == mNegtive) {  //取消按钮点击事件
            dismiss();
        } else if (view == mTvTimeStart) {//开始时间
            // Builds a two-digit month for the picker preset: month 3 becomes "03", so the preset
            // reads the year followed by "/03"; month 11 stays "11". The first assignment is
            // always overwritten by one of the branches.
            String month = TimeNowUtil.getMonth() + "";
            if (TimeNowUtil.getMonth() < 10) {
                month = 0 + "" + TimeNowUtil.getMonth();
            } else {
                month = TimeNowUtil.getMonth() + "";
            }
            MonthChooseDialog dialog = new MonthChooseDialog(context, TimeNowUtil.getYear() + "/" + month, new MonthChooseDialog.DialogListener() {
                @Override
                public void refreshUI(String content) {
                    // Hyphens are needed because the confirm step appends "-01 00:00:00" to this
                    // text to form a full timestamp.
                    mTvTimeStart.setText(content.replace("/","-"));
                }
            });
            dialog.show();
        } else if (view == mTvTimeEnd) {//结束时间
            String month = TimeNowUtil.getMonth() + "";
            if (TimeNowUtil.getMonth() < 10) {
                month = 0 + "" + TimeNowUtil.getMonth();
            } else {
                month = TimeNowUtil.getMonth() + "";
            }
            MonthChooseDialog dialog = new MonthChooseDialog(context, TimeNowUtil.getYear() + "/" + month, new MonthChooseDialog.DialogListener() {
                @Override
                public void refreshUI(String content) {
                    mTvTimeEnd.setText(content.replace("/","-"));
                }
            });
            dialog.show();
        } else if (view == mPositive) {  //确定按钮点击事件
            // An empty field means that month was never picked; the toast asks the user to choose
            // the collection months first, and the dialog stays open.
            if (mTvTimeStart.getText().toString().equals("") || mTvTimeEnd.getText().toString().equals("")){
                ToastUtil.showToast(context, "请先选择收租起始时间");
            }
            else {
                // Each month string gets day 01 and midnight appended, so a month picked as
                // "...-03" is compared as "...-03-01 00:00:00"; a negative difference rejects the
                // input with a toast saying the start cannot be after the end.
                if (TimeNowUtil.getTimeDifference(mTvTimeStart.getText().toString() + "-01 00:00:00",mTvTimeEnd.getText().toString() + "-01 00:00:00") < 0){
                    ToastUtil.showToast(context, "开始时间不能大于结束时间");
                }else {
                    // A blank or whitespace-only amount is sent as "0"; otherwise the trimmed text
                    // is passed through unchanged, with no numeric check.
                    String d = mEtRentMoney.getText().toString().trim().equals("")?"0":mEtRentMoney.getText().toString().trim();
                    // The listener is called before dismiss, with the month strings in their
                    // hyphenated form and without the appended day and time.
                    mDialogListener.refreshUI(mTvTimeStart.getText().toString(), mTvTimeEnd.getText().toString(), d); //刷新界面
                    dismiss();
                }
            }
        }
    }

    /**
     * Callback that receives the start month, end month and amount text once the confirm checks
     * pass.
     */
    public interface DialogListener {
        void refreshUI(String stratTime, String endTime, String money);
    }
}
