package com.belvovio.propro.propro.view.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The chat's send button. It shows as dimmed while disabled (nothing to send).
 */
public class StateButton extends Button {

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }
}
