/*
 * Click handler bound to one layout. It hides that layout, calls resetGame on the activity, and
 * only then calls startGame(false) on its scene, the same order the play handler uses with true.
 */
package com.evvetra.say.dayeduck;

import android.view.View;
import android.widget.LinearLayout;

final class CancelClickListener implements View.OnClickListener {
    final DuckGame game;
    private final LinearLayout layout;

    CancelClickListener(DuckGame duckGame, LinearLayout linearLayout) {
        this.game = duckGame;
        this.layout = linearLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.layout.setVisibility(View.GONE);
        this.game.resetGame();
        this.game.gameScene.startGame(false);
    }
}
