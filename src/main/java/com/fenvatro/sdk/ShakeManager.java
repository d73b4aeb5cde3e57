/*
 * Manages the accelerometer listener and vibrator for shake detection through a lazily created
 * singleton. init must run first: it fetches the sensor and vibrator services and builds the
 * ShakeSensorListener. register and unregister do nothing to the sensor until those are set.
 * register subscribes at SENSOR_DELAY_UI, and unregister detaches the listener and cancels any
 * vibration.
 */
package com.fenvatro.sdk;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;

import com.fenvatro.sdk.interfaces.listener.ISensorListener;
import com.fenvatro.sdk.utils.Logger;

public final class ShakeManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    public static volatile ShakeManager instance = null;

    public SensorManager sensorManager;
    public Sensor sensor;
    public ShakeSensorListener shakeListener;
    public boolean enabled = false;
    /**
     * Holds the result of registerListener, so unregister skips detaching when registration
     * returned false.
     */
    public boolean registered = false;
    public Vibrator vibrator;
    /**
     * Reset to the current time whenever register reaches registerListener.
     */
    public long lastShakeTime;

    public float lastX = 0;
    public float lastY = 0;
    public float lastZ = 0;

    public static ShakeManager getInstance() {
        if (instance == null) {
            synchronized (ShakeManager.class) {
                if (instance == null) {
                    instance = new ShakeManager();
                }
            }
        }
        return instance;
    }

    public void init(Activity activity, ISensorListener listener) {
        Logger.debug("init Sensor  , " + activity + " , Listener : " + listener);
        if (activity != null) {
            try {
                sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
                sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                // API S and later get the default vibrator through VibratorManager, while older
                // versions read VIBRATOR_SERVICE directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    VibratorManager vibratorManager = (VibratorManager) activity.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
                    vibrator = vibratorManager.getDefaultVibrator();
                } else {
                    vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                }
                // The listener receives this manager and the caller's listener, so calling init
                // again replaces it; unregister only detaches the current instance.
                shakeListener = new ShakeSensorListener(this, listener);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    public void vibrate() {
        Logger.debug("Vibrator : " + vibrator);
        try {
            if (vibrator != null) {
                Logger.debug("Vibrator , Support " + vibrator.hasVibrator());
                if (vibrator.hasVibrator()) {
                    // API O and below use a waveform: 0 ms delay, 300 ms on, then zero-length
                    // steps, with repeat index -1 so it plays once. Newer versions use a one-shot
                    // 300 ms effect at default amplitude.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                        long[] pattern = {0, 300, 0, 0};
                        vibrator.vibrate(pattern, -1);
                    } else {
                        VibrationEffect vibrationEffect = VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE);
                        vibrator.vibrate(vibrationEffect);
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void register(Activity activity) {
        if (activity != null) {
            try {
                if (sensorManager != null && sensor != null && shakeListener != null) {
                    registered = sensorManager.registerListener(shakeListener, sensor, SensorManager.SENSOR_DELAY_UI);
                    Logger.debug("register Sensor , " + registered);
                    lastShakeTime = System.currentTimeMillis();
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    public void unregister(Activity activity) {
        try {
            if (activity != null && sensorManager != null && sensor != null && shakeListener != null) {
                if (registered) {
                    sensorManager.unregisterListener(shakeListener, sensor);
                }
            }

            if (vibrator != null) {
                vibrator.cancel();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
