/*
 * Detects shakes from the accelerometer, calls an ISensorListener when one occurs, and can play a
 * short vibration. init builds the event listener and fetches the sensor and vibrator services.
 * register attaches the listener and starts a two-second quiet period, and unRegister detaches it
 * and stops any vibration, so init must run before register. The shake state (last reading and
 * last trigger time) lives in this singleton and carries over across register cycles.
 */
package com.fenvatro.sdk.manager;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Vibrator;

import com.fenvatro.sdk.interfaces.listener.ISensorListener;
import com.fenvatro.sdk.utils.Logger;

public class SensorManager {

    private volatile static SensorManager instance;
    /**
     * Cooldown in milliseconds: events closer than this to lastTime are dropped. The same value
     * also scales the speed formula.
     */
    private final long timeInterval = 2000L;
    /**
     * Threshold for the computed speed. With the 2000 ms interval, a combined change of more than
     * 30 between two accepted readings triggers the listener.
     */
    private final double acceleration = 15D;

    private boolean isInitPosition = false;
    private boolean isRegisterSuccess =false;
    private android.hardware.SensorManager mSensorManager;
    private Sensor mSensor ;
    private Vibrator mVibrator;
    private SensorEventListener mEventListener;

    /**
     * Time of the last trigger or of the last register call. The listener ignores events until
     * timeInterval has passed since then.
     */
    private long lastTime;
    private float lastX=0,lastY=0,lastZ=0;

    private SensorManager(){}

    public static SensorManager getInstance(){
        if(instance == null){
            synchronized (SensorManager.class){
                if(instance == null){
                    instance = new SensorManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null activity leaves all services and the listener unset, which makes register a no-op
     * later.
     */
    public void init(final Activity activity, final ISensorListener listener){
        Logger.debug("init Sensor  , "+activity+" , Listener : "+listener);
        if(activity == null){
            return;
        }

        try{
            mSensorManager = (android.hardware.SensorManager) activity.getSystemService(activity.SENSOR_SERVICE);
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            mVibrator = (Vibrator)activity.getSystemService(activity.VIBRATOR_SERVICE);

            mEventListener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    try{
                        long currentTime = System.currentTimeMillis();
                        long dTime = currentTime - lastTime;
                        // During the cooldown a reading is dropped before the stored position is
                        // updated. The first reading afterwards is therefore compared with one
                        // taken before the cooldown.
                        if(timeInterval > dTime){
                            return;
                        }

                        float[] values = event.values;

                        // The first accepted reading becomes its own baseline, so its delta is
                        // zero.
                        if(!isInitPosition){
                            lastX = values[0];
                            lastY = values[1];
                            lastZ = values[2];
                            isInitPosition = true;
                        }

                        float x_ = values[0];
                        float y_ = values[1];
                        float z_ = values[2];
                        float dx = x_ - lastX;
                        float dy = y_ - lastY;
                        float dz = z_ - lastZ;

                        if(Double.isNaN(dz)){
                            dz = 0;
                        }

                        lastX = x_;
                        lastY = y_;
                        lastZ = z_;

                        // Example: dx 20, dy 25 and dz 0 give sqrt(1025) ≈ 32.0. Dividing by 2000
                        // and multiplying by 1000 gives 16.0, which is above 15, so the listener
                        // fires.
                        double speed = Math.sqrt(dx*dx+dy*dy+dz*dz)/timeInterval * 1000;
                        if(speed > acceleration){
                            if(listener != null){
                                listener.action();
                            }
                            // Only a trigger restarts the cooldown. Readings below the threshold
                            // are compared with each following reading.
                            lastTime = System.currentTimeMillis();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {

                }
            };

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void register(Activity activity){
        if(activity == null){
            return;
        }

        try{
            if(mSensorManager != null){
                if(mSensor != null){
                    if(mEventListener != null){
                        // The returned flag is kept so that unRegister detaches only a listener
                        // that actually registered.
                        isRegisterSuccess = mSensorManager.registerListener(mEventListener,mSensor,android.hardware.SensorManager.SENSOR_DELAY_UI);
                        Logger.debug("register Sensor , "+isRegisterSuccess);
                        // Starting the cooldown here means a shake within two seconds of
                        // registering is ignored.
                        lastTime = System.currentTimeMillis();
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void unRegister(Activity activity){
        try{
            if(activity != null){
                if(mSensorManager != null){
                    if(mSensor != null){
                        if(mEventListener != null){
                            if(isRegisterSuccess){
                                mSensorManager.unregisterListener(mEventListener,mSensor);
                            }
                        }
                    }
                }
            }

            // The vibrator is cancelled even when the activity is null or the listener was never
            // registered.
            if(mVibrator != null){
                mVibrator.cancel();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void vibrate(){
        Logger.debug("Vibrator : "+mVibrator);
        try{
            if(mVibrator != null){
                Logger.debug("Vibrator , Support "+mVibrator.hasVibrator());
                if(mVibrator.hasVibrator()){
                    // The pattern alternates off and on durations: wait 0, vibrate 300 ms, then
                    // two zero-length steps. A repeat index of -1 plays it once.
                    long [] pattern = {0,300,0,0};
                    mVibrator.vibrate(pattern,-1);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
