package com.sap.xscript.data;

import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.CheckProperty;
import com.sap.xscript.core.NullableBoolean;
import com.sap.xscript.core.NullableInt;
import com.sap.xscript.core.ObjectFunction;
import com.sap.xscript.core.StringFunction;
import com.sap.xscript.core.UsageException;

/**
 * Describes an entity/complex type property.
 */
public class PropertyInfo extends DataValue {
	/**
	 * Represents the onDelete value 'cascade'
	 */
	public static final int ON_DELETE_CASCADE = 1;

	/**
	 * Represents the onDelete value 'none'
	 */
	public static final int ON_DELETE_NONE = 2;

	/**
	 * Represents the onDelete value 'setDefault'
	 */
	public static final int ON_DELETE_SET_DEFAULT = 3;

	/**
	 * Represents the onDelete value 'setNull'
	 */
	public static final int ON_DELETE_SET_NULL = 4;

	/**
	 * The column in the database where values of this property are persisted.
	 */
	private String column_;
	/**
	 * Custom path.
	 */
	private CustomPath customPath_;
	/**
	 * The type facets of this property e.g. defaultValue, maxLength etc.
	 */
	private TypeFacets typeFacets_;
	/**
	 * The data type of this property
	 */
	private DataType type_;
	/**
	 * Back pointer to the EntitySet object maintaining this property.
	 */
	private EntitySet offlineLinks_;
	/**
	 * The external ID stays 0 until setId is called.
	 */
	private int id_ = 0;
	/**
	 * The name is the local part of a qualified name.
	 */
	private String name_ = "";
	/**
	 * The type to which this property belongs (i.e, declares it).
	 */
	private String owningType_ = "UNKNOWN";
	/**
	 * The list of overriding annotations on this property
	 */
	private AnnotationList annotationList_ = new AnnotationList();
	/**
	 * Annotation lookup map.
	 */
	private AnnotationMap annotationMap_ = new AnnotationMap();
	/**
	 * Is this a key property
	 */
	private boolean isKey_ = false;
	/**
	 * Is this an optimistic concurrency property.
	 */
	private boolean isOptimistic_ = false;
	/**
	 * Does this relationship contain its target
	 */
	private boolean containsTarget_ = false;
	/**
	 * The OnDelete action constant
	 */
	private int onDeleteAction_ = 0;
	/**
	 * The path expression, from type owningType_, which the navigation property expresses, if any.
	 */
	private String partnerPath_;
	/**
	 * The map of values from the referential constraints.
	 */
	private StringMap referentialConstraints_;

	/**
	 * Obtain the annotation with the supplied term from this property's annotation map.
	 *
	 * @param term the term of the annotation whose value is desired.
	 * @return The value of the named annotation
	 */
	public Annotation getAnnotation (String term) {
		// Plain lookup; use getRequiredAnnotation when the term has to exist.
		return getAnnotationMap().get(term);
	}

	/**
	 * The annotation list contains all annotations overriding the ones on the property's type.
	 *
	 * @return The annotation list on this property
	 */
	public AnnotationList getAnnotationList () {
		// Returns the field itself, so changes made through the list change this property.
		return annotationList_;
	}

	/**
	 * The map from annotation term to all annotations matching the term on this property
	 *
	 * @return The annotation map on this property
	 */
	public AnnotationMap getAnnotationMap () {
		// Returns the field itself, so changes made through the map change this property.
		return annotationMap_;
	}

	/**
	 * The column where values of this property are persisted.
	 *
	 * @return The column
	 */
	public String getColumn () {
		return column_;
	}

	/**
	 * Get the complex type if the type is a complex type.
	 */
	public ComplexType getComplexType () {
		DataType t = getType();
		if (! t.isComplex()) {
			// getType throws first when no type is set, so this check only sees a defined type.
			throw UsageException.withMessage(CharBuffer.append4(CharBuffer.append2("Type '", ObjectFunction.toString(t)), "' for property '", getName(), "' is not a complex type."));
		}
		return Any_as_xscript_data_ComplexType.cast(t);
	}

