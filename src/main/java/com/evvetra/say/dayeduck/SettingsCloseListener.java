/*
 * Click handler that hides the settings dialog without saving anything, unlike the save handler,
 * which also writes the preferences.
 */
package com.evvetra.say.dayeduck;

import android.view.View;

final class SettingsCloseListener implements View.OnClickListener {
    final DuckGame game;

    SettingsCloseListener(DuckGame duckGame) {
        this.game = duckGame;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.game.findViewById(R.id.settingsDialog).setVisibility(View.GONE);
    }
}
