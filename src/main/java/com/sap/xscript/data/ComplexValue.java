/*
 * Instance of a complex type, holding property values through StructureBase and its type in
 * my_type_. copyComplex, equal and isNewOrChanged each walk the type's structural properties. An
 * optional old copy lets isNewOrChanged report only properties whose value differs from that copy.
 * ofType creates instances through the type's object factory when one is set, so subclasses can be
 * produced.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CastException;
import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.CheckProperty;
import com.sap.xscript.core.ClassName;
import com.sap.xscript.core.ObjectFactory;
import com.sap.xscript.json.JsonValue;

public class ComplexValue extends StructureBase {

  /**
   * Used only by isNewOrChanged; while it is null, every property counts as new or changed.
   */
  private ComplexValue oldComplex_;

  private ComplexType my_type_;

  public ComplexValue() {

    this(null);

  }

  /**
   * A null type leaves my_type_ unset and skips dataInit. getMy_type checks the field through
   * CheckProperty.isDefined until setMy_type is called.
   */
  public ComplexValue(ComplexType complexType) {

    if (complexType != null) {
      this.setMy_type(complexType);
      this.dataInit();

    }

  }

  /**
   * The copy is created with ofType, so a registered factory still applies. Only properties that
   * hold a value are copied, each through cloneMutable, and dynamic properties are copied
   * afterwards.
   */
  public ComplexValue copyComplex() {

    ComplexType t = this.getComplexType();
    ComplexValue result = ComplexValue.ofType(t);
    PropertyInfoList pi_list = t.getStructuralProperties();
    for (int pi_index = 0; pi_index < pi_list.length(); ++pi_index) {
      PropertyInfo pi = pi_list.get(pi_index);
      if (this.hasValue(pi)) {
        result.setValue(pi, DataValue.cloneMutable(this.getValueIfAvailable(pi)));

      }

    }

    result.copyDynamicProperties(this);
    return result;

  }

  /**
   * Values are equal only if both reference the very same ComplexType object and every structural
   * property matches under DataEquality. The first mismatch ends the loop. Dynamic properties are
   * not compared. Two nulls are equal.
   */
  public static boolean equal(ComplexValue a, ComplexValue b) {

    boolean e = false;

    if (a == null || b == null) {
      e = (a == null ? 0 : 1) == (b == null ? 0 : 1);

    }
    else {
      ComplexType a_type = a.getComplexType();
      ComplexType b_type = b.getComplexType();
      if (a_type == b_type) {
        e = true;
        PropertyInfoList pi_list = a_type.getStructuralProperties();
        for (int pi_index = 0; pi_index < pi_list.length(); ++pi_index) {
          PropertyInfo pi = pi_list.get(pi_index);
          DataValue propertyA = a.getValueIfAvailable(pi);
          DataValue propertyB = b.getValueIfAvailable(pi);
          if (!DataEquality.singleton.equal(propertyA, propertyB)) {
            e = false;
            break;

          }

        }

      }

    }

    return e;

  }

  public ComplexType getComplexType() {

    return this.getMy_type();

  }

  @Override
  public DataType getDataType() {

    return this.getMy_type();

  }

  ComplexType getMy_type() {

    return (ComplexType) CheckProperty.isDefined(this, "ComplexValue.my_type", my_type_);

  }

  public ComplexValue getOldComplex() {

    return oldComplex_;

  }

  @Override
  public boolean isNewOrChanged(PropertyInfo pi) {

    boolean result = true;
    {
      ComplexValue oldComplex = this.getOldComplex();
      if (oldComplex != null) {
        DataValue oldValue = oldComplex.getValueIfAvailable(pi);
        DataValue newValue = this.getValueIfAvailable(pi);
        // A value equal to the old copy's value means the property has not changed.
        if (DataEquality.singleton.equal(oldValue, newValue)) {
          result = false;

        }

      }

    }

    return result;

  }

  @Override
  void prepareToSet() {}

  /**
   * An object from the factory must be a ComplexValue, otherwise a CastException names the type
   * and the class that was returned. Without a factory, a plain ComplexValue of this type is
   * created.
   */
  public static ComplexValue ofType(ComplexType type) {

    ComplexValue value;
    ObjectFactory factory = type.getObjectFactory();
    if (factory != null) {
      Object object = factory.create();
      if (!(object instanceof ComplexValue)) {
        throw CastException.withMessage(
            CharBuffer.append5(
                "Object factory for complex type '",
                type.getName(),
                "' returned non-complex value of type: ",
                ClassName.of(object),
                "."));
      }

      value = (ComplexValue) object;
    }
    else {
      value = new ComplexValue(type);
    }
    return value;

  }

  void setMy_type(ComplexType value) {

    my_type_ = value;

  }

  public void setOldComplex(ComplexValue value) {

    oldComplex_ = value;

  }

  @Override
  public String toString() {

    // Serializes through JsonValue using the context meant for conversion to a string.
    return JsonValue.fromComplex(this, DataContext.forConversionToString()).toString();

  }

}
