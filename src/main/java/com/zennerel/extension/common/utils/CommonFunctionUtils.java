/*
 * Groups static helpers: a signature hash, a clipboard copy, and channel resolution.
 * getLogicChannel first calls getLocalChannel, which scans the installed APK's META-INF entries,
 * and copies its raw entry names and decoded id; it then tries the Hume, Gdt and KuaiShou SDK
 * readers in that order, keeps the first non-empty id, and falls back to the local channel id.
 * checkChannel pulls the numeric id that follows the first underscore in an entry name.
 */
package com.zennerel.extension.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.kwai.monitor.payload.TurboHelper;
import com.zennerel.extension.common.models.ChannelInfo;
import com.tencent.vasdolly.helper.ChannelReaderUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 描述: 通用控制类
 */
public class CommonFunctionUtils {

    /**
     * 签名
     *
     * @param type     类型
     * @param username 用户名
     * @param session  Session
     * @return String
     */
    public static String getSignFloat(String type, String username, String session) {
        // If URL encoding throws, the caught branch returns the unhashed string reached so far
        // instead of an MD5.
        String result = "";
        try {
            // Concatenates the parts with no separator, so type "a", username "b", session "c"
            // give "abc" followed by the fixed suffix.
            String str = type + username + session + "YOUR_SIGN_SALT";
            result = new String(str.getBytes(), StandardCharsets.UTF_8);
            result = URLEncoder.encode(result, "UTF8");
            // The URL-encoded text, not the raw concatenation, is what gets hashed.
            result = Md5Util.getMd5String(result);
        } catch (UnsupportedEncodingException e) {
            Logger.error(e);
        }
        return result;
    }

