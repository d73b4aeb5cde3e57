/*
 * Builds styled text by copying plain segments and colouring each start/end-delimited segment red,
 * dropping the delimiters.
 */
package com.zennerel.extension.common.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * 文本工具
 */
public class StringUtils {

    /**
     * 去掉括号并将括号内文字标红, 如 "满[100]元" 显示为 "满100元"
     */
    public static CharSequence markTextInBrackets(String text, String start, String end) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (TextUtils.isEmpty(text)) {
            return builder;
        }
        int index = 0;
        while (index < text.length()) {
            int open = text.indexOf(start, index);
            // end is searched only after the start marker, so a pair must appear in that order.
            int close = open < 0 ? -1 : text.indexOf(end, open + start.length());
            // No complete pair left: the rest, including an unmatched start such as the [ in
            // "a[b", is copied as plain text.
            if (close < 0) {
                builder.append(text.substring(index));
                break;
            }
            builder.append(text, index, open);
            int spanStart = builder.length();
            builder.append(text, open + start.length(), close);
            builder.setSpan(new ForegroundColorSpan(Color.RED), spanStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Trace of "满[100]元": open 1, close 5, "满" copied, "100" red over 1..4, index 6; then
            // no pair remains and "元" is appended.
            index = close + end.length();
        }
        return builder;
    }
}
