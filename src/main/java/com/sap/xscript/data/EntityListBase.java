package com.sap.xscript.data;

/**
 * The base class for EntityLists.
 */
public abstract class EntityListBase extends ListBase {
    /**
     * All link fields and the count start as null. As the getters state, null means no such link
     * or no count is known.
     */
    private ChangedLinkList changedLinks_;
    private String deltaLink_;
    private String nextLink_;
    private String readLink_;
    /**
     * Integer rather than int, so that null can mean an unknown total.
     */
    private Integer totalCount_;
    /**
     * Starts false; a new list is not deferred until setDeferred(true) is called.
     */
    private boolean isDeferred_ = false;

    public EntityListBase(int minimumCapacity) {
        super(minimumCapacity);
    }

    /**
     * Gets the list of changed links for this list.
     * @return a list of changed links
     */
    public ChangedLinkList getChangedLinks() {
        // Returns null until a list of changed links has been set.
        return changedLinks_;
    }

    /**
     * Gets the delta link that allows to retrieve changes for this list of entities at a later point in time.
     * @return a delta link, or null if no such link exists
     */
    public String getDeltaLink() {
        return deltaLink_;
    }

    /**
     * Returns the next link that can be used to request the next part of an EntityList.
     * @return a link if a remainder of the list is accessible otherwise null
     */
    public String getNextLink() {
        return nextLink_;
    }

    /**
     * Returns the read link that allows to (re)read this entity set.
     * @return a read link, or null if no such link exists
     */
    public String getReadLink() {
        return readLink_;
    }

    /**
     * Returns the total number of entities that reading this list would return.
     * @return the total count, or null if no such info is available
     */
    public Integer getTotalCount() {
        return totalCount_;
    }

    /**
     * Checks if this list is deferred and can be lazily loaded on access.
     * @return true if more data can be loaded for this list on access, false otherwise
     */
    public boolean isDeferred() {
        return isDeferred_;
    }

    /**
     * Sets the read link that allows to (re)read this entity set.
     * @param value a read link value to set (possibly null)
     */
    public void setReadLink(String value) {
        readLink_ = value;
    }

    /**
     * Sets the next link that allows to access the remainder of this logical list.
     * @param value a next link value to set (possibly null)
     */
    public void setNextLink(String value) {
        nextLink_ = value;
    }

    /**
     * Sets the delta link that allows to retrieve changes for this list at a later point in time.
     * @param value a delta link value to set (possibly null)
     */
    public void setDeltaLink(String value) {
        deltaLink_ = value;
    }

    /**
     * Sets the flag whether this list is deferred (and can be lazily loaded on access).
     * @param value a flag whether this list is deferred and can be lazily loaded on access
     */
    public void setDeferred(boolean value) {
        isDeferred_ = value;
    }

    /**
     * Sets the total number of entities that reading this list would return.
     * @param value the total count (possibly null)
     */
    public void setTotalCount(Integer value) {
        totalCount_ = value;
    }

    /**
     * Sets the list of changed links for this list.
     * @param value a list of changed links
     */
    public void setChangedLinks(ChangedLinkList value) {
        changedLinks_ = value;
    }
}
