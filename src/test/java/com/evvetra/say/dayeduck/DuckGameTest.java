package com.evvetra.say.dayeduck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.SensorEventBuilder;

/** One test for each job of the game, played through DuckGame as a user plays it. */
public class DuckGameTest extends GameTestBase {

	/**
	 * Duration the shadow vibrator last recorded. With vibration off nothing is recorded, and the
	 * test for that expects 0.
	 */
	private static long vibrated() {
		return shadowOf((Vibrator) context().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}

	@Test
	public void splashOpensTheGameAfterThreeSeconds() {
		Duck splash = Robolectric.buildActivity(Duck.class).setup().get();
		ShadowActivity shadow = shadowOf(splash);
		// 2900 ms is short of the three-second delay, so nothing has started yet. The next 200 ms
		// crosses it.
		frames(2900);
		assertNull(shadow.getNextStartedActivity());
		frames(200);
		Intent next = shadow.getNextStartedActivity();
		assertEquals(DuckGame.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void titleHidesLoadingPlaysMusicAndStartsOrLeaves() {
		start();
		assertFalse(shown(R.id.loadingImage));
		assertTrue(DuckGame.backgroundMusic.m());
		assertTrue(scene.titleSprite.k() && scene.playButton.k() && scene.exitButton.k());
		assertFalse(crosshair().k());
		// Play acts on the press. The release 100 ms later must not also count as a shot, so all
		// six shots stay.
		touch(MotionEvent.ACTION_DOWN, centreX(scene.playButton), centreY(scene.playButton));
		frames(100);
		touch(MotionEvent.ACTION_UP, centreX(scene.playButton), centreY(scene.playButton));
		assertFalse(scene.titleSprite.k() || scene.playButton.k() || scene.exitButton.k());
		assertTrue(crosshair().k());
		assertEquals(GameScene.STATE_PLAYING, scene.getState());
		assertEquals(4, ducks().size());
		assertEquals(6, scene.shotsLeft);
		assertEquals(0, DuckGame.shotSound.h());

		// A second start() builds a fresh activity. Exit acts on the press alone, with no release.
		start();
		touch(MotionEvent.ACTION_DOWN, centreX(scene.exitButton), centreY(scene.exitButton));
		assertTrue(game.isFinishing());
		assertFalse(DuckGame.backgroundMusic.m());
	}

	@Test
	public void dragMovesTheCrosshairFromItsStartAndShootsOnRelease() {
		play();
		// A drag moves the crosshair by the finger's travel from its down point, not to the
		// finger: (150 - 100, 120 - 100) = (50, 20).
		float x = crosshair().q_(), y = crosshair().d();
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_MOVE, 130, 90);
		touch(MotionEvent.ACTION_MOVE, 150, 120);
		assertEquals(x + 50, crosshair().q_(), 0.5f);
		assertEquals(y + 20, crosshair().d(), 0.5f);
		touch(MotionEvent.ACTION_UP, 150, 120);
		assertEquals(5, scene.shotsLeft);
		assertEquals(1, DuckGame.shotSound.h());
		assertEquals(100, vibrated());
		// With five shots left, six taps are one too many. shotsLeft must stop at 0.
		for (int i = 0; i < 6; i++) {
			tap(150, 120);
		}
		assertEquals(0, scene.shotsLeft);
		// After 4 s the next wave is in. A drag is again measured from its own down point: (320 -
		// 300, 315 - 300) = (20, 15).
		frames(4000);
		x = crosshair().q_();
		y = crosshair().d();
		touch(MotionEvent.ACTION_DOWN, 300, 300);
		touch(MotionEvent.ACTION_MOVE, 320, 315);
		assertEquals(x + 20, crosshair().q_(), 0.5f);
		assertEquals(y + 15, crosshair().d(), 0.5f);
	}

	@Test
	public void tapAimsAtThePointAndShootsWithoutSoundOrVibrationWhenOff() {
		// In tap mode the crosshair centre jumps to the touch point, and the shot still fires with
		// sound, vibration and music all off.
		settings("DIAN", true);
		settings("TOUCH", false);
		settings("SOUND", false);
		settings("VIBRO", false);
		play();
		tap(300, 200);
		assertEquals(300, centreX(crosshair()), 0.5f);
		assertEquals(200, centreY(crosshair()), 0.5f);
		assertEquals(5, scene.shotsLeft);
		assertEquals(0, DuckGame.shotSound.h());
		assertEquals(0, vibrated());
		assertFalse(DuckGame.backgroundMusic.m());
	}

	@Test
	public void tiltMovesTheCrosshairAndTheFireButtonShoots() {
		settings("ACC", true);
		settings("TOUCH", false);
		play();
		assertTrue(scene.pauseButton.k());
		float x = crosshair().q_(), y = crosshair().d();
		SensorManager sensors = (SensorManager) context().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { 7, -1, 0 }).setTimestamp(1).build());
		frames(16);
		// (7 - 5) * 2 * 1.5 = 6 down and -1 * 3 = 3 left each frame.
		assertEquals(6, crosshair().d() - y, 0.01f);
		assertEquals(-3, crosshair().q_() - x, 0.01f);
		// In tilt mode, pressing the pauseButton fires a shot instead of pausing.
		touch(MotionEvent.ACTION_DOWN, centreX(scene.pauseButton), centreY(scene.pauseButton));
		assertEquals(5, scene.shotsLeft);
	}