    /**
     * 复制文本
     */
    public static void copyText(Context context, String text) {
        // Copy (Clipboard)
        try {
            ClipboardManager myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData myClip = ClipData.newPlainText(null, text);
            // Any failure, such as a missing clipboard service, is only printed.
            myClipboard.setPrimaryClip(myClip);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 逻辑渠道号
     * 1.如果HumeSdk有渠道号返回HumeSdk的渠道号
     * 2.如果Gdt有渠道号返回Gdt渠道号
     * 3.如果KuaiShou有渠道号返回KuaiShou渠道号
     * 4.本地渠道
     *
     * @param context Context
     * @return 渠道号
     */
    public static ChannelInfo getLogicChannel(Context context, String uChannelPrefix) {
        ChannelInfo channelInfo = new ChannelInfo();
        try {
            Logger.log("Get Local Channel --> " + System.currentTimeMillis());
            // The local channel is always read first, so its raw entry names and decoded id are
            // set even when an SDK channel wins.
            ChannelInfo localChannelInfo = getLocalChannel(context, uChannelPrefix);
            Logger.log("Local Channel : " + localChannelInfo);
            channelInfo.setU8OldChannel(localChannelInfo.getU8OldChannel());
            channelInfo.setEncryptionChannel(localChannelInfo.getEncryptionChannel());
            channelInfo.setDecryptionChannelId(localChannelInfo.getDecryptionChannelId());
            Logger.debug("Get Hume Channel Start --> " + System.currentTimeMillis());
            String humeChannel = HumeSDK.getChannel(context);
            Logger.debug("Hume Sdk Channel : " + humeChannel);
            if (!TextUtils.isEmpty(humeChannel)) {
                channelInfo.setChannelId(humeChannel);
                Logger.debug("Get Hume Sdk Channel End --> " + channelInfo + " , " + System.currentTimeMillis());
                // The first non-empty SDK channel wins, so later readers are never asked.
                return channelInfo;
            }
            Logger.debug("Get Gdt Channel Start --> " + System.currentTimeMillis());
            String gdtChannel = ChannelReaderUtil.getChannel(context.getApplicationContext());
            Logger.debug("Gdt Sdk Channel : " + gdtChannel);
            if (!TextUtils.isEmpty(gdtChannel)) {
                channelInfo.setChannelId(gdtChannel);
                Logger.debug("Get Gdt Sdk Channel End --> " + channelInfo + " , " + System.currentTimeMillis());
                return channelInfo;
            }
            Logger.debug("Get KuaiShou Channel Start --> " + System.currentTimeMillis());
            String ksChannel = TurboHelper.getChannel(context.getApplicationContext());
            Logger.debug("KuaiShou Sdk Channel : " + ksChannel);
            if (!TextUtils.isEmpty(ksChannel)) {
                channelInfo.setChannelId(ksChannel);
                Logger.debug("Get KuaiShou Sdk Channel End --> " + channelInfo + " , " + System.currentTimeMillis());
                return channelInfo;
            }
            // Reached only when all three SDK readers return empty.
            channelInfo.setChannelId(localChannelInfo.getChannelId());
            Logger.log("Get Local Channel End --> " + channelInfo + " , " + System.currentTimeMillis());
        } catch (Exception e) {
            // On any exception the partly filled ChannelInfo is still returned.
            e.printStackTrace();
        }
        return channelInfo;
    }

    private static ChannelInfo getLocalChannel(final Context context, final String uChannelPrefix) {
        final ChannelInfo channelInfo = new ChannelInfo();
        try {
            final ApplicationInfo applicationInfo = context.getApplicationInfo();
            final String sourceDir = applicationInfo.sourceDir;
            ZipFile zipFile = null;
            String channel1 = null;
            String channel2 = null;
            try {
                zipFile = new ZipFile(sourceDir);
                Enumeration<?> entries = zipFile.entries();
                ZipEntry entry;
                String name;
                while (entries.hasMoreElements()) {
                    entry = (ZipEntry) entries.nextElement();
                    name = entry.getName();
                    // Entries with this fixed prefix carry a Base64 id after the first underscore;
                    // a later match overwrites an earlier one.
                    if (name.startsWith("META-INF/@&#^%")) {
                        channelInfo.setEncryptionChannel(name);
                        final String[] split = name.split("_");
                        if (split.length >= 2) {
                            // Takes everything after the first underscore, so underscores inside
                            // the encoded part are kept.
                            String channel = name.substring(split[0].length() + 1);
                            // The decoded text is itself passed through checkChannel, so it also
                            // needs an underscore before a numeric id.
                            String result = new String(Base64.decode(channel));
                            channel1 = checkChannel(result);
                            channelInfo.setDecryptionChannelId(channel1);
                        }
                    } else if (name.startsWith("META-INF/" + uChannelPrefix)) {
                        channelInfo.setU8OldChannel(name);
                        channel2 = checkChannel(name);
                    }
                }
            } catch (Exception e) {
                Logger.error(e);
            } finally {
                try {
                    if (null != zipFile) {
                        zipFile.close();
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
            Logger.log("Channel1 : " + channel1 + " , Channel2 : " + channel2);
            // An id is set only when both entries were found; matching ids are kept, and a
            // mismatch such as "123" against "124" yields "-10000".
            if (null != channel1 && null != channel2) {
                if (channel1.equalsIgnoreCase(channel2)) {
                    channelInfo.setChannelId(channel1);
                } else {
                    channelInfo.setChannelId("-10000");
                }
            }
            Logger.log("LocalChannel : " + channelInfo);
        } catch (Exception e) {
            Logger.error(e);
        }
        return channelInfo;
    }

    /**
     * Returns the text after the first underscore when it is all digits: "x_123" gives "123",
     * "x_12a" gives "-10000", "x_" gives "" because an empty match counts as numeric, and a name
     * with no underscore gives "".
     */
    private static String checkChannel(String channel) {
        String channelId = "";
        if (!TextUtils.isEmpty(channel)) {
            String[] split1 = channel.split("_");
            if (split1.length >= 2) {
                channelId = channel.substring(split1[0].length() + 1);
                if (!CheckUtils.isNumeric(channelId)) {
                    channelId = "-10000";
                }
            }
        }
        return channelId;
    }
}
