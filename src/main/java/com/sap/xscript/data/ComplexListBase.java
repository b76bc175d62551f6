/*
 * Base for lists that carry paging metadata: a next link, a read link and a total count, each
 * stored in its own field and set independently of the list items.
 */
package com.sap.xscript.data;

public abstract class ComplexListBase extends ListBase {

  private String nextLink_;

  private String readLink_;

  /**
   * An Integer, so it stays null until setTotalCount is called.
   */
  private Integer totalCount_;

  public ComplexListBase(int preferredCapacity) {

    super(preferredCapacity);

  }

  public String getNextLink() {

    return nextLink_;

  }

  public String getReadLink() {

    return readLink_;

  }

  public Integer getTotalCount() {

    return totalCount_;

  }

  public void setNextLink(String value) {

    nextLink_ = value;

  }

  public void setReadLink(String value) {

    readLink_ = value;

  }

  public void setTotalCount(Integer value) {

    totalCount_ = value;

  }

}
