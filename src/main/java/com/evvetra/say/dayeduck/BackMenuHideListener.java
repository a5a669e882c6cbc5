/*
 * Click handler that only hides the back menu dialog and leaves the game scene in whatever paused
 * or running state it is in.
 */
package com.evvetra.say.dayeduck;

import android.view.View;

final class BackMenuHideListener implements View.OnClickListener {
    final DuckGame game;

    BackMenuHideListener(DuckGame duckGame) {
        this.game = duckGame;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.game.findViewById(R.id.backMenuDialog).setVisibility(View.GONE);
    }
}
