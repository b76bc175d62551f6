/*
 * Describes a data value's type as an integer code and a name, plus an optional item type for
 * lists and an optional base type for derived types. forCode and forName look types up in the
 * BasicTypes registry, forCode builds a new list type for each basic list code, and listOf wraps
 * any item type in a list type. The is* predicates classify a type only by testing its code
 * against the numeric ranges declared at the end, so the ordering of those constants is part of
 * the behaviour.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.IntFunction;
import com.sap.xscript.core.NullableObject;
import com.sap.xscript.core.UndefinedException;
import com.sap.xscript.core.UsageException;

public class DataType {

	/**
	 * Shared type with code UNKNOWN (0); it has no item or base type, so getItemType and
	 * getBaseType throw on it.
	 */
	public static final DataType unknown = create("unknown", DataType.UNKNOWN);

	public int getCode() {
		return getMy_code();
	}
	/**
	 * Starts at 0, the same as UNKNOWN, until setMy_code runs.
	 */
	private int my_code_ = 0;
	int getMy_code() {
		return my_code_;
	}
	void setMy_code(int value) {
		my_code_ = value;
	}
	private String my_name_ = "";
	String getMy_name() {
		return my_name_;
	}
	void setMy_name(String value) {
		my_name_ = value;
	}
	private DataType my_base_;
	DataType getMy_base() {
		return my_base_;
	}
	void setMy_base(DataType value) {
		my_base_ = value;
	}
	/**
	 * Set by createList; for any other type it stays null and getItemType throws.
	 */
	private DataType my_item_;
	DataType getMy_item() {
		return my_item_;
	}
	void setMy_item(DataType value) {
		my_item_ = value;
	}

	public String getName() {
		return getMy_name();
	}

	public DataType getItemType()
	{
		DataType item = getMy_item();
		if (item == null)
			throw UsageException.withMessage(CharBuffer.append3("Type '", getName(), "' does not have an item type."));
		return item;
	}

	public boolean isBasic()
	{
		// Example: LOCAL_DATE (22) and GEOMETRY_POINT (42) are basic, CHAR_STREAM (20) is not, and
		// EDM_PRIMITIVE (49), the compounds (50..52), paths and lists are all outside 1..48.
		int c = getCode();
		// Stream types (BYTE_STREAM to STREAM_LINK) lie inside the basic range but are not treated as basic.
		return c >= DataType.STRING && c <= DataType.GEOMETRY_COLLECTION &&!(c >= DataType.BYTE_STREAM && c <= DataType.STREAM_LINK);
	}

	/**
	 * Classifies a list by its element: forCode(INT_LIST) has item INT and so is a basic list,
	 * while a list over a complex type is not.
	 */
	public boolean isBasicList()
	{
		return isList() && getMy_item().isBasic();
	}

	public boolean isCalendar()
	{
		int c = getCode();
		return c >= DataType.LOCAL_DATE && c <= DataType.YEAR_MONTH_DURATION;
	}

	public boolean isComplex()
	{
		return getCode() == DataType.COMPLEX_VALUE;
	}

	public boolean isComplexList()
	{
		return isList() && getMy_item().isComplex();
	}

	public boolean isDerived()
	{
		return getMy_base() != null;
	}

	public boolean isEntity()
	{
		return getCode() == DataType.ENTITY_VALUE;
	}

	public boolean isEntityList()
	{
		return isList() && getMy_item().isEntity();
	}

	public boolean isEnum()
	{
		return getCode() == DataType.ENUM_VALUE;
	}

	public boolean isGeography()
	{
		int c = getCode();
		// The generic GEOGRAPHY_VALUE (31) counts as well; isGeometry tests the parallel block
		// 41..48.
		return c >= DataType.GEOGRAPHY_VALUE && c <= DataType.GEOGRAPHY_COLLECTION;
	}

	public boolean isGeometry()
	{
		int c = getCode();
		return c >= DataType.GEOMETRY_VALUE && c <= DataType.GEOMETRY_COLLECTION;
	}

	public boolean isGuid()
	{
		return getCode() == DataType.GUID_VALUE;
	}

	public boolean isList()
	{
		int c = getCode();
		// Covers the generic LIST (60), the typed basic lists and the complex, entity and data
		// value lists, up to 76.
		return c >= DataType.LIST && c <= DataType.DATA_VALUE_LIST;
	}

	public boolean isNumber()
	{
		int c = getCode();
		// Unsigned codes 13..16 count as numbers; BOOLEAN and CHAR, just below BYTE, do not.
		return c >= DataType.BYTE && c <= DataType.UNSIGNED_LONG;
	}

	public boolean isPath()
	{
		int c = getCode();
		return c >= DataType.PATH && c <= DataType.DYNAMIC_PATH;
	}

	public boolean isStream()
	{
		int c = getCode();
		// STREAM_LINK (21) is neither a stream here nor basic.
		return c == DataType.BYTE_STREAM || c == DataType.CHAR_STREAM;
	}

	public boolean isUnsigned()
	{
		int c = getCode();
		return c >= DataType.UNSIGNED_BYTE && c <= DataType.UNSIGNED_LONG;
	}

	/**
	 * The registry lookup runs first, so an unregistered code fails with UndefinedException before
	 * any list handling. For the thirteen basic list codes the registry entry is then set aside
	 * and a new list type is built whose item is forCode of the element code, e.g.
	 * forCode(INT_LIST) gives code 67 with item forCode(INT) and the item's name plus '*'. Two
	 * such calls return distinct objects, which differ under the inherited identity equals.
	 */
	public static DataType forCode(int code)
	{
		DataType dt = BasicTypes.singleton.byCode(code);
		if (dt == null)
			throw UndefinedException.withMessage(CharBuffer.append2("DataType not found for code: ", IntFunction.toString(code)));

		DataType res;
		switch (code)
		{
			case STRING_LIST:
				res = getList(STRING_LIST, forCode(STRING));
				break;
			case BINARY_LIST:
				res = getList(BINARY_LIST, forCode(BINARY));
				break;
			case BOOLEAN_LIST:
				res = getList(BOOLEAN_LIST, forCode(BOOLEAN));
				break;
			case CHAR_LIST:
				res = getList(CHAR_LIST, forCode(CHAR));
				break;
			case BYTE_LIST:
				res = getList(BYTE_LIST, forCode(BYTE));
				break;
			case SHORT_LIST:
				res = getList(SHORT_LIST, forCode(SHORT));
				break;
			case INT_LIST:
				res = getList(INT_LIST, forCode(INT));
				break;
			case LONG_LIST:
				res = getList(LONG_LIST, forCode(LONG));
				break;
			case INTEGER_LIST:
				res = getList(INTEGER_LIST, forCode(INTEGER));
				break;
			case DECIMAL_LIST:
				res = getList(DECIMAL_LIST, forCode(DECIMAL));
				break;
			case FLOAT_LIST:
				res = getList(FLOAT_LIST, forCode(FLOAT));
				break;
			case DOUBLE_LIST:
				res = getList(DOUBLE_LIST, forCode(DOUBLE));
				break;
			case OBJECT_LIST:
				res = getList(OBJECT_LIST, forCode(OBJECT));
				break;
			default:
				res = (DataType) NullableObject.getValue(dt);
				break;
		}

		return res;
	}

	/**
	 * Unlike forCode, builds no list types; it returns whatever BasicTypes registered under the
	 * name.
	 */
	public static DataType forName(String name)
	{
		DataType dt = BasicTypes.singleton.byName(name);
		if (dt == null)
			throw UndefinedException.withMessage(CharBuffer.append2("DataType not found for name: ", name));
		return (DataType) NullableObject.getValue(dt);
	}

	/**
	 * COMPLEX_VALUE maps to COMPLEX_VALUE_LIST and ENTITY_VALUE to ENTITY_VALUE_LIST; anything
	 * else, basic types included, maps to DATA_VALUE_LIST. So listOf(forCode(INT)) has code 76,
	 * not INT_LIST (67), yet isBasicList is still true because that test looks at the item.
	 */
	public static DataType listOf(DataType item)
	{
		DataType res;
		int typeCode = item.getCode();
		switch (typeCode)
		{
			case COMPLEX_VALUE:
				res = getList(COMPLEX_VALUE_LIST, item);
				break;
			case ENTITY_VALUE:
				res = getList(ENTITY_VALUE_LIST, item);
				break;
			default:
				res = getList(DATA_VALUE_LIST, item);
				break;
		}

		return res;
	}

	private static DataType create(String name, int code)
	{
		DataType x = new DataType();
		x.setMy_name(name);
		x.setMy_code(code);
		return x;
	}

	private static DataType createList(String name, int code, DataType item)
	{
		DataType x = new DataType();
		x.setMy_name(name);
		x.setMy_code(code);
		x.setMy_item(item);
		return x;
	}

	/**
	 * @return the name of the type.
	 */
	@Override
	public String toString() {
		return getName();
	}

	/**
	 * Takes the code first and the name second, the reverse of create.
	 */
	static DataType getBasic(int code, String name)
	{
		return create(name, code);
	}

	public DataType getBaseType()
	{
		DataType base = getMy_base();
		if (base == null)
			throw UsageException.withMessage(CharBuffer.append3("Type '", getName(), "' does not have a base type."));
		return base;
	}

	/**
	 * An item named n yields the name n*; the code comes from the caller and is not checked
	 * against the item.
	 */
	static DataType getList(int code, DataType item)
	{
		return createList(CharBuffer.append2(item.getName(), "*"), code, item);
	}

	/**
	 * The is* predicates test these codes in inclusive ranges, so inserting or renumbering a code
	 * inside a range changes how it is classified. The gaps 28..30, 39..40, 53..59, 77..79 and
	 * 87..90 lie in no range.
	 */
	public static final int UNKNOWN = 0;
	public static final int STRING = 1;
	public static final int BINARY = 2;
	public static final int BOOLEAN = 3;
	public static final int CHAR = 4;
	public static final int BYTE = 5;
	public static final int SHORT = 6;
	public static final int INT = 7;
	public static final int LONG = 8;
	public static final int INTEGER = 9;
	public static final int DECIMAL = 10;
	public static final int FLOAT = 11;
	public static final int DOUBLE = 12;
	public static final int UNSIGNED_BYTE = 13;
	public static final int UNSIGNED_SHORT = 14;
	public static final int UNSIGNED_INT = 15;
	public static final int UNSIGNED_LONG = 16;
	public static final int ENUM_VALUE = 17;
	public static final int GUID_VALUE = 18;
	public static final int BYTE_STREAM = 19;
	public static final int CHAR_STREAM = 20;
	public static final int STREAM_LINK = 21;

	// Dates, Times, and Durations
	public static final int LOCAL_DATE = 22;
	public static final int LOCAL_TIME = 23;
	public static final int LOCAL_DATE_TIME = 24;
	public static final int GLOBAL_DATE_TIME = 25;
	public static final int DAY_TIME_DURATION = 26;
	public static final int YEAR_MONTH_DURATION = 27;

	// Geography
	public static final int GEOGRAPHY_VALUE = 31;
	public static final int GEOGRAPHY_POINT = 32;
	public static final int GEOGRAPHY_MULTI_POINT = 33;
	public static final int GEOGRAPHY_LINE_STRING = 34;
	public static final int GEOGRAPHY_MULTI_LINE_STRING = 35;
	public static final int GEOGRAPHY_POLYGON = 36;
	public static final int GEOGRAPHY_MULTI_POLYGON = 37;
	public static final int GEOGRAPHY_COLLECTION = 38;

	// Geometry
	public static final int GEOMETRY_VALUE = 41;
	public static final int GEOMETRY_POINT = 42;
	public static final int GEOMETRY_MULTI_POINT = 43;
	public static final int GEOMETRY_LINE_STRING = 44;
	public static final int GEOMETRY_MULTI_LINE_STRING = 45;
	public static final int GEOMETRY_POLYGON = 46;
	public static final int GEOMETRY_MULTI_POLYGON = 47;
	public static final int GEOMETRY_COLLECTION = 48;

	public static final int EDM_PRIMITIVE = 49;

	// Compounds
	public static final int OBJECT = 50;
	public static final int COMPLEX_VALUE = 51;
	public static final int ENTITY_VALUE = 52;

	// Paths
	public static final int PATH = 80;
	public static final int PATH_EXPRESSION = 81;
	public static final int ANNOTATION_PATH = 82;
	public static final int STRUCTURAL_PATH = 83;
	public static final int NAVIGATION_PATH = 84;
	public static final int TARGET_PATH = 85;
	public static final int DYNAMIC_PATH = 86;

	// Query Calls
	public static final int QUERY_FILTER = 91;
	public static final int QUERY_FUNCTION_CALL = 92;
	public static final int QUERY_OPERATOR_CALL = 93;
	public static final int QUERY_SELECT_ITEM = 94;
	public static final int QUERY_EXPAND_ITEM = 95;
	public static final int QUERY_SORT_ITEM = 96;

	// Lists
	public static final int LIST = 60;

	/**
	 * Numbered 61..76, directly after LIST (60); STRING_LIST through OBJECT_LIST follow the order
	 * of the element codes 1..12 and 50 that forCode pairs them with.
	 */
	public static final int STRING_LIST = 61;
	public static final int BINARY_LIST = 62;
	public static final int BOOLEAN_LIST = 63;
	public static final int CHAR_LIST = 64;
	public static final int BYTE_LIST = 65;
	public static final int SHORT_LIST = 66;
	public static final int INT_LIST = 67;
	public static final int LONG_LIST = 68;
	public static final int INTEGER_LIST = 69;
	public static final int DECIMAL_LIST = 70;
	public static final int FLOAT_LIST = 71;
	public static final int DOUBLE_LIST = 72;
	public static final int OBJECT_LIST = 73;
	public static final int COMPLEX_VALUE_LIST = 74;
	public static final int ENTITY_VALUE_LIST = 75;
	public static final int DATA_VALUE_LIST = 76;
}
