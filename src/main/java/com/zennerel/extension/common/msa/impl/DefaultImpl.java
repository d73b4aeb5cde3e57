/*
 * An IOAID that never supports lookup: supported() always gives false, and doGet() ignores a null
 * listener but otherwise immediately calls its error callback with an "Unsupported" exception.
 */
package com.zennerel.extension.common.msa.impl;

import com.zennerel.extension.common.msa.IGetter;
import com.zennerel.extension.common.msa.IOAID;
import com.zennerel.extension.common.msa.OAIDException;

class DefaultImpl implements IOAID {

    @Override
    public boolean supported() {
        return false;
    }

    @Override
    public void doGet(IGetter listener) {
        if (listener == null) {
            return;
        }

        listener.onOAIDGetError(new OAIDException("Unsupported"));
    }
}
