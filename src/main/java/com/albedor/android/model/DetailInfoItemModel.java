/*
 * Immutable label/value pair: both strings are fixed in the constructor and only read back, so a
 * grid row cannot change once it is built.
 */
package com.albedor.android.model;

/**
 * One label/value row of the customer detail info grid.
 */
public class DetailInfoItemModel {
    private final String key;
    private final String value;

    public DetailInfoItemModel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
