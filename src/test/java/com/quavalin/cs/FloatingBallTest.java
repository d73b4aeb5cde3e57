package com.quavalin.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fenvatro.sdk.CountdownManager;
import com.fenvatro.sdk.ui.floating.hide.FloatingHideTipDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The floating ball: shown after login, dragged to an edge, dropped on the hide area, brought back by a shake, gone at logout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class FloatingBallTest {

    private final Game game = new Game();

    @After
    public void stop() {
        game.stop();
    }

    private static int[] location(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    /** A finger presses the ball, moves it (the hide area shows), moves it to where target says and lets go. */
    private static void drag(View ball, java.util.function.Supplier<int[]> target) {
        long time = SystemClock.uptimeMillis();
        int[] start = location(ball);
        ball.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, start[0] + 10, start[1] + 10, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, start[0] + 40, start[1] + 10, 0));
        Ui.idle();
        int[] to = target.get();
        ball.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, to[0] + 10, to[1] + 10, 0));
        Ui.idle();
        ball.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, to[0] + 10, to[1] + 10, 0));
        Ui.idle();
    }

    @Test
    public void ballSticksToAnEdgeHidesOnTheHideAreaAndComesBackOnAShake() throws Exception {
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        game.startAndInit();
        game.login("player01", "pass1234", "13800001111");
        CountdownManager floats = CountdownManager.getInstance();
        View ball = floats.floatView;
        assertTrue(ball.isAttachedToWindow());

        // Let go right of the middle: it sticks to the right edge
        int width = game.activity.getResources().getDisplayMetrics().widthPixels;
        drag(ball, () -> new int[]{width / 2 + 30, 0});
        assertEquals(width - ball.getWidth(), location(ball)[0]);

        // Let go on the hide area: asked first, then hidden
        drag(ball, () -> location(floats.areaView));
        assertFalse(ball.isAttachedToWindow());
        Ui.click(Ui.dialogView(FloatingHideTipDialog.class), "faw_hide_btn");
        assertFalse(ball.isAttachedToWindow());

        // A shake brings it back (the shake listener waits 2 s after it starts listening)
        Thread.sleep(2100);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 9.8f}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{40, 0, 9.8f}).build());
        Ui.idle();
        assertTrue(ball.isAttachedToWindow());

        game.call("sdkLogout", "");
        Game.waitFor(() -> game.hasEvent(3));
        assertFalse(ball.isAttachedToWindow());
    }
}