	/**
	 * Does this relationship contain its target
	 *
	 * @return The relationship containsTarget flag.
	 */
	public boolean getContainsTarget () {
		return containsTarget_;
	}

	/**
	 * The custom path.
	 *
	 * @return The custom path
	 */
	public CustomPath getCustomPath () {
		return customPath_;
	}

	/**
	 * Returns the DataType of this property
	 */
	@Override
	public DataType getDataType () {
		return getType();
	}

	/**
	 * The default value of this property.
	 *
	 * @return The default value
	 */
	public DataValue getDefaultValue () {
		TypeFacets f = getTypeFacets();
		// Without facets there is no default value, and null is returned.
		return (f == null ) ? null : f.getDefaultValue();
	}

	/**
	 * Get the entity type if the type is an entity type.
	 */
	public EntityType getEntityType () {
		DataType t = getType();
		if (! t.isEntity()) {
			// Unlike the complex and enum messages, this one also names the owning type, e.g.
			// "Customer.orders".
			throw UsageException.withMessage(CharBuffer.append6(CharBuffer.append2("Type '", ObjectFunction.toString(t)), "' for property '", getOwningType(), ".", getName(), "' is not an entity type."));
		}
		return Any_as_xscript_data_EntityType.cast(t);
	}

	/**
	 * Get the enum type if the type is an enum type.
	 */
	public EnumType getEnumType () {
		DataType t = getType();
		if (! t.isEnum()) {
			throw UsageException.withMessage(CharBuffer.append4(CharBuffer.append2("Type '", ObjectFunction.toString(t)), "' for property '", getName(), "' is not an enum type."));
		}
		return Any_as_xscript_data_EnumType.cast(t);
	}

	/**
	 * Checks whether or not this property is fixed length.
	 *
	 * @return 'true' if this property is fixed length; 'false' otherwise.
	 */
	public boolean getFixedLength () {
		TypeFacets facets = getTypeFacets();
		// Only an explicit true in the facets counts; missing facets or an unset flag give false.
		return (facets != null) && NullableBoolean.hasValue(facets.getFixedLength(), true);
	}

	/**
	 * The external ID of this property.
	 *
	 * @return The external ID of this property.
	 */
	public int getId () {
		return id_;
	}

	/**
	 * Get the complex type of the item type if the type is a collection of complex types.
	 */
	public ComplexType getItemComplexType () {
		DataType t = getType();
		// Checks that the type is a complex list, then casts its item type rather than the type
		// itself.
		if (! t.isComplexList()) {
			throw UsageException.withMessage(CharBuffer.append4(CharBuffer.append2("Type '", ObjectFunction.toString(t)), "' for property '", getName(), "' does not have an item complex type."));
		}
		return Any_as_xscript_data_ComplexType.cast(t.getItemType());
	}

	/**
	 * Get the entity type of the item type if the type is a collection of entity types.
	 */
	public EntityType getItemEntityType () {
		DataType t = getType();
		if (! t.isEntityList()) {
			throw UsageException.withMessage(CharBuffer.append6(CharBuffer.append2("Type '", ObjectFunction.toString(t)), "' for property '", getOwningType(), ".", getName(), "' does not have an item entity type."));
		}
		return Any_as_xscript_data_EntityType.cast(t.getItemType());
	}

	/**
	 * The maximum number of characters in a "String" property.
	 *
	 * @return The maximum number of characters
	 */
	public int getMaxLength () {
		// Gives 0 both when there are no facets and when maxLength is unset, so neither can be
		// told apart from an explicit 0.
		int __result = 0;
		TypeFacets facets = getTypeFacets();
		if (facets != null) {
			Integer n = facets.getMaxLength();
			if (n != null) {
				__result = NullableInt.getValue(n);
			}
		}
		return __result;
	}

	/**
	 * The name of this property.
	 *
	 * @return The name of this property
	 */
	public String getName () {
		return name_;
	}

	EntitySet getOfflineLinks () {
		return offlineLinks_;
	}

