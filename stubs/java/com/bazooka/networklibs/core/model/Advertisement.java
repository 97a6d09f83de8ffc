package com.bazooka.networklibs.core.model;

/**
 * Stand-in for the maker's network library: the navigate ad, with the country it is shown in.
 * The navigate-ad answer is read as one too ({"data": {"advertisement": ...}}), hence Data.
 */
public class Advertisement extends Data {
    private String local;

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    @Override
    public String toString() {
        return "Advertisement{local=" + local + "}";
    }
}
