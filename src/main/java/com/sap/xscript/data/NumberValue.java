/*
 * Converts a numeric DataValue of any of the ten coded kinds into one requested Java number type,
 * or negates it. Each method unwraps the input with NullableObject.getValue and reads its DataType
 * code. It then picks the accessor for that kind and widens the value, narrows it with a Java
 * cast, or converts it through IntegerFunction, DecimalFunction or SchemaFormat. Codes outside the
 * ten fall to a default branch that reads the value as the target type's own kind.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.DecimalFunction;
import com.sap.xscript.core.DecimalOperator;
import com.sap.xscript.core.IntegerFunction;
import com.sap.xscript.core.IntegerOperator;
import com.sap.xscript.core.NullableObject;
import com.sap.xscript.core.SchemaFormat;

import java.math.BigDecimal;
import java.math.BigInteger;

// Type codes: 5 byte, 6 short, 7 int, 8 long, 9 integer, 10 decimal,
// 11 float, 12 double, 13 unsigned byte, 14 unsigned short.
public abstract class NumberValue {
    /**
     * Java narrowing casts keep only the low 8 bits, so a short 300 becomes 44. Doubles and floats
     * narrow to int first, truncating toward zero, and then to byte, so 300.7 becomes 300 and then
     * 44. NaN gives 0.
     */
    public static byte getByte(DataValue input) {
        DataValue value = (DataValue)NullableObject.getValue(input);
        DataType type = value.getDataType();

        byte b;
        switch (type.getCode()) {
            case 5:
                b = ByteValue.getByte(value); break;
            case 6:
                b = (byte)ShortValue.getShort(value); break;
            case 7:
                b = (byte)IntValue.getInt(value); break;
            case 8:
                b = (byte)LongValue.getLong(value); break;
            case 9:
                // Big integer and decimal values go through their helper functions rather than a
                // cast.
                b = IntegerFunction.toByte(IntegerValue.getInteger(value)); break;
            case 10:
                b = DecimalFunction.toByte(DecimalValue.getDecimal(value)); break;
            case 11:
                b = (byte)FloatValue.getFloat(value); break;
            case 12:
                b = (byte)DoubleValue.getDouble(value); break;
            case 13:
                // Unsigned kinds are read as int before the cast, so an unsigned byte of 200
                // becomes -56.
                b = (byte)UnsignedByte.getInt(value); break;
            case 14:
                b = (byte)UnsignedShort.getInt(value); break;
            default:
                b = ByteValue.getByte(value); break;
        }
        return b;
    }

    /**
     * The byte, short, int, long, unsigned and decimal kinds map to an exact decimal. Float and
     * double go through DecimalFunction.
     */
    public static BigDecimal getDecimal(DataValue input) {
        DataValue value = (DataValue)NullableObject.getValue(input);
        DataType type = value.getDataType();

        BigDecimal decimal;
        switch (type.getCode()) {
            case 5:
                decimal = DecimalFunction.fromByte(ByteValue.getByte(value)); break;
            case 6:
                decimal = DecimalFunction.fromShort(ShortValue.getShort(value)); break;
            case 7:
                decimal = DecimalFunction.fromInt(IntValue.getInt(value)); break;
            case 8:
                decimal = DecimalFunction.fromLong(LongValue.getLong(value)); break;
            case 9:
                // The big integer is printed with IntegerFunction.toString and parsed back with
                // SchemaFormat.toDecimal.
                decimal = SchemaFormat.toDecimal(IntegerFunction.toString(IntegerValue.getInteger(value))); break;
            case 10:
                decimal = DecimalValue.getDecimal(value); break;
            case 11:
                decimal = DecimalFunction.fromFloat(FloatValue.getFloat(value)); break;
            case 12:
                decimal = DecimalFunction.fromDouble(DoubleValue.getDouble(value)); break;
            case 13:
                decimal = DecimalFunction.fromInt(UnsignedByte.getInt(value)); break;
            case 14:
                decimal = DecimalFunction.fromInt(UnsignedShort.getInt(value)); break;
            default:
                decimal = DecimalValue.getDecimal(value); break;
        }
        return decimal;
    }

    /**
     * Every kind except long, big integer and decimal widens exactly. A long above 2^53 may round,
     * for example 2^53 + 1 becomes 2^53.
     */
    public static double getDouble(DataValue input) {
        DataValue value = (DataValue)NullableObject.getValue(input);
        DataType type = value.getDataType();

        double d;
        switch (type.getCode()) {
            case 5:
                d = ByteValue.getByte(value); break;
            case 6:
                d = ShortValue.getShort(value); break;
            case 7:
                d = IntValue.getInt(value); break;
            case 8:
                d = LongValue.getLong(value); break;
            case 9:
                d = IntegerFunction.toDouble(IntegerValue.getInteger(value)); break;
            case 10:
                d = DecimalFunction.toDouble(DecimalValue.getDecimal(value)); break;
            case 11:
                d = FloatValue.getFloat(value); break;
            case 12:
                d = DoubleValue.getDouble(value); break;
            case 13:
                d = UnsignedByte.getInt(value); break;
            case 14:
                d = UnsignedShort.getInt(value); break;
            default:
                d = DoubleValue.getDouble(value); break;
        }
        return d;
    }

    /**
     * int and long values above 2^24 may round, for example int 16777217 becomes 16777216.0f. A
     * double beyond the float range becomes infinity through the cast in case 12.
     */
    public static float getFloat(DataValue input) {
        DataValue value = (DataValue)NullableObject.getValue(input);
        DataType type = value.getDataType();

        float f;
        switch (type.getCode()) {
            case 5:
                f = ByteValue.getByte(value); break;
            case 6:
                f = ShortValue.getShort(value); break;
            case 7:
                f = IntValue.getInt(value); break;
            case 8:
                f = LongValue.getLong(value); break;
            case 9:
                f = IntegerFunction.toFloat(IntegerValue.getInteger(value)); break;
            case 10:
                f = DecimalFunction.toFloat(DecimalValue.getDecimal(value)); break;
            case 11:
                f = FloatValue.getFloat(value); break;
            case 12:
                f = (float)DoubleValue.getDouble(value); break;
            case 13:
                f = UnsignedByte.getInt(value); break;
            case 14:
                f = UnsignedShort.getInt(value); break;
            default:
                f = FloatValue.getFloat(value); break;
        }
        return f;
    }

    /**
     * For code 8 the cast keeps the low 32 bits, so 4294967297L gives 1. For codes 11 and 12 the
     * cast truncates toward zero and clamps to the int range, and NaN gives 0.
     */
    public static int getInt(DataValue input) {
        DataValue value = (DataValue)NullableObject.getValue(input);
        DataType type = value.getDataType();

        int i;
        switch (type.getCode()) {
            case 5:
                i = ByteValue.getByte(value); break;
            case 6:
                i = ShortValue.getShort(value); break;
            case 7:
                i = IntValue.getInt(value); break;
            case 8:
                i = (int)LongValue.getLong(value); break;
            case 9:
                i = IntegerFunction.toInt(IntegerValue.getInteger(value)); break;
            case 10:
                i = DecimalFunction.toInt(DecimalValue.getDecimal(value)); break;
            case 11:
                i = (int)FloatValue.getFloat(value); break;
            case 12:
                i = (int)DoubleValue.getDouble(value); break;
            case 13:
                i = UnsignedByte.getInt(value); break;
            case 14:
                i = UnsignedShort.getInt(value); break;
            default:
                i = IntValue.getInt(value); break;
        }
        return i;
    }

    public static BigInteger getInteger(DataValue input) {
        DataValue value = (DataValue)NullableObject.getValue(input);
        DataType type = value.getDataType();

        BigInteger integer;
        switch (type.getCode()) {
            case 5:
                integer = IntegerFunction.fromByte(ByteValue.getByte(value)); break;
            case 6:
                integer = IntegerFunction.fromShort(ShortValue.getShort(value)); break;
            case 7:
                integer = IntegerFunction.fromInt(IntValue.getInt(value)); break;
            case 8:
                integer = IntegerFunction.fromLong(LongValue.getLong(value)); break;
            case 9:
                integer = IntegerValue.getInteger(value); break;
            case 10:
                // The decimal is printed with DecimalFunction.toString and parsed with
                // SchemaFormat.toInteger.
                integer = SchemaFormat.toInteger(DecimalFunction.toString(DecimalValue.getDecimal(value))); break;
            case 11:
                integer = IntegerFunction.fromFloat(FloatValue.getFloat(value)); break;
            case 12:
                integer = IntegerFunction.fromDouble(DoubleValue.getDouble(value)); break;
            case 13:
                integer = IntegerFunction.fromInt(UnsignedByte.getInt(value)); break;
            case 14:
                integer = IntegerFunction.fromInt(UnsignedShort.getInt(value)); break;
            default:
                integer = IntegerValue.getInteger(value); break;
        }
        return integer;
    }

    /**
     * Every integral kind up to long widens exactly. Float and double casts truncate toward zero
     * and clamp to the long range, and NaN gives 0.
     */
    public static long getLong(DataValue input) {
        DataValue value = (DataValue)NullableObject.getValue(input);
        DataType type = value.getDataType();

        long l;
        switch (type.getCode()) {
            case 5:
                l = ByteValue.getByte(value); break;
            case 6:
                l = ShortValue.getShort(value); break;
            case 7:
                l = IntValue.getInt(value); break;
            case 8:
                l = LongValue.getLong(value); break;
            case 9:
                l = IntegerFunction.toLong(IntegerValue.getInteger(value)); break;
            case 10:
                l = DecimalFunction.toLong(DecimalValue.getDecimal(value)); break;
            case 11:
                l = (long)FloatValue.getFloat(value); break;
            case 12:
                l = (long)DoubleValue.getDouble(value); break;
            case 13:
                l = UnsignedByte.getInt(value); break;
            case 14:
                l = UnsignedShort.getInt(value); break;
            default:
                l = LongValue.getLong(value); break;
        }
        return l;
    }

    /**
     * Narrowing casts keep the low 16 bits, so int 70000 gives 70000 - 65536 = 4464. Floating
     * kinds pass through int first.
     */
    public static short getShort(DataValue input) {
        DataValue value = (DataValue)NullableObject.getValue(input);
        DataType type = value.getDataType();

        short s;
        switch (type.getCode()) {
            case 5:
                s = (short)ByteValue.getByte(value); break;
            case 6:
                s = ShortValue.getShort(value); break;
            case 7:
                s = (short)IntValue.getInt(value); break;
            case 8:
                s = (short)LongValue.getLong(value); break;
            case 9:
                s = IntegerFunction.toShort(IntegerValue.getInteger(value)); break;
            case 10:
                s = DecimalFunction.toShort(DecimalValue.getDecimal(value)); break;
            case 11:
                s = (short)FloatValue.getFloat(value); break;
            case 12:
                s = (short)DoubleValue.getDouble(value); break;
            case 13:
                s = (short)UnsignedByte.getInt(value); break;
            case 14:
                s = (short)UnsignedShort.getInt(value); break;
            default:
                s = ShortValue.getShort(value); break;
        }
        return s;
    }

    /**
     * Package-private. The kind of the result can differ from the kind of the input.
     */
    static DataValue negate(DataValue input) {
        DataValue value = (DataValue)NullableObject.getValue(input);
        DataType type = value.getDataType();

        DataValue result;
        switch (type.getCode()) {
            case 5:
                // Byte and short results are widened to IntValue, so negating byte -128 gives 128,
                // which fits.
                result = IntValue.of(-ByteValue.getByte(value)); break;
            case 6:
                result = IntValue.of(-ShortValue.getShort(value)); break;
            case 7:
                // Java int negation wraps, so Integer.MIN_VALUE negates to itself. The long case
                // at the next step behaves the same way with Long.MIN_VALUE.
                result = IntValue.of(-IntValue.getInt(value)); break;
            case 8:
                result = LongValue.of(-LongValue.getLong(value)); break;
            case 9:
                result = IntegerValue.of(IntegerOperator.negate(IntegerValue.getInteger(value))); break;
            case 10:
                result = DecimalValue.of(DecimalOperator.negate(DecimalValue.getDecimal(value))); break;
            case 11:
                result = FloatValue.of(-FloatValue.getFloat(value)); break;
            case 12:
                result = DoubleValue.of(-DoubleValue.getDouble(value)); break;
            case 13:
                result = UnsignedByte.of(-UnsignedByte.getInt(value)); break;
            case 14:
                result = UnsignedShort.of(-UnsignedShort.getInt(value)); break;
            default:
                // An unrecognised code is read and negated as a double.
                result = DoubleValue.of(-DoubleValue.getDouble(value)); break;
        }
        return result;
    }
}