	@Test
	public void aShotKillsOneDuckThatFallsAndAMissedDuckTurnsThenFliesOn() {
		settings("DIAN", true);
		settings("TOUCH", false);
		play();
		frames(1000);
		// Every duck is moved to one far point, so only the duck put under the tap can be hit.
		for (Duck2 d : ducks()) {
			d.a(700, 300);
		}
		Duck2 hit = ducks().get(0);
		shootAt(hit, 200, 150);
		assertFalse(hit.isActive());
		assertEquals(12, hit.P());
		double score = scene.score;
		assertTrue("score " + score, score > 95 && score < 97);
		List<TimedWanderer> feathers = field("pendingParticles");
		// Ten feathers are queued for each kill.
		assertEquals(10, feathers.size());
		// A second later the fallen duck is gone from both the enemy list and the engine's layer.
		frames(1000);
		assertFalse(ducks().contains(hit));
		assertFalse(scene.game.l().h().b(0).c().contains(hit));
		// 9 s more lets every feather expire.
		frames(9000);
		assertTrue(((List<?>) field("particles")).isEmpty());

		for (Duck2 d : ducks()) {
			d.a(700, 300);
		}
		Duck2 missed = ducks().get(0);
		missed.a(400, 100);
		// The tap lands 21 units beyond centreX plus half of o(), beside the duck, so it misses.
		tap(centreX(missed) + missed.o() / 2 + 21, centreY(missed));
		assertTrue(missed.isActive());
		frames(100);
		assertTrue(missed.P() >= 8 && missed.P() <= 11);
		frames(1700);
		assertTrue(missed.P() <= 3);
		// A miss leaves the score unchanged.
		assertEquals(score, scene.score, 0);
	}

	@Test
	public void whenShotsRunOutTheDucksFleeAndTwentyMissesEndTheGame() {
		settings("DIAN", true);
		settings("TOUCH", false);
		play();
		// Five waves of four ducks, all missed, make the twenty misses that end the game.
		for (int wave = 0; wave < 5; wave++) {
			assertEquals(4, ducks().size());
			for (int shot = 0; shot < 6; shot++) {
				// A point near the bottom edge, clear of the ducks, so all six shots miss.
				tap(400, 470);
			}
			// Once shots run out, every duck stops being active by the next frame.
			frames(16);
			for (Duck2 d : ducks()) {
				assertFalse(d.isActive());
			}
			// 4 s lets the fleeing ducks leave and the next wave arrive.
			frames(4000);
		}
		assertEquals(GameScene.STATE_CLEARED, scene.getState());
		assertTrue(shown(R.id.scoreDialog));
		assertEquals("0", ((TextView) game.findViewById(R.id.scoreText)).getText().toString());
	}

	@Test
	public void twentyHitsStartTheNextLevel() {
		settings("DIAN", true);
		settings("TOUCH", false);
		play();
		for (int wave = 0; wave < 5; wave++) {
			for (Duck2 d : new ArrayList<Duck2>(ducks())) {
				shootAt(d, 400, 100);
			}
			// Waits up to 200 frames of 16 ms (3.2 s). It stops once a new active wave is up or
			// the level has changed.
			for (int i = 0; i < 200 && (ducks().isEmpty() || !ducks().get(0).isActive()) && (Integer) field("levelNumber") == 1; i++) {
				frames(16);
			}
		}
		assertEquals(GameScene.STATE_PLAYING, scene.getState());
		assertEquals(2, (int) (Integer) field("levelNumber"));
		assertEquals(1.11f, (Float) field("enemySpeed"), 0.001f);
		org.anddev.andengine.entity.shape.a nextLevel = field("nextLevelText");
		// The next-level text starts above 0.5 on m() and is down to 0 within a second.
		assertTrue(nextLevel.m() > 0.5f);
		frames(1000);
		assertEquals(0, nextLevel.m(), 0);
	}

