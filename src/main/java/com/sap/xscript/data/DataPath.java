/*
 * Builds and evaluates chains of property steps from an implied start value. Each node holds
 * either a declared PropertyInfo or a dynamic name, plus a link to its parent node. A node can
 * also be built straight from a segment list and a type code, with no parent and no property.
 * Paths are started with of or ofDynamic, extended with get or getDynamic (which check declared
 * types where known), and resolved against a structure by evaluate, which walks parents first.
 * toString and urlString rebuild the text from the parent chain unless segments are present, and
 * getPathSegments caches its split so later calls reuse it.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.NullableObject;
import com.sap.xscript.core.NullableString;
import com.sap.xscript.core.StringFunction;

/**
 * Represents the path to a data property.  A data path
 * is a sequence of property names traversed to get from one
 * value to another.  The path begins at some implied start
 * value and proceeds to a target property.
 *
 */
@SuppressWarnings("all")
public class DataPath extends DataValue
{
    /**
     * Fallback data type (code 80), returned by getDataType for any path type code outside the
     * listed set.
     */
    private static final DataType TYPE = DataType.forCode(80);

    /**
     * Declared property of this step; null for dynamic and segment-built nodes.
     */
    private PropertyInfo definedProperty_;

    /**
     * Property name for a step with no declared property; used for lookup by name and for building
     * strings.
     */
    private String dynamicProperty_;

    /**
     * Either given by withSegments or filled lazily by getPathSegments; once set, toString and
     * urlString read it instead of walking parents.
     */
    private StringList my_segments;

    /**
     * Null at a root; otherwise the path this step extends.
     */
    private DataPath parentPath_;

    /**
     * Zero means no explicit type, so getPathType derives one from the declared property.
     */
    private int my_type = 0;

    /**
     * Instances come only from the static factories, each setting just the fields its kind of node
     * needs.
     */
    private DataPath()
    {
    }

    /**
     * Throws DataQueryException when the owning type is not a StructureType, or when the property
     * looked up by child's name fails the hasValue test against child. The owning type is this
     * node's declared property, or the parent's declared property if this node has none. When
     * neither is declared, as under a dynamic step, nothing is checked.
     */
    private void check(PropertyInfo child)
    {
        if (getDefinedProperty() != null) {
            DataType type = getDefinedProperty().getType();
            if (!(type instanceof StructureType)) {
                throw DataQueryException.withMessage(CharBuffer.append5("Start property '", getDefinedProperty().getName(), "' does not have a complex or entity type, so cannot be used as a parent of child property '", child.getName(), "."));
            }

            StructureType structureType = (StructureType)type;
            if (!NullableObject.hasValue(structureType.getProperty(child.getName()), child)) {
                throw DataQueryException.withMessage(CharBuffer.append5("Start property '", getDefinedProperty().getName(), "' does not have a child property '", child.getName(), "."));
            }

        } else if (getParentPath() != null && getParentPath().getDefinedProperty() != null) {
            DataType parentType = getParentPath().getDefinedProperty().getType();
            if (!(parentType instanceof StructureType)) {
                throw DataQueryException.withMessage(CharBuffer.append5("Parent property '", getParentPath().getDefinedProperty().getName(), "' does not have a complex or entity type, so cannot be used as a parent of child property '", child.getName(), "."));
            }

            StructureType parentStructureType = (StructureType)parentType;
            if (!NullableObject.hasValue(parentStructureType.getProperty(child.getName()), child)) {
                throw DataQueryException.withMessage(CharBuffer.append5("Parent property '", getParentPath().getDefinedProperty().getName(), "' does not have a child property '", child.getName(), "."));
            }
        }
    }

