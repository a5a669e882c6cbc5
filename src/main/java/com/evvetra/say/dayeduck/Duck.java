/*
 * Sets up a splash activity on top of an AndEngine base splash class by overriding its abstract
 * hooks. Each override returns a fixed value: a texture source built from the bg drawable, the
 * DuckGame activity class, the LANDSCAPE option, two float constants, and the superclass scene
 * with a background built from 0, 0, 0 attached.
 */
package com.evvetra.say.dayeduck;

import android.app.Activity;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.source.ITextureSource;
import org.anddev.andengine.ui.activity.BaseSplashActivity;

public class Duck extends BaseSplashActivity {

	// ===========================================================
	// Constants
	// ===========================================================

	private static final float splashDuration = 3f;
	private static final float splashFadeTime = 0.2f;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected final ITextureSource e() {
		return new org.anddev.andengine.opengl.texture.source.d(this, R.drawable.bg);
	}

	@Override
	protected final Class<? extends Activity> a() {
		return DuckGame.class;
	}

	@Override
	protected final org.anddev.andengine.engine.options.b b() {
		return org.anddev.andengine.engine.options.b.LANDSCAPE;
	}

	@Override
	protected final float c() {
		return Duck.splashDuration;
	}

	@Override
	public final Scene f() {
		// The base class builds the scene; this override only replaces its background before
		// handing it back.
		Scene scene = super.f();
		scene.a(new org.anddev.andengine.entity.scene.background.c(0, 0, 0));
		return scene;
	}

	@Override
	protected final float d() {
		return Duck.splashFadeTime;
	}

}
