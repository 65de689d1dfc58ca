package com.brirovo.cricketworldcup;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