    /**
     * Resolves the parent path first by recursion, so a root reads from context directly. For
     * "Orders/Items", "Orders" is read from context, and "Items" is then read from that value only
     * if it is a StructureBase. Returns null when the parent is not a structure, or the name is
     * not declared and the type is not open.
     */
    public DataValue evaluate(StructureBase context)
    {
        StructureBase parent = context;
        if (getParentPath() != null) {
            DataValue evaluatedParent = getParentPath().evaluate(parent);
            if (evaluatedParent instanceof StructureBase) {
                StructureBase evaluatedStructure = (StructureBase)evaluatedParent;
                parent = evaluatedStructure;
            } else {
                // A non-structure parent (a scalar, a list, or null) ends evaluation with a null
                // result rather than an error.
                parent = null;
            }

        }
        DataValue result = null;
        if (parent != null) {
            StructureType parentType = parent.getStructureType();
            String childName;
            if (getDefinedProperty() != null) {
                // Only the name is used, so it is looked up in the runtime type of the parent,
                // which may differ from the type the path was built against.
                childName = ((PropertyInfo)NullableObject.getValue(getDefinedProperty())).getName();
            } else {
                childName = NullableString.getValue(getDynamicProperty());
            }

            PropertyInfo childProperty = parentType.getPropertyMap().get(childName);
            if (childProperty != null) {
                result = parent.getValue(childProperty);
            } else if (parentType.isOpenType()) {
                result = parent.getDynamic(childName);
            }

        }
        return result;
    }

    /**
     * Runs check before the node is made, so an invalid child throws DataQueryException and no
     * path is returned.
     */
    public DataPath get(PropertyInfo child)
    {
        this.check(child);
        return DataPath.newChild(child, this);
    }

    /**
     * Codes 81, 82, 83, 84 and 86 map to their own data types; any other code falls back to TYPE.
     * For example, withSegments(85, s) gives TYPE, while withSegments(0, s) derives 86, since that
     * node has no declared property.
     */
    @Override
    public DataType getDataType()
    {
        int type = this.getPathType();
        DataType dataType;
        switch (type)
        {
        case 81: case 82: case 83: case 84: case 86:
            dataType = DataType.forCode(type);
            break;
        default:
            dataType = DataPath.TYPE;
            break;
        }
        return dataType;
    }

    public PropertyInfo getDefinedProperty()
    {
        return definedProperty_;
    }

    /**
     * If this path's declared type lists child, the result is a typed child built through get,
     * which also runs check. Any other name becomes an unchecked dynamic child.
     */
    public DataPath getDynamic(String child)
    {
        if (getDefinedProperty() != null) {
            DataType type = getDefinedProperty().getType();
            if (type.isComplex()) {
                ComplexType complexType = Any_as_xscript_data_ComplexType.cast(type);
                PropertyInfo property = complexType.getPropertyMap().get(child);
                if (property != null) {
                    return get(property);
                }
            } else if (type.isEntity()) {
                EntityType entityType = Any_as_xscript_data_EntityType.cast(type);
                PropertyInfo property = entityType.getPropertyMap().get(child);
                if (property != null) {
                    return get(property);
                }
            }
        }

        // Also reached when there is no declared property or the declared type is neither complex
        // nor entity, so each step below a dynamic step is dynamic too.
        return DataPath.newDynamicChild(this, child);
    }

    public String getDynamicProperty()
    {
        return dynamicProperty_;
    }

    public DataPath getParentPath()
    {
        return parentPath_;
    }

    /**
     * The split is done once from toString and cached, and the cache then takes over string
     * building in toString and urlString.
     */
    public StringList getPathSegments()
    {
        if (my_segments == null) {
            my_segments = StringList.split(toString(), "/");
        }
        return (StringList)NullableObject.getValue(my_segments);
    }

    /**
     * Not cached: with my_type 0 the code is derived on each call, 84 for an entity or entity list
     * property, 83 for any other declared property, and 86 when there is none.
     */
    private int getPathType()
    {
        int type = my_type;
        if (type == 0) {
            if (getDefinedProperty() != null) {
                DataType dt = getDefinedProperty().getType();
                type = (!dt.isEntity() && !dt.isEntityList()) ? 83 : 84;
            } else {
                type = 86;
            }
        }
        return type;
    }

