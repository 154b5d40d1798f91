package com.jalbeza.lw.winter2.helpers;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

/**
 * Device checks for the settings screen.
 */
public class Tools {

    /**
     * Returns true when the device has a gyroscope sensor.
     */
    public static boolean isGyroscopeAvailable(Context context) {
        final SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null;
    }
}
