/*
 * Stores a list of byte arrays on top of ListBase's untyped list. Each array is wrapped in a
 * BinaryValue on the way in and unwrapped with BinaryValue.getBinary on the way out. Search
 * methods wrap the probe the same way, so matching is done by the untyped list on BinaryValue
 * elements. slice underlies copy. share builds a list from another ListBase or a java.util.List,
 * keeps only BinaryValue items, and tells shareWith through a flag whether any items were dropped.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.BinaryFunction;
import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class BinaryList extends ListBase implements Iterable<byte[]>
{
  /**
   * BinaryValue.of throws a UsageException for a null array, so null items cannot be added. add
   * returns this so calls can be chained.
   */
  public BinaryList add(final byte[] item)
  {
    getUntypedList().add(BinaryValue.of(item));
    return this;
  }

  public BinaryList addAll(final BinaryList begin)
  {
    // Appends the other list's elements already wrapped, without unwrapping and re-wrapping them.
    getUntypedList().addAll(begin.getUntypedList());
    return this;
  }

  public BinaryList(final int size)
  {
    super(size);
  }

  public BinaryList()
  {
    this(4);
  }

  // Returns a copy of this binary list.
  public BinaryList copy()
  {
    // slice(0) uses its default end of Integer.MAX_VALUE, so it covers the whole list and yields a
    // new BinaryList.
    return slice(0);
  }

  public byte[] first()
  {
    // getBinary throws a CastException if the stored element is not a BinaryValue, null included.
    // The same holds for every accessor that unwraps.
    return BinaryValue.getBinary(getUntypedList().first());
  }

  public byte[] get(final int index)
  {
    return BinaryValue.getBinary(getUntypedList().get(index));
  }

  // Checks whether the given item is found.
  public boolean includes(final byte[] item)
  {
    return (indexOf(item) != -1);
  }

  public int indexOf(final byte[] item)
  {
    return indexOf(item, 0);
  }

  public int indexOf(final byte[] item, final int begin)
  {
    return getUntypedList().indexOf(BinaryValue.of(item), begin);
  }

  public void insert(final int index, final byte[] item)
  {
    getUntypedList().insert(index, BinaryValue.of(item));
  }

  public void insertAll(final int index, final BinaryList begin)
  {
    getUntypedList().insertAll(index, begin.getUntypedList());
  }

  @Override
  public Iterator<byte[]> iterator()
  {
    return toGeneric().iterator();
  }

  public byte[] last()
  {
    return BinaryValue.getBinary(getUntypedList().last());
  }

  public int lastIndexOf(final byte[] item)
  {
    // Passes Integer.MAX_VALUE as the end bound, the widest possible, so the search is not cut
    // short from the end.
    return lastIndexOf(item, Integer.MAX_VALUE);
  }

  public int lastIndexOf(final byte[] item, final int end)
  {
    return getUntypedList().lastIndexOf(BinaryValue.of(item), end);
  }

  public byte[] pop()
  {
    return BinaryValue.getBinary(getUntypedList().pop());
  }

  public int push(final byte[] item)
  {
    return getUntypedList().push(BinaryValue.of(item));
  }

  public BinaryList reverse()
  {
    getUntypedList().reverse();
    return this;
  }

  public void set(final int index, final byte[] item)
  {
    getUntypedList().set(index, BinaryValue.of(item));
  }

  public static BinaryList share(final List<byte[]> begin)
  {
    return
      share(new GenericList.OfBinary(begin).
            toAnyList());
  }

  public static BinaryList share(final ListBase begin)
  {
    // Walks the source and copies each BinaryValue. Any other element is left out and sets copy,
    // which is passed to shareWith together with the source.
    final UntypedList bl = begin.getUntypedList();
    final int size = bl.length();
    BinaryList result = new BinaryList(size);
    boolean copy = false;
    for (int i = 0; i < size; i += 1) {
      final Object item = bl.get(i);
      if (item instanceof BinaryValue) {
        final byte[] t = BinaryValue.getBinary(item);
        result.add(t);
      }
      else {
        copy = true;
      }
    }
    result.shareWith(begin, copy);
    return result;
  }

  public byte[] shift()
  {
    return BinaryValue.getBinary(getUntypedList().shift());
  }

  public BinaryList slice(final int begin)
  {
    return slice(begin, Integer.MAX_VALUE);
  }

  public BinaryList slice(final int begin, final int end)
  {
    final UntypedList src = getUntypedList();
    // startRange and endRange map begin and end onto the source. e - b then sizes the result to
    // hold exactly the range that addRange copies.
    final int b = src.startRange(begin);
    final int e = src.endRange(end);
    final BinaryList result = new BinaryList(e - b);
    result.getUntypedList().addRange(src, b, e);
    return result;
  }

  public BinaryList sort()
  {
    getUntypedList().sort();
    return this;
  }

  // Splits value at each occurrence of sep.
  public static BinaryList split(
    final byte[] value,
    final byte[] sep)
  {
    // Integer.MAX_VALUE as the limit means the loop ends only when no separator remains.
    return split(value, sep, Integer.MAX_VALUE);
  }

  // Splits value at each occurrence of sep, giving at most limit parts.
  public static BinaryList split(
    final byte[] value,
    final byte[] sep,
    final int limit)
  {
    final BinaryList result = new BinaryList();
    int pos = 0;
    int n = 0;
    // n counts the parts already added. Stopping once n + 1 reaches limit leaves room for the
    // remainder as the last part. For {1,0,2,0,3} with sep {0}, limit 3 gives {1}, {2}, {3}, and
    // limit 2 gives {1}, {2,0,3}.
    while ((n + 1) < limit) {
      // An empty separator cuts after every byte but keeps the last byte for the tail. For
      // {1,2,3}, e is 1, then 2, then -1, ending as {1}, {2}, {3}.
      final int e = (sep.length == 0) ? (((pos + 1) < value.length) ? (pos + 1) : -1) :
        BinaryFunction.indexOf(value, sep, pos);
      if (e == -1) { break; }
      final byte[] part = BinaryFunction.slice(value, pos, e);
      result.add(part);
      // Moves pos past the separator so the next search starts after it.
      pos = e + sep.length;
      n += 1;
      if ((pos == value.length) && (n < limit)) {
        // A trailing separator yields a final empty part.
        result.add(new byte[0]);
        return result;
      }
    }
    // Adds whatever follows the last cut. An empty value with a non-empty separator gives an empty
    // list. A non-empty value with a limit of 1 or less skips the loop and becomes the only part.
    if (pos < value.length) {
      final byte[] part = BinaryFunction.slice(value, pos, value.length);
      result.add(part);
    }
    return result;
  }

  public List<byte[]> toGeneric()
  {
    // Wraps this list in GenericList.OfBinary. iterator goes through this view, so iteration
    // yields unwrapped arrays.
    return new GenericList.OfBinary(this);
  }

  public int unshift(final byte[] item)
  {
    return getUntypedList().unshift(BinaryValue.of(item));
  }

  // Empty binary list.
  public static final BinaryList empty =
    new BinaryList(Integer.MIN_VALUE);
}
