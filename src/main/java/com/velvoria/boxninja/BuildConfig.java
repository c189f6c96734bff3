package com.velvoria.boxninja;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
