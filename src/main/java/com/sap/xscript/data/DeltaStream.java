package com.sap.xscript.data;

/**
 * Base of the streams that read a delta response item by item (JSON, Atom). The subclass sets the
 * current item on each next(), and the read, next and delta links it finds; the links stay null
 * until set.
 */
public abstract class DeltaStream {
    private boolean closed_ = false;
    private Object deltaItem_;
    private String deltaLink_;
    private String nextLink_;
    private String readLink_;

    /**
     * The current item: an EntityValue (possibly marked deleted) or a ChangedLink; null before the
     * first item and after the last.
     */
    public Object getDeltaItem() {
        return deltaItem_;
    }

    public String getDeltaLink() {
        return deltaLink_;
    }

    public String getNextLink() {
        return nextLink_;
    }

    public String getReadLink() {
        return readLink_;
    }

    public boolean isClosed() {
        return closed_;
    }

    public void setClosed(boolean value) {
        closed_ = value;
    }

    public void setDeltaItem(Object value) {
        deltaItem_ = value;
    }

    public void setDeltaLink(String value) {
        deltaLink_ = value;
    }

    public void setNextLink(String value) {
        nextLink_ = value;
    }

    public void setReadLink(String value) {
        readLink_ = value;
    }
}
