/*
 * Sets up the chat input bar through chained bind calls after with, keeping the bound views in
 * fields that the click and text listeners read later. Because listeners reach other fields only
 * when events fire, the send and "+" buttons must be bound before text is typed, and the bottom
 * layout, both panels and the text field before any button is tapped. The "+" and emoji panels
 * share the bottom layout: showing one hides the other and the keyboard, and tapping the same
 * button again or the text field closes it and brings the keyboard back.
 */
package com.belvovio.propro.util.chat;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvovio.propro.propro.view.chat.RecordButton;
import com.belvovio.propro.propro.view.chat.StateButton;

/**
 * Wires the chat screen's input bar: the send button appears once there is text (the "+" button
 * otherwise), "+" and the emoji button open their panel in the bottom layout, and the voice button
 * swaps the text field for the hold-to-talk button.
 */
public class ChatUiHelper {

    /**
     * Twelve emoji, each a single code point written as a UTF-16 surrogate pair, laid out by
     * bindEmojiData.
     */
    private static final String[] EMOJIS = {"\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE0D", "\uD83D\uDE18",
            "\uD83D\uDE1C", "\uD83D\uDE0E", "\uD83D\uDE2D", "\uD83D\uDE21", "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83D\uDE4F"};

    private Activity mActivity;
    private LinearLayout mContentLayout;
    private StateButton mSendButton;
    private EditText mEditText;
    private RelativeLayout mBottomLayout;
    private LinearLayout mEmojiLayout;
    private LinearLayout mAddLayout;
    private ImageView mAddButton;
    private ImageView mEmojiButton;
    private RecordButton mAudioButton;
    private ImageView mAudioIv;

    /**
     * Starts the chain; the activity is later used for the keyboard service and to create the
     * emoji views.
     */
    public static ChatUiHelper with(Activity activity) {
        ChatUiHelper helper = new ChatUiHelper();
        helper.mActivity = activity;
        return helper;
    }

    public ChatUiHelper bindContentLayout(LinearLayout contentLayout) {
        mContentLayout = contentLayout;
        return this;
    }

    public ChatUiHelper bindttToSendButton(StateButton sendButton) {
        mSendButton = sendButton;
        return this;
    }

    public ChatUiHelper bindEditText(EditText editText) {
        mEditText = editText;
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming makes whitespace-only text count as empty, so the "+" button stays
                // instead of send.
                boolean hasText = mEditText.getText().toString().trim().length() > 0;
                mSendButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
                mAddButton.setVisibility(hasText ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Tapping the field closes any open panel and raises the keyboard.
        mEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideBottomLayout(true);
            }
        });
        return this;
    }

    public ChatUiHelper bindBottomLayout(RelativeLayout bottomLayout) {
        mBottomLayout = bottomLayout;
        return this;
    }

    public ChatUiHelper bindEmojiLayout(LinearLayout emojiLayout) {
        mEmojiLayout = emojiLayout;
        return this;
    }

    public ChatUiHelper bindAddLayout(LinearLayout addLayout) {
        mAddLayout = addLayout;
        return this;
    }

    public ChatUiHelper bindToAddButton(ImageView addButton) {
        mAddButton = addButton;
        mAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the "+" panel and hides the emoji one, or closes everything if the "+"
                // panel is already open.
                showPanel(mAddLayout, mEmojiLayout);
            }
        });
        return this;
    }

    public ChatUiHelper bindToEmojiButton(ImageView emojiButton) {
        mEmojiButton = emojiButton;
        mEmojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPanel(mEmojiLayout, mAddLayout);
            }
        });
        return this;
    }

    public ChatUiHelper bindAudioBtn(RecordButton audioButton) {
        mAudioButton = audioButton;
        return this;
    }

    public ChatUiHelper bindAudioIv(ImageView audioIv) {
        mAudioIv = audioIv;
        mAudioIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible hold-to-talk button means voice mode, so the tap returns to typing;
                // otherwise panels and keyboard are closed first so only the record button is left
                // on screen.
                if (mAudioButton.getVisibility() == View.VISIBLE) {
                    mAudioButton.setVisibility(View.GONE);
                    mEditText.setVisibility(View.VISIBLE);
                } else {
                    hideBottomLayout(false);
                    hideSoftInput();
                    mAudioButton.setVisibility(View.VISIBLE);
                    mEditText.setVisibility(View.GONE);
                }
            }
        });
        return this;
    }

    /**
     * Fills the emoji panel; a tapped emoji is inserted at the cursor.
     */
    public ChatUiHelper bindEmojiData() {
        // Clearing first makes a repeated call rebuild the twelve entries instead of adding
        // duplicates.
        mEmojiLayout.removeAllViews();
        for (final String emoji : EMOJIS) {
            TextView tv = new TextView(mActivity);
            tv.setText(emoji);
            tv.setTextSize(24);
            tv.setPadding(12, 12, 12, 12);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Inserting at the selection start puts the emoji where the cursor is rather
                    // than at the end.
                    mEditText.getText().insert(mEditText.getSelectionStart(), emoji);
                }
            });
            mEmojiLayout.addView(tv);
        }
        return this;
    }

    private void showPanel(View panel, View other) {
        // A second tap on the button of the panel already showing acts as a toggle back to the
        // keyboard.
        if (mBottomLayout.getVisibility() == View.VISIBLE && panel.getVisibility() == View.VISIBLE) {
            hideBottomLayout(true);
            return;
        }
        // The keyboard is hidden before the panel appears so the two never share the screen.
        hideSoftInput();
        mBottomLayout.setVisibility(View.VISIBLE);
        panel.setVisibility(View.VISIBLE);
        other.setVisibility(View.GONE);
    }

    /**
     * Closes the panel area; with true it also focuses the text field, which the keyboard needs in
     * order to show, and asks for the keyboard.
     */
    public void hideBottomLayout(boolean isShowSoftInput) {
        mBottomLayout.setVisibility(View.GONE);
        if (isShowSoftInput) {
            mEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEditText, 0);
        }
    }

    /**
     * Uses the text field's window token, so the field must be bound before this is called.
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }
}
