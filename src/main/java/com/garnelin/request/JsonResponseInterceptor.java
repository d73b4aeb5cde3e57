package com.garnelin.request;

/**
 * 读取并记录服务器返回的 JSON 内容 , 再重新包装为响应体 (与表单响应相同 , 只是日志标签不同)
 */
public class JsonResponseInterceptor extends FormResponseInterceptor {

    public JsonResponseInterceptor(boolean fitLowerVersion) {
        super(fitLowerVersion, "Json");
    }
}
