/*
 * Wraps one number-only EditText capped at six characters and reports every text change to a
 * single listener. A full six-digit entry goes to onSucess, and any shorter content goes to
 * onInput. getPhoneCode reads the field directly, so it works with or without a listener.
 */
package com.belvovio.propro.propro.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 6位验证码输入框：输满6位时回调 onSucess，其他任何改动回调 onInput
 */
public class PhoneCode extends LinearLayout {

    private static final int LENGTH = 6;
    private final EditText editText;
    private OnInputListener onInputListener;

    public PhoneCode(Context context) {
        this(context, null);
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter rejects input past six characters, so afterTextChanged never sees more
        // than LENGTH and the full-code branch is an exact match.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        editText.setHint("请输入6位验证码");
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Changes made before a listener is set are not reported later.
                if (onInputListener == null) {
                    return;
                }
                // Deleting one digit from "123456" leaves five and calls onInput. Typing it back
                // calls onSucess("123456") again, once for each time the field reaches six.
                if (s.length() == LENGTH) {
                    onInputListener.onSucess(s.toString());
                } else {
                    onInputListener.onInput();
                }
            }
        });
    }

    public String getPhoneCode() {
        return editText.getText().toString();
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public interface OnInputListener {
        void onSucess(String code);

        void onInput();
    }
}
