/*
 * A byte stream with no content and no metadata: reads report end of stream, both getters return
 * null, and both setters throw the exception built by immutable.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.Ignore;
import com.sap.xscript.core.ImmutableException;

class EmptyByteStream extends ByteStream {
    public EmptyByteStream() {
    }

    public @Override String getEntityTag() {
        return null;
    }

    public @Override String getMediaType() {
        return null;
    }

    public ImmutableException immutable() {
        return ImmutableException.withMessage("ByteStream.empty");
    }

    public @Override int readByte() {
        // Returns -1 on every call, so readers stop at once.
        return -1;
    }

    public @Override void setEntityTag(String value) {
        Ignore.valueOf_nullableString(value);
        throw immutable();
    }

    public @Override void setMediaType(String value) {
        Ignore.valueOf_nullableString(value);
        throw immutable();
    }
}
