package com.bazooka.networklibs.core.network;

/**
 * Stand-in for the maker's network library: why a request failed.
 */
public class NetworkError {
    private final String message;

    public NetworkError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