	/**
	 * The action to perform if an entity is deleted.
	 *
	 * @return The onDelete action; see the constants ON_DELETE_XXX.
	 */
	public int getOnDeleteAction () {
		return onDeleteAction_;
	}

	/**
	 * The type to which this property belongs (i.e., declares it).
	 *
	 * @return The owning type
	 */
	public String getOwningType () {
		return owningType_;
	}

	/**
	 * The path expression, from type owningType_, which the navigation property expresses, if any.
	 */

	public String getPartnerPath () {
		return partnerPath_;
	}

	/**
	 * The maximum number of digits in a "Number" property
	 *
	 * @return The precision
	 */
	public int getPrecision () {
		// Like getMaxLength, precision falls back to 0 when the facets or the value are absent.
		int __result = 0;
		TypeFacets facets = getTypeFacets();
		if (facets != null) {
			Integer n = facets.getPrecision();
			if (n != null) {
				__result = NullableInt.getValue(n);
			}
		}
		return __result;
	}

	/**
	 * Check if this property does not allow updates.
	 *
	 * @return 'true' if read only
	 */
	public boolean getReadOnly () {
		TypeFacets facets = getTypeFacets();
		// Read only only when the facets hold an explicit true.
		return (facets != null) && NullableBoolean.hasValue(facets.getReadOnly(), true);
	}

	/**
	 * Returns the referential constraints map
	 *
	 * @return The referential constraints map
	 */
	public StringMap getReferentialConstraints () {
		return referentialConstraints_;
	}

	/**
	 * Obtain the annotation with the supplied term from this property's annotation map; it is required to exist.
	 *
	 * @param term the term of the annotation whose value is desired.
	 * @return The value of the named annotation
	 */
	public Annotation getRequiredAnnotation (String term) {
		// Passes this property along as the caller for the required lookup.
		return getAnnotationMap().getRequiredForCaller(term, this);
	}

	/**
	 * The scale of a "Number" property
	 *
	 * @return The scale
	 */
	public int getScale () {
		// Scale also falls back to 0 when the facets or the value are absent.
		int __result = 0;
		TypeFacets facets = getTypeFacets();
		if (facets != null) {
			Integer n = facets.getScale();
			if (n != null) {
				__result = NullableInt.getValue(n);
			}
		}
		return __result;
	}

	/**
	 * The spatial reference ID of a "Geometry" property
	 *
	 * @return The SRID
	 */
	public int getSrid () {
		int __result;
		// Geography types default to 4326 and all other types to 0; a srid facet, when set,
		// overrides either default. Example: a geography property whose facet srid is 0 returns 0.
		if (getType().isGeography()) {
			__result = (int)4326;
		} else {
			__result = (int)0;
		}
		TypeFacets facets = getTypeFacets();
		if (facets != null) {
			Integer n = facets.getSrid();
			if (n != null) {
				__result = NullableInt.getValue(n);
			}
		}
		return __result;
	}

	/**
	 * Get the complex type if the type is a complex type and the entity type if the type is an entity type; error
	 * otherwise.
	 */
	public StructureType getStructureType () {
		DataType t = getType();
		if (! (t.isComplex() || t.isEntity())) {
			throw UsageException.withMessage(CharBuffer.append6(CharBuffer.append2("Type '", ObjectFunction.toString(t)), "' for property '", getOwningType(), ".", getName(), "' is not a structure type."));
		}
		return Any_as_xscript_data_StructureType.cast(t);
	}

	/**
	 * The type of this property is represented by an instance of the DataType class.
	 * An error is produced at runtime if the type is undefined.
	 *
	 * @return The type of this property.
	 */
	public DataType getType () {
		// Throws at runtime when no type has been set; every type-based getter in this class goes
		// through here.
		return (DataType) CheckProperty.isDefined(this, "PropertyInfo.type", type_);
	}

	/**
	 * The type facets of this property contain among other things the default value of the property,
	 * whether the null value is allowed etc.
	 *
	 * @return The type facets
	 */
	public TypeFacets getTypeFacets () {
		return typeFacets_;
	}

