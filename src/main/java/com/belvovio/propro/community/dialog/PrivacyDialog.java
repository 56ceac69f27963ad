/*
 * Shows a full-screen consent dialog whose text holds two tappable titles. Each title opens
 * AboutUsDetailActivity with a title extra and a URL extra. The agree and disagree buttons save
 * the choice as the boolean "isPrivacy" in the "user" SharedPreferences. Agreeing only closes the
 * dialog, while disagreeing finishes the host activity and ends the process. The views are looked
 * up in onCreate, so initView and the click handler need onCreate to have run first.
 */
package com.belvovio.propro.community.dialog;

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

    /**
     * The activity finished when the user declines; context is used separately for preferences,
     * resources and starting the detail screens.
     */
    private Activity activity;

    private TextView mTvPrivacy;
    private Button mBtAgree;
    private Button mBtDisAgree;

    public PrivacyDialog(@NonNull Context context,Activity activity) {
        super(context, R.style.Dialog_Fullscreen);
        this.context = context;
        this.activity = activity;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);

        mTvPrivacy = findViewById(R.id.tv_privacy);
        mBtAgree = findViewById(R.id.bt_submit);
        mBtDisAgree = findViewById(R.id.bt_cancle);

        mBtAgree.setOnClickListener(this);
        mBtDisAgree.setOnClickListener(this);

        initView();
    }

    /**
     * The consent text is built in one SpannableStringBuilder, so span offsets index the joined
     * part1 plus part2 text. Changing the length of part1 shifts where both links must start.
     */
    private void initView() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String part1 = "请你务必审慎阅读、充分理解\"服务协议\"和\"隐私政策\"各条款，包括但不限于;为了向你提供分享等服务,我们需要收集你的设备信息、操作日志等个人信息。";
        builder.append(part1);
        String part2 = "你可以阅读《服务协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。";
        builder.append(part2);
        // 77-83 and 84-90 are the 《服务协议》 and 《隐私政策》 titles in part2
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AboutUsDetailActivity.class);
                intent.putExtra("title", "服务协议");
                intent.putExtra("url", "http://agreements.example/app/regagreement.html");
                context.startActivity(intent);
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing if text is later inserted at either
        // end of its range.
        builder.setSpan(clickableSpan, 77, 83, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AboutUsDetailActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "http://agreements.example/app/privacy.html");
                context.startActivity(intent);
            }
        };
        builder.setSpan(clickableSpan1, 84, 90, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // These color spans cover the same ranges as the clickable spans, so the linked titles are
        // drawn in the app color.
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_color)), 77, 83, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_color)), 84, 90, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not send touches to ClickableSpan, and the
        // titles would not respond to taps.
        mTvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        mTvPrivacy.setText(builder);
    }

    @Override
    public void onClick(View view) {
        // Both buttons write to the same "user" file. apply() updates memory at once and writes to
        // disk in the background.
        SharedPreferences sharedPreferences = context.getSharedPreferences("user",Context.MODE_PRIVATE);
        if(view == mBtAgree){
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("isPrivacy",true);
            editor.apply();
            dismiss();
        }else if(view == mBtDisAgree){
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("isPrivacy",false);
            editor.apply();
            // Declining ends the host activity and then the whole process, rather than only
            // closing the dialog.
            activity.finish();
            System.exit(0);
            dismiss();
        }
    }
}
