/*
 * Converts spatial DataValues of the geography and geometry families to and from GeoJSON-shaped
 * JsonObjects. Formatting dispatches on the value's numeric type code to a set of array builders
 * that nest one another (point, multipoint, line string, polygon, multipolygon), and collections
 * recurse through formatObject for each child. Parsing runs the other way: parseObject turns the
 * "type" string plus the requested family into a type code and creates an empty target value.
 * parseGeography or parseGeometry then fills that target's SRID and coordinates through the
 * matching parse helpers. A "crs" member is written only when the SRID differs from the family
 * default (4326 for geography, 0 for geometry), and parseSRID reads that same form back.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.IntFunction;
import com.sap.xscript.core.SchemaFormat;
import com.sap.xscript.core.StringFunction;
import com.sap.xscript.core.StringOperator;
import com.sap.xscript.core.UndefinedException;
import com.sap.xscript.data.CurveCoordinates;
import com.sap.xscript.data.DataType;
import com.sap.xscript.data.DataValue;
import com.sap.xscript.data.GeographyCollection;
import com.sap.xscript.data.GeographyLineString;
import com.sap.xscript.data.GeographyMultiLineString;
import com.sap.xscript.data.GeographyMultiPoint;
import com.sap.xscript.data.GeographyMultiPolygon;
import com.sap.xscript.data.GeographyPoint;
import com.sap.xscript.data.GeographyPolygon;
import com.sap.xscript.data.GeographyValue;
import com.sap.xscript.data.GeographyValueList;
import com.sap.xscript.data.GeometryCollection;
import com.sap.xscript.data.GeometryLineString;
import com.sap.xscript.data.GeometryMultiLineString;
import com.sap.xscript.data.GeometryMultiPoint;
import com.sap.xscript.data.GeometryMultiPolygon;
import com.sap.xscript.data.GeometryPoint;
import com.sap.xscript.data.GeometryPolygon;
import com.sap.xscript.data.GeometryValue;
import com.sap.xscript.data.GeometryValueList;
import com.sap.xscript.data.MultiCurveCoordinates;
import com.sap.xscript.data.MultiPointCoordinates;
import com.sap.xscript.data.MultiPolygonCoordinates;
import com.sap.xscript.data.PointCoordinates;
import com.sap.xscript.data.PolygonCoordinates;

public abstract class GeoJson
{
	/**
	 * A null value yields the literal text null rather than an object. Otherwise the object built
	 * by formatObject is serialized, so a non-spatial type surfaces as formatObject's
	 * JsonException.
	 */
	public static String format( final DataValue value )
	{
		final String result;
		if(value == null)
		{
			result = "null";
		}
		else
		{
			final JsonObject geo = formatObject(value);
			result = (geo.toString());
		}

		return result;
	}

	/**
	 * Builds an array of point arrays, one per vertex; e.g. a two-vertex curve gives
	 * [[x1,y1],[x2,y2]].
	 */
	private static JsonArray formatLineString( final CurveCoordinates value )
	{
		final int n = (value.length());
		final JsonArray array = new JsonArray(n);
		for(int i = 0; i < n; ++i)
		{
			array.add(formatPoint(value.get(i)));
		}

		return array;
	}

	/**
	 * Adds one nesting level over formatLineString: each member curve becomes its own array of
	 * point arrays.
	 */
	private static JsonArray formatMultiLineString( final MultiCurveCoordinates value )
	{
		final int n = (value.length());
		final JsonArray array = new JsonArray(n);
		for(int i = 0; i < n; ++i)
		{
			array.add(formatLineString(value.get(i)));
		}

		return array;
	}

	/**
	 * Produces the same shape as a line string, an array of point arrays; formatPolygon reuses it
	 * for each ring.
	 */
	private static JsonArray formatMultiPoint( final MultiPointCoordinates value )
	{
		final int n = (value.length());
		final JsonArray array = new JsonArray(n);
		for(int i = 0; i < n; ++i)
		{
			array.add(formatPoint(value.get(i)));
		}

		return array;
	}

	/**
	 * Gives four levels of nesting down to the numbers: polygons, then rings, then points, then
	 * ordinates.
	 */
	private static JsonArray formatMultiPolygon( final MultiPolygonCoordinates value )
	{
		final int n = (value.length());
		final JsonArray array = new JsonArray(n);
		for(int i = 0; i < n; ++i)
		{
			array.add(formatPolygon(value.get(i)));
		}

		return array;
	}

	/**
	 * Picks the branch by family, checking geography before geometry, and then picks the member by
	 * code. Codes 38 and 48 are the collections, while 32–37 and 42–47 are Point, MultiPoint,
	 * LineString, MultiLineString, Polygon and MultiPolygon in the same order for each family.
	 * value must be non-null, because its data type is read first. A non-spatial type throws
	 * JsonException, and an unlisted code within a spatial family throws UndefinedException.
	 */
	public static JsonObject formatObject( final DataValue value )
	{
		JsonObject geo;
		final DataType type = value.getDataType();
		final int tc = type.getCode();
		if(type.isGeography())
		{
			// The cast requires the value's class to agree with the family its data type reports.
			final GeographyValue gv = Any_as_xscript_data_GeographyValue.cast(value);
			geo = new JsonObject();
			final String TYPE = "type";
			// A geography whose SRID equals 4326 gets no crs member; any other SRID, e.g. 1234,
			// produces crs.properties.name "EPSG:1234".
			formatSRID(geo, (gv.getSrsCode()), 4326);
			// Each child recurses through formatObject, so nested collections and children with
			// their own crs members are formatted fully. Members go under "geographies" instead of
			// "coordinates".
			if(tc == 38)
			{
				final GeographyCollection gc = Any_as_xscript_data_GeographyCollection.cast(value);
				final JsonArray geoArray = new JsonArray();
				final GeographyValueList geoChild_list = (gc.getGeographies());
				final int geoChild_count = (geoChild_list.length());
				for(int geoChild_index = 0; geoChild_index < geoChild_count; ++geoChild_index)
				{
					final GeographyValue geoChild = (geoChild_list.get(geoChild_index));
					geoArray.add(formatObject(geoChild));
				}

				geo.setString(TYPE, "GeographyCollection");
				geo.setArray("geographies", geoArray);
			}
			else
			{
				final String COORDINATES = "coordinates";
				// Each case casts to the concrete class for its code, so a value whose class
				// disagrees with its code fails in that cast.
				switch(tc)
				{
					case 32:
						geo.setString(TYPE, "Point");
						geo.setArray(COORDINATES, formatPoint(Any_as_xscript_data_GeographyPoint.cast(value).getCoordinates()));
						break;

					case 33:
						geo.setString(TYPE, "MultiPoint");
						geo.setArray(COORDINATES, formatMultiPoint(Any_as_xscript_data_GeographyMultiPoint.cast(value).getCoordinates()));
						break;

					case 34:
						geo.setString(TYPE, "LineString");
						geo.setArray(COORDINATES, formatLineString(Any_as_xscript_data_GeographyLineString.cast(value).getCoordinates()));
						break;

					case 35:
						geo.setString(TYPE, "MultiLineString");
						geo.setArray(COORDINATES, formatMultiLineString(Any_as_xscript_data_GeographyMultiLineString.cast(value).getCoordinates()));
						break;

					case 36:
						geo.setString(TYPE, "Polygon");
						geo.setArray(COORDINATES, formatPolygon(Any_as_xscript_data_GeographyPolygon.cast(value).getCoordinates()));
						break;

					case 37:
						geo.setString(TYPE, "MultiPolygon");
						geo.setArray(COORDINATES, formatMultiPolygon(Any_as_xscript_data_GeographyMultiPolygon.cast(value).getCoordinates()));
						break;

					default:
						throw new UndefinedException();
				}
			}
		}
		else if(type.isGeometry())
		{
			final GeometryValue gv = Any_as_xscript_data_GeometryValue.cast(value);
			geo = new JsonObject();
			final String TYPE = "type";
			// The geometry default SRID is 0, so only a nonzero SRID adds a crs member.
			formatSRID(geo, (gv.getSrsCode()), 0);
			// Mirrors the geography collection, but the children are keyed "geometries" and "type"
			// is set before the array.
			if(tc == 48)
			{
				final GeometryCollection gc = Any_as_xscript_data_GeometryCollection.cast(value);
				geo.setString(TYPE, "GeometryCollection");
				final JsonArray geoArray = new JsonArray();
				final GeometryValueList geoChild_list = (gc.getGeometries());
				final int geoChild_count = (geoChild_list.length());
				for(int geoChild_index = 0; geoChild_index < geoChild_count; ++geoChild_index)
				{
					final GeometryValue geoChild = (geoChild_list.get(geoChild_index));
					geoArray.add(formatObject(geoChild));
				}

				geo.setArray("geometries", geoArray);
			}
			else
			{
				final String COORDINATES = "coordinates";
				switch(tc)
				{
					case 42:
						geo.setString(TYPE, "Point");
						geo.setArray(COORDINATES, formatPoint(Any_as_xscript_data_GeometryPoint.cast(value).getCoordinates()));
						break;

					case 43:
						geo.setString(TYPE, "MultiPoint");
						geo.setArray(COORDINATES, formatMultiPoint(Any_as_xscript_data_GeometryMultiPoint.cast(value).getCoordinates()));
						break;

					case 44:
						geo.setString(TYPE, "LineString");
						geo.setArray(COORDINATES, formatLineString(Any_as_xscript_data_GeometryLineString.cast(value).getCoordinates()));
						break;

					case 45:
						geo.setString(TYPE, "MultiLineString");
						geo.setArray(COORDINATES, formatMultiLineString(Any_as_xscript_data_GeometryMultiLineString.cast(value).getCoordinates()));
						break;

					case 46:
						geo.setString(TYPE, "Polygon");
						geo.setArray(COORDINATES, formatPolygon(Any_as_xscript_data_GeometryPolygon.cast(value).getCoordinates()));
						break;

					case 47:
						geo.setString(TYPE, "MultiPolygon");
						geo.setArray(COORDINATES, formatMultiPolygon(Any_as_xscript_data_GeometryMultiPolygon.cast(value).getCoordinates()));
						break;

					default:
						throw new UndefinedException();
				}
			}
		}
		else
		{
			// Reached for any type that is neither geography nor geometry; the message includes
			// the type's name.
			throw JsonException.withMessage(CharBuffer.append3("GeoJson.format: unexpected type = ", (type.getName()), "."));
		}

		return geo;
	}

	/**
	 * Writes each ordinate as a JSON number. The count comes from the coordinates themselves, so
	 * points with two or three ordinates both pass through unchanged.
	 */
	private static JsonArray formatPoint( final PointCoordinates value )
	{
		final int n = (value.length());
		final JsonArray array = new JsonArray(n);
		for(int i = 0; i < n; ++i)
		{
			array.add(JsonValue.fromDouble(value.get(i)));
		}

		return array;
	}

	/**
	 * Each ring is held as MultiPointCoordinates and written as an array of points, so a polygon
	 * becomes an array of rings.
	 */
	private static JsonArray formatPolygon( final PolygonCoordinates value )
	{
		final int n = (value.length());
		final JsonArray array = new JsonArray(n);
		for(int i = 0; i < n; ++i)
		{
			array.add(formatMultiPoint(value.get(i)));
		}

		return array;
	}

	/**
	 * Writes the named crs form {"type":"name","properties":{"name":"EPSG:<srid>"}} only when srid
	 * differs from the default. parseSRID accepts exactly this form.
	 */
	private static void formatSRID( final JsonObject geo, final int srid, final int defaultSRID )
	{
		if(srid != defaultSRID)
		{
			final JsonObject crs = new JsonObject();
			final JsonObject crsProperties = new JsonObject();
			crsProperties.setString("name", CharBuffer.append2("EPSG:", IntFunction.toString(srid)));
			crs.setString("type", "name");
			crs.setObject("properties", crsProperties);
			geo.setObject("crs", crs);
		}
	}

	/**
	 * If the nullable cast of the parsed element gives null, the result is null. Otherwise
	 * parseObject converts the object for the requested type.
	 */
	public static DataValue parse( final String text, final DataType type )
	{
		final JsonObject geo = Any_asNullable_xscript_json_JsonObject.cast(JsonElement.parse(text));
		return geo == null ? null : parseObject(geo, type);
	}

	/**
	 * Fills a target whose class parseObject has already chosen: first the SRID (4326 when there
	 * is no crs), then either the child list or the coordinates. tc must match the target's class,
	 * as the casts below require.
	 */
	private static GeographyValue parseGeography( final JsonObject geo, final int tc, final GeographyValue target )
	{
		target.setSrsCode(parseSRID(geo, 4326));
		// Each child is parsed with the family's abstract code 31, so parseObject picks the
		// child's concrete class from its own "type". A child that is not an object fails in the
		// cast, and a result that is not a GeographyValue throws UndefinedException.
		if(tc == 38)
		{
			final GeographyCollection gc = Any_as_xscript_data_GeographyCollection.cast(target);
			final JsonArray geographies = geo.getArray("geographies");
			final int n = (geographies.length());
			// A fresh list replaces any existing one, and children are appended in JSON array
			// order.
			gc.setGeographies(new GeographyValueList(n));
			final DataType gvType = DataType.forCode(31);
			for(int i = 0; i < n; ++i)
			{
				final JsonObject geoChild = (Any_as_xscript_json_JsonObject.cast(geographies.get(i)));
				final DataValue gv = parseObject(geoChild, gvType);
				if(!(gv instanceof GeographyValue)) throw new UndefinedException();
				final GeographyValue child = (GeographyValue)gv;
				gc.getGeographies().add(child);
			}
		}
		else
		{
			// Every non-collection shape reads the same "coordinates" member, and the helper
			// chosen by tc decides how deeply it is unpacked.
			final JsonArray coordinates = geo.getArray("coordinates");
			switch(tc)
			{
				case 32:
					Any_as_xscript_data_GeographyPoint.cast(target).setCoordinates(parsePoint(coordinates));
					break;

				case 33:
					Any_as_xscript_data_GeographyMultiPoint.cast(target).setCoordinates(parseMultiPoint(coordinates));
					break;

				case 34:
					Any_as_xscript_data_GeographyLineString.cast(target).setCoordinates(parseLineString(coordinates));
					break;

				case 35:
					Any_as_xscript_data_GeographyMultiLineString.cast(target).setCoordinates(parseMultiLineString(coordinates));
					break;

				case 36:
					Any_as_xscript_data_GeographyPolygon.cast(target).setCoordinates(parsePolygon(coordinates));
					break;

				case 37:
					Any_as_xscript_data_GeographyMultiPolygon.cast(target).setCoordinates(parseMultiPolygon(coordinates));
					break;

				default:
					throw new UndefinedException();
			}
		}

		return target;
	}

	/**
	 * Mirrors parseGeography for the geometry family: the default SRID is 0, and collection
	 * children come from "geometries" and are parsed with the abstract code 41.
	 */
	private static GeometryValue parseGeometry( final JsonObject geo, final int tc, final GeometryValue target )
	{
		target.setSrsCode(parseSRID(geo, 0));
		if(tc == 48)
		{
			final GeometryCollection gc = Any_as_xscript_data_GeometryCollection.cast(target);
			final JsonArray geometries = geo.getArray("geometries");
			final int n = (geometries.length());
			gc.setGeometries(new GeometryValueList(n));
			final DataType gvType = DataType.forCode(41);
			for(int i = 0; i < n; ++i)
			{
				final JsonObject geoChild = (Any_as_xscript_json_JsonObject.cast(geometries.get(i)));
				final DataValue gv = parseObject(geoChild, gvType);
				if(!(gv instanceof GeometryValue)) throw new UndefinedException();
				final GeometryValue child = (GeometryValue)gv;
				gc.getGeometries().add(child);
			}
		}
		else
		{
			final JsonArray coordinates = geo.getArray("coordinates");
			switch(tc)
			{
				case 42:
					Any_as_xscript_data_GeometryPoint.cast(target).setCoordinates(parsePoint(coordinates));
					break;

				case 43:
					Any_as_xscript_data_GeometryMultiPoint.cast(target).setCoordinates(parseMultiPoint(coordinates));
					break;

				case 44:
					Any_as_xscript_data_GeometryLineString.cast(target).setCoordinates(parseLineString(coordinates));
					break;

				case 45:
					Any_as_xscript_data_GeometryMultiLineString.cast(target).setCoordinates(parseMultiLineString(coordinates));
					break;

				case 46:
					Any_as_xscript_data_GeometryPolygon.cast(target).setCoordinates(parsePolygon(coordinates));
					break;

				case 47:
					Any_as_xscript_data_GeometryMultiPolygon.cast(target).setCoordinates(parseMultiPolygon(coordinates));
					break;

				default:
					throw new UndefinedException();
			}
		}

		return target;
	}

	/**
	 * Reads each element as a point array; e.g. [[1,2],[3,4]] gives a two-vertex curve.
	 */
	private static CurveCoordinates parseLineString( final JsonArray array )
	{
		final int n = (array.length());
		final CurveCoordinates result = new CurveCoordinates(n);
		for(int i = 0; i < n; ++i)
		{
			result.add(parsePoint(array.getArray(i)));
		}

		return result;
	}

	/**
	 * Each element is one curve, parsed by parseLineString.
	 */
	private static MultiCurveCoordinates parseMultiLineString( final JsonArray array )
	{
		final int n = (array.length());
		final MultiCurveCoordinates result = new MultiCurveCoordinates(n);
		for(int i = 0; i < n; ++i)
		{
			result.add(parseLineString(array.getArray(i)));
		}

		return result;
	}

	/**
	 * Uses the same nesting as a line string; parsePolygon uses it for each ring.
	 */
	private static MultiPointCoordinates parseMultiPoint( final JsonArray array )
	{
		final int n = (array.length());
		final MultiPointCoordinates result = new MultiPointCoordinates(n);
		for(int i = 0; i < n; ++i)
		{
			result.add(parsePoint(array.getArray(i)));
		}

		return result;
	}

	/**
	 * Each element is a polygon array of rings, parsed by parsePolygon.
	 */
	private static MultiPolygonCoordinates parseMultiPolygon( final JsonArray array )
	{
		final int n = (array.length());
		final MultiPolygonCoordinates result = new MultiPolygonCoordinates(n);
		for(int i = 0; i < n; ++i)
		{
			result.add(parsePolygon(array.getArray(i)));
		}

		return result;
	}

	/**
	 * Maps the "type" string to a code in the requested family. Point through MultiPolygon give
	 * 32–37 for geography and 42–47 otherwise, and an unrecognized string leaves foundTC at 0. The
	 * requested code must then equal foundTC, or JsonException reports both types; e.g. asking for
	 * code 34 with "type":"Point" gives foundTC 32 and throws. geo must be non-null.
	 */
	public static DataValue parseObject( final JsonObject geo, final DataType type )
	{
		int tc = type.getCode();
		final String geoType = geo.getString("type");
		int foundTC = 0;
		if(StringOperator.equal(geoType, "Point"))
		{
			if(type.isGeography())
			{
				foundTC = 32;
			}
			else
			{
				foundTC = 42;
			}
		}
		else if(StringOperator.equal(geoType, "MultiPoint"))
		{
			if(type.isGeography())
			{
				foundTC = 33;
			}
			else
			{
				foundTC = 43;
			}
		}
		else if(StringOperator.equal(geoType, "LineString"))
		{
			if(type.isGeography())
			{
				foundTC = 34;
			}
			else
			{
				foundTC = 44;
			}
		}
		else if(StringOperator.equal(geoType, "MultiLineString"))
		{
			if(type.isGeography())
			{
				foundTC = 35;
			}
			else
			{
				foundTC = 45;
			}
		}
		else if(StringOperator.equal(geoType, "Polygon"))
		{
			if(type.isGeography())
			{
				foundTC = 36;
			}
			else
			{
				foundTC = 46;
			}
		}
		else if(StringOperator.equal(geoType, "MultiPolygon"))
		{
			if(type.isGeography())
			{
				foundTC = 37;
			}
			else
			{
				foundTC = 47;
			}
		}
		else if(StringOperator.equal(geoType, type.isGeography() ? "GeographyCollection" : "GeometryCollection"))
		{
			if(type.isGeography())
			{
				foundTC = 38;
			}
			else
			{
				foundTC = 48;
			}
		}

		// foundTC always comes from the requested type's family, so "Point" asked as code 42 gives
		// 42 and goes to parseGeometry. The abstract family types (31, 41), as asked for collection
		// members, take the type found.
		if(tc == 31 || tc == 41) tc = foundTC;
		// Each case both selects the concrete class and confirms foundTC. A mismatch, an unknown
		// string (foundTC 0, so an abstract request also becomes 0), or an unlisted code breaks
		// out to the throw below.
		switch(tc)
		{
			case 32:
				if(foundTC == 32) return parseGeography(geo, tc, new GeographyPoint());
				break;

			case 33:
				if(foundTC == 33) return parseGeography(geo, tc, new GeographyMultiPoint());
				break;

			case 34:
				if(foundTC == 34) return parseGeography(geo, tc, new GeographyLineString());
				break;

			case 35:
				if(foundTC == 35) return parseGeography(geo, tc, new GeographyMultiLineString());
				break;

			case 36:
				if(foundTC == 36) return parseGeography(geo, tc, new GeographyPolygon());
				break;

			case 37:
				if(foundTC == 37) return parseGeography(geo, tc, new GeographyMultiPolygon());
				break;

			case 38:
				if(foundTC == 38) return parseGeography(geo, tc, new GeographyCollection());
				break;

			case 42:
				if(foundTC == 42) return parseGeometry(geo, tc, new GeometryPoint());
				break;

			case 43:
				if(foundTC == 43) return parseGeometry(geo, tc, new GeometryMultiPoint());
				break;

			case 44:
				if(foundTC == 44) return parseGeometry(geo, tc, new GeometryLineString());
				break;

			case 45:
				if(foundTC == 45) return parseGeometry(geo, tc, new GeometryMultiLineString());
				break;

			case 46:
				if(foundTC == 46) return parseGeometry(geo, tc, new GeometryPolygon());
				break;

			case 47:
				if(foundTC == 47) return parseGeometry(geo, tc, new GeometryMultiPolygon());
				break;

			case 48:
				if(foundTC == 48) return parseGeometry(geo, tc, new GeometryCollection());
				break;

		}

		// Reports the requested type name next to the raw "type" string that was found.
		throw JsonException.withMessage(CharBuffer.append5("GeoJson.parse: expected type = ", (type.getName()), ", found type = ", geoType, "."));
	}

	/**
	 * Converts each element with JsonValue.getDouble and keeps however many ordinates the array
	 * holds.
	 */
	private static PointCoordinates parsePoint( final JsonArray array )
	{
		final int n = (array.length());
		final PointCoordinates result = new PointCoordinates(n);
		for(int i = 0; i < n; ++i)
		{
			result.add(JsonValue.getDouble((array.get(i))));
		}

		return result;
	}

	/**
	 * Each ring is parsed as MultiPointCoordinates, matching how formatPolygon writes rings.
	 */
	private static PolygonCoordinates parsePolygon( final JsonArray array )
	{
		final int n = (array.length());
		final PolygonCoordinates result = new PolygonCoordinates(n);
		for(int i = 0; i < n; ++i)
		{
			result.add(parseMultiPoint(array.getArray(i)));
		}

		return result;
	}

	/**
	 * Returns defaultSRID when there is no crs member. Otherwise the crs must have type "name" and
	 * a properties.name starting with "EPSG:", or JsonException is thrown.
	 */
	private static int parseSRID( final JsonObject geo, final int defaultSRID )
	{
		int result = defaultSRID;
		final JsonObject crs = geo.getNullableObject("crs");
		if(crs != null)
		{
			final String crsType = crs.getString("type");
			if(StringOperator.notEqual(crsType, "name"))
			{
				throw JsonException.withMessage(CharBuffer.append3("Expected crs type = \"name\", found crs type = \"", crsType, "\"."));
			}

			final String crsName = crs.getObject("properties").getString("name");
			// The prefix check ensures that dropping the first five characters removes exactly
			// "EPSG:"; e.g. "EPSG:1234" yields 1234 through SchemaFormat.toInt.
			if(!StringFunction.startsWith(crsName, "EPSG:"))
			{
				throw JsonException.withMessage(CharBuffer.append3("Expected crs name with EPSG legacy identifier, found \"", crsName, "\"."));
			}

			// strip the "EPSG:" prefix
			result = SchemaFormat.toInt(StringFunction.substring(crsName, 5));
		}

		return result;
	}
}
