/*
 * Click handler that switches between two layouts fixed at construction. The first is set GONE, so
 * it takes no space, and the second is set VISIBLE; swapping the constructor arguments reverses
 * the switch.
 */
package com.evvetra.say.dayeduck;

import android.view.View;
import android.widget.LinearLayout;

final class SwapLayoutListener implements View.OnClickListener {
    final DuckGame game;
    private final LinearLayout fromLayout;
    private final LinearLayout toLayout;

    SwapLayoutListener(DuckGame duckGame, LinearLayout linearLayout, LinearLayout linearLayout2) {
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
