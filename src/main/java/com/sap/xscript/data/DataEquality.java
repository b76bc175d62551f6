/*
 * A single equality test for DataValue objects. It follows the same null handling and
 * type-instance check as DataComparer but covers more codes: complex and entity values, their list
 * forms, stream links, and a group of codes that are compared by their string form. Two nulls are
 * equal, and null against a value is unequal. A type mismatch throws a UsageException, and so does
 * any code without a case.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.Equality;
import com.sap.xscript.core.ObjectFunction;
import com.sap.xscript.core.StringOperator;
import com.sap.xscript.core.UsageException;

public class DataEquality extends Equality {
	/**
	 * This is the only instance, because the constructor is private.
	 */
	public static final Equality singleton = new DataEquality();
	private DataEquality() { }

	@Override
	public boolean equal(Object x, Object y) {
		boolean result;
		if (x == null || y == null) {
			// The XOR is true when exactly one side is null, so the result is false then. Two
			// nulls give true.
			result = !((x == null) ^ (y == null));
		} else {
			DataValue a = Any_as_xscript_data_DataValue.cast(x);
			DataValue b = Any_as_xscript_data_DataValue.cast(y);
			DataType t = a.getDataType();
			DataType u = b.getDataType();
			// Identity of the DataType objects is required. Distinct instances throw even when
			// their names match.
			if (t != u) throw UsageException.withMessage(CharBuffer.append4("DataEquality: cannot apply to types ", t.getName(), " and ", u.getName()));
			// Each case casts both values to the class paired with the code and uses that class's
			// static equal.
			switch (t.getCode()) {
				case 2:
					result = BinaryValue.equal(Any_as_xscript_data_BinaryValue.cast(a), Any_as_xscript_data_BinaryValue.cast(b));
					break;
				case 3:
					result = BooleanValue.equal(Any_as_xscript_data_BooleanValue.cast(a), Any_as_xscript_data_BooleanValue.cast(b));
					break;
				case 5:
					result = ByteValue.equal(Any_as_xscript_data_ByteValue.cast(a), Any_as_xscript_data_ByteValue.cast(b));
					break;
				case 4:
					result = CharValue.equal(Any_as_xscript_data_CharValue.cast(a), Any_as_xscript_data_CharValue.cast(b));
					break;
				case 51:
					// Complex and entity values, and the list types at codes 74, 75 and 76,
					// delegate to their own classes' equal methods, so how deep the comparison
					// goes is decided there.
					result = ComplexValue.equal(Any_as_xscript_data_ComplexValue.cast(a), Any_as_xscript_data_ComplexValue.cast(b));
					break;
				case 74:
					result = ComplexValueList.equal(Any_as_xscript_data_ComplexValueList.cast(a), Any_as_xscript_data_ComplexValueList.cast(b));
					break;
				case 76:
					result = DataValueList.equal(Any_as_xscript_data_DataValueList.cast(a), Any_as_xscript_data_DataValueList.cast(b));
					break;
				case 26:
					result = DayTimeDuration.equal(Any_as_xscript_data_DayTimeDuration.cast(a), Any_as_xscript_data_DayTimeDuration.cast(b));
					break;
				case 10:
					result = DecimalValue.equal(Any_as_xscript_data_DecimalValue.cast(a), Any_as_xscript_data_DecimalValue.cast(b));
					break;
				case 12:
					result = DoubleValue.equal(Any_as_xscript_data_DoubleValue.cast(a), Any_as_xscript_data_DoubleValue.cast(b));
					break;
				case 52:
					result = EntityValue.equal(Any_as_xscript_data_EntityValue.cast(a), Any_as_xscript_data_EntityValue.cast(b));
					break;
				case 75:
					result = EntityValueList.equal(Any_as_xscript_data_EntityValueList.cast(a), Any_as_xscript_data_EntityValueList.cast(b));
					break;
				case 17:
					result = EnumValue.equal(Any_as_xscript_data_EnumValue.cast(a), Any_as_xscript_data_EnumValue.cast(b));
					break;
				case 11:
					result = FloatValue.equal(Any_as_xscript_data_FloatValue.cast(a), Any_as_xscript_data_FloatValue.cast(b));
					break;
				case 25:
					result = GlobalDateTime.equal(Any_as_xscript_data_GlobalDateTime.cast(a), Any_as_xscript_data_GlobalDateTime.cast(b));
					break;
				case 18:
					result = GuidValue.equal(Any_as_xscript_data_GuidValue.cast(a), Any_as_xscript_data_GuidValue.cast(b));
					break;
				case 7:
					result = IntValue.equal(Any_as_xscript_data_IntValue.cast(a), Any_as_xscript_data_IntValue.cast(b));
					break;
				case 9:
					result = IntegerValue.equal(Any_as_xscript_data_IntegerValue.cast(a), Any_as_xscript_data_IntegerValue.cast(b));
					break;
				case 22:
					result = LocalDate.equal(Any_as_xscript_data_LocalDate.cast(a), Any_as_xscript_data_LocalDate.cast(b));
					break;
				case 24:
					result = LocalDateTime.equal(Any_as_xscript_data_LocalDateTime.cast(a), Any_as_xscript_data_LocalDateTime.cast(b));
					break;
				case 23:
					result = LocalTime.equal(Any_as_xscript_data_LocalTime.cast(a), Any_as_xscript_data_LocalTime.cast(b));
					break;
				case 8:
					result = LongValue.equal(Any_as_xscript_data_LongValue.cast(a), Any_as_xscript_data_LongValue.cast(b));
					break;
				case 6:
					result = ShortValue.equal(Any_as_xscript_data_ShortValue.cast(a), Any_as_xscript_data_ShortValue.cast(b));
					break;
				case 1:
					result = StringValue.equal(Any_as_xscript_data_StringValue.cast(a), Any_as_xscript_data_StringValue.cast(b));
					break;
				case 21:
					result = StreamLink.equal(Any_as_xscript_data_StreamLink.cast(a), Any_as_xscript_data_StreamLink.cast(b));
					break;
				case 13:
					result = UnsignedByte.equal(Any_as_xscript_data_UnsignedByte.cast(a), Any_as_xscript_data_UnsignedByte.cast(b));
					break;
				case 14:
					result = UnsignedShort.equal(Any_as_xscript_data_UnsignedShort.cast(a), Any_as_xscript_data_UnsignedShort.cast(b));
					break;
				case 27:
					result = YearMonthDuration.equal(Any_as_xscript_data_YearMonthDuration.cast(a), Any_as_xscript_data_YearMonthDuration.cast(b));
					break;
				// These type codes are compared by their string form.
				case 31:
				case 32:
				case 33:
				case 34:
				case 35:
				case 36:
				case 37:
				case 38:
				case 41:
				case 42:
				case 43:
				case 44:
				case 45:
				case 46:
				case 47:
				case 48:
					// Two values whose ObjectFunction.toString results match count as equal,
					// whatever other state they hold.
					result = StringOperator.equal(ObjectFunction.toString(a), ObjectFunction.toString(b));
					break;
				default:
					// Reaching this means the type code has no case above, so the values cannot be
					// compared.
					throw UsageException.withMessage(CharBuffer.append2("DataEquality: cannot apply to values of type ", t.getName()));
			}
		}
		return result;
	}
}
