/*
 * Builds, once at class load, a registry of the built-in data types that can be reached both by
 * numeric code and by name. myInit fills a sparse DataTypeList indexed by each type's code, then
 * walks that list to fill a DataTypeMap keyed by type name. create stores both collections in a
 * new instance, which is held in singleton. byCode bounds-checks the code against the list before
 * reading it, and byName looks the name up in the map. Both read their field through a getter that
 * goes through CheckProperty.isDefined.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;

class BasicTypes {

  // singleton.
  public static final BasicTypes singleton = myInit();

  /**
   * Returns null for a negative code or for one at or past the list length, so out-of-range codes
   * never reach getNullable. A code inside the range that was never assigned, such as 17, returns
   * that slot's empty value, which myInit's own loop treats as null.
   */
  public DataType byCode(final int code)
  {
    final DataTypeList l;
    l = getMy_list();

    final DataType result;
    if (code < 0) {
      result = null;
    }
    else {
      if (code >= l.length()) {
        result = null;
      }
      else {
        result = l.getNullable(code);
      }
    }
    return result;
  }

  /**
   * Looks up the type under the exact name that myInit passed to getBasic. For example, "int"
   * gives the type with code 7, the same instance that byCode(7) returns.
   */
  public DataType byName(final String name)
  {
    return
      getMy_map().get(
        name);
  }

  /**
   * The constructor is private, so instances come only from create, which sets both fields before
   * returning.
   */
  private BasicTypes() {
  }

  /**
   * Reads my_list_ through CheckProperty.isDefined, passing the instance, a property label and the
   * field value. The cast then restores the list type.
   */
  private DataTypeList getMy_list()
  {
    return
      ((DataTypeList)CheckProperty.isDefined(
        this,
        "BasicTypes.my_list",
        my_list_));
  }

  /**
   * Does the same for my_map_, labelled "BasicTypes.my_map", and casts the result back to
   * DataTypeMap.
   */
  private DataTypeMap getMy_map()
  {
    return
      ((DataTypeMap)CheckProperty.isDefined(
        this,
        "BasicTypes.my_map",
        my_map_));
  }

  /**
   * Runs during static initialisation to produce singleton. Because it is public, each further
   * call builds another registry with its own list and map.
   */
  public static BasicTypes myInit()
  {
    // The index given to set is always the code given to getBasic, which is what lets byCode(code)
    // find the type with that code. Codes are not contiguous and are set out of order (50 and 60
    // early, 84 before 83). Codes 17, 28–30, 39–40, 51–59, 61–79 and 85 are never set.
    final DataTypeList list = new DataTypeList();
    {
      list.set(
        0,
        DataType.getBasic(
          0,
          "unknown"));
      list.set(
        50,
        DataType.getBasic(
          50,
          "object"));
      list.set(
        1,
        DataType.getBasic(
          1,
          "string"));
      list.set(
        2,
        DataType.getBasic(
          2,
          "binary"));
      list.set(
        3,
        DataType.getBasic(
          3,
          "boolean"));
      list.set(
        4,
        DataType.getBasic(
          4,
          "char"));
      list.set(
        5,
        DataType.getBasic(
          5,
          "byte"));
      list.set(
        6,
        DataType.getBasic(
          6,
          "short"));
      list.set(
        7,
        DataType.getBasic(
          7,
          "int"));
      list.set(
        8,
        DataType.getBasic(
          8,
          "long"));
      list.set(
        9,
        DataType.getBasic(
          9,
          "integer"));
      list.set(
        10,
        DataType.getBasic(
          10,
          "decimal"));
      list.set(
        11,
        DataType.getBasic(
          11,
          "float"));
      list.set(
        12,
        DataType.getBasic(
          12,
          "double"));
      list.set(
        13,
        DataType.getBasic(
          13,
          "unsignedByte"));
      list.set(
        14,
        DataType.getBasic(
          14,
          "unsignedShort"));
      list.set(
        15,
        DataType.getBasic(
          15,
          "unsignedInt"));
      list.set(
        16,
        DataType.getBasic(
          16,
          "unsignedLong"));
      list.set(
        18,
        DataType.getBasic(
          18,
          "GuidValue"));
      list.set(
        19,
        DataType.getBasic(
          19,
          "ByteStream"));
      list.set(
        20,
        DataType.getBasic(
          20,
          "CharStream"));
      list.set(
        21,
        DataType.getBasic(
          21,
          "StreamLink"));
      list.set(
        60,
        DataType.getBasic(
          60,
          "List"));
      list.set(
        22,
        DataType.getBasic(
          22,
          "LocalDate"));
      list.set(
        23,
        DataType.getBasic(
          23,
          "LocalTime"));
      list.set(
        24,
        DataType.getBasic(
          24,
          "LocalDateTime"));
      list.set(
        25,
        DataType.getBasic(
          25,
          "GlobalDateTime"));
      list.set(
        26,
        DataType.getBasic(
          26,
          "DayTimeDuration"));
      list.set(
        27,
        DataType.getBasic(
          27,
          "YearMonthDuration"));
      list.set(
        31,
        DataType.getBasic(
          31,
          "GeographyValue"));
      list.set(
        32,
        DataType.getBasic(
          32,
          "GeographyPoint"));
      list.set(
        34,
        DataType.getBasic(
          34,
          "GeographyLineString"));
      list.set(
        36,
        DataType.getBasic(
          36,
          "GeographyPolygon"));
      list.set(
        33,
        DataType.getBasic(
          33,
          "GeographyMultiPoint"));
      list.set(
        35,
        DataType.getBasic(
          35,
          "GeographyMultiLineString"));
      list.set(
        37,
        DataType.getBasic(
          37,
          "GeographyMultiPolygon"));
      list.set(
        38,
        DataType.getBasic(
          38,
          "GeographyCollection"));
      list.set(
        41,
        DataType.getBasic(
          41,
          "GeometryValue"));
      list.set(
        42,
        DataType.getBasic(
          42,
          "GeometryPoint"));
      list.set(
        44,
        DataType.getBasic(
          44,
          "GeometryLineString"));
      list.set(
        46,
        DataType.getBasic(
          46,
          "GeometryPolygon"));
      list.set(
        43,
        DataType.getBasic(
          43,
          "GeometryMultiPoint"));
      list.set(
        45,
        DataType.getBasic(
          45,
          "GeometryMultiLineString"));
      list.set(
        47,
        DataType.getBasic(
          47,
          "GeometryMultiPolygon"));
      list.set(
        48,
        DataType.getBasic(
          48,
          "GeometryCollection"));
      list.set(
        49,
        DataType.getBasic(
          49,
          "Edm.PrimitiveType"));
      list.set(
        80,
        DataType.getBasic(
          80,
          "DataPath"));
      list.set(
        81,
        DataType.getBasic(
          81,
          "PathExpression"));
      list.set(
        82,
        DataType.getBasic(
          82,
          "AnnotationPath"));
      list.set(
        84,
        DataType.getBasic(
          84,
          "NavigationPath"));
      list.set(
        83,
        DataType.getBasic(
          83,
          "StructuralPath"));
      list.set(
        86,
        DataType.getBasic(
          86,
          "DynamicPath"));
    }
    // The map is derived from the list rather than filled separately, so each name resolves to the
    // same DataType instance that byCode returns for its code. The null check skips the unset gaps
    // in the list.
    final DataTypeMap map = new DataTypeMap();
    {
      final int n = list.length();
      for (int i = 0; i < n; i += 1) {
        final DataType dt = list.getNullable(i);
        if (dt != null) {
          map.set(
            dt.getName(),
            dt);
        }
      }
    }
    return create(list, map);
  }

  private void setMy_list(final DataTypeList value)
  {
    my_list_ = value;
  }

  private void setMy_map(final DataTypeMap value)
  {
    my_map_ = value;
  }

  /**
   * Installs both collections through the private setters, replacing the null field defaults
   * before the instance is returned.
   */
  private static BasicTypes create(
    final DataTypeList my_list,
    final DataTypeMap my_map)
  {
    final BasicTypes result = new BasicTypes();
    result.setMy_list(my_list);
    result.setMy_map(my_map);
    return result;
  }

  // Default values.
  private DataTypeList my_list_ = null;
  /**
   * Both fields start null and are assigned only by create. Reads go through the getters, which
   * route the value through CheckProperty.isDefined.
   */
  private DataTypeMap my_map_ = null;
}
