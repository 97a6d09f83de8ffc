package com.bazooka.networklibs.core.model;

import java.util.List;

/**
 * Stand-in for the maker's network library: the data part of an answer, the frame categories or
 * the navigate ad.
 */
public class Data {
    private List<PhotoFrames> listPhotoFrames;
    private Advertisement advertisement;

    public List<PhotoFrames> getListPhotoFrames() {
        return listPhotoFrames;
    }

    public Advertisement getAdvertisement() {
        return advertisement;
    }
}
