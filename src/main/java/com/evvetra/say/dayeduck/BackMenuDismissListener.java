/*
 * Click handler that resumes the paused game scene and then hides the back menu dialog, so play
 * continues from where it stopped.
 */
package com.evvetra.say.dayeduck;

import android.view.View;

final class BackMenuDismissListener implements View.OnClickListener {
    final DuckGame game;

    BackMenuDismissListener(DuckGame duckGame) {
        this.game = duckGame;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.game.gameScene.resume();
        this.game.findViewById(R.id.backMenuDialog).setVisibility(View.GONE);
    }
}
