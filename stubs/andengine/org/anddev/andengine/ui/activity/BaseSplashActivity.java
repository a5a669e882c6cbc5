// Stand-in for the engine's splash activity: shows the splash image for c() seconds, fading it in
// over d() seconds, then starts the activity of a() and finishes.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.source.ITextureSource;

public abstract class BaseSplashActivity extends Activity {

	private Engine engine;
	private org.anddev.andengine.entity.sprite.b splash;

	/** The splash image. */
	protected abstract ITextureSource e();

	/** The activity started when the splash ends. */
	protected abstract Class<? extends Activity> a();

	/** The screen orientation. */
	protected abstract org.anddev.andengine.engine.options.b b();

	/** Seconds the splash is shown. */
	protected abstract float c();

	/** Seconds the splash fades in. */
	protected abstract float d();

	/** The scene: the splash image filling the camera. */
	public Scene f() {
		final ITextureSource source = this.e();
		final Scene scene = new Scene(1);
		this.splash = new org.anddev.andengine.entity.sprite.b(0, 0,
				new org.anddev.andengine.opengl.texture.b.b("splash", source.b(), source.c()));
		scene.b(0).a(this.splash);
		return scene;
	}

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.setRequestedOrientation(this.b().a);
		// A plain view shows nothing, unlike the engine's splash, which draws the image on screen.
		this.setContentView(new View(this));
		final Scene scene = this.f();
		scene.a(new IUpdateHandler() {
			private float shown;

			@Override
			public void a() {
				this.shown = 0;
			}

			@Override
			public void a(final float pSecondsElapsed) {
				this.shown += pSecondsElapsed;
				BaseSplashActivity.this.splash.f(Math.min(1, this.shown / BaseSplashActivity.this.d()));
				if (this.shown >= BaseSplashActivity.this.c() && !BaseSplashActivity.this.isFinishing()) {
					BaseSplashActivity.this.startActivity(new Intent(BaseSplashActivity.this, BaseSplashActivity.this.a()));
					BaseSplashActivity.this.finish();
				}
			}
		});
		this.engine = new Engine(this.splash.o(), this.splash.n());
		this.engine.a(scene);
		this.engine.d();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.engine.e();
	}

	/** The engine. */
	public Engine l() {
		return this.engine;
	}
}
