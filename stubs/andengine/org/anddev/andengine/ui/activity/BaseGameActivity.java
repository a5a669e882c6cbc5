// Stand-in for the engine's game activity: sets the layout with its render view, loads the
// regions, font and audio, takes the scene from the activity and runs it each frame, and hands
// touches and accelerometer readings on.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;

public abstract class BaseGameActivity extends Activity {

	private Engine engine;

	/** Makes the engine, with its camera. */
	protected abstract Engine f();

	/** Loads the regions, font and audio. */
	protected abstract void g();

	/** Makes the scene. */
	protected abstract org.anddev.andengine.entity.scene.Scene h();

	/** The layout. */
	protected abstract int i();

	/** The render view in the layout. */
	protected abstract int j();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.engine = this.f();
		this.setContentView(this.i());
		this.findViewById(this.j()).setOnTouchListener(this.engine);
		// Loads resources and the scene in onCreate, unlike the engine's activity, which loads
		// them on its first resume.
		this.g();
		this.engine.a(this.h());
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.engine.d();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.engine.e();
	}

	/** The engine. */
	public Engine l() {
		return this.engine;
	}

	/** A region of an image in the assets, with the image's size. */
	protected org.anddev.andengine.opengl.texture.b.b a(final String pAssetPath) {
		final int[] size = this.b(pAssetPath);
		return new org.anddev.andengine.opengl.texture.b.b(pAssetPath, size[0], size[1]);
	}

	/** A tiled region of an image in the assets, cut into columns and rows. */
	protected org.anddev.andengine.opengl.texture.b.g a(final String pAssetPath, final int pColumns, final int pRows) {
		final int[] size = this.b(pAssetPath);
		return new org.anddev.andengine.opengl.texture.b.g(pAssetPath, size[0], size[1], pColumns, pRows);
	}

	/**
	 * Reads only the image bounds. Unlike the engine, it loads no pixels and makes no texture.
	 */
	private int[] b(final String pAssetPath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = this.getAssets().open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			throw new IllegalStateException("Missing asset " + pAssetPath, e);
		}
		return new int[] { options.outWidth, options.outHeight };
	}

	/** Hands the accelerometer's readings to the listener. */
	protected boolean a(final IAccelerometerListener pListener) {
		final SensorManager sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
		return sensorManager.registerListener(new SensorEventListener() {
			@Override
			public void onSensorChanged(final SensorEvent pEvent) {
				pListener.a(new org.anddev.andengine.sensor.accelerometer.a(pEvent.values));
			}

			@Override
			public void onAccuracyChanged(final Sensor pSensor, final int pAccuracy) {
			}
		}, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
	}
}
