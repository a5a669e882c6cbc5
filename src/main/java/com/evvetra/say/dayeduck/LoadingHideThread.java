/*
 * Runnable body that hides the loading image in the activity's layout when it runs.
 */
package com.evvetra.say.dayeduck;

import android.view.View;

final class LoadingHideThread extends Thread {
    final DuckGame game;

    LoadingHideThread(DuckGame duckGame) {
        this.game = duckGame;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        this.game.findViewById(R.id.loadingImage).setVisibility(View.GONE);
    }
}