    /**
     * Recurses to the topmost node and returns its declared property, which is null when the root
     * is dynamic or segment-built.
     */
    public PropertyInfo getRootProperty()
    {
        DataPath parentPath = getParentPath();
        PropertyInfo root;
        if (parentPath != null) {
            root = parentPath.getRootProperty();
        } else {
            root = getDefinedProperty();
            if (root == null) {
                root = null;
            }
        }
        return root;
    }

    public static DataPath of(PropertyInfo start)
    {
        return DataPath.newRoot(start);
    }

    public static DataPath ofDynamic(String start)
    {
        return DataPath.newDynamicRoot(start);
    }

    /**
     * For a root "Orders" with child "Items", the recursion gives "Orders" + "/" + "Items" =
     * "Orders/Items".
     */
    @Override
    public String toString()
    {
        StringList segments = my_segments;
        String s;
        if (segments != null) {
            s = segments.join("/");
        } else {
            String prefix = "";
            if (getParentPath() != null) {
                prefix = CharBuffer.append2(getParentPath().toString(), "/");
            }
            if (getDefinedProperty() != null) {
                s = CharBuffer.append2(prefix, getDefinedProperty().getName());
            } else {
                s = CharBuffer.append2(prefix, getDynamicProperty());
            }
        }
        return s;
    }

    /**
     * Each name is percent-encoded on its own while the '/' separators stay raw, so only
     * characters inside a segment are escaped.
     */
    public String urlString()
    {
        StringList segments = my_segments;
        String s;
        if (segments != null) {
            CharBuffer buffer = new CharBuffer();
            int segment_count = segments.length();
            for (int segment_index = 0; segment_index < segment_count; segment_index++) {
                String segment = segments.get(segment_index);
                // The length check puts '/' between segments but not before the first.
                if (buffer.getLength() != 0) {
                    buffer.add('/');
                }
                buffer.append(StringFunction.percentEncode(segment));
            }
            s = buffer.toString();
        } else {
            String prefix = "";
            if (getParentPath() != null) {
                prefix = CharBuffer.append2(getParentPath().urlString(), "/");
            }
            if (getDefinedProperty() != null) {
                s = CharBuffer.append2(prefix, StringFunction.percentEncode(getDefinedProperty().getName()));
            } else {
                s = CharBuffer.append2(prefix, StringFunction.percentEncode(NullableString.getValue(getDynamicProperty())));
            }
        }
        return s;
    }

    /**
     * getPathType returns the given type as-is unless it is 0.
     */
    public static DataPath withSegments(int type, StringList segments)
    {
        return newSegments(segments, type);
    }

    /**
     * Fields a factory leaves unset stay null, and the getters use this to tell declared, dynamic
     * and segment nodes apart.
     */
    private static DataPath newChild(PropertyInfo property, DataPath parentPath)
    {
        DataPath x = new DataPath();
        x.definedProperty_ = property;
        x.parentPath_ = parentPath;
        return x;
    }

    private static DataPath newDynamicChild(DataPath parentPath, String dynamicProperty)
    {
        DataPath x = new DataPath();
        x.parentPath_ = parentPath;
        x.dynamicProperty_ = dynamicProperty;
        return x;
    }

    private static DataPath newRoot(PropertyInfo property)
    {
        DataPath x = new DataPath();
        x.definedProperty_ = property;
        return x;
    }

    private static DataPath newDynamicRoot(String dynamicProperty)
    {
        DataPath x = new DataPath();
        x.dynamicProperty_ = dynamicProperty;
        return x;
    }

    private static DataPath newSegments(StringList segments, int type)
    {
        DataPath x = new DataPath();
        x.my_segments = segments;
        x.my_type = type;
        return x;
    }
}
