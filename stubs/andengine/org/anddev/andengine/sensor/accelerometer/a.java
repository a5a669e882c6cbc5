// Stand-in for the engine's accelerometer reading.
package org.anddev.andengine.sensor.accelerometer;

public class a {

	private final float[] values;

	public a(final float[] pValues) {
		this.values = pValues.clone();
	}

	/** First axis. */
	public float a() {
		return this.values[0];
	}

	/** Second axis. */
	public float b() {
		return this.values[1];
	}
}
