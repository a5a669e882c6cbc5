package com.evvetra.say.dayeduck;

import android.view.View;

/**
 * Shows the back menu. While playing it pauses the scene and offers resume/menu buttons; in any
 * other state it offers only the menu-resume button.
 */
final class ViewToggleThread extends Thread {
    final GameScene screen;

    ViewToggleThread(GameScene gameScene) {
        this.screen = gameScene;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        if (this.screen.state == GameScene.STATE_PLAYING) {
            this.screen.pause();
            this.screen.game.findViewById(R.id.backMenuDialog).setVisibility(View.VISIBLE);
            this.screen.game.findViewById(R.id.backMenuResumeButton).setVisibility(View.GONE);
            this.screen.game.findViewById(R.id.backResumeButton).setVisibility(View.VISIBLE);
            this.screen.game.findViewById(R.id.backMenuButton).setVisibility(View.VISIBLE);
            return;
        }
        this.screen.game.findViewById(R.id.backMenuDialog).setVisibility(View.VISIBLE);
        this.screen.game.findViewById(R.id.backMenuResumeButton).setVisibility(View.VISIBLE);
        this.screen.game.findViewById(R.id.backResumeButton).setVisibility(View.GONE);
        this.screen.game.findViewById(R.id.backMenuButton).setVisibility(View.GONE);
    }
}
