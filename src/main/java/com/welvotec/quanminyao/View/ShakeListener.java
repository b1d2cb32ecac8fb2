/*
 * Detects shakes from the accelerometer and reports them through ShakeCallback. The constructor
 * registers it with the sensor service at game rate. Each reading at least 70 ms after the last
 * accepted one is compared with that reading. A change per millisecond, scaled by 10000, of 2000
 * or more counts as a shake. setListener must be called before such a reading arrives, because
 * onShake is called on the stored listener.
 */
package com.welvotec.quanminyao.View;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeListener implements SensorEventListener {

	private static final int SHAKE_THRESHOLD = 2000;
	private static final int MIN_INTERVAL_MS = 70;

	private long lastTime;
	private float lastX;
	private float lastY;
	private float lastZ;

	private SensorManager sensorManager;
	private Sensor accelerometer;
	private Context context;
	private ShakeCallback listener;

	public ShakeListener(Context context) {
		this.context = context;
		register();	
	}

	public void register() {
		sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager != null) {
			accelerometer = sensorManager
					.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
		if (accelerometer != null) {
			sensorManager.registerListener(this, accelerometer,
					SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void unregister() {
		sensorManager.unregisterListener(this);
	}

	public void setListener(ShakeCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		long currentTime = System.currentTimeMillis();
		// On the first reading lastTime is 0, so diffTime is the full clock value and the speed is
		// near zero. That reading only seeds the last values.
		long diffTime = (currentTime - lastTime);
		if (diffTime < MIN_INTERVAL_MS) {
			return;
		}
		lastTime = currentTime;
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		float deltaX = x - lastX;
		float deltaY = y - lastY;
		float deltaZ = z - lastZ;
		lastX = x;
		lastY = y;
		lastZ = z;
		// With readings 100 ms apart and a change vector of length 20, the speed is 20 / 100 ×
		// 10000 = 2000, which reaches the threshold.
		double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ
				* deltaZ)
				/ diffTime * 10000;
		if (speed >= SHAKE_THRESHOLD) {
			listener.onShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	public interface ShakeCallback {
		public void onShake();
	}
}
