/*
 * Holds an app-scoped C2D_MESSAGE permission name that begins with the application id.
 */
package com.telletra.PhotoCollage.PhotoFrame;

public final class Manifest {

  public static final class permission {
    public static final String C2D_MESSAGE="com.telletra.PhotoCollage.PhotoFrame.permission.C2D_MESSAGE";
  }
}