	/**
	 * Check if this property is part of the key for the entity or relationship to which it belongs.
	 *
	 * @return 'true' if this property is part of the key; 'false' otherwise.
	 */
	public boolean isKey () {
		return isKey_;
	}

	/**
	 * Returns true if this property is a navigation property - i.e., not a structural property.
	 *
	 * @return 'true' if this property is not a structural property; 'false' otherwise.
	 */
	public boolean isNavigation () {
		// The exact complement of isStructural, so it follows the same type-code rule.
		return ! isStructural();
	}

	/**
	 * Check if null can be assigned to this property. This property is nullable unless its type facets
	 * explicitly state otherwise.
	 *
	 * @return 'true' if this property is nullable; 'false' otherwise.
	 */
	public boolean isNullable () {
		TypeFacets facets = getTypeFacets();
		// Nullable unless the facets hold an explicit false; with no facets at all the property is
		// nullable.
		return (facets == null) || ! NullableBoolean.hasValue(facets.isNullable(), false);
	}

	/**
	 * Check if this property has an optimistic concurrency model.
	 *
	 * @return 'true' if this property has an optimistic concurrency model; 'false' otherwise.
	 */
	public boolean isOptimistic () {
		return isOptimistic_;
	}

	/**
	 * Checks whether a property is persistent or not, i.e. whether it has a column.
	 *
	 * @return 'true' if the property is persistent; 'false' otherwise.
	 */
	public boolean isPersistent () {
		// Only a null column means not persistent; an empty string still counts as a column.
		return getColumn() != null;
	}

	/**
	 * Checks whether this property is a stream property
	 *
	 * @return 'true' is this is a stream property; 'false' otherwise.
	 */
	public boolean isStream () {
		int tc = getType().getCode();
		// Only type codes 19 and 20 count as stream properties.
		return (tc == 19) || (tc == 20);
	}

	/**
	 * Checks whether this property is a structural property.
	 *
	 * @return 'true' if this is a structural property; 'false' otherwise.
	 */
	public boolean isStructural () {
		int tc = getType().getCode();
		// Every type code except 52 and 75 counts as structural; those two make the property a
		// navigation property.
		return (tc != 52) && (tc != 75);
	}

	/**
	 * Checks whether this property is an unicode string.
	 *
	 * @return 'true' if this property is an unicode string; 'false' otherwise.
	 */
	public boolean isUnicode () {
		TypeFacets facets = getTypeFacets();
		// Same rule as isNullable: Unicode unless the facets hold an explicit false.
		return (facets == null) || ! NullableBoolean.hasValue(facets.isUnicode(), false);
	}

	/**
	 * Set the column where values of this property are persisted.
	 *
	 * @param value The column
	 */
	public void setColumn (String value) {
		column_ = value;
	}

	/**
	 * Set the contains target flag of the property
	 *
	 * @param value The flag
	 */
	public void setContainsTarget (boolean value) {
		containsTarget_ = value;
	}

	/**
	 * Set the custom path.
	 *
	 * @param value The custom path
	 */
	public void setCustomPath (CustomPath value) {
		customPath_ = value;
	}

	/**
	 * Set the fixed length property.
	 *
	 * @param value 'true' if this property is fixed length; 'false' otherwise.
	 */
	public void setFixedLength (boolean value) {
		TypeFacets facets = getTypeFacets();
		// Existing facets are always updated; new facets are created only for true, because false
		// already matches the result without facets.
		if (facets != null) {
			facets.setFixedLength(value);
		} else if (value) {
			TypeFacets newFacets = new TypeFacets();
			newFacets.setFixedLength(value);
			setTypeFacets(newFacets);
		}
	}

	/**
	 * Set the external ID of this property.
	 *
	 * @param value The External ID
	 */
	public void setId (int value) {
		id_ = value;
	}

	/**
	 * Set the flag that indicates if the property is a key.
	 *
	 * @param value 'true' this property is a key; 'false otherwise
	 */
	public void setKey (boolean value) {
		isKey_ = value;
	}

	/**
	 * Set the name of this property.
	 *
	 * @param value The name of this property
	 */
	public void setName (String value) {
		name_ = value;
	}

