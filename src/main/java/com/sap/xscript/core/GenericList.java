/*
 * Lets Java code read a script list as a java.util.List, or turn a Java list into an AnyList. Each
 * constructor fills one source field and leaves the other null: either the Java list given, or the
 * untyped list taken from a ListBase. get and size ask that source directly, so the view copies
 * nothing, and toAnyList is the only method that builds new storage. Only get and size are
 * overridden, so AbstractList's add, set and remove throw UnsupportedOperationException.
 * Subclasses change only how an item is converted.
 */
package com.sap.xscript.core;

import com.sap.xscript.data.AnyList;
import com.sap.xscript.data.BinaryValue;
import com.sap.xscript.data.BooleanValue;
import com.sap.xscript.data.ByteValue;
import com.sap.xscript.data.CharValue;
import com.sap.xscript.data.DecimalValue;
import com.sap.xscript.data.DoubleValue;
import com.sap.xscript.data.FloatValue;
import com.sap.xscript.data.IntValue;
import com.sap.xscript.data.IntegerValue;
import com.sap.xscript.data.ListBase;
import com.sap.xscript.data.LongValue;
import com.sap.xscript.data.ShortValue;
import com.sap.xscript.data.StringValue;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.AbstractList;
import java.util.List;

/**
 * Read-only java.util.List view over either a Java list or the untyped list of a ListBase.
 * Items of an untyped list are read through unwrap, and toAnyList stores items through wrap.
 * Both pass items unchanged here; the Of* views convert between Java values and the data values
 * that the typed lists store (for example byte[] and BinaryValue).
 */
public class GenericList<T> extends AbstractList<T>
{
    /**
     * Java list source; when it is non-null, get and size use it and unwrap is skipped.
     */
    private final List<T> list_;
    /**
     * Untyped list of the ListBase, read only when list_ is null.
     */
    private final UntypedList untyped_;

    public GenericList(List<T> list)
    {
        list_ = list;
        untyped_ = null;
    }

    /**
     * Takes the untyped list once here; the ListBase itself is not kept.
     */
    public GenericList(ListBase list)
    {
        list_ = null;
        untyped_ = list.getUntypedList();
    }

    /**
     * Items from a Java list come back as they are; items from the untyped list go through unwrap,
     * e.g. in OfInt a stored item becomes an Integer through IntValue.getInt. Index checks are
     * left to the source list.
     */
    @Override
    public T get(int index)
    {
        return list_ != null ? list_.get(index) : unwrap(untyped_.get(index));
    }

    /**
     * Length of whichever source is set, so an empty source gives 0 and toAnyList then returns an
     * empty AnyList.
     */
    @Override
    public int size()
    {
        return list_ != null ? list_.size() : untyped_.length();
    }

    /**
     * A new AnyList holding the items in order, each passed through wrap.
     */
    public AnyList toAnyList()
    {
        // The size is read once; for an untyped source each item is unwrapped by get and then
        // wrapped again, so an OfInt copy goes from stored item to Integer to IntValue.of.
        int n = size();
        AnyList result = new AnyList(n);
        for (int i = 0; i < n; i++)
        {
            result.add(wrap(get(i)));
        }
        return result;
    }

    /**
     * Hook for toAnyList; the base keeps the item as is, so a plain GenericList copies references.
     */
    protected Object wrap(T item)
    {
        return item;
    }

    /**
     * Unchecked because of erasure: an item of the wrong type fails with ClassCastException only
     * where the caller uses it as T, not here.
     */
    @SuppressWarnings("unchecked")
    protected T unwrap(Object item)
    {
        return (T) item;
    }

    /**
     * Each Of* class ties one Java type to its data value class: wrap goes through that class's
     * of, and unwrap through its matching get method.
     */
    public static class OfBinary extends GenericList<byte[]>
    {
        public OfBinary(List<byte[]> list) { super(list); }
        public OfBinary(ListBase list) { super(list); }
        @Override protected Object wrap(byte[] item) { return BinaryValue.of(item); }
        @Override protected byte[] unwrap(Object item) { return BinaryValue.getBinary(item); }
    }

