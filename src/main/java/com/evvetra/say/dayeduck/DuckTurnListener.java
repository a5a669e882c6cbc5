package com.evvetra.say.dayeduck;

import org.anddev.andengine.entity.sprite.AnimatedSprite;

/**
 * When a duck's turn animation ends, it loops its fly frames 0-3 again.
 */
final class DuckTurnListener implements AnimatedSprite.IAnimationListener {
    final GameScene gameScene;
    private final Duck2 duck;

    DuckTurnListener(GameScene gameScene, Duck2 duck2) {
        this.gameScene = gameScene;
        this.duck = duck2;
    }

    @Override // org.anddev.andengine.entity.sprite.AnimatedSprite.IAnimationListener
    public final void a(AnimatedSprite animatedSprite) {
        // Four 100 ms durations, one for each of tiles 0 to 3, so one fly cycle takes 400 ms. The
        // array length must equal the tile count.
        this.duck.a(new long[]{100, 100, 100, 100}, 0, 3);
    }
}
