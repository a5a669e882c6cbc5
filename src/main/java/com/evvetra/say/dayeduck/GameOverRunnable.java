package com.evvetra.say.dayeduck;

import android.view.View;
import android.widget.TextView;

/**
 * Shows the score dialog with the score; runs on the UI thread at game over.
 */
final class GameOverRunnable implements Runnable {
    final GameScene gameScene;

    GameOverRunnable(GameScene gameScene) {
        this.gameScene = gameScene;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ((TextView) this.gameScene.game.findViewById(R.id.scoreText)).setText(String.valueOf(this.gameScene.score.intValue()));
        // The score text is set before the dialog is shown, so the dialog never appears with an
        // old score.
        this.gameScene.game.findViewById(R.id.scoreDialog).setVisibility(View.VISIBLE);
    }
}
