/*
 * Names the two activity kinds, each carrying a string key equal to its constant name.
 */
package com.fenvatro.sdk.models.activities;

public enum ActivitiesType {
    redEnvelope("redEnvelope"),
    vip("vip");

    private final String name;

    ActivitiesType(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }
}
