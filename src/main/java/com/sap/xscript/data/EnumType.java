/*
 * Describes an enumeration data type: a member list, a name-keyed member map, a base type stored
 * through setMy_base, and a switch for flags-style enums. Lookups by number scan the member list
 * in withNumber, and the byte, short, int, long, nullable and unsigned-byte factories all lead
 * there. Lookups by name go through getMember, which falls back to comma-joined flag names or a
 * numeric string. For a flags type, a value with no matching member is created on the spot instead
 * of rejected.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.CheckProperty;
import com.sap.xscript.core.LongFunction;
import com.sap.xscript.core.NullableByte;
import com.sap.xscript.core.NullableInt;
import com.sap.xscript.core.NullableLong;
import com.sap.xscript.core.NullableObject;
import com.sap.xscript.core.NullableShort;
import com.sap.xscript.core.NumberParser;
import com.sap.xscript.core.SchemaFormat;
import com.sap.xscript.core.StringFunction;
import com.sap.xscript.core.UndefinedException;

public class EnumType extends DataType {

	/**
	 * Built with an empty member map and list, DataType.unknown as its base and the flags switch
	 * off; its type facets are never set.
	 */
	public static final EnumType undefined = create(EnumValueMap.empty, "undefined", EnumValueList.empty, DataType.unknown, false, "undefined");

	/**
	 * The member list, member map and type facets start as null, and every read passes them
	 * through CheckProperty.isDefined in their getters.
	 */
	private EnumValueMap memberMap_;
	private EnumValueList memberList_;
	private String localName_ = "";
	private String qualifiedName_ = "";
	private AnnotationList annotationList_ = new AnnotationList();
	private AnnotationMap annotationMap_ = new AnnotationMap();
	private boolean isInferred_ = false;
	private TypeFacets typeFacets_;
	private boolean isFlags_ = false;

	private static EnumType create(EnumValueMap memberMap, String localName, EnumValueList memberList, DataType derivedFrom, boolean isFlags, String qualifiedName) {
		EnumType type = new EnumType();
		type.setMemberMap(memberMap);
		type.setLocalName(localName);
		type.setMemberList(memberList);
		type.setDerivedFrom(derivedFrom);
		type.setFlags(isFlags);
		type.setQualifiedName(qualifiedName);
		return type;
	}

	public AnnotationList getAnnotationList() {
		return annotationList_;
	}

	public AnnotationMap getAnnotationMap() {
		return annotationMap_;
	}

	public int getCode() {
		return 17;
	}

	public DataType getDerivedFrom() {
		return (DataType)NullableObject.getValue(getMy_base());
	}

	public String getLocalName() {
		return localName_;
	}

	/**
	 * Tries these in order: an exact key in the member map; for a flags type, a name containing
	 * commas, split and OR-ed part by part; text that NumberParser accepts as a long; otherwise
	 * UndefinedException. Example: with flags members A = 1 and B = 4, "A,B" ORs to 5, withLong(5)
	 * finds no member with that value, and so a new value named "5" is returned.
	 */
	public EnumValue getMember(String name) {
		EnumValue result;
		EnumValue member = getMemberMap().get(name);
		if(member == null) {
			if(isFlags() && StringFunction.indexOf(name, ",") != -1) {
				long value = 0;
				StringList parts = StringList.split(name, ",");
				int length = parts.length();
				for(int i = 0; i < length; i++) {
					String part = parts.get(i);
					// Each part goes back through getMember, so a part may itself be a member name
					// or a number, and an unknown part throws before the OR.
					EnumValue partValue = getMember(part);
					value = value | partValue.longValue();
				}
				result = withLong(value);
			}
			else if(NumberParser.isLong(name)) {
				long value = SchemaFormat.toLong(name);
				result = withLong(value);
			}
			else {
				throw UndefinedException.withMessage(CharBuffer.append5("No member with name '", name, "' was found in enum type '", getQualifiedName(), "'."));
			}
		}
		else {
			result = (EnumValue)NullableObject.getValue(member);
		}
		return result;
	}

	public EnumValueList getMemberList() {
		return (EnumValueList)CheckProperty.isDefined(this, "EnumType.memberList", memberList_);
	}

	public EnumValueMap getMemberMap() {
		return (EnumValueMap)CheckProperty.isDefined(this, "EnumType.memberMap", memberMap_);
	}

	/**
	 * The comparer that sorts enum type lists by name reads this, so they are ordered by qualified
	 * name, not local name.
	 */
	public String getName() {
		return getQualifiedName();
	}

	public String getQualifiedName() {
		return qualifiedName_;
	}

	public TypeFacets getTypeFacets() {
		return (TypeFacets)CheckProperty.isDefined(this, "EnumType.typeFacets", typeFacets_);
	}

	public boolean isDerived() {
		return true;
	}

	public boolean isFlags() {
		return isFlags_;
	}

	public boolean isInferred() {
		return isInferred_;
	}

	public void setDerivedFrom(DataType value) {
		setMy_base(value);
	}

	public void setFlags(boolean value) {
		isFlags_ = value;
	}

	public void setInferred(boolean value) {
		isInferred_ = value;
	}

	public void setLocalName(String value) {
		localName_ = value;
	}

	public void setMemberList(EnumValueList value) {
		memberList_ = value;
	}

	public void setMemberMap(EnumValueMap value) {
		memberMap_ = value;
	}

	public void setQualifiedName(String value) {
		qualifiedName_ = value;
	}

	public void setTypeFacets(TypeFacets value) {
		typeFacets_ = value;
	}

	public String toString() {
		AnyMap result = new AnyMap();
		result.set("@type", StringValue.of("EnumType"));
		result.set("name", StringValue.of(getQualifiedName()));
		return result.toString();
	}

	public EnumValue withByte(byte value) {
		return withNumber(value);
	}

	public EnumValue withInt(int value) {
		return withNumber(value);
	}

	public EnumValue withLong(long value) {
		return withNumber(value);
	}

	/**
	 * The nullable factories return null for a null argument and otherwise widen the value to long
	 * for withNumber.
	 */
	public EnumValue withNullableByte(Byte value) {
		EnumValue result;
		if(value == null) {
			result = null;
		}
		else {
			byte unboxed = NullableByte.getValue(value);
			result = withNumber((long)unboxed);
		}
		return result;
	}

	public EnumValue withNullableInt(Integer value) {
		EnumValue result;
		if(value == null) {
			result = null;
		}
		else {
			int unboxed = NullableInt.getValue(value);
			result = withNumber((long)unboxed);
		}
		return result;
	}

	public EnumValue withNullableLong(Long value) {
		EnumValue result;
		if(value == null) {
			result = null;
		}
		else {
			long unboxed = NullableLong.getValue(value);
			result = withNumber((long)unboxed);
		}
		return result;
	}

	public EnumValue withNullableShort(Short value) {
		EnumValue result;
		if(value == null) {
			result = null;
		}
		else {
			short unboxed = NullableShort.getValue(value);
			result = withNumber((long)unboxed);
		}
		return result;
	}

	/**
	 * Returns the first member, in list order, whose long value equals the argument. With no
	 * match, a non-flags type throws UndefinedException. A flags type instead returns a new
	 * EnumValue named with the decimal text of the value, and that value is not added to the
	 * member list or map.
	 */
	private EnumValue withNumber(long value) {
		EnumValueList list = getMemberList();
		int length = list.length();
		for(int i = 0; i < length; i++) {
			EnumValue val = list.get(i);
			long current = val.longValue();
			if(current == value) {
				return val;
			}
		}
		if(!isFlags()) {
			throw UndefinedException.withMessage(CharBuffer.append4(CharBuffer.append2("No member with value '", LongFunction.toString(value)), "' was found in enum type '", getQualifiedName(), "'."));
		}
		return new EnumValue(value, LongFunction.toString(value), this);
	}

	public EnumValue withShort(short value) {
		return withNumber(value);
	}

	/**
	 * Null gives null; otherwise the int from UnsignedByte.getInt is matched.
	 */
	public EnumValue withUnsignedByte(UnsignedByte value) {
		return value == null? null: withNumber(UnsignedByte.getInt(value));
	}
}
