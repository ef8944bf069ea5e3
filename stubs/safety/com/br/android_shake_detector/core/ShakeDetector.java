package safety.com.br.android_shake_detector.core;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Stand-in for the shake library's detector, which is not served here. It listens to the
 * accelerometer; a reading past the options' sensibility (in g) is a shake, and shakeCount shakes
 * within the interval run the callback and, in background mode, send the "shake.detector"
 * broadcast.
 */
public class ShakeDetector implements SensorEventListener {
    private final ShakeOptions options;
    private ShakeCallback callback;
    private Context context;
    private long firstShakeTime;
    private int shakes;

    public ShakeDetector(ShakeOptions options) {
        this.options = options;
    }

    public ShakeDetector start(Context context, ShakeCallback callback) {
        this.context = context;
        this.callback = callback;
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        return this;
    }

    public void stopShakeDetector(Context context) {
        ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
    }

    public void destroy(Context context) {
        stopShakeDetector(context);
        callback = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0] / SensorManager.GRAVITY_EARTH;
        float y = event.values[1] / SensorManager.GRAVITY_EARTH;
        float z = event.values[2] / SensorManager.GRAVITY_EARTH;
        if (Math.sqrt(x * x + y * y + z * z) < options.getSensibility() || callback == null) {
            return;
        }
        long now = System.currentTimeMillis();
        if (shakes == 0 || now - firstShakeTime > options.getInterval()) {
            firstShakeTime = now;
            shakes = 0;
        }
        if (++shakes >= options.getShakeCount()) {
            shakes = 0;
            callback.onShake();
            if (options.isBackground()) {
                context.sendBroadcast(new Intent("shake.detector").setPackage(context.getPackageName()));
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
