/*
 * Animated duck sprite that moves itself on each updateMovement call in one of three modes. While
 * active it bounces inside the camera area; once fleeing it escapes upward at double speed; once
 * flying out it drops to the ground line. Both flee and startFlyingOut clear active, and no public
 * method sets it again. isDead reports when the duck has left the screen or landed, and pause time
 * is fed in through addPausedMillis.
 */
package com.evvetra.say.dayeduck;

import java.util.Random;

import org.anddev.andengine.entity.sprite.AnimatedSprite;

public final class Duck2 extends AnimatedSprite {

	private float verticalSpeed;
	private float speed;
	private float baseSpeed;

	private boolean flyingOut = false;

	private boolean dead = false;

	private boolean active = true;

	private boolean fleeing = false;

	/**
	 * Starts true, so the first active update flips the vertical sign that was picked at random in
	 * the constructor; requestTurn sets it again for one more flip.
	 */
	private boolean turnPending = true;
	private boolean playSound;

	private int tileIndex = 0;

	private int speedFactor = 3;
	private Random random = new Random();

	/**
	 * Total paused time, subtracted from wall-clock time so that pauses count neither toward the
	 * 30 s lifetime nor toward getElapsedSeconds.
	 */
	private long pausedMillis = 0;

	private final long lifeMillis = 30000;

	private final long startTime = System.currentTimeMillis();

	public static float getLifeSeconds() {
		return 30f;
	}

	private float getSpeed() {
		return speed;
	}

	private boolean isTurnPending() {
		return turnPending;
	}

	private long getPausedMillis() {
		return pausedMillis;
	}

	public final void addPausedMillis(long pause) {
		this.pausedMillis += pause;
	}

	private void setPausedMillis(long pausedMillis) {
		this.pausedMillis = pausedMillis;
	}

	private void setDead(boolean dead) {
		this.dead = dead;
	}

	private void setActive(boolean active) {
		this.active = active;
	}

	public Duck2(float x, float y, float width, float height,
			org.anddev.andengine.opengl.texture.b.g textureRegion, boolean playsound) {
		super(x, y, width, height, textureRegion);
		if (random.nextBoolean()) {
			this.verticalSpeed = 1.0f;
		} else {
			this.verticalSpeed = -1.0f;
		}
		this.playSound = playsound;
	}

