/*
 * Builds Firebase key names by adding FBASE_ROOT in front of each request name. It also supplies a
 * defaults map that gives each of the eight keys the value 1.
 */
package com.telletra.PhotoCollage.PhotoFrame;

import java.util.HashMap;

public class FirebaseConstants {

  /**
   * Every key below starts with this prefix; for example, FBASE_LIST_STICKER is
   * "PHOTO_COLLAGE_PHOTO_FRAME_REQUEST_LIST_STICKER".
   */
  public static final String FBASE_ROOT = "PHOTO_COLLAGE_PHOTO_FRAME_";
  public static final String FBASE_CHECK_UPDATE = FBASE_ROOT + "REQUEST_CHECK_UPDATE_APP";
  public static final String FBASE_NAVIGATE_AD = FBASE_ROOT + "REQUEST_NAVIGATE_AD";
  public static final String FBASE_PHOTO_FRAME = FBASE_ROOT + "REQUEST_LIST_PHOTO_FRAME";
  public static final String FBASE_LIST_BACKGROUND = FBASE_ROOT + "REQUEST_LIST_BACKGROUND";
  public static final String FBASE_MENU_LEFT = FBASE_ROOT + "REQUEST_LIST_APP_MENU_LEFT";
  public static final String FBASE_MORE_APP_SUGGEST = FBASE_ROOT + "REQUEST_MORE_APP_SUGGEST";
  public static final String FBASE_MORE_APP_FULL = FBASE_ROOT + "REQUEST_MORE_APP_FULL";
  public static final String FBASE_LIST_STICKER = FBASE_ROOT + "REQUEST_LIST_STICKER";

  /**
   * Builds a new HashMap on each call, so a caller can change the map it gets without affecting
   * later calls. Each 1 is stored as an Integer.
   */
  public static HashMap<String, Object> getDefaultValues() {
    HashMap<String, Object> data = new HashMap<>();
    data.put(FBASE_PHOTO_FRAME, 1);
    data.put(FBASE_LIST_BACKGROUND, 1);
    data.put(FBASE_MENU_LEFT, 1);
    data.put(FBASE_CHECK_UPDATE, 1);
    data.put(FBASE_MORE_APP_SUGGEST, 1);
    data.put(FBASE_MORE_APP_FULL, 1);
    data.put(FBASE_LIST_STICKER, 1);
    data.put(FBASE_NAVIGATE_AD, 1);
    return data;
  }
}
