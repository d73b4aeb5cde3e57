/*
 * Fetches the OAID through an OAIDFactory source and caches it in a static field. The
 * callback-based IGetter fetch is turned into a blocking call with a CountDownLatch, so the caller
 * waits at most three seconds. register stores an Application that, when set, is used in place of
 * the caller's application context.
 */
package com.zennerel.extension.common.msa;

import android.app.Application;
import android.content.Context;

import com.zennerel.extension.common.msa.impl.OAIDFactory;
import com.zennerel.extension.common.utils.Logger;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * OAID 获取入口. getOAID 会阻塞, 须在工作线程调用
 */
public class DeviceIdentifier {
    private static Application sApplication;
    /**
     * Empty means not fetched yet; volatile so a write made from the callback's thread is visible
     * to later readers.
     */
    private static volatile String sOaId = "";

    public static void register(Application application) {
        sApplication = application;
    }

    public static String getOAID(Context context) {
        // Only a non-empty value is treated as cached, so an empty or failed result makes the next
        // call fetch again.
        if (!sOaId.isEmpty()) {
            return sOaId;
        }
        Context appContext = null == sApplication ? context.getApplicationContext() : sApplication;
        CountDownLatch latch = new CountDownLatch(1);
        OAIDFactory.create(appContext).doGet(new IGetter() {
            @Override
            public void onOAIDGetComplete(String result) {
                // A null result is stored as empty, keeping the field non-null for the isEmpty
                // check above.
                sOaId = null == result ? "" : result;
                latch.countDown();
            }

            @Override
            public void onOAIDGetError(Exception error) {
                Logger.error(error);
                latch.countDown();
            }
        });
        try {
            // If neither callback fires in time, this returns the still-empty value; a late
            // callback can still fill the cache for the next call.
            latch.await(3, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Logger.error(e);
        }
        return sOaId;
    }
}
