package com.almevia.bh.uc;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
