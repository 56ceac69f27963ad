/*
 * Shows the service-agreement and privacy-policy notice and records whether the user accepts it.
 * initView builds a styled text in which each title in 《》 brackets opens AboutUsDetailActivity
 * with a title and a web page. Agreeing stores isPrivacy as true in the "user" preferences and
 * closes the dialog. Declining stores false, finishes the given activity and ends the process.
 */
package com.belvovio.propro.propro.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.w_my.about_us.AboutUsDetailActivity;

public class PrivacyDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private Activity activity;
    private TextView mTvPrivacy;
    private Button mBtAgree,mBtDisAgree;

    /**
     * The context is used for preferences, colors and starting the detail pages. The activity is
     * kept only so that a refusal can finish it.
     */
    public PrivacyDialog(@NonNull Context context, Activity activity) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        mTvPrivacy = (TextView) findViewById(R.id.tv_privacy);
        mBtAgree = (Button) findViewById(R.id.bt_submit);
        mBtDisAgree = (Button) findViewById(R.id.bt_cancle);
        mBtAgree.setOnClickListener(this);
        mBtDisAgree.setOnClickListener(this);
        initView();
    }

    private void initView() {
        //声明SpannableString构造器
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String fullTextSb = "请你务必审慎阅读、充分理解\"服务协议\"和\"隐私政策\"各条款，包括但不限于;为了向你提供分享等服务,我们需要收集你的设备信息、操作日志等个人信息。" +
                "你可以阅读《服务协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。";
        ssb.append(fullTextSb);
        //获取要点击变色的文字的位置
        int startXieYi = fullTextSb.indexOf("《");
        int endXieYi = fullTextSb.indexOf("》") + 1;
        int startYinSi =  fullTextSb.indexOf("《", endXieYi);
        int endYinSi =  fullTextSb.indexOf("》", startYinSi) + 1;


        // SPAN_EXCLUSIVE_EXCLUSIVE stops the span from growing when text is inserted at its edges.
        // Each span opens the detail screen with its own title extra and page extra.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context,AboutUsDetailActivity.class);
                intent.putExtra("title","服务协议");
                intent.putExtra("url","http://web.example:8083/app/privacy.html");
                context.startActivity(intent);
            }

        }, startXieYi, endXieYi, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context,AboutUsDetailActivity.class);
                intent.putExtra("title","隐私条款");
                intent.putExtra("url","http://web.example:8083/app/regagreement.html");
                context.startActivity(intent);
            }
        }, startYinSi, endYinSi, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置点击部分文字的颜色
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.app_color));
        // The color spans cover the same ranges as the clickable spans, so the tappable titles
        // appear in the app color.
        ssb.setSpan(blueSpan, startXieYi, endXieYi, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan blueSpan2 = new ForegroundColorSpan(context.getResources().getColor(R.color.app_color));
        ssb.setSpan(blueSpan2, startYinSi, endYinSi, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, and
        // the titles would not respond to taps.
        mTvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        mTvPrivacy.setText(ssb);
    }

    @Override
    public void onClick(View v) {
        // Both buttons write the boolean under the key isPrivacy in the same "user" preferences
        // file. apply saves the change in the background.
        SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        if (v==mBtAgree){
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("isPrivacy", true);
            editor.apply();
            dismiss();
        }else if (v == mBtDisAgree){
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("isPrivacy", false);
            editor.apply();
            // Finishing the activity and then calling System.exit ends the whole process once the
            // user refuses.
            activity.finish();
            System.exit(0);
            dismiss();
        }
    }
}
