/*
 * Engine update handler whose a(float) forwards each tick to the game scene's update(), ignoring
 * the elapsed seconds; the no-argument a() does nothing.
 */
package com.evvetra.say.dayeduck;

import org.anddev.andengine.engine.handler.IUpdateHandler;

final class EngineUpdateHandler implements IUpdateHandler {
    final DuckGame game;

    EngineUpdateHandler(DuckGame duckGame) {
        this.game = duckGame;
    }

    @Override // org.anddev.andengine.engine.handler.IUpdateHandler
    public final void a() {
    }

    @Override // org.anddev.andengine.engine.handler.IUpdateHandler
    public final void a(float secondsElapsed) {
        this.game.gameScene.update();
    }
}
