/*
 * Sprite that shifts horizontally by scrollSpeed on each updateWrap call and wraps to the opposite
 * edge once it is fully off screen, keeping its y unchanged.
 */
package com.evvetra.say.dayeduck;

public final class WrappingSprite extends org.anddev.andengine.entity.sprite.b {
    /**
     * Defaults to 0, so the sprite stays still until setScrollSpeed is called; the sign sets the
     * direction.
     */
    private float scrollSpeed = 0.0f;

    public WrappingSprite(float pX, float pY, float pW, float pH, org.anddev.andengine.opengl.texture.b.b pTextureRegion) {
        super(pX, pY, pW, pH, pTextureRegion);
    }

    private float getScrollSpeed() {
        return this.scrollSpeed;
    }

    public final void setScrollSpeed(float scrollSpeed) {
        this.scrollSpeed = scrollSpeed;
    }

    /**
     * Moving right past CAMERA_WIDTH places x at -o(); moving left until x + o() < 0 places x at
     * CAMERA_WIDTH.
     */
    public final void updateWrap() {
        float x = q_() + this.scrollSpeed;
        if (x + o() < 0.0f) {
            x = DuckGame.CAMERA_WIDTH;
        } else if (x > DuckGame.CAMERA_WIDTH) {
            x = 0.0f - o();
        }
        a(x, d());
    }
}
