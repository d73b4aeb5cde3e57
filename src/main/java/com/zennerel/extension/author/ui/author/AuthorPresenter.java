/*
 * Builds the styled text for both authorization frames and relays frame switching and consent.
 * Each content builder appends segments to one SpannableStringBuilder, taking offsets before and
 * after each append; plain segments get the default color, and each agreement title becomes a
 * clickable span that opens the matching treaty through TreatyManager. The SDK name from meta-data
 * is inserted into every title. grantedPreAuthor posts an event on HgEventBus and then calls
 * onDetached.
 */
package com.zennerel.extension.author.ui.author;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.zennerel.extension.author.manager.PreAuthorConfigs;
import com.zennerel.extension.common.events.HgEventBus;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.treaty.manager.TreatyManager;
import com.zennerel.extension.treaty.models.TreatyType;

public class AuthorPresenter extends PBasePresneter<AuthorContract.ContentView> implements AuthorContract.Presenter {

    public AuthorPresenter(Activity activity, AuthorContract.ContentView iView) {
        super(activity, iView);
    }

    @Override
    public void initExitContent(Activity activity, AuthorContract.ExitFrameView exitFrameView, int defaultLineColor, int highLineColor) {
        // Empty when the SdkName meta-data is missing, which leaves titles such as 《平台用户协议》.
        String sdkName = PreAuthorConfigs.getSdkName(activity);

        // 协议内容编辑
        SpannableStringBuilder contentStrBuff = new SpannableStringBuilder();
        // Offsets are read before and after each append so each span covers exactly the new
        // segment; the start is 0 here because the builder is empty.
        int subStartIndex = contentStrBuff.length();
        // The two ideographic spaces (U+3000) indent the first line like a paragraph.
        contentStrBuff.append("\u3000\u3000").append("亲爱的玩家，为了更好地为您提供游戏服务。您需要详细阅读并同意");
        int subEndIndex = contentStrBuff.length();
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps a span from growing over text inserted at its edges,
        // which matters because the next segment starts at this end offset.
        contentStrBuff.setSpan(new ForegroundColorSpan(defaultLineColor),subStartIndex,subEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        subStartIndex = contentStrBuff.length();
        // With a four-character SDK name this title spans 1 + 4 + 7 = 12 characters, and the
        // clickable span covers all of them, brackets included.
        contentStrBuff.append("《").append(sdkName).append("平台用户协议》");
        subEndIndex = contentStrBuff.length();
        // Opens the user agreement; updateDrawState only sets the color, without the base class's
        // underline, and clicks reach the span only if the showing TextView has a link movement
        // method.
        contentStrBuff.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                TreatyManager.getInstance().showTreaty(activity, TreatyType.USER_TREATY);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(highLineColor);
            }
        },subStartIndex,subEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        subStartIndex = contentStrBuff.length();
        contentStrBuff.append("和");
        subEndIndex = contentStrBuff.length();
        contentStrBuff.setSpan(new ForegroundColorSpan(defaultLineColor),subStartIndex,subEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        subStartIndex = contentStrBuff.length();
        contentStrBuff.append("《").append(sdkName).append("平台隐私协议》");
        subEndIndex = contentStrBuff.length();
        // Same clickable pattern, opening the privacy policy.
        contentStrBuff.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                TreatyManager.getInstance().showTreaty(activity, TreatyType.USER_PRIVACY);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(highLineColor);
            }
        },subStartIndex,subEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        subStartIndex = contentStrBuff.length();
        contentStrBuff.append("协议内同时还包括");
        subEndIndex = contentStrBuff.length();
        contentStrBuff.setSpan(new ForegroundColorSpan(defaultLineColor),subStartIndex,subEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        subStartIndex = contentStrBuff.length();
        contentStrBuff.append("《").append(sdkName).append("平台虚拟货币/道具的使用细则》");
        subEndIndex = contentStrBuff.length();
        // Same clickable pattern, opening the virtual currency and item rules.
        contentStrBuff.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                TreatyManager.getInstance().showTreaty(activity,TreatyType.VIRTUAL_CURRENCY);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(highLineColor);
            }
        },subStartIndex,subEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        subStartIndex = contentStrBuff.length();
        contentStrBuff.append("，才可以进入游戏~");
        subEndIndex = contentStrBuff.length();
        contentStrBuff.setSpan(new ForegroundColorSpan(defaultLineColor),subStartIndex,subEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The finished text goes to the exit frame passed in, not to mView.
        exitFrameView.showContent(contentStrBuff);
    }

    @Override
    public void initAuthorContent(Activity activity, AuthorContract.AuthorFrameView authorFrameView, int defaultLineColor, int highLineColor) {
        String sdkName = PreAuthorConfigs.getSdkName(activity);

        // 协议内容编辑
        SpannableStringBuilder contentStrBuff = new SpannableStringBuilder();
        int subStartIndex = contentStrBuff.length();
        // The SDK name in this lead-in belongs to the plain segment, so it gets the default color
        // rather than a link.
        contentStrBuff.append("1.").append("为保障用户的权益，请您在注册登录以及使用").append(sdkName).append("所提供的各种产品和服务前，仔细阅读并同意");
        int subEndIndex = contentStrBuff.length();
        contentStrBuff.setSpan(new ForegroundColorSpan(defaultLineColor),subStartIndex,subEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        subStartIndex = contentStrBuff.length();
        contentStrBuff.append("《").append(sdkName).append("平台用户协议》");
        subEndIndex = contentStrBuff.length();
        contentStrBuff.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                TreatyManager.getInstance().showTreaty(activity, TreatyType.USER_TREATY);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(highLineColor);
            }
        },subStartIndex,subEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        subStartIndex = contentStrBuff.length();
        contentStrBuff.append("和");
        subEndIndex = contentStrBuff.length();
        contentStrBuff.setSpan(new ForegroundColorSpan(defaultLineColor),subStartIndex,subEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        subStartIndex = contentStrBuff.length();
        contentStrBuff.append("《").append(sdkName).append("平台隐私协议》");
        subEndIndex = contentStrBuff.length();
        contentStrBuff.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                TreatyManager.getInstance().showTreaty(activity, TreatyType.USER_PRIVACY);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(highLineColor);
            }
        },subStartIndex,subEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        subStartIndex = contentStrBuff.length();
        contentStrBuff.append("协议内同时还包括");
        subEndIndex = contentStrBuff.length();
        contentStrBuff.setSpan(new ForegroundColorSpan(defaultLineColor),subStartIndex,subEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        subStartIndex = contentStrBuff.length();
        contentStrBuff.append("《").append(sdkName).append("平台虚拟货币/道具的使用细则》");
        subEndIndex = contentStrBuff.length();
        contentStrBuff.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                TreatyManager.getInstance().showTreaty(activity,TreatyType.VIRTUAL_CURRENCY);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(highLineColor);
            }
        },subStartIndex,subEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        subStartIndex = contentStrBuff.length();
        // The trailing newline ends clause 1, so clause 2 starts on its own line.
        contentStrBuff.append("以便了解我们收集、使用、储存信息的情况，以及对储存信息的保护措施。\n");
        subEndIndex = contentStrBuff.length();
        contentStrBuff.setSpan(new ForegroundColorSpan(defaultLineColor),subStartIndex,subEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //第二条
        subStartIndex = contentStrBuff.length();
        contentStrBuff.append("2.").append("为确保您的游戏体验，我们会收集、使用必要的信息：");
        subEndIndex = contentStrBuff.length();
        contentStrBuff.setSpan(new ForegroundColorSpan(defaultLineColor),subStartIndex,subEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The text goes to the authorization frame passed in.
        authorFrameView.showContent(contentStrBuff);
    }

    @Override
    public void showChildView(int viewType) {
        // Forwards to the dialog, which does the swap on the UI thread and ignores repeats of the
        // current type.
        mView.showChildView(viewType);
    }

    @Override
    public void grantedPreAuthor() {
        // Posts a null payload on the "grantedPreAuthor" channel, so listeners react to the event
        // itself, not its value; the post happens before onDetached is called.
        HgEventBus.get().with("grantedPreAuthor").post(null);
        onDetached();
    }
}
