/*
 * Stores a list of booleans in ListBase's untyped list. Each item is held as a BooleanValue and
 * read back through BooleanValue.getBoolean. Lookups wrap the probe with BooleanValue.of, so
 * matching is done by the untyped list on BooleanValue elements. copy is a slice over the whole
 * range. share converts another ListBase or a java.util.List, keeps BooleanValue items, and tells
 * shareWith through a flag whether any items were left out.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class BooleanList
    extends ListBase
    implements Iterable<Boolean>
{

  public BooleanList add(final boolean item)
  {
    // BooleanValue.of accepts every primitive, so add cannot fail on its input. It returns this so
    // calls can be chained.
    getUntypedList().add(BooleanValue.of(item));
    return this;
  }

  public BooleanList addAll(final BooleanList begin)
  {
    // Appends the other list's elements already wrapped, without converting them again.
    getUntypedList().addAll(begin.getUntypedList());
    return this;
  }

  public BooleanList(final int size)
  {
    super(size);
  }

  public BooleanList()
  {
    this(4);
  }

  // Returns a copy of this boolean list.
  public BooleanList copy()
  {
    // slice(0) ends at Integer.MAX_VALUE, so it copies every element into a new BooleanList.
    return slice(0);
  }

  public boolean first()
  {
    // getBoolean throws a CastException if the stored element is not a BooleanValue, null
    // included. The same holds for every accessor that unwraps.
    return BooleanValue.getBoolean(getUntypedList().first());
  }

  public boolean get(final int index)
  {
    return BooleanValue.getBoolean(getUntypedList().get(index));
  }

  // Checks whether the given item is found.
  public boolean includes(final boolean item)
  {
    return (indexOf(item) != -1);
  }

  public int indexOf(final boolean item)
  {
    return indexOf(item, 0);
  }

  public int indexOf(final boolean item, final int begin)
  {
    return getUntypedList().indexOf(BooleanValue.of(item), begin);
  }

  public void insert(final int index, final boolean item)
  {
    getUntypedList().insert(index, BooleanValue.of(item));
  }

  public void insertAll(final int index, final BooleanList begin)
  {
    getUntypedList().insertAll(index, begin.getUntypedList());
  }

  @Override
  public Iterator<Boolean> iterator()
  {
    return toGeneric().iterator();
  }

  public boolean last()
  {
    return BooleanValue.getBoolean(getUntypedList().last());
  }

  public int lastIndexOf(final boolean item)
  {
    // Integer.MAX_VALUE is the widest end bound, so the backward search covers the whole list.
    return lastIndexOf(item, Integer.MAX_VALUE);
  }

  public int lastIndexOf(final boolean item, final int end)
  {
    return getUntypedList().lastIndexOf(BooleanValue.of(item), end);
  }

  public boolean pop()
  {
    return BooleanValue.getBoolean(getUntypedList().pop());
  }

  public int push(final boolean item)
  {
    return getUntypedList().push(BooleanValue.of(item));
  }

  public BooleanList reverse()
  {
    getUntypedList().reverse();
    return this;
  }

  public void set(final int index, final boolean item)
  {
    getUntypedList().set(index, BooleanValue.of(item));
  }

  public static BooleanList share(final List<Boolean> begin)
  {
    return
      share(new GenericList.OfBoolean(begin).
            toAnyList());
  }

  public static BooleanList share(final ListBase begin)
  {
    // copy becomes true as soon as any element is not a BooleanValue, and such elements are left
    // out. For example, a source holding BooleanValue true, a StringValue and BooleanValue false
    // gives [true, false] with copy true.
    final UntypedList bl = begin.getUntypedList();
    final int size = bl.length();
    BooleanList result = new BooleanList(size);
    boolean copy = false;
    for (int i = 0; i < size; i += 1) {
      final Object item = bl.get(i);
      if (item instanceof BooleanValue) {
        final boolean t = BooleanValue.getBoolean(item);
        result.add(t);
      }
      else {
        copy = true;
      }
    }
    result.shareWith(begin, copy);
    return result;
  }

  public boolean shift()
  {
    return BooleanValue.getBoolean(getUntypedList().shift());
  }

  public BooleanList slice(final int begin)
  {
    return slice(begin, Integer.MAX_VALUE);
  }

  public BooleanList slice(final int begin, final int end)
  {
    final UntypedList src = getUntypedList();
    // startRange and endRange map begin and end onto the source. e - b then sizes the result to
    // the range that addRange copies.
    final int b = src.startRange(begin);
    final int e = src.endRange(end);
    final BooleanList result = new BooleanList(e - b);
    result.getUntypedList().addRange(src, b, e);
    return result;
  }

  public BooleanList sort()
  {
    // Sorts in place through the untyped list and returns this, unlike slice, which builds a new
    // list.
    getUntypedList().sort();
    return this;
  }

  public List<Boolean> toGeneric()
  {
    // Wraps this list in GenericList.OfBoolean. iterator goes through this view, so iteration
    // yields boxed Booleans.
    return new GenericList.OfBoolean(this);
  }

  public int unshift(final boolean item)
  {
    return getUntypedList().unshift(BooleanValue.of(item));
  }

  // Empty boolean list.
  public static final BooleanList empty =
    new BooleanList(Integer.MIN_VALUE);
}
