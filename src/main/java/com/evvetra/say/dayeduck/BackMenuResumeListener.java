/*
 * Click handler that calls startGame(false) on the game's scene, where the dismiss handler calls
 * resume(), and then hides the back menu dialog.
 */
package com.evvetra.say.dayeduck;

import android.view.View;

final class BackMenuResumeListener implements View.OnClickListener {
    final DuckGame game;

    BackMenuResumeListener(DuckGame duckGame) {
        this.game = duckGame;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.game.gameScene.startGame(false);
        this.game.findViewById(R.id.backMenuDialog).setVisibility(View.GONE);
    }
}
