// Stand-in for the engine's scene: layers of shapes, update handlers called each frame, and
// touches handed to its touch areas and listeners. Nothing is drawn.
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class Scene {

	/** Told of a touch on the scene that no touch area took. */
	public interface IOnSceneTouchListener {
		boolean a(org.anddev.andengine.input.touch.a pSceneTouchEvent);
	}

	/** Told of a touch on a visible touch area. */
	public interface IOnAreaTouchListener {
		boolean a(org.anddev.andengine.input.touch.a pSceneTouchEvent, org.anddev.andengine.entity.shape.a pTouchArea);
	}

	private final org.anddev.andengine.entity.layer.a[] layers;
	private final ArrayList<IUpdateHandler> updateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<org.anddev.andengine.entity.shape.a> touchAreas = new ArrayList<org.anddev.andengine.entity.shape.a>();
	private IOnSceneTouchListener sceneTouchListener;
	private IOnAreaTouchListener areaTouchListener;
	private org.anddev.andengine.entity.shape.a gestureArea;
	private org.anddev.andengine.entity.scene.background.c background;

	public Scene(final int pLayerCount) {
		this.layers = new org.anddev.andengine.entity.layer.a[pLayerCount];
		for (int i = 0; i < pLayerCount; i++) {
			this.layers[i] = new org.anddev.andengine.entity.layer.a();
		}
	}

	/** The layer at the index. */
	public org.anddev.andengine.entity.layer.a b(final int pIndex) {
		return this.layers[pIndex];
	}

	/** The top layer. */
	public org.anddev.andengine.entity.layer.a e() {
		return this.layers[this.layers.length - 1];
	}

	/** Number of layers. */
	public int d() {
		return this.layers.length;
	}

	/** Registers a touch area. */
	public void a(final org.anddev.andengine.entity.shape.a pTouchArea) {
		this.touchAreas.add(pTouchArea);
	}

	/** Sets the listener of touches on touch areas. */
	public void a(final IOnAreaTouchListener pListener) {
		this.areaTouchListener = pListener;
	}

	/** Sets the listener of touches on the scene. */
	public void a(final IOnSceneTouchListener pListener) {
		this.sceneTouchListener = pListener;
	}

	/** Registers an update handler. */
	public void a(final IUpdateHandler pUpdateHandler) {
		this.updateHandlers.add(pUpdateHandler);
	}

	/** Sets the background. */
	public void a(final org.anddev.andengine.entity.scene.background.c pBackground) {
		this.background = pBackground;
	}

	/** Runs one frame: the update handlers, then the shapes of every layer. */
	public void c(final float pSecondsElapsed) {
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.updateHandlers)) {
			handler.a(pSecondsElapsed);
		}
		for (final org.anddev.andengine.entity.layer.a layer : this.layers) {
			for (final org.anddev.andengine.entity.shape.a entity : new ArrayList<org.anddev.andengine.entity.shape.a>(layer.c())) {
				entity.e(pSecondsElapsed);
			}
		}
	}

	/**
	 * Hands a touch first to the visible touch areas under it, then to the scene listener. A gesture
	 * whose down a touch area took stays with that area until its up.
	 */
	public boolean b(final org.anddev.andengine.input.touch.a pSceneTouchEvent) {
		final org.anddev.andengine.entity.shape.a gestureArea = this.gestureArea;
		if (pSceneTouchEvent.e() != 2) {
			this.gestureArea = null;
		}
		if (gestureArea != null && pSceneTouchEvent.e() != 0) {
			this.areaTouchListener.a(pSceneTouchEvent, gestureArea);
			return true;
		}
		if (this.areaTouchListener != null) {
			for (final org.anddev.andengine.entity.shape.a area : new ArrayList<org.anddev.andengine.entity.shape.a>(this.touchAreas)) {
				if (area.k() && area.b(pSceneTouchEvent.b(), pSceneTouchEvent.c())
						&& this.areaTouchListener.a(pSceneTouchEvent, area)) {
					this.gestureArea = pSceneTouchEvent.e() == 0 ? area : null;
					return true;
				}
			}
		}
		return this.sceneTouchListener != null && this.sceneTouchListener.a(pSceneTouchEvent);
	}
}
