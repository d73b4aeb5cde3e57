package com.zennerel.extension.common.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述: 验证工具类
 */
public class CheckUtils {
    /**
     * 正则匹配
     *
     * @param regex 匹配String
     * @param input 字符串
     * @return true:不匹配(或为空)；false:匹配.
     */
    public static boolean isMatch(String regex, CharSequence input) {
        return input == null || input.length() <= 0 || !Pattern.matches(regex, input);
    }

    /**
     * 检测真实姓名是否合法<br>
     * 1.只能包含中文或者全中文加点号，如“张三”、“阿尔·法拉兹”<br>
     * 2.点号支持中文点号和英文点号
     *
     * @param name 输入的真实姓名
     * @return true:不合法；false:合法.
     */
    public static boolean isLegalName(String name) {
        if (!(name.contains("·") || name.contains("•"))) {
            return !name.matches("^[\\u4e00-\\u9fa5]+$");
        } else {
            return !name.matches("^[\\u4e00-\\u9fa5]+[·•][\\u4e00-\\u9fa5]+$");
        }
    }

    /**
     * 检测身份证号格式是否合法<br>
     * 本支持18位或15位
     *
     * @param id 输入的身份证
     * @return true:不合法；false:合法.
     */
    public static boolean isLegalId(String id) {
        return !id.toUpperCase().matches("(^\\d{15}$)|(^\\d{17}([0-9]|X)$)");
    }

    /**
     * 检测是否全是数字
     *
     * @param str
     * @return 都是数字返回true
     */
    public static boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    /**
     * 检测手机号合法性
     *
     * @param phoneNum
     * @return 合法返回true
     */
    public static boolean checkPhoneFormat(String phoneNum) {
        String telRegex = "^((1[0-9])\\d{9}$)";
        if (TextUtils.isEmpty(phoneNum)) {
            return false;
        } else {
            return 11 == phoneNum.length() && Pattern.matches(telRegex, phoneNum);
        }
    }

    /**
     * 检测用户名合法性
     *
     * @param username
     * @return 不合法返回true
     */
    public static boolean checkUserNameFormat(String username) {
        String telRegex = "^[a-zA-Z0-9]{6,12}$";
        if (TextUtils.isEmpty(username)) {
            return true;
        } else {
            return !(username.length() >= 6 && username.length() <= 12 && !isMatch(telRegex, username));
        }
    }

    /**
     * Ensures that an object reference passed as a parameter to the calling method is not null.
     *
     * @param reference an object reference
     * @param errorMessage the exception message to use if the check fails
     * @return the non-null reference that was validated
     * @throws NullPointerException if {@code reference} is null
     */
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    /**
     * 检查密码格式
     *
     * @param password
     * @return 不合法返回true
     */
    public static boolean checkPasswordFormat(String password) {
        String telRegex = "^[a-zA-Z0-9]{6,12}$";
        if (TextUtils.isEmpty(password)) {
            return true;
        } else {
            return !(password.length() >= 6 && password.length() <= 12 && !isMatch(telRegex, password));
        }
    }

    /**
     * 校验两次密码的合法性
     *
     * @param pwd 原始密码
     * @param confirmPwd 确认密码
     * @return 错误提示，合法时返回null
     */
    public static String verifyPasswordFormat(final String pwd, final String confirmPwd) {
        final String pwdTip = "密码应为6~20位字母、数字";
        final String confirmPwdTip = "确认密码应为6~20位字母、数字";
        if (TextUtils.isEmpty(pwd)) {
            return "密码不能为空";
        }
        if (TextUtils.isEmpty(confirmPwd)) {
            return "确认密码不能为空";
        }
        if (spaceInString(pwd)) {
            return "密码中不能包含空格";
        }
        if (spaceInString(confirmPwd)) {
            return "确认密码中不能包含空格";
        }
        if (pwd.length() < 6 || pwd.length() > 20 || chineseInString(pwd)) {
            return pwdTip;
        }
        if (confirmPwd.length() < 6 || confirmPwd.length() > 20 || chineseInString(confirmPwd)) {
            return confirmPwdTip;
        }
        if (TextUtils.equals(pwd, confirmPwd)) {
            return null;
        }
        return "密码与确认密码不一致";
    }

    /**
     * 判断字符串中是否包含空格
     * @param content
     * @return 包含空格返回true
     */
    public static boolean spaceInString(final String content){
        return !TextUtils.isEmpty(content)&&content.indexOf(" ")>=0;
    }

    /**
     * 判断字符串中是否包含中文字符
     * @param content
     * @return 包含中文字符返回true
     */
    public static boolean chineseInString(String content){
        char[] ch = content.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            char c = ch[i];
            if (isChineseCharacter(c)) {
                return true;
            }
        }
        return false;
    }

    // 根据字符所属的Unicode区块，判断是否为中文字符或中文标点
    private static boolean isChineseCharacter(char c)
    {
        Character.UnicodeBlock ub = Character.UnicodeBlock
                .of(c);
        return (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || ub == Character.UnicodeBlock.GENERAL_PUNCTUATION);
    }

}
