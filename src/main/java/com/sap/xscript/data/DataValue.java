/*
 * Abstract base for data values, giving each a DataType, a text form that toJSON also returns,
 * identity equality and a hash of that text. cloneMutable makes a copy: it returns basic,
 * non-spatial values unchanged, calls the copy methods of complex, entity and stream link values,
 * copies the three list classes item by item, and rebuilds any other value by parsing its toString
 * output as JSON and converting it back to its type.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.NullableObject;
import com.sap.xscript.core.PearsonHashing;
import com.sap.xscript.core.UndefinedException;
import com.sap.xscript.core.UntypedList;
import com.sap.xscript.json.JsonElement;
import com.sap.xscript.json.JsonValue;

public abstract class DataValue {

    public static DataValue cloneMutable(DataValue value) {
        if (value != null) {
            DataType dt = value.getDataType();
            // Null and basic types other than geography and geometry fall through to the final
            // return and come back as the same object.
            if (!dt.isBasic() || dt.isGeography() || dt.isGeometry()) {
                if (value instanceof ComplexValue) {
                    ComplexValue complex = (ComplexValue) value;
                    return complex.copyComplex();
                }
                if (value instanceof EntityValue) {
                    EntityValue entity = (EntityValue) value;
                    return entity.copyEntity();
                }
                if (value instanceof StreamLink) {
                    StreamLink link = (StreamLink) value;
                    return link.copyLink();
                }

                // Each list copy keeps the source's data type and clones every item through
                // cloneMutable, so nested values are copied and null items stay null.
                if (dt.isList()) {
                    if (value instanceof DataValueList) {
                        DataValueList dataList = (DataValueList) value;
                        int n = dataList.length();
                        DataValueList copy = new DataValueList(
                                n).withType(dataList.getDataType());
                        UntypedList copyItems = copy.getUntypedList();

                        for (int i = 0; i < n; i++)
                            copyItems.add(
                                    cloneMutable(dataList.getNullable(i)));

                        return copy;
                    }
                    if (value instanceof ComplexValueList) {
                        ComplexValueList complexList = (ComplexValueList) value;
                        int complexCount = complexList.length();
                        ComplexValueList complexCopy = new ComplexValueList(
                                complexCount)
                                        .withType(complexList.getDataType());
                        UntypedList complexCopyItems = complexCopy
                                .getUntypedList();

                        for (int complexIndex = 0; complexIndex < complexCount; complexIndex++)
                            complexCopyItems
                                    .add(cloneMutable(complexList.getNullable(
                                            complexIndex)));

                        return complexCopy;
                    }
                    if (value instanceof EntityValueList) {
                        EntityValueList entityList = (EntityValueList) value;
                        int entityCount = entityList.length();
                        EntityValueList entityCopy = new EntityValueList(
                                entityCount).withType(entityList.getDataType());
                        UntypedList entityCopyItems = entityCopy
                                .getUntypedList();

                        for (int entityIndex = 0; entityIndex < entityCount; entityIndex++)
                            entityCopyItems
                                    .add(cloneMutable(entityList.getNullable(
                                            entityIndex)));

                        return entityCopy;
                    }

                    // Reached by a list-typed value that is none of DataValueList,
                    // ComplexValueList or EntityValueList.
                    throw new UndefinedException();
                }
                // Remaining values, such as geography, geometry and non-link stream values, are
                // rebuilt from their text, so toString has to give JSON that JsonValue.getValue
                // can read back as dt.
                String jsonText = value.toString();

                JsonElement json = JsonElement.parse(jsonText);

                return JsonValue.getValue(json, dt,
                        DataContext.forConversionToString());
            }
        }
        return value;
    }

    @Override
    public abstract String toString();

    public abstract DataType getDataType();

    /**
     * Identity only, so two values with the same text are unequal; hashCode still agrees, since an
     * object always equals only itself and has a single toString.
     */
    @Override
    public boolean equals(Object value) {
        return this == value;
    }

    /**
     * Null stays null, a DataValue passes through, and any other object becomes a StringValue of
     * its text.
     */
    static DataValue fromAny(Object value) {
        return value == null ? null
                : value instanceof DataValue ? (DataValue) value
                        : StringValue.of(NullableObject.toString(value));
    }

    @Override
    public int hashCode() {
        return PearsonHashing.hashString(toString());
    }

    public String toJSON() {
        return toString();
    }
}
