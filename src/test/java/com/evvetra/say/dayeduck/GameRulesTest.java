package com.evvetra.say.dayeduck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;

/** The rules that the game's jobs rest on. */
public class GameRulesTest extends GameTestBase {

	/**
	 * One accelerometer reading, then 2 s of frames, so the crosshair runs all the way to its
	 * bounds.
	 */
	private void tilt(float first, float second) {
		SensorManager sensors = (SensorManager) context().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { first, second, 0 }).setTimestamp(1).build());
		frames(2000);
	}

	@Test
	public void theCrosshairCentreStaysBetweenTheScreenEdgesAndTheFloor() {
		settings("ACC", true);
		settings("TOUCH", false);
		play();
		org.anddev.andengine.entity.shape.a floor = field("floor");
		// Readings of 100 push past every edge. The centre must stop at the camera width and at
		// floor.d(), and at 0, 0 the other way.
		tilt(100, 100);
		assertEquals(DuckGame.CAMERA_WIDTH, centreX(crosshair()), 0.01f);
		assertEquals(floor.d(), centreY(crosshair()), 0.01f);
		tilt(-100, -100);
		assertEquals(0, centreX(crosshair()), 0.01f);
		assertEquals(0, centreY(crosshair()), 0.01f);
	}

	@Test
	public void oneShotKillsOneOfTwoDucksUnderTheCrosshair() {
		settings("DIAN", true);
		settings("TOUCH", false);
		play();
		List<Duck2> ducks = ducks();
		for (Duck2 d : ducks) {
			d.a(700, 300);
		}
		// Duck 0's centre goes to (300, 200), where shootAt puts duck 1. One tap there must kill
		// exactly one of them.
		ducks.get(0).a(300 - ducks.get(0).o() / 2, 200 - ducks.get(0).n() / 2);
		shootAt(ducks.get(1), 300, 200);
		assertEquals(1, (int) (Integer) field("hitCount"));
		assertTrue(ducks.get(0).isActive() != ducks.get(1).isActive());
	}

	@Test
	public void fifteenHitsOfTwentyEndTheGameAndSixteenStartTheNextLevel() {
		play();
		// With the list cleared and the counters set directly, the next frame judges the round: 15
		// hits of 20 ends the game.
		ducks().clear();
		setField("spawnCount", 20);
		setField("hitCount", 15);
		frames(16);
		assertEquals(GameScene.STATE_CLEARED, scene.getState());
		assertTrue(shown(R.id.scoreDialog));

		click(R.id.skipButton);
		click(R.id.replayBtn);
		// One frame after replay lets the new game start before the counters are overwritten.
		frames(16);
		ducks().clear();
		setField("spawnCount", 20);
		setField("hitCount", 16);
		frames(16);
		assertEquals(GameScene.STATE_PLAYING, scene.getState());
		assertEquals(2, (int) (Integer) field("levelNumber"));
	}

	@Test
	public void playWaitsWhileADialogIsShown() {
		start();
		key(KeyEvent.KEYCODE_MENU);
		// With the settings dialog open, a press on play does nothing. The same holds for the Back
		// menu further down.
		touch(MotionEvent.ACTION_DOWN, centreX(scene.playButton), centreY(scene.playButton));
		assertEquals(GameScene.STATE_IDLE, scene.getState());
		click(R.id.settCloseBtn);
		key(KeyEvent.KEYCODE_BACK);
		touch(MotionEvent.ACTION_DOWN, centreX(scene.playButton), centreY(scene.playButton));
		assertEquals(GameScene.STATE_IDLE, scene.getState());
		assertTrue(scene.playButton.k());
		click(R.id.backMenuResumeButton);
		touch(MotionEvent.ACTION_DOWN, centreX(scene.playButton), centreY(scene.playButton));
		assertEquals(GameScene.STATE_PLAYING, scene.getState());
		assertFalse(scene.playButton.k());
	}
}
