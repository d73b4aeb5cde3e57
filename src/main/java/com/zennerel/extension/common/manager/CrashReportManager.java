/*
 * Installs a crash handler that saves report text to preferences and kills the process, and, when
 * the isCrashReport meta-data switch is on, forwards startup, logging and WebView calls by
 * reflection to classes loaded through ClassUtils. onProxyAttachBaseContext runs the application
 * proxy and fetches the manager singleton; onProxyCreate restores earlier reports, installs the
 * handler and runs the proxy again on a fresh instance. The remaining methods invoke same-named
 * methods on that singleton and do nothing while the switch is off or the manager was not loaded.
 * Reflection exceptions are printed, not rethrown.
 */
package com.zennerel.extension.common.manager;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.zennerel.extension.common.interfaces.crash.ICrashApplicationMethod;
import com.zennerel.extension.common.interfaces.crash.ICrashMethod;
import com.zennerel.extension.common.utils.ClassUtils;
import com.zennerel.extension.common.utils.Logger;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class CrashReportManager implements ICrashApplicationMethod, ICrashMethod {
    /**
     * Resolved only at runtime through ClassUtils; nothing here references these classes directly.
     */
    private static final String application_proxy_name = "com.zennerel.crash.CrashApplication";
    private static final String manager_proxy_name = "com.zennerel.crash.CrashManager";
    /**
     * Set only by init and used only in log messages.
     */
    private Context mContext;
    private boolean isCrashReport = false;
    /**
     * Set only in onProxyAttachBaseContext; it stays null if anything in that try throws, which
     * turns every forwarding method into a no-op.
     */
    private Class<?> managerClass;
    /**
     * Receiver for every reflected manager call, obtained from the manager class's static
     * getInstance.
     */
    private Object instanceObject;
    private static volatile CrashReportManager instance;

    public static CrashReportManager getInstance() {
        // The volatile field plus the second null check inside the lock keep concurrent first
        // callers from creating two instances.
        if (instance == null) {
            synchronized (CrashReportManager.class) {
                if (instance == null) {
                    instance = new CrashReportManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void onProxyCreate(Application application, Context context) {
        Logger.log("Crash ==> onProxyCreate , Application : " + application + " , Context : " + context);
        // Reports saved by the handler during an earlier run are restored first, so they precede
        // any new report in crashList.
        String cacheData = SharedPreferencesUtils.loadCacheData(context, "ExtensionCommon", "CrashData", "");
        Logger.log("Crash Data : " + cacheData);
        if (!TextUtils.isEmpty(cacheData)) {
            // The stored value is List.toString() output. Stripping the brackets and splitting on
            // the ", " that follows a line end and precedes each "Time : " line restores the entries.
            cacheData = cacheData.substring(1, cacheData.length() - 1);
            // Example: the stored "[Time : a\n, Time : b\n]" becomes "Time : a\n" and "Time : b\n"
            // again; a ", " inside one report stays intact unless "Time : " follows it.
            String[] split = cacheData.split("(?<=\\n), (?=Time : )");
            crashList.addAll(Arrays.asList(split));
            // Clearing the key stops the same reports being restored twice; they stay only in
            // memory until the next crash writes the full list back.
            SharedPreferencesUtils.saveCacheData(context, "ExtensionCommon", "CrashData", "");
        }
        // The handler is installed whatever the switch below says, replaces any earlier default
        // handler without calling it, and receives uncaught throwables from every thread.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            crashList.add(buildCrashData(t, e));
            // The whole list, restored plus new, is saved in its toString form, the format the
            // split above parses.
            SharedPreferencesUtils.saveCacheData(context, "ExtensionCommon", "CrashData", crashList.toString());

            // 退出整个应用
            android.os.Process.killProcess(android.os.Process.myPid());
        });

        // isCrashReport is set here and in onProxyAttachBaseContext. Until one of them runs, every
        // forwarding method returns early.
        isCrashReport = CommonConfigs.isCrashReport(context);
        if (!isCrashReport) {
            return;
        }
        try {
            // newInstance builds a fresh proxy on each callback, so the class needs an accessible
            // no-argument constructor; the instance is not kept.
            Class<?> clazz = ClassUtils.getInstance().loadClass(context, application_proxy_name);
            Object obj = clazz.newInstance();
            Method method = obj.getClass().getDeclaredMethod("onProxyCreate", Application.class, Context.class);
            method.invoke(obj, application, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProxyAttachBaseContext(Application application, Context context) {
        Logger.log("Crash ==> onProxyAttachBaseContext , Application : " + application + " , Context : " + context);
        // The switch is read here too, so the flag is already set when init and the logging
        // methods check it.
        isCrashReport = CommonConfigs.isCrashReport(context);
        if (!isCrashReport) {
            return;
        }
        try {
            Class<?> clazz = ClassUtils.getInstance().loadClass(context, application_proxy_name);
            Object obj = clazz.newInstance();
            Method method = obj.getClass().getDeclaredMethod("onProxyAttachBaseContext", Application.class, Context.class);
            method.invoke(obj, application, context);

            // Skipped when the proxy call above throws, since both share this try; managerClass
            // then stays null.
            managerClass = ClassUtils.getInstance().loadClass(context, manager_proxy_name);
            Method getInstance = managerClass.getDeclaredMethod("getInstance");
            getInstance.setAccessible(true);
            // A null receiver works only because getInstance is static; the returned object is
            // kept for all later calls.
            instanceObject = getInstance.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init(Context context, String version) {
        Logger.log("Crash ==> init , Context : " + context + " , Extension : " + version);
        // Stored before the guards so later log lines show the context even with reporting off.
        mContext = context;
        if (!isCrashReport) {
            return;
        }
        if (managerClass == null) {
            return;
        }
        try {
            // The Method is looked up again on every call; a missing signature throws
            // NoSuchMethodException, which is printed.
            Method init = managerClass.getDeclaredMethod("init", Context.class, String.class);
            init.setAccessible(true);
            init.invoke(instanceObject, context, version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void debug(String extension, String msg) {
        Logger.log("Crash ==> debug , Context : " + mContext + " , Tag : " + extension + " , Message : " + msg);
        if (!isCrashReport) {
            return;
        }
        if (managerClass == null) {
            return;
        }
        try {
            Method debug = managerClass.getDeclaredMethod("debug", String.class, String.class);
            debug.setAccessible(true);
            debug.invoke(instanceObject, extension, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void log(String extension, String msg) {
        Logger.log("Crash ==> log , Context : " + mContext + " , Tag : " + extension + " , Message : " + msg);
        if (!isCrashReport) {
            return;
        }
        if (managerClass == null) {
            return;
        }
        try {
            Method log = managerClass.getDeclaredMethod("log", String.class, String.class);
            log.setAccessible(true);
            log.invoke(instanceObject, extension, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void error(String extension, Exception exception) {
        Logger.log("Crash ==> error , Context : " + mContext + " , Tag : " + extension + " , Exception : " + exception);
        if (!isCrashReport) {
            return;
        }
        if (managerClass == null) {
            return;
        }
        try {
            // Each error overload looks up its exact parameter type; the argument's compile-time
            // type picks the overload, so an Exception held in a Throwable variable reaches the
            // Throwable target.
            Method error = managerClass.getDeclaredMethod("error", String.class, Exception.class);
            error.setAccessible(true);
            error.invoke(instanceObject, extension, exception);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void error(String extension, Error th) {
        Logger.log("Crash ==> error , Context : " + mContext + " , Tag : " + extension + " , Error : " + th);
        if (!isCrashReport) {
            return;
        }
        if (managerClass == null) {
            return;
        }
        try {
            Method error = managerClass.getDeclaredMethod("error", String.class, Error.class);
            error.setAccessible(true);
            error.invoke(instanceObject, extension, th);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void error(String extension, Throwable th) {
        Logger.log("Crash ==> error , Context : " + mContext + " , Tag : " + extension + " , Throwable : " + th);
        if (!isCrashReport) {
            return;
        }
        if (managerClass == null) {
            return;
        }
        try {
            Method error = managerClass.getDeclaredMethod("error", String.class, Throwable.class);
            error.setAccessible(true);
            error.invoke(instanceObject, extension, th);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addJavaScriptsCrashReport(WebView webView) {
        Logger.log("Crash ==> addJavaScriptsCrashReport , Context : " + mContext + " , WebView : " + webView);
        if (!isCrashReport) {
            return;
        }
        if (managerClass == null) {
            return;
        }
        try {
            // Both WebView methods pass the view straight to the manager with the same guards and
            // error handling.
            Method addJavaScriptsCrashReport = managerClass.getDeclaredMethod("addJavaScriptsCrashReport", WebView.class);
            addJavaScriptsCrashReport.setAccessible(true);
            addJavaScriptsCrashReport.invoke(instanceObject, webView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgressChanged(WebView webView) {
        Logger.log("Crash ==> onProgressChanged , Context : " + mContext + " , WebView : " + webView);
        if (!isCrashReport) {
            return;
        }
        if (managerClass == null) {
            return;
        }
        try {
            Method onProgressChanged = managerClass.getDeclaredMethod("onProgressChanged", WebView.class);
            onProgressChanged.setAccessible(true);
            onProgressChanged.invoke(instanceObject, webView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Android's line separator is "\n", which matches the lookbehind in the restore split.
     */
    private final String LINE_SEPARATOR = System.getProperty("line.separator"); //换行符

    private final List<String> crashList = new ArrayList<>();

    /**
     * Every report starts with "Time : " and ends each line with LINE_SEPARATOR, the two markers
     * the restore split relies on.
     */
    private String buildCrashData(Thread thread, Throwable e) {
        StringBuilder crashBuilder = new StringBuilder();

        crashBuilder.append("Time : ").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()))).append(LINE_SEPARATOR);
        crashBuilder.append("Thread : ").append(thread.getName()).append(LINE_SEPARATOR);
        crashBuilder.append(e).append(LINE_SEPARATOR);

        StackTraceElement[] stackTrace = e.getStackTrace();
        for (StackTraceElement stackTraceElement : stackTrace) {
            crashBuilder.append("　　at ").append(stackTraceElement).append(LINE_SEPARATOR);
        }

        Throwable[] suppressedExceptions = e.getSuppressed();
        // Suppressed throwables are listed by toString only, without their stack frames.
        for (Throwable throwable : suppressedExceptions) {
            crashBuilder.append(throwable).append(LINE_SEPARATOR);
        }

        Throwable cause = e.getCause();
        // Only the direct cause gets a "Caused by" block with frames; deeper causes are not
        // written.
        if (cause != null) {
            crashBuilder.append("Caused by: ").append(cause).append(LINE_SEPARATOR);
            StackTraceElement[] causeStackTraces = cause.getStackTrace();
            for (StackTraceElement causeStackTrace : causeStackTraces) {
                crashBuilder.append("　　at ").append(causeStackTrace).append(LINE_SEPARATOR);
            }
        }

        return crashBuilder.toString();
    }
}
