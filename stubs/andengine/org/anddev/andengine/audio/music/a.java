// Stand-in for the engine's music. The audio device is not stood in: only its state is kept.
package org.anddev.andengine.audio.music;

public class a {

	private boolean playing;
	private boolean looping;

	/** Loops it. */
	public void k() {
		this.looping = true;
	}

	/** Plays it. */
	public void f() {
		// Stays true until paused, even unlooped, unlike a finished MediaPlayer.
		this.playing = true;
	}

	/** Pauses it. */
	public void g() {
		this.playing = false;
	}

	/** Whether it is playing. */
	public boolean m() {
		return this.playing;
	}
}
