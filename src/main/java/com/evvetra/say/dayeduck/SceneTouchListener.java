/*
 * Scene touch listener that passes every touch event to the game scene's onTouch and returns true,
 * so the event counts as handled.
 */
package com.evvetra.say.dayeduck;

import org.anddev.andengine.entity.scene.Scene;

final class SceneTouchListener implements Scene.IOnSceneTouchListener {
    final DuckGame game;

    SceneTouchListener(DuckGame duckGame) {
        this.game = duckGame;
    }

    @Override // org.anddev.andengine.entity.scene.Scene.IOnSceneTouchListener
    public final boolean a(org.anddev.andengine.input.touch.a touchEvent) {
        this.game.gameScene.onTouch(touchEvent);
        return true;
    }
}
