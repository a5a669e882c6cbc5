// Stand-in for the engine's layer: the shapes of one depth of a scene, in drawing order.
package org.anddev.andengine.entity.layer;

import java.util.ArrayList;

public class a {

	private final ArrayList<org.anddev.andengine.entity.shape.a> entities = new ArrayList<org.anddev.andengine.entity.shape.a>();

	/** Adds a shape. */
	public void a(final org.anddev.andengine.entity.shape.a pEntity) {
		this.entities.add(pEntity);
	}

	/** Removes a shape. */
	public void b(final org.anddev.andengine.entity.shape.a pEntity) {
		this.entities.remove(pEntity);
	}

	/** The shapes it holds. */
	public ArrayList<org.anddev.andengine.entity.shape.a> c() {
		return this.entities;
	}
}
