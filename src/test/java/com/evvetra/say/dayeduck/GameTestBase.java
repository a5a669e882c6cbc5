package com.evvetra.say.dayeduck;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;

/** Starts DuckGame as the splash does and plays it the way a user does: touches, keys, clicks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land", instrumentedPackages = "com.evvetra.say.dayeduck")
public abstract class GameTestBase {
	ActivityController<DuckGame> controller;
	DuckGame game;
	GameScene scene;

	/**
	 * The shadow SensorManager's getDefaultSensor finds only sensors added to it. Tilt mode needs
	 * an accelerometer there.
	 */
	@Before
	public void addAccelerometer() {
		shadowOf((SensorManager) context().getSystemService(Context.SENSOR_SERVICE))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	static void settings(String key, boolean value) {
		// commit, not apply, so the value is stored before the activity reads it.
		context().getSharedPreferences("GAME_SETTINGS", 0).edit().putBoolean(key, value).commit();
	}

	static boolean setting(String key) {
		// A key never written reads as false.
		return context().getSharedPreferences("GAME_SETTINGS", 0).getBoolean(key, false);
	}

	void start() {
		controller = Robolectric.buildActivity(DuckGame.class).setup();
		game = controller.get();
		scene = game.gameScene;
		// 100 ms of frames lets the title scene come up.
		frames(100);
	}

	/** Starts a game from the title with the play button; the first wave comes with the next frame. */
	void play() {
		start();
		// Five units in from the button's q_() and d(), so the press lands on it.
		touch(MotionEvent.ACTION_DOWN, scene.playButton.q_() + 5, scene.playButton.d() + 5);
		frames(20);
	}

	/**
	 * Frames run off the main looper's clock. idleFor runs every task due within the span.
	 */
	static void frames(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** A touch on the render view at a point of the 800 x 480 camera. */
	void touch(int action, float x, float y) {
		View surface = game.findViewById(R.id.andengine_surface);
		long now = SystemClock.uptimeMillis();
		// Scales camera units to the view's pixels, so tests give points in the 800 x 480 camera
		// whatever the view's size.
		surface.dispatchTouchEvent(MotionEvent.obtain(now, now, action,
				x * surface.getWidth() / DuckGame.CAMERA_WIDTH, y * surface.getHeight() / DuckGame.CAMERA_HEIGHT, 0));
	}

	/** A tap, as the tap control mode aims and shoots. */
	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void key(int keyCode) {
		// Only ACTION_DOWN is sent. The game acts on key down.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	void click(int id) {
		game.findViewById(id).performClick();
	}

	boolean shown(int id) {
		return game.findViewById(id).getVisibility() == View.VISIBLE;
	}

	List<Duck2> ducks() {
		return field("enemies");
	}

	org.anddev.andengine.entity.sprite.b crosshair() {
		return field("crosshair");
	}

	@SuppressWarnings("unchecked")
	<T> T field(String name) {
		try {
			Field f = GameScene.class.getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(scene);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	void setField(String name, Object value) {
		try {
			Field f = GameScene.class.getDeclaredField(name);
			f.setAccessible(true);
			f.set(scene, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Puts a duck's centre at the point, then taps there: the tap control mode's shot at it. */
	void shootAt(Duck2 duck, float x, float y) {
		duck.a(x - duck.o() / 2, y - duck.n() / 2);
		tap(x, y);
	}

	static float centreX(org.anddev.andengine.entity.shape.a shape) {
		return shape.q_() + shape.o() / 2;
	}

	static float centreY(org.anddev.andengine.entity.shape.a shape) {
		return shape.d() + shape.n() / 2;
	}
}
