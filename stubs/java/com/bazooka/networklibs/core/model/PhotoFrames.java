package com.bazooka.networklibs.core.model;

import java.io.Serializable;

/**
 * Stand-in for the maker's network library: one frame category of the content server, and the
 * frame chosen in it.
 */
public class PhotoFrames implements Serializable {
    private String name;
    private String folder;
    private String cover;
    private String icon;
    private int totalImage;
    private int photoFramePosition;

    public String getName() {
        return name;
    }

    public String getFolder() {
        return folder;
    }

    public String getCover() {
        return cover;
    }

    public String getIcon() {
        return icon;
    }

    public int getTotalImage() {
        return totalImage;
    }

    public void setPhotoFramePosition(int photoFramePosition) {
        this.photoFramePosition = photoFramePosition;
    }
}