	public final void updateMovement() {
		float x = this.q_();
		float y = this.d();
		// Worked example: 35 000 ms since creation with 6 000 ms paused gives 29 000, which is not
		// over 30 000, so the duck stays. Only an active duck is sent to flee, so the call happens
		// once.
		if (System.currentTimeMillis() - startTime - pausedMillis > lifeMillis) {
			if (active) {
				flee();
			}
		}

		if (this.active) {
			if (this.turnPending) {
				this.verticalSpeed = -this.verticalSpeed;
				turnPending = false;
			}

			// Update X coordinate
			float newX = x + speedFactor * speed;

			// A new speed after a wall hit is baseSpeed times 0.5 to 1.85, e.g. roll 4 gives
			// 3*4/20+0.5 = 1.1.
			// Horizontal bounces
			if (newX < 0) {
				this.O().a(!(this.O().h()));
				float randomNumber = random.nextInt(10);
				baseSpeed = -baseSpeed;
				speed = (float) ((baseSpeed) * ((3.0f * randomNumber / 20) + 0.5));
				newX = 0;
			} else if (newX + this.o() > DuckGame.CAMERA_WIDTH) {

				newX = DuckGame.CAMERA_WIDTH - this.o();
				this.O().a(!(this.O().h()));
				float randomNumber = random.nextInt(10);
				baseSpeed = -baseSpeed;
				speed = (float) ((baseSpeed) * ((3.0f * randomNumber / 20) + 0.5));

			}

			// Update Y coordinate
			float newY = y + speedFactor * verticalSpeed;

			// Vertical bounces
			if (newY < 0) {

				this.verticalSpeed = -this.verticalSpeed;
				newY = 0;

			} else if (newY + this.n() > DuckGame.CAMERA_HEIGHT
					- DuckGame.groundRegion.c()) {

				newY = DuckGame.CAMERA_HEIGHT - DuckGame.groundRegion.c()
						- this.n();
				this.verticalSpeed = -this.verticalSpeed;
			}

			// Example: speed > 0 with verticalSpeed > 0 passes -1 * -15 = 15 to c(), and with
			// verticalSpeed <= 0 it passes -15; a negative speed swaps the two.
			int direction = this.speed > 0 ? 1 : -1;

			if (this.verticalSpeed > 0) {
				this.c(-direction * -15);
			} else {
				this.c(-direction * 15);
			}

			this.a(newX, newY);
		} else if (this.fleeing) {
			// A fleeing duck always heads toward y < 0. It moves sideways by baseSpeed rather than
			// the rerolled speed, and each step is twice the active step.
			this.verticalSpeed = -1.0f * Math.abs(this.verticalSpeed);

			// Update both coordinates at double speed
			float newX = (x + speedFactor * baseSpeed * 2);
			float newY = (y + speedFactor * verticalSpeed * 2);

			// dead is set once the sprite is fully left of 0, past CAMERA_WIDTH, or fully above
			// the top. The position is still applied, so it keeps moving on later updates.
			if (newX + this.o() < 0) {
				dead = true;
			} else if (newX > DuckGame.CAMERA_WIDTH) {
				dead = true;
			}

			// Gone through the top edge
			if (newY + this.n() < 0) {
				dead = true;

			}

			int direction = this.speed > 0 ? 1 : -1;

			this.c(direction * -15);

			this.a(newX, newY);
		} else if (this.flyingOut) {
			float newX = (x + baseSpeed * 2);

			if (newX + this.o() < 0) {
				newX = DuckGame.CAMERA_WIDTH;
			} else if (newX > DuckGame.CAMERA_WIDTH) {
				newX = 0 - this.o();
			}

			float newY = y + 10;

			// The duck falls 10 per update until it reaches CAMERA_HEIGHT minus 0.8 times
			// groundRegion.c(). There it is clamped, marked dead, and flyingOut is cleared, so
			// later updates match no branch.
			if (newY > DuckGame.CAMERA_HEIGHT - DuckGame.groundRegion.c()
					* 0.8f) {
				newY = DuckGame.CAMERA_HEIGHT - DuckGame.groundRegion.c()
						* 0.8f;
				dead = true;
				flyingOut = false;
			}

			this.a(newX, newY);

			// The int cast truncates each step: baseSpeed 1.5 takes tileIndex from 0 to 7 (7.5
			// truncated), then to 14; a negative baseSpeed makes it go down.
			tileIndex = (int) (tileIndex + 5 * baseSpeed);
			c(tileIndex);
		}
	}

	public final void setSpeed(float speed) {
		this.speed = speed;
		this.baseSpeed = speed;
	}

	public final boolean isFlyingOut() {
		return flyingOut;
	}

	/**
	 * Clearing active also keeps the 30 s timeout from calling flee. Because fleeing is tested
	 * before flyingOut, a duck that is already fleeing keeps fleeing.
	 */
	public final void startFlyingOut() {
		this.flyingOut = true;
		this.active = false;
	}

	public final boolean isDead() {
		return dead;
	}

	public final boolean isActive() {
		return active;
	}

	public final float getElapsedSeconds() {
		return (System.currentTimeMillis() - startTime - pausedMillis) / 1000f;
	}

	public final void flee() {
		fleeing = true;
		a(new long[] { 100, 100, 100, 100 }, 4, 7);
		if (playSound) {
			DuckGame.flySound.f();
		}
		this.active = false;
	}

	public final void requestTurn() {
		this.turnPending = true;
	}

	/**
	 * Stops the animation on the hit frame, tile 12.
	 */
	public final void onHit() {
		b(12);
	}

}