    public static class OfBoolean extends GenericList<Boolean>
    {
        public OfBoolean(List<Boolean> list) { super(list); }
        public OfBoolean(ListBase list) { super(list); }
        @Override protected Object wrap(Boolean item) { return BooleanValue.of(item); }
        @Override protected Boolean unwrap(Object item) { return BooleanValue.getBoolean(item); }
    }

    public static class OfByte extends GenericList<Byte>
    {
        public OfByte(List<Byte> list) { super(list); }
        public OfByte(ListBase list) { super(list); }
        @Override protected Object wrap(Byte item) { return ByteValue.of(item); }
        @Override protected Byte unwrap(Object item) { return ByteValue.getByte(item); }
    }

    public static class OfChar extends GenericList<Character>
    {
        public OfChar(List<Character> list) { super(list); }
        public OfChar(ListBase list) { super(list); }
        @Override protected Object wrap(Character item) { return CharValue.of(item); }
        @Override protected Character unwrap(Object item) { return CharValue.getChar(item); }
    }

    public static class OfDecimal extends GenericList<BigDecimal>
    {
        public OfDecimal(List<BigDecimal> list) { super(list); }
        public OfDecimal(ListBase list) { super(list); }
        @Override protected Object wrap(BigDecimal item) { return DecimalValue.of(item); }
        @Override protected BigDecimal unwrap(Object item) { return DecimalValue.getDecimal(item); }
    }

    public static class OfDouble extends GenericList<Double>
    {
        public OfDouble(List<Double> list) { super(list); }
        public OfDouble(ListBase list) { super(list); }
        @Override protected Object wrap(Double item) { return DoubleValue.of(item); }
        @Override protected Double unwrap(Object item) { return DoubleValue.getDouble(item); }
    }

    public static class OfFloat extends GenericList<Float>
    {
        public OfFloat(List<Float> list) { super(list); }
        public OfFloat(ListBase list) { super(list); }
        @Override protected Object wrap(Float item) { return FloatValue.of(item); }
        @Override protected Float unwrap(Object item) { return FloatValue.getFloat(item); }
    }

    public static class OfInt extends GenericList<Integer>
    {
        public OfInt(List<Integer> list) { super(list); }
        public OfInt(ListBase list) { super(list); }
        @Override protected Object wrap(Integer item) { return IntValue.of(item); }
        @Override protected Integer unwrap(Object item) { return IntValue.getInt(item); }
    }

    public static class OfInteger extends GenericList<BigInteger>
    {
        public OfInteger(List<BigInteger> list) { super(list); }
        public OfInteger(ListBase list) { super(list); }
        @Override protected Object wrap(BigInteger item) { return IntegerValue.of(item); }
        @Override protected BigInteger unwrap(Object item) { return IntegerValue.getInteger(item); }
    }

    public static class OfLong extends GenericList<Long>
    {
        public OfLong(List<Long> list) { super(list); }
        public OfLong(ListBase list) { super(list); }
        @Override protected Object wrap(Long item) { return LongValue.of(item); }
        @Override protected Long unwrap(Object item) { return LongValue.getLong(item); }
    }

    public static class OfShort extends GenericList<Short>
    {
        public OfShort(List<Short> list) { super(list); }
        public OfShort(ListBase list) { super(list); }
        @Override protected Object wrap(Short item) { return ShortValue.of(item); }
        @Override protected Short unwrap(Object item) { return ShortValue.getShort(item); }
    }

    public static class OfString extends GenericList<String>
    {
        public OfString(List<String> list) { super(list); }
        public OfString(ListBase list) { super(list); }
        @Override protected Object wrap(String item) { return StringValue.of(item); }
        @Override protected String unwrap(Object item) { return StringValue.getString(item); }
    }
}
