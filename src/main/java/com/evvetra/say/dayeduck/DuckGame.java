package com.evvetra.say.dayeduck;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * The game activity: loads the art, font and audio, builds the GameScene and wires the dialogs
 * of main.xml to their listeners.
 */
public class DuckGame extends BaseGameActivity {

	// ===========================================================
	// Constants
	// ===========================================================

	static final int CAMERA_WIDTH = 800;
	/**
	 * The 800 x 480 camera is the coordinate space of every sprite; the test host uses the same
	 * 800 x 480 landscape screen.
	 */
	static final int CAMERA_HEIGHT = 480;

	// ===========================================================
	// Fields
	// ===========================================================

	static org.anddev.andengine.opengl.texture.b.b backgroundRegion;
	/**
	 * Static, so the other classes of the package read the art without a reference to the
	 * activity. They stay null until the assignments in the next method run.
	 */
	static org.anddev.andengine.opengl.texture.b.b birdRegion1;
	static org.anddev.andengine.opengl.texture.b.b birdRegion2;
	static org.anddev.andengine.opengl.texture.b.b birdRegion3;
	static org.anddev.andengine.opengl.texture.b.b groundRegion;
	static org.anddev.andengine.opengl.texture.b.b bottomBarRegion;
	static org.anddev.andengine.opengl.texture.b.b floorRegion;
	static org.anddev.andengine.opengl.texture.b.b hpBarRegion;
	static org.anddev.andengine.opengl.texture.b.b energyBarRegion;
	static org.anddev.andengine.opengl.texture.b.b crosshairRegion;
	static org.anddev.andengine.opengl.texture.b.b pauseButtonRegion;
	static org.anddev.andengine.opengl.texture.b.b titleRegion;
	static org.anddev.andengine.opengl.texture.b.b playButtonRegion;
	static org.anddev.andengine.opengl.texture.b.b exitButtonRegion;
	static org.anddev.andengine.opengl.texture.b.b ammoRegion;
	static org.anddev.andengine.opengl.texture.b.b particleRegion1;
	static org.anddev.andengine.opengl.texture.b.b particleRegion2;
	// 4 x 4 tiles: 0-3 fly, 4-7 flee, 8-11 turn, 12 hit
	static org.anddev.andengine.opengl.texture.b.g duckRegion1;
	static org.anddev.andengine.opengl.texture.b.g duckRegion2;
	static org.anddev.andengine.opengl.texture.b.g duckRegion3;
	static org.anddev.andengine.opengl.texture.b.g duckRegion4;
	static org.anddev.andengine.opengl.font.a font;
	static org.anddev.andengine.audio.music.a backgroundMusic;
	static org.anddev.andengine.audio.sound.a shotSound;
	static org.anddev.andengine.audio.sound.a duckDeadSound;
	static org.anddev.andengine.audio.sound.a flySound;

	/**
	 * Assigned when the scene is built. onResume, onPause and onKeyDown use it without a null
	 * check, so they assume the scene already exists.
	 */
	GameScene gameScene;
	// Music that onPause paused, to be played again by onResume.
	private boolean musicPausedByPause = false;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected final Engine f() {
		// Engine with the 800 x 480 camera.
		return new Engine(CAMERA_WIDTH, CAMERA_HEIGHT);
	}

	@Override
	protected final void g() {
		// Regions take their size from their image in the assets.
		backgroundRegion = a("gfx/background.png");
		birdRegion1 = a("gfx/bird1.png");
		birdRegion2 = a("gfx/bird2.png");
		birdRegion3 = a("gfx/bird3.png");
		groundRegion = a("gfx/ground.png");
		bottomBarRegion = a("gfx/bottombar.png");
		floorRegion = a("gfx/floor.png");
		hpBarRegion = a("gfx/hpbar.png");
		energyBarRegion = a("gfx/energy.png");
		crosshairRegion = a("gfx/crosshair.png");
		pauseButtonRegion = a("gfx/pause.png");
		titleRegion = a("gfx/title.png");
		playButtonRegion = a("gfx/play.png");
		exitButtonRegion = a("gfx/exit.png");
		ammoRegion = a("gfx/ammo.png");
		particleRegion1 = a("gfx/feather1.png");
		particleRegion2 = a("gfx/feather2.png");
		// The 4, 4 match the 4 x 4 tile layout in the field comment. A new sheet layout means
		// changing both.
		duckRegion1 = a("gfx/duck1.png", 4, 4);
		duckRegion2 = a("gfx/duck2.png", 4, 4);
		duckRegion3 = a("gfx/duck3.png", 4, 4);
		duckRegion4 = a("gfx/duck4.png", 4, 4);
		font = new org.anddev.andengine.opengl.font.a(Typeface.DEFAULT_BOLD, 32);
		backgroundMusic = new org.anddev.andengine.audio.music.a();
		shotSound = new org.anddev.andengine.audio.sound.a();
		duckDeadSound = new org.anddev.andengine.audio.sound.a();
		flySound = new org.anddev.andengine.audio.sound.a();
	}

