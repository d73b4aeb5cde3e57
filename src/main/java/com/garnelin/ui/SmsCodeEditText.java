/*
 * Text field capped at six characters that tells a listener whenever its text reaches that length.
 */
package com.garnelin.ui;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 短信验证码输入框 , 输满 6 位时回调
 */
public class SmsCodeEditText extends AppCompatEditText {
    private static final int CODE_LENGTH = 6;
    private OnCodeCompleteListener listener;

    public interface OnCodeCompleteListener {
        void onComplete(String code);
    }

    public SmsCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFilters replaces any filters set from XML, such as maxLength, with this single
        // six-character cap.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change that leaves exactly six characters, so deleting and
                // retyping the last digit fires again; nothing checks that the characters are
                // digits, and input before setListener is not reported.
                if (null != listener && s.length() == CODE_LENGTH) {
                    listener.onComplete(s.toString());
                }
            }
        });
    }

    public void setListener(OnCodeCompleteListener listener) {
        this.listener = listener;
    }
}
