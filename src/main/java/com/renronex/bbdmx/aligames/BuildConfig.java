package com.renronex.bbdmx.aligames;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
