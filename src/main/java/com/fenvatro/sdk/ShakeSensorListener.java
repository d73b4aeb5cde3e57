/*
 * Detects shakes from three-axis sensor events. Each reading is compared with the previous one
 * stored on the shared ShakeManager, and a large enough change fires the ISensorListener action,
 * followed by a two-second quiet period.
 */
package com.fenvatro.sdk;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.fenvatro.sdk.interfaces.listener.ISensorListener;
import com.fenvatro.sdk.utils.Logger;

public final class ShakeSensorListener implements SensorEventListener {

    public final ShakeManager detector;
    public final ISensorListener listener;

    public ShakeSensorListener(ShakeManager detector, ISensorListener listener) {
        this.detector = detector;
        this.listener = listener;
    } //ShakeSensorListener

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        try {
            long currentUpdate = System.currentTimeMillis();
            // Events within 2000 ms of the last shake are dropped without updating the stored
            // baseline.
            if ((currentUpdate - this.detector.lastShakeTime) < 2000L) {
                return;
            } //if
            float[] values = sensorEvent.values;
            // The first event seeds the baseline, so its delta is zero and it cannot trigger.
            if (!this.detector.enabled) {
                this.detector.enabled = true;
                this.detector.lastX = values[0];
                this.detector.lastY = values[1];
                this.detector.lastZ = values[2];
            } //if
            float x = values[0];
            float y = values[1];
            float z = values[2];
            x -= this.detector.lastX;
            y -= this.detector.lastY;
            z -= this.detector.lastZ;
            if (Double.isNaN(z)) {// z 可能为 NaN
                z = 0;
            } //if
            this.detector.lastX = values[0];
            this.detector.lastY = values[1];
            this.detector.lastZ = values[2];
            // Dividing by 2000 and multiplying by 1000 halves the delta length, so triggering
            // needs a length above 30. Deltas of 20, 20 and 10 give length 30 and speed 15, which
            // does not trigger.
            double speed = Math.sqrt(x * x + y * y + z * z) / 2000.0 * 1000;
            if (speed > 15.0) {
                if (listener != null) {
                    listener.action();
                } //if
                // Set even when no listener is attached, so the cooldown still applies.
                this.detector.lastShakeTime = System.currentTimeMillis();
            } //if
        } catch (Exception e) {
            Logger.error(e);
        } //try catch
    } //onSensorChanged

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    } //onAccuracyChanged

} //ShakeSensorListener
