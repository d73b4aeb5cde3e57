/*
 * One OAID source: a support check plus a fetch that reports through IGetter.
 */
package com.zennerel.extension.common.msa;

/**
 * OAID 来源
 */
public interface IOAID {
    boolean supported();

    void doGet(IGetter getter);
}
