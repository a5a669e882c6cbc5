/*
 * Click handler that behaves like SwapLayoutListener. Each click sets the first constructor layout
 * GONE and the second VISIBLE whatever their current state, so repeated clicks change nothing
 * further.
 */
package com.evvetra.say.dayeduck;

import android.view.View;
import android.widget.LinearLayout;

final class SwapSettingsLayoutListener implements View.OnClickListener {
    final DuckGame game;
    private final LinearLayout fromLayout;
    private final LinearLayout toLayout;

    SwapSettingsLayoutListener(DuckGame duckGame, LinearLayout linearLayout, LinearLayout linearLayout2) {
        this.game = duckGame;
        this.fromLayout = linearLayout;
        this.toLayout = linearLayout2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fromLayout.setVisibility(View.GONE);
        this.toLayout.setVisibility(View.VISIBLE);
    }
}
