package com.garnelin.request;

import android.content.Context;

import com.zennerel.extension.common.utils.ClassUtils;

import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 日志拦截器安装器
 */
public class LoggingInterceptorInstaller {

    // 日志缓存变量 (one per thread: OkHttp logs every line of one exchange on the thread that runs it)
    private final ThreadLocal<StringBuilder> logBuffers = new ThreadLocal<StringBuilder>() {
        @Override
        protected StringBuilder initialValue() {
            return new StringBuilder();
        }
    };

    public LoggingInterceptorInstaller(Context context, OkHttpClient.Builder builder) {
        // 判断工程是否包含日志拦截器类
        String className = "okhttp3.logging.HttpLoggingInterceptor";
        // The interceptor is installed only when ClassUtils can load the logging class; otherwise
        // the builder is left unchanged.
        if (ClassUtils.getInstance().loadClass(context, className) != null) {
            // 判断是否存在日志级别相关方法
            HttpLoggingInterceptor loggingInterceptor = createLoggingInterceptor();
            // getDeclaredMethods lists only methods declared on the interceptor's own class, so
            // setLevel and redactHeader are called only when that class declares them.
            Method[] methods = loggingInterceptor.getClass().getDeclaredMethods();
            List<String> methodNames = new ArrayList<>();
            for (Method method : methods) {
                methodNames.add(method.getName());
            }
            if (methodNames.contains("setLevel")) {
                // 设置拦截器类型为包含全部信息
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            }
            if (methodNames.contains("redactHeader")) {
                // 隐藏部分请求头信息
                loggingInterceptor.redactHeader("Authorization");
            }
            // 添加Debug拦截器
            builder.addInterceptor(loggingInterceptor);
        }
    }

    /**
     * 创建日志拦截器实例对象
     *
     * @return loggingInterceptor
     */
    public HttpLoggingInterceptor createLoggingInterceptor() {
        // Lines of one exchange are gathered in logBuffer and emitted together at "<-- END HTTP".
        // A "--> POST" line or the end of an exchange clears the buffer. Each thread has its own
        // buffer, so concurrent calls never mix their lines.
        return new HttpLoggingInterceptor(message -> {
            // 符合要求的请求日志拼接到一起
            if (!message.isEmpty()) {
                // 是JSON格式的Body进行格式化
                if ((message.startsWith("{") && message.endsWith("}")) || (message.startsWith("[") && message.endsWith("]"))) {
                    // All whitespace is stripped before formatting, including spaces inside string
                    // values.
                    message = JsonFormatter.format(message.replaceAll("\\s", ""));
                }
                StringBuilder logBuffer = logBuffers.get();
                // 清除前面数据
                if (message.startsWith("--> POST")) {
                    logBuffer.setLength(0);
                }
                // 处理日志信息
                String[] messages = message.split("\n");
                for (String item : messages) {
                    String temp = item;
                    // 日志长度 ---> 这里按照(0-3000)拆分
                    final int max = 3000;
                    // Long lines are cut into 3000-character pieces; a 7000-character line becomes
                    // 3000, 3000 and 1000.
                    while (temp.length() > 3000) {
                        logBuffer.append(temp.substring(0, max)).append("\n");
                        temp = temp.substring(max);
                    }
                    logBuffer.append(temp).append("\n");
                }
                if (message.startsWith("<-- END HTTP")) {
                    // 解码日志内容，失败时使用原始内容
                    String result;
                    try {
                        // Decoding turns percent escapes and '+' into characters; a malformed
                        // escape throws, and the raw buffer is logged instead.
                        result = URLDecoder.decode(logBuffer.toString(), "UTF-8");
                    } catch (Exception e) {
                        result = logBuffer.toString();
                    }
                    NetworkLogger.logDebug(result);
                    logBuffer.setLength(0);
                }
            }
        });
    }
}
