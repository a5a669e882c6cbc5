package com.evvetra.say.dayeduck;

import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.entity.scene.Scene;

/**
 * Takes down touches on the title's play and exit buttons and on the fire button.
 */
final class GameSceneListener implements Scene.IOnAreaTouchListener {
    final GameScene gameScene;

    GameSceneListener(GameScene gameScene) {
        this.gameScene = gameScene;
    }

    @Override // org.anddev.andengine.entity.scene.Scene.IOnAreaTouchListener
    public final boolean a(org.anddev.andengine.input.touch.a touchEvent, org.anddev.andengine.entity.shape.a area) {
        // Only the down of a touch acts. Moves and ups return false, so one tap starts or fires
        // once.
        if (touchEvent.e() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        if (area == this.gameScene.playButton) {
            // Play only starts while the settings and back-menu dialogs are hidden.
            if (this.gameScene.game.findViewById(R.id.settingsDialog).getVisibility() == View.VISIBLE
                    || this.gameScene.game.findViewById(R.id.backMenuDialog).getVisibility() == View.VISIBLE) {
                return false;
            }
            // Settings are read again before the start, so choices saved in the settings dialog
            // apply to this game.
            this.gameScene.game.resetGame();
            this.gameScene.titleSprite.a_(false);
            this.gameScene.playButton.a_(false);
            this.gameScene.exitButton.a_(false);
            this.gameScene.startGame(true);
            return true;
        }
        if (area == this.gameScene.pauseButton) {
            // The accelerometer mode's fire button.
            if (this.gameScene.shotsLeft > 0 && !this.gameScene.paused) {
                this.gameScene.shoot();
            }
            return true;
        }
        if (area == this.gameScene.exitButton) {
            this.gameScene.game.restart();
            return true;
        }
        return false;
    }
}
