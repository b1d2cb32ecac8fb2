package com.welvotec.quanminyao.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;

import com.welvotec.quanminyao.AppTestBase;
import com.welvotec.quanminyao.activity.HomeActivity;

import java.time.Duration;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** Home screen tests: a phone with an accelerometer, shakes, and animations played to their end. */
abstract class HomeTestBase extends AppTestBase {
    private Sensor accelerometer;
    private float lastX;

    @Before
    public void resetHome() {
        // Home keeps these in static fields, which live on from one test to the next.
        HomeActivity.shakeCount = 0;
        HomeActivity.statusText = "正在统计，随后发布";
        HomeActivity.cachedStat = "";
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors()).addSensor(accelerometer);
    }

    static SensorManager sensors() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
    }

    /** One shake: a steady reading, then 80 ms later one far from it. */
    void shake() {
        ShadowSensorManager sm = shadowOf(sensors());
        sm.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {lastX, 0, 9.8f}).build());
        pause(80);
        lastX = 300 - lastX;
        sm.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {lastX, 0, 9.8f}).build());
    }

    static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets the running animations play to their end (the longest lasts 2.2 s). */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** A tap as a person makes it: only an enabled view takes it. */
    static void tap(View v) {
        assertTrue("enabled: " + v, v.isEnabled());
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

}
