// Stand-in for the engine's update handler: called once each frame.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {

	/** Resets the handler. */
	void a();

	/** Updates by the seconds of one frame. */
	void a(float pSecondsElapsed);
}