	/**
	 * Set whether null can be assigned to this property. A property is nullable by default.
	 *
	 * @param value 'true' if this property is nullable; 'false' otherwise.
	 */
	public void setNullable (boolean value) {
		TypeFacets facets = getTypeFacets();
		// New facets are needed only for false, since a property without facets is already
		// nullable.
		if (facets != null) {
			facets.setNullable(value);
		} else if (! value) {
			TypeFacets newFacets = new TypeFacets();
			newFacets.setNullable(value);
			setTypeFacets(newFacets);
		}
	}

	/**
	 * Set the EntitySet object maintaining this property.
	 *
	 * @param value The EntitySet object
	 */
	void setOfflineLinks (EntitySet value) {
		offlineLinks_ = value;
	}

	/**
	 * Set the onDelete action constant
	 *
	 * @param value The action constant
	 */
	public void setOnDeleteAction (int value) {
		// The value is stored as given and not checked against the ON_DELETE_* constants; the
		// initial 0 matches none of them.
		onDeleteAction_ = value;
	}

	/**
	 * Set the indicator if this property has an optimistic concurrency model. By default a property
	 * does not have an optimistic concurrency model!
	 *
	 * @param value 'true' if this property has an optimistic concurrency model; 'false' otherwise.
	 */
	public void setOptimistic (boolean value) {
		isOptimistic_ = value;
	}

	/**
	 * Set the type to which this property belongs.
	 *
	 * @param value The qualified name of the owning type
	 */
	public void setOwningType (String value) {
		owningType_ = value;
	}

	/**
	 * Set the path expression, from type owningType_, which the navigation property expresses, if any.
	 */

	public void setPartnerPath (String value) {
		partnerPath_ = value;
	}

	/**
	 * Set the read only property.
	 *
	 * @param value 'true' if this property is read only; 'false' otherwise.
	 */
	public void setReadOnly (boolean value) {
		TypeFacets facets = getTypeFacets();
		if (facets != null) {
			// As with fixed length, only true needs new facets when none exist.
			facets.setReadOnly(value);
		} else if (value) {
			TypeFacets newFacets = new TypeFacets();
			newFacets.setReadOnly(value);
			setTypeFacets(newFacets);
		}
	}

	/**
	 * Set the referential constraints map.
	 *
	 * @param value The map of values from the referential constraints
	 */
	public void setReferentialConstraints (StringMap value) {
		referentialConstraints_ = value;
	}

	/**
	 * Set the data type of this property.
	 *
	 * @param value The Type of this property
	 */
	public void setType (DataType value) {
		type_ = value;
	}

	/**
	 * Set the type facets of this property.
	 *
	 * @param value The type facets
	 */
	public void setTypeFacets (TypeFacets value) {
		typeFacets_ = value;
	}

	/**
	 * Set the Unicode flag.
	 *
	 * @param value 'true' if this property is unicode; 'false' otherwise.
	 */
	public void setUnicode (boolean value) {
		TypeFacets facets = getTypeFacets();
		if (facets != null) {
			// Unicode is the result without facets, so only false needs new facets.
			facets.setUnicode(value);
		} else if (! value) {
			TypeFacets newFacets = new TypeFacets();
			newFacets.setUnicode(value);
			setTypeFacets(newFacets);
		}
	}

	/**
	 * Returns a map string with the type marker and the key of this property.
	 *
	 * @return A string whose name has the form '<type>.<property>'.
	 */
	@Override
	public String toString () {
		AnyMap map = new AnyMap();
		map.set("@type", StringValue.of("PropertyInfo"));
		// Example: owning type "Customer" and name "id" give the name "Customer.id"; the owning
		// type reads "UNKNOWN" until it is set.
		map.set("name", StringValue.of(CharBuffer.append3(getOwningType(), ".", getName())));
		return map.toString();
	}

	/**
	 * Return the URL string representation of this property
	 *
	 * @return The percent-encoded name of this property
	 */
	public String urlString () {
		// Only the name is encoded; the owning type is not part of this form.
		return StringFunction.percentEncode(getName());
	}

}
