// Stand-in for the engine's accelerometer listener.
package org.anddev.andengine.sensor.accelerometer;

public interface IAccelerometerListener {

	/** Takes a reading. */
	void a(a pAccelerometerData);
}
