/*
 * Click handler that delegates entirely to the activity's restart() and keeps no state of its own
 * besides the game reference.
 */
package com.evvetra.say.dayeduck;

import android.view.View;

final class RestartListener implements View.OnClickListener {
    final DuckGame game;

    RestartListener(DuckGame duckGame) {
        this.game = duckGame;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.game.restart();
    }
}