	@Test
	public void scoreDialogLeadsToReplayOrTheTitle() {
		play();
		// Ends the game directly on the UI thread, without playing a round.
		game.runOnUiThread(new GameOverRunnable(scene));
		click(R.id.skipButton);
		assertFalse(shown(R.id.scoreDialog));
		assertTrue(shown(R.id.restartDialog));
		// A nonzero score, so the replay can be seen to reset it to 0.
		scene.score = 50.0;
		click(R.id.replayBtn);
		assertFalse(shown(R.id.restartDialog));
		assertEquals(GameScene.STATE_PLAYING, scene.getState());
		assertEquals(0, scene.score, 0);
		assertEquals(1000, vibrated());

		game.runOnUiThread(new GameOverRunnable(scene));
		// The global button also leads on to the restart dialog.
		click(R.id.globalButton);
		assertTrue(shown(R.id.restartDialog));
		click(R.id.menuBtn);
		assertFalse(shown(R.id.restartDialog));
		assertEquals(GameScene.STATE_IDLE, scene.getState());
		assertTrue(scene.playButton.k());
		assertFalse(crosshair().k());
	}

	@Test
	public void backPausesAndItsMenuResumesLeavesForTheTitleOrExits() {
		play();
		Duck2 duck = ducks().get(0);
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(scene.isPaused());
		assertTrue(shown(R.id.backMenuDialog) && shown(R.id.backResumeButton) && shown(R.id.backMenuButton));
		assertFalse(shown(R.id.backMenuResumeButton));
		// The duck's elapsed time is read while paused. Five seconds more paused must not advance
		// it.
		float elapsed = duck.getElapsedSeconds();
		frames(5000);
		// Back while the pause menu is open keeps that menu open.
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(shown(R.id.backMenuDialog) && shown(R.id.backResumeButton));
		frames(1000);
		click(R.id.backResumeButton);
		assertFalse(scene.isPaused() || shown(R.id.backMenuDialog));
		assertEquals(elapsed, duck.getElapsedSeconds(), 0.1f);

		key(KeyEvent.KEYCODE_BACK);
		click(R.id.backMenuButton);
		assertEquals(GameScene.STATE_IDLE, scene.getState());
		assertTrue(scene.titleSprite.k());
		assertFalse(shown(R.id.backMenuDialog));

		// On the title, Back shows a different menu: resume-to-menu and exit, without the in-game
		// buttons.
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(shown(R.id.backMenuResumeButton) && shown(R.id.backExitButton));
		assertFalse(shown(R.id.backResumeButton) || shown(R.id.backMenuButton));
		click(R.id.backExitButton);
		assertTrue(game.isFinishing());
	}

	@Test
	public void menuOpensTheSettingsThatSaveStoresAndCloseDoesNot() {
		// Vibration is stored off before start, so the dialog must read it back unchecked.
		settings("VIBRO", false);
		start();
		key(KeyEvent.KEYCODE_MENU);
		assertTrue(shown(R.id.settingsDialog));
		CheckBox sound = (CheckBox) game.findViewById(R.id.settSoundEnable);
		assertTrue(sound.isChecked());
		assertFalse(((CheckBox) game.findViewById(R.id.settVibroEnable)).isChecked());
		assertTrue(((RadioButton) game.findViewById(R.id.useTouchScreen)).isChecked());
		sound.setChecked(false);
		((RadioButton) game.findViewById(R.id.useAccelerometer)).setChecked(true);
		// Close drops the changes: no ACC key is written and the music keeps playing.
		click(R.id.settCloseBtn);
		assertFalse(shown(R.id.settingsDialog));
		assertTrue(DuckGame.backgroundMusic.m());
		assertFalse(context().getSharedPreferences("GAME_SETTINGS", 0).contains("ACC"));

		key(KeyEvent.KEYCODE_MENU);
		sound.setChecked(false);
		((RadioButton) game.findViewById(R.id.useDianScreen)).setChecked(true);
		// Save writes every key. Only DIAN is left true.
		click(R.id.settSaveBtn);
		assertFalse(shown(R.id.settingsDialog));
		assertFalse(DuckGame.backgroundMusic.m());
		assertFalse(setting("SOUND") || setting("VIBRO") || setting("ACC") || setting("TOUCH"));
		assertTrue(setting("DIAN"));
	}

	@Test
	public void leavingAGameInPlayPausesItAndComingBackShowsLoadingUntilTheNextFrame() {
		play();
		// Pausing then stopping, as when the user leaves the app.
		controller.pause().stop();
		assertTrue(scene.isPaused());
		assertTrue(shown(R.id.backMenuDialog));
		assertFalse(DuckGame.backgroundMusic.m());
		// On return the loading image covers the view until a frame runs. 20 ms is enough, and the
		// game stays paused.
		controller.restart().resume();
		assertTrue(shown(R.id.loadingImage));
		assertTrue(DuckGame.backgroundMusic.m());
		frames(20);
		assertFalse(shown(R.id.loadingImage));
		assertTrue(scene.isPaused());
	}
}