	@Override
	protected final Scene h() {
		// Scene of 3 layers, run by the GameScene each frame.
		final Scene scene = new Scene(3);
		// Assigned before the accelerometer callback is registered, because that callback forwards
		// straight to gameScene.
		gameScene = new GameScene(scene, this);
		scene.a(new EngineUpdateHandler(this));
		scene.a(new SceneTouchListener(this));
		a(new IAccelerometerListener() {
			@Override
			public void a(final org.anddev.andengine.sensor.accelerometer.a pAccelerometerData) {
				gameScene.onAccelerometer(pAccelerometerData);
			}
		});
		l().c(this);
		return scene;
	}

	@Override
	protected final int i() {
		return R.layout.main;
	}

	@Override
	protected final int j() {
		return R.id.andengine_surface;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout scoreDialog = (LinearLayout) findViewById(R.id.scoreDialog);
		LinearLayout restartDialog = (LinearLayout) findViewById(R.id.restartDialog);
		findViewById(R.id.replayBtn).setOnClickListener(new PlayClickListener(this, restartDialog));
		findViewById(R.id.menuBtn).setOnClickListener(new CancelClickListener(this, restartDialog));
		findViewById(R.id.skipButton).setOnClickListener(new SwapLayoutListener(this, scoreDialog, restartDialog));
		findViewById(R.id.globalButton).setOnClickListener(new SwapSettingsLayoutListener(this, scoreDialog, restartDialog));
		findViewById(R.id.settSaveBtn).setOnClickListener(new SettingsSaveListener(this));
		findViewById(R.id.settCloseBtn).setOnClickListener(new SettingsCloseListener(this));
		findViewById(R.id.backResumeButton).setOnClickListener(new BackMenuDismissListener(this));
		findViewById(R.id.backMenuButton).setOnClickListener(new BackMenuResumeListener(this));
		findViewById(R.id.backMenuResumeButton).setOnClickListener(new BackMenuHideListener(this));
		findViewById(R.id.backExitButton).setOnClickListener(new RestartListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The loading image shows until the next first update of the scene hides it.
		findViewById(R.id.loadingImage).setVisibility(View.VISIBLE);
		// A new session on every resume is what lets the next first update hide the loading image
		// again.
		gameScene.restartSession();
		// Music resumes only if this activity's own onPause stopped it. Music stopped by restart()
		// does not set the flag, so it stays off.
		if (musicPausedByPause) {
			musicPausedByPause = false;
			backgroundMusic.f();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (backgroundMusic.m()) {
			backgroundMusic.g();
			// Set only on this branch, so onResume restarts just the music this pause stopped.
			musicPausedByPause = true;
		}
		// A game being played is paused with its back menu shown, as Back does.
		if (gameScene.getState() == GameScene.STATE_PLAYING && !gameScene.isPaused()) {
			// onPause runs on the UI thread, so runOnUiThread runs the toggle at once. The check
			// above keeps the toggle from unpausing a game that is already paused.
			runOnUiThread(new ViewToggleThread(gameScene));
		}
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// The Menu key is always consumed here and never reaches gameScene. The defaults read
		// below must stay equal to those in resetGame.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			// Opens the settings dialog with the stored values.
			SharedPreferences settings = getSharedPreferences("GAME_SETTINGS", Context.MODE_PRIVATE);
			((CheckBox) findViewById(R.id.settSoundEnable)).setChecked(settings.getBoolean("SOUND", true));
			((CheckBox) findViewById(R.id.settVibroEnable)).setChecked(settings.getBoolean("VIBRO", true));
			((RadioButton) findViewById(R.id.useAccelerometer)).setChecked(settings.getBoolean("ACC", false));
			((RadioButton) findViewById(R.id.useTouchScreen)).setChecked(settings.getBoolean("TOUCH", true));
			((RadioButton) findViewById(R.id.useDianScreen)).setChecked(settings.getBoolean("DIAN", false));
			findViewById(R.id.settingsDialog).setVisibility(View.VISIBLE);
			return true;
		}
		// The scene gets the key first. Keys it does not take go to the superclass.
		return gameScene.onKeyDown(keyCode) || super.onKeyDown(keyCode, event);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	// Reads the stored settings into the scene.
	final void resetGame() {
		// The keys and defaults must match those in onKeyDown, or the dialog and the game
		// disagree. With nothing stored, sound and vibration are on and touch control is chosen.
		SharedPreferences settings = getSharedPreferences("GAME_SETTINGS", Context.MODE_PRIVATE);
		gameScene.sfxEnabled = settings.getBoolean("SOUND", true);
		gameScene.vibrateEnabled = settings.getBoolean("VIBRO", true);
		gameScene.accelerometerEnabled = settings.getBoolean("ACC", false);
		gameScene.touchControl = settings.getBoolean("TOUCH", true);
		gameScene.keyControl = settings.getBoolean("DIAN", false);
	}

	// Leaves the game.
	final void restart() {
		// The exit button in GameSceneListener ends the activity through this method.
		backgroundMusic.g();
		finish();
	}

	// Called on the first update of a session.
	final void onGameStarted() {
		// runOnUiThread keeps the view change on the UI thread, whichever thread makes this call.
		runOnUiThread(new LoadingHideThread(this));
	}
}
