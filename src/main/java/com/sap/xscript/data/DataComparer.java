/*
 * A single comparer that orders DataValue objects. Null sorts before any value, and two nulls
 * compare equal. Non-null values must carry the very same DataType instance. That type's numeric
 * code then selects the value class, whose static compare decides the order after both values are
 * cast to it. A type mismatch throws a UsageException, and so does a code that has no case.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.Comparer;
import com.sap.xscript.core.UsageException;

public class DataComparer extends Comparer {
	/**
	 * This is the only instance, because the constructor is private.
	 */
	public static final Comparer singleton = new DataComparer();
	private DataComparer() { }

	@Override
	public int compare(Object x, Object y) {
		int compare;
		if (x == null || y == null) {
			// Each side maps to 0 for null and 1 otherwise. So null against a value gives 0 - 1 =
			// -1, a value against null gives 1 - 0 = 1, and two nulls give 0.
			compare = ((x == null) ? 0 : 1) - ((y == null) ? 0 : 1);
		} else {
			DataValue a = Any_as_xscript_data_DataValue.cast(x);
			DataValue b = Any_as_xscript_data_DataValue.cast(y);
			DataType t = a.getDataType();
			DataType u = b.getDataType();
			// This is a reference test on the type objects, so two distinct DataType instances
			// throw even if their names match. The message names both types.
			if (t != u) throw UsageException.withMessage(CharBuffer.append4("DataComparer: cannot apply to types ", t.getName(), " and ", u.getName()));
			// Each case casts both values to the class paired with that code and returns that
			// class's own compare result unchanged.
			switch (t.getCode()) {
				case 2:
					compare = BinaryValue.compare(Any_as_xscript_data_BinaryValue.cast(a), Any_as_xscript_data_BinaryValue.cast(b));
					break;
				case 3:
					compare = BooleanValue.compare(Any_as_xscript_data_BooleanValue.cast(a), Any_as_xscript_data_BooleanValue.cast(b));
					break;
				case 5:
					compare = ByteValue.compare(Any_as_xscript_data_ByteValue.cast(a), Any_as_xscript_data_ByteValue.cast(b));
					break;
				case 4:
					compare = CharValue.compare(Any_as_xscript_data_CharValue.cast(a), Any_as_xscript_data_CharValue.cast(b));
					break;
				case 26:
					compare = DayTimeDuration.compare(Any_as_xscript_data_DayTimeDuration.cast(a), Any_as_xscript_data_DayTimeDuration.cast(b));
					break;
				case 10:
					compare = DecimalValue.compare(Any_as_xscript_data_DecimalValue.cast(a), Any_as_xscript_data_DecimalValue.cast(b));
					break;
				case 12:
					compare = DoubleValue.compare(Any_as_xscript_data_DoubleValue.cast(a), Any_as_xscript_data_DoubleValue.cast(b));
					break;
				case 17:
					compare = EnumValue.compare(Any_as_xscript_data_EnumValue.cast(a), Any_as_xscript_data_EnumValue.cast(b));
					break;
				case 11:
					compare = FloatValue.compare(Any_as_xscript_data_FloatValue.cast(a), Any_as_xscript_data_FloatValue.cast(b));
					break;
				case 25:
					compare = GlobalDateTime.compare(Any_as_xscript_data_GlobalDateTime.cast(a), Any_as_xscript_data_GlobalDateTime.cast(b));
					break;
				case 18:
					compare = GuidValue.compare(Any_as_xscript_data_GuidValue.cast(a), Any_as_xscript_data_GuidValue.cast(b));
					break;
				case 7:
					compare = IntValue.compare(Any_as_xscript_data_IntValue.cast(a), Any_as_xscript_data_IntValue.cast(b));
					break;
				case 9:
					compare = IntegerValue.compare(Any_as_xscript_data_IntegerValue.cast(a), Any_as_xscript_data_IntegerValue.cast(b));
					break;
				case 22:
					compare = LocalDate.compare(Any_as_xscript_data_LocalDate.cast(a), Any_as_xscript_data_LocalDate.cast(b));
					break;
				case 24:
					compare = LocalDateTime.compare(Any_as_xscript_data_LocalDateTime.cast(a), Any_as_xscript_data_LocalDateTime.cast(b));
					break;
				case 23:
					compare = LocalTime.compare(Any_as_xscript_data_LocalTime.cast(a), Any_as_xscript_data_LocalTime.cast(b));
					break;
				case 8:
					compare = LongValue.compare(Any_as_xscript_data_LongValue.cast(a), Any_as_xscript_data_LongValue.cast(b));
					break;
				case 6:
					compare = ShortValue.compare(Any_as_xscript_data_ShortValue.cast(a), Any_as_xscript_data_ShortValue.cast(b));
					break;
				case 1:
					compare = StringValue.compare(Any_as_xscript_data_StringValue.cast(a), Any_as_xscript_data_StringValue.cast(b));
					break;
				case 13:
					compare = UnsignedByte.compare(Any_as_xscript_data_UnsignedByte.cast(a), Any_as_xscript_data_UnsignedByte.cast(b));
					break;
				case 14:
					compare = UnsignedShort.compare(Any_as_xscript_data_UnsignedShort.cast(a), Any_as_xscript_data_UnsignedShort.cast(b));
					break;
				case 27:
					compare = YearMonthDuration.compare(Any_as_xscript_data_YearMonthDuration.cast(a), Any_as_xscript_data_YearMonthDuration.cast(b));
					break;
				// Codes without a case here throw, including 51 and 52, which DataEquality accepts
				// for complex and entity values.
				default:
					throw UsageException.withMessage(CharBuffer.append2("DataComparer: cannot apply to values of type ", t.getName()));
			}
		}
		return compare;
	}
}
