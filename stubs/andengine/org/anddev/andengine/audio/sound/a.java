// Stand-in for the engine's sound. The audio device is not stood in: only the plays are counted.
package org.anddev.andengine.audio.sound;

public class a {

	private int plays;

	/** Plays it. */
	public void f() {
		this.plays++;
	}

	/** How often it was played. */
	public int h() {
		return this.plays;
	}
}
