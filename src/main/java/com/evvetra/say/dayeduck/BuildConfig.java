package com.evvetra.say.dayeduck;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
