// Stand-in for the engine: runs its scene frame after frame on the main looper (so Robolectric can
// advance it), hands touches on the render view to the scene and vibrates through Android's
// Vibrator. It draws nothing.
package org.anddev.andengine.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.entity.scene.Scene;

public class Engine implements Runnable, View.OnTouchListener {

	private static final long FRAME_MILLIS = 16;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final float cameraWidth;
	private final float cameraHeight;
	private Scene scene;
	private Vibrator vibrator;
	private boolean running;
	private long lastFrameTime;

	public Engine(final float pCameraWidth, final float pCameraHeight) {
		this.cameraWidth = pCameraWidth;
		this.cameraHeight = pCameraHeight;
	}

	/** The scene it runs. */
	public Scene h() {
		return this.scene;
	}

	/** Sets the scene it runs. */
	public void a(final Scene pScene) {
		this.scene = pScene;
	}

	/** Starts running frames. */
	public void d() {
		if (!this.running) {
			this.running = true;
			this.lastFrameTime = SystemClock.uptimeMillis();
			this.handler.postDelayed(this, FRAME_MILLIS);
		}
	}

	/** Stops running frames. */
	public void e() {
		this.running = false;
		this.handler.removeCallbacks(this);
	}

	/** One frame. */
	@Override
	public void run() {
		final long now = SystemClock.uptimeMillis();
		if (this.scene != null) {
			this.scene.c((now - this.lastFrameTime) / 1000f);
		}
		this.lastFrameTime = now;
		if (this.running) {
			this.handler.postDelayed(this, FRAME_MILLIS);
		}
	}

	/** Hands a touch on the render view, scaled to the camera, to the scene. */
	@Override
	public boolean onTouch(final View pRenderView, final MotionEvent pEvent) {
		return this.scene != null && this.scene.b(new org.anddev.andengine.input.touch.a(pEvent.getActionMasked(),
				pEvent.getX() * this.cameraWidth / pRenderView.getWidth(),
				pEvent.getY() * this.cameraHeight / pRenderView.getHeight()));
	}

	/** Enables the vibrator. */
	public boolean c(final Context pContext) {
		this.vibrator = (Vibrator) pContext.getSystemService(Context.VIBRATOR_SERVICE);
		return this.vibrator != null;
	}

	/** Vibrates for the milliseconds, once the vibrator is enabled. */
	public void b(final long pMilliseconds) {
		if (this.vibrator != null) {
			this.vibrator.vibrate(pMilliseconds);
		}
	}
}
