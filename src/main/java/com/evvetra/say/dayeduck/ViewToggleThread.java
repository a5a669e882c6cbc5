package com.evvetra.say.dayeduck;

/**
 * Shows the back menu. State 1 pauses the scene and offers resume/menu buttons; any other state
 * offers only the menu-resume button. Visibility 0 is VISIBLE, 8 is GONE.
 */
final class ViewToggleThread extends Thread {
    final GameScene screen;

    ViewToggleThread(GameScene gameScene) {
        this.screen = gameScene;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        if (this.screen.state == 1) {
            this.screen.pause();
            this.screen.game.findViewById(R.id.backMenuDialog).setVisibility(0);
            this.screen.game.findViewById(R.id.backMenuResumeButton).setVisibility(8);
            this.screen.game.findViewById(R.id.backResumeButton).setVisibility(0);
            this.screen.game.findViewById(R.id.backMenuButton).setVisibility(0);
            return;
        }
        this.screen.game.findViewById(R.id.backMenuDialog).setVisibility(0);
        this.screen.game.findViewById(R.id.backMenuResumeButton).setVisibility(0);
        this.screen.game.findViewById(R.id.backResumeButton).setVisibility(8);
        this.screen.game.findViewById(R.id.backMenuButton).setVisibility(8);
    }
}
