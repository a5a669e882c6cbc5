/*
 * Click handler that hides the settings dialog and reads the sound and vibration boxes and the
 * three input-mode radio buttons. It stores them as five booleans in the GAME_SETTINGS preferences
 * and starts or stops background music to match the sound choice. The edits are committed only at
 * the end, after the music change.
 */
package com.evvetra.say.dayeduck;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

final class SettingsSaveListener implements View.OnClickListener {
    final DuckGame game;

    SettingsSaveListener(DuckGame duckGame) {
        this.game = duckGame;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.game.findViewById(R.id.settingsDialog).setVisibility(View.GONE);
        SharedPreferences.Editor edit = this.game.getSharedPreferences("GAME_SETTINGS", Context.MODE_PRIVATE).edit();
        boolean soundEnabled = ((CheckBox) this.game.findViewById(R.id.settSoundEnable)).isChecked();
        boolean vibroEnabled = ((CheckBox) this.game.findViewById(R.id.settVibroEnable)).isChecked();
        boolean useAccelerometer = ((RadioButton) this.game.findViewById(R.id.useAccelerometer)).isChecked();
        boolean useTouchScreen = ((RadioButton) this.game.findViewById(R.id.useTouchScreen)).isChecked();
        boolean useDianScreen = ((RadioButton) this.game.findViewById(R.id.useDianScreen)).isChecked();
        // The three checks leave at most one input mode true, with accelerometer winning over
        // touch and touch over dian. For example, if accelerometer and dian are both checked, only
        // ACC is stored true; if none are checked, all three stay false.
        if (useAccelerometer) {
            useTouchScreen = false;
            useDianScreen = false;
        }
        if (useTouchScreen) {
            useAccelerometer = false;
            useDianScreen = false;
        }
        if (useDianScreen) {
            useAccelerometer = false;
            useTouchScreen = false;
        }
        edit.putBoolean("SOUND", soundEnabled);
        edit.putBoolean("VIBRO", vibroEnabled);
        edit.putBoolean("ACC", useAccelerometer);
        edit.putBoolean("TOUCH", useTouchScreen);
        edit.putBoolean("DIAN", useDianScreen);
        // Music is toggled only when its state differs, with m() as the test: f() runs when sound
        // is on and m() is false, and g() runs when sound is off and m() is true.
        if (soundEnabled) {
            if (!DuckGame.backgroundMusic.m()) {
                DuckGame.backgroundMusic.f();
            }
        } else if (DuckGame.backgroundMusic.m()) {
            DuckGame.backgroundMusic.g();
        }
        // commit() writes all five keys synchronously on this thread; its boolean result is not
        // checked.
        edit.commit();
    }
}
