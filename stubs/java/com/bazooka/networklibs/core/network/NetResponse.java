package com.bazooka.networklibs.core.network;

/**
 * Stand-in for the maker's network library: the content server's answer, {"data": ...}.
 */
public class NetResponse<T> {
    private T data;

    public T getData() {
        return data;
    }
}
