/*
 * Click handler tied to one layout. It resets the game, calls startGame(true) on the scene only if
 * one exists, and hides the layout in either case.
 */
package com.evvetra.say.dayeduck;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

final class PlayClickListener implements View.OnClickListener {
    final DuckGame game;
    private final LinearLayout layout;

    PlayClickListener(DuckGame duckGame, LinearLayout linearLayout) {
        this.game = duckGame;
        this.layout = linearLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.game.resetGame();
        if (this.game.gameScene != null) {
            this.game.gameScene.startGame(true);
            // VIBRO defaults to true, so l().b(1000L) is called until the settings are saved with
            // that box unchecked.
            if (this.game.getSharedPreferences("GAME_SETTINGS", Context.MODE_PRIVATE).getBoolean("VIBRO", true)) {
                this.game.l().b(1000L);
            }
        }
        this.layout.setVisibility(View.GONE);
    }
}
