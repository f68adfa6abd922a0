package com.teldato.enthusia;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Permission name for receiving messages, built from the app package name.
   */
  public static final class permission {
    public static final java.lang.String C2D_MESSAGE="com.teldato.enthusia.permission.C2D_MESSAGE";
  }
}
