package com.bazooka.firebasetrackerlib;

/**
 * Stand-in for the maker's Firebase helper library: how long fetched remote values stay cached.
 */
public class RemoteConfigUtils {
    public static final long DEFAULT_CACHING_EXPIRED = 3600;
}
