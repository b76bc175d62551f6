/*
 * Converts geography and geometry data values to and from GML-style XML: one g:Point,
 * g:LineString, g:Polygon, g:MultiPoint, g:MultiCurve, g:MultiSurface or g:MultiGeometry child
 * under a given element. format dispatches on the value's data type code, and the formatX helpers
 * build nested elements that write srsName only on the outermost shape and write coordinates as
 * space-separated pos or posList text. parse reads the required type attribute and checks it
 * against the expected type. It then creates an empty value of the found type and fills it through
 * parseGeography or parseGeometry, whose shape readers first copy srsName into the value and then
 * collect coordinates. Collections recurse in both directions: each member is formatted through
 * format and parsed back through parse. Coordinates are written latitude then longitude; on
 * reading, the first number of each pair is stored as Y and the second as X.
 */
package com.sap.xscript.atom;

import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.CharFunction;
import com.sap.xscript.core.DoubleFunction;
import com.sap.xscript.core.Ignore;
import com.sap.xscript.core.IntFunction;
import com.sap.xscript.core.NullableString;
import com.sap.xscript.core.ObjectFunction;
import com.sap.xscript.core.SchemaFormat;
import com.sap.xscript.core.StringDefault;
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
import com.sap.xscript.data.StringList;
import com.sap.xscript.xml.XmlElement;
import com.sap.xscript.xml.XmlElementList;
import com.sap.xscript.xml.XmlNode;
import com.sap.xscript.xml.XmlNodeList;

public abstract class GeoAtom {
    
    /**
     * Local names the readers look for; findAll and findOne compare them with getLocalName, so the
     * element's prefix does not matter there, while the writers use their own prefixed literals.
     */
    private static final String COORDINATES = "coordinates";
    
    private static final String EXTERIOR = "exterior";
    
    private static final String LINEAR_RING = "LinearRing";
    
    private static final String LINE_STRING = "LineString";
    
    private static final String MULTI_CURVE = "MultiCurve";
    
    private static final String MULTI_LINE_STRING = "MultiLineString";
    
    private static final String MULTI_POINT = "MultiPoint";
    
    private static final String MULTI_POLYGON = "MultiPolygon";
    
    private static final String MULTI_SURFACE = "MultiSurface";
    
    private static final String POINT = "Point";
    
    private static final String POLYGON = "Polygon";
    
    private static final String POS = "pos";
    
    private static final String POS_LIST = "posList";
    
    private static final String SRS_NAME = "srsName";
    
    /**
     * Builds the exception for an element whose shape or coordinates are missing or malformed,
     * without throwing it; each caller throws the result itself.
     */
    private static AtomException cannotParse(final XmlElement element) {
        return AtomException.withMessage(CharBuffer.append2("Cannot parse coordinates from GML element: ", ObjectFunction.toString(element)));
    }
    
    /**
     * Returns a new list holding the non-empty items of list in their original order, sized to the
     * input as a capacity hint; parseList relies on it to discard the empty pieces left where
     * separators repeat.
     */
    private static StringList dropEmpty(final StringList list) {
        final StringList newList = new StringList(list.length());
        final int count = list.length();
        for (int index = 0; index < count; index++) {
            final String item = list.get(index);
            if (item.length() != 0) {
                newList.add(item);
            }
        }
        return newList;
    }
    
    /**
     * Appends to list every element in the subtree rooted at element whose local name equals name,
     * including element itself, in depth-first document order; non-element nodes such as text are
     * skipped.
     */
    private static void findAll(final XmlElement element, final String name, final XmlElementList list) {
        if (StringOperator.equal(element.getLocalName(), name)) {
            list.add(element);
        }
        final XmlNodeList childList = element.getChildNodes();
        final int childCount = childList.length();
        for (int childIndex = 0; childIndex < childCount; childIndex++) {
            final XmlNode child = childList.get(childIndex);
            if (child instanceof XmlElement) {
                final XmlElement childElement = (XmlElement) child;
                findAll(childElement, name, list);
            }
        }
    }
    
    /**
     * Returns element itself if its local name matches, otherwise the first match among its
     * descendants in depth-first document order, or null when the subtree has none.
     */
    private static XmlElement findOne(XmlElement element, final String name) {
        if (!StringOperator.equal(element.getLocalName(), name)) {
            final XmlNodeList childList = element.getChildNodes();
            final int childCount = childList.length();
            for (int childIndex = 0; childIndex < childCount; childIndex++) {
                final XmlNode child = childList.get(childIndex);
                if (child instanceof XmlElement) {
                    final XmlElement childElement = (XmlElement) child;
                    final XmlElement found = findOne(childElement, name);
                    if (found != null) {
                        return found;
                    }
                }
            }
            // No child subtree matched, so the reassigned parameter carries null out through the
            // single return below.
            element = null;
        }
        return element;
    }
    
    /**
     * Appends to geo one GML shape element for value; the value must be one of the fourteen
     * concrete geography or geometry types in the switches below, otherwise an AtomException
     * naming the type is thrown.
     */
    public static void format(final XmlElement geo, final DataValue value) {
        final DataType type = value.getDataType();
        int tc = type.getCode();
        // Geography codes 32 to 38 and geometry codes 42 to 48 map onto the same formatX helpers,
        // and only the cast differs; isNested is false so each top-level shape carries its own
        // srsName.
        if (type.isGeography()) {
            switch(tc) {
            case 32:
                {
                    final GeographyPoint p1 = Any_as_xscript_data_GeographyPoint.cast(value);
                    formatPoint(geo, p1.getCoordinates(), p1.getSrsCode(), p1.getSrsName(), false);
                }
                return;
            case 33:
                {
                    final GeographyMultiPoint p2 = Any_as_xscript_data_GeographyMultiPoint.cast(value);
                    formatMultiPoint(geo, p2.getCoordinates(), p2.getSrsCode(), p2.getSrsName(), false);
                }
                return;
            case 34:
                {
                    final GeographyLineString p3 = Any_as_xscript_data_GeographyLineString.cast(value);
                    formatLineString(geo, p3.getCoordinates(), p3.getSrsCode(), p3.getSrsName(), false);
                }
                return;
            case 35:
                {
                    final GeographyMultiLineString p4 = Any_as_xscript_data_GeographyMultiLineString.cast(value);
                    formatMultiLineString(geo, p4.getCoordinates(), p4.getSrsCode(), p4.getSrsName(), false);
                }
                return;
            case 36:
                {
                    final GeographyPolygon p5 = Any_as_xscript_data_GeographyPolygon.cast(value);
                    formatPolygon(geo, p5.getCoordinates(), p5.getSrsCode(), p5.getSrsName(), false);
                }
                return;
            case 37:
                {
                    final GeographyMultiPolygon p6 = Any_as_xscript_data_GeographyMultiPolygon.cast(value);
                    formatMultiPolygon(geo, p6.getCoordinates(), p6.getSrsCode(), p6.getSrsName(), false);
                }
                return;
            case 38:
                {
                    final GeographyCollection p7 = Any_as_xscript_data_GeographyCollection.cast(value);
                    // A collection writes no srsName of its own; each member goes back through
                    // format and so writes its own.
                    formatMultiGeography(geo, p7.getGeographies());
                }
                return;
            default:
                break;
            }
        }
        if (type.isGeometry()) {
            switch(tc) {
            case 42:
                {
                    final GeometryPoint g1 = Any_as_xscript_data_GeometryPoint.cast(value);
                    formatPoint(geo, g1.getCoordinates(), g1.getSrsCode(), g1.getSrsName(), false);
                }
                return;
            case 43:
                {
                    final GeometryMultiPoint g2 = Any_as_xscript_data_GeometryMultiPoint.cast(value);
                    formatMultiPoint(geo, g2.getCoordinates(), g2.getSrsCode(), g2.getSrsName(), false);
                }
                return;
            case 44:
                {
                    final GeometryLineString g3 = Any_as_xscript_data_GeometryLineString.cast(value);
                    formatLineString(geo, g3.getCoordinates(), g3.getSrsCode(), g3.getSrsName(), false);
                }
                return;
            case 45:
                {
                    final GeometryMultiLineString g4 = Any_as_xscript_data_GeometryMultiLineString.cast(value);
                    formatMultiLineString(geo, g4.getCoordinates(), g4.getSrsCode(), g4.getSrsName(), false);
                }
                return;
            case 46:
                {
                    final GeometryPolygon g5 = Any_as_xscript_data_GeometryPolygon.cast(value);
                    formatPolygon(geo, g5.getCoordinates(), g5.getSrsCode(), g5.getSrsName(), false);
                }
                return;
            case 47:
                {
                    final GeometryMultiPolygon g6 = Any_as_xscript_data_GeometryMultiPolygon.cast(value);
                    formatMultiPolygon(geo, g6.getCoordinates(), g6.getSrsCode(), g6.getSrsName(), false);
                }
                return;
            case 48:
                {
                    final GeometryCollection g7 = Any_as_xscript_data_GeometryCollection.cast(value);
                    formatMultiGeometry(geo, g7.getGeometries());
                }
                return;
            default:
                break;
            }
        }
        // Reached when no case above matched and returned.
        throw AtomException.withMessage(CharBuffer.append2("GeoAtom.format: unexpected type = ", type.getName()));
    }
    
    /**
     * Joins the text of every point in curve into one g:posList element, so two points give "lat1
     * lon1 lat2 lon2".
     */
    private static XmlElement formatCurve(final CurveCoordinates curve, final int srsCode) {
        final CharBuffer posText = new CharBuffer();
        final int pcCount = curve.length();
        for (int pcIndex = 0; pcIndex < pcCount; pcIndex++) {
            final PointCoordinates pc = curve.get(pcIndex);
            // A separator goes before every point but the first, so the text never starts or ends
            // with a space.
            if (posText.getLength() != 0) {
                posText.add(' ');
            }
            posText.append(formatPosText(pc, srsCode));
        }
        return XmlElement.withName("g:posList").addText(posText.toString());
    }
    
    /**
     * Appends a g:LineString holding one g:posList; when nested inside a g:MultiCurve, the srsName
     * is left to the enclosing element.
     */
    private static void formatLineString(final XmlElement geo, final CurveCoordinates value, final int srsCode, final String srsName, final boolean isNested) {
        final XmlElement lineString = XmlElement.withName("g:LineString");
        if (!isNested) {
            lineString.addAttribute("g:srsName", formatSRS(srsCode, srsName));
        }
        final XmlElement posList = formatCurve(value, srsCode);
        lineString.addElement(posList);
        geo.addElement(lineString);
    }
    
    /**
     * Wraps the members in g:MultiGeometry and g:geometryMembers, the element that members() looks
     * for on parse; each member goes back through format and may itself be a collection.
     */
    private static void formatMultiGeography(final XmlElement geo, final GeographyValueList value) {
        final XmlElement multiGeography = XmlElement.withName("g:MultiGeometry");
        final XmlElement geometryMembers = XmlElement.withName("g:geometryMembers");
        final int gvCount = value.length();
        for (int gvIndex = 0; gvIndex < gvCount; gvIndex++) {
            final GeographyValue gv = value.get(gvIndex);
            format(geometryMembers, gv);
        }
        multiGeography.addElement(geometryMembers);
        geo.addElement(multiGeography);
    }
    
    /**
     * Geometry twin of formatMultiGeography, producing the same element structure.
     */
    private static void formatMultiGeometry(final XmlElement geo, final GeometryValueList value) {
        final XmlElement multiGeometry = XmlElement.withName("g:MultiGeometry");
        final XmlElement geometryMembers = XmlElement.withName("g:geometryMembers");
        final int gvCount = value.length();
        for (int gvIndex = 0; gvIndex < gvCount; gvIndex++) {
            final GeometryValue gv = value.get(gvIndex);
            format(geometryMembers, gv);
        }
        multiGeometry.addElement(geometryMembers);
        geo.addElement(multiGeometry);
    }
    
    /**
     * Writes a g:MultiCurve with one nested g:LineString per curve under g:curveMembers;
     * parseMultiLineString reads it back by finding every LineString below the MultiCurve.
     */
    private static void formatMultiLineString(final XmlElement geo, final MultiCurveCoordinates value, final int srsCode, final String srsName, final boolean isNested) {
        final XmlElement multiCurve = XmlElement.withName("g:MultiCurve");
        if (!isNested) {
            multiCurve.addAttribute("g:srsName", formatSRS(srsCode, srsName));
        }
        final XmlElement curveMembers = XmlElement.withName("g:curveMembers");
        final int curveCount = value.length();
        for (int curveIndex = 0; curveIndex < curveCount; curveIndex++) {
            final CurveCoordinates curve = value.get(curveIndex);
            // isNested true keeps the srsName only on the outer g:MultiCurve.
            formatLineString(curveMembers, curve, srsCode, srsName, true);
        }
        multiCurve.addElement(curveMembers);
        geo.addElement(multiCurve);
    }
    
    /**
     * Writes a g:MultiPoint with one nested g:Point per coordinate under g:pointMembers, each
     * holding a single g:pos and no srsName.
     */
    private static void formatMultiPoint(final XmlElement geo, final MultiPointCoordinates value, final int srsCode, final String srsName, final boolean isNested) {
        final XmlElement multiPoint = XmlElement.withName("g:MultiPoint");
        if (!isNested) {
            multiPoint.addAttribute("g:srsName", formatSRS(srsCode, srsName));
        }
        final XmlElement pointMembers = XmlElement.withName("g:pointMembers");
        final int pcCount = value.length();
        for (int pcIndex = 0; pcIndex < pcCount; pcIndex++) {
            final PointCoordinates pc = value.get(pcIndex);
            formatPoint(pointMembers, pc, srsCode, srsName, true);
        }
        multiPoint.addElement(pointMembers);
        geo.addElement(multiPoint);
    }
    
    /**
     * Writes a g:MultiSurface with one nested g:Polygon per polygon under g:surfaceMembers, so
     * parseMultiPolygon can find each Polygon below it.
     */
    private static void formatMultiPolygon(final XmlElement geo, final MultiPolygonCoordinates value, final int srsCode, final String srsName, final boolean isNested) {
        final XmlElement multiSurface = XmlElement.withName("g:MultiSurface");
        if (!isNested) {
            multiSurface.addAttribute("g:srsName", formatSRS(srsCode, srsName));
        }
        final XmlElement surfaceMembers = XmlElement.withName("g:surfaceMembers");
        final int polygonCount = value.length();
        for (int polygonIndex = 0; polygonIndex < polygonCount; polygonIndex++) {
            final PolygonCoordinates polygon = value.get(polygonIndex);
            formatPolygon(surfaceMembers, polygon, srsCode, srsName, true);
        }
        multiSurface.addElement(surfaceMembers);
        geo.addElement(multiSurface);
    }
    
    /**
     * Writes a g:Point holding a single g:pos with the point's two numbers.
     */
    private static void formatPoint(final XmlElement geo, final PointCoordinates value, final int srsCode, final String srsName, final boolean isNested) {
        final XmlElement point = XmlElement.withName("g:Point");
        if (!isNested) {
            point.addAttribute("g:srsName", formatSRS(srsCode, srsName));
        }
        final XmlElement pos = formatPos(value, srsCode);
        point.addElement(pos);
        geo.addElement(point);
    }
    
    /**
     * Ring 0 becomes the g:exterior ring, and every later ring goes into one shared g:interior
     * element; for three rings, ring 0 is the exterior and rings 1 and 2 are two g:LinearRing
     * children of the same g:interior. parsePolygon reads rings back purely in LinearRing order,
     * so this order keeps the exterior first. A polygon with no rings is written as an empty
     * g:Polygon, which parsePolygon then rejects.
     */
    private static void formatPolygon(final XmlElement geo, final PolygonCoordinates value, final int srsCode, final String srsName, final boolean isNested) {
        final XmlElement polygon = XmlElement.withName("g:Polygon");
        if (!isNested) {
            polygon.addAttribute("g:srsName", formatSRS(srsCode, srsName));
        }
        final int count = value.length();
        if (count >= 1) {
            final MultiPointCoordinates mpc = value.get(0);
            final XmlElement exterior = XmlElement.withName("g:exterior");
            final XmlElement linearRing = XmlElement.withName("g:LinearRing");
            final XmlElement posList = formatPosList(mpc, srsCode);
            linearRing.addElement(posList);
            exterior.addElement(linearRing);
            polygon.addElement(exterior);
        }
        // Interior rings start at index 1 because index 0 was used as the exterior above.
        if (count >= 2) {
            final XmlElement interior = XmlElement.withName("g:interior");
            for (int index = 1; index < count; index++) {
                final MultiPointCoordinates interiorMpc = value.get(index);
                final XmlElement interiorRing = XmlElement.withName("g:LinearRing");
                final XmlElement interiorPosList = formatPosList(interiorMpc, srsCode);
                interiorRing.addElement(interiorPosList);
                interior.addElement(interiorRing);
            }
            polygon.addElement(interior);
        }
        geo.addElement(polygon);
    }
    
    /**
     * Single-point form used by formatPoint; the text has the same latitude, space, longitude
     * shape as one entry of a posList.
     */
    private static XmlElement formatPos(final PointCoordinates pc, final int srsCode) {
        final String posText = formatPosText(pc, srsCode);
        return XmlElement.withName("g:pos").addText(posText);
    }
    
    /**
     * Same joining as formatCurve, applied to one polygon ring.
     */
    private static XmlElement formatPosList(final MultiPointCoordinates mpc, final int srsCode) {
        final CharBuffer posText = new CharBuffer();
        final int pcCount = mpc.length();
        for (int pcIndex = 0; pcIndex < pcCount; pcIndex++) {
            final PointCoordinates pc = mpc.get(pcIndex);
            if (posText.getLength() != 0) {
                posText.add(' ');
            }
            posText.append(formatPosText(pc, srsCode));
        }
        return XmlElement.withName("g:posList").addText(posText.toString());
    }
    
    private static String formatPosText(final PointCoordinates pc, final int srsCode) {
        Ignore.valueOf_int(srsCode);
        return CharBuffer.append3(DoubleFunction.toString(pc.getLatitude()), " ", DoubleFunction.toString(pc.getLongitude()));
    }
    
    /**
     * A non-null srsName is written as given; otherwise the name is built from the fixed EPSG CRS
     * prefix plus the code, so code 4326 gives that prefix followed by "4326", and parseSRS
     * recovers 4326 from those trailing digits.
     */
    private static String formatSRS(final int srsCode, final String srsName) {
        return srsName != null ? NullableString.getValue(srsName) : CharBuffer.append2("http://www.opengis.net/def/crs/EPSG/0/", IntFunction.toString(srsCode));
    }
    
    /**
     * The member elements of the first geometryMembers under geo, as formatMultiGeography and
     * formatMultiGeometry write them.
     */
    private static XmlElementList members(final XmlElement geo) {
        // findOne also matches geo itself and searches depth-first, so with nested collections the
        // outermost geometryMembers is found first.
        final XmlElement members = findOne(geo, "geometryMembers");
        if (members == null) {
            // A collection without geometryMembers cannot be read at all.
            throw cannotParse(geo);
        }
        return members.getElements();
    }
    
    /**
     * The type name of a collection member from its GML name, for example "MultiCurve" in family
     * "Geometry" gives "GeometryMultiLineString".
     */
    private static String memberType(final String family, final XmlElement member) {
        // Reverses the element names the writers use: MultiCurve, MultiSurface and MultiGeometry
        // differ from the data-type names, while other local names such as Point or Polygon are
        // appended unchanged, giving for example "GeometryPoint".
        final String name = member.getLocalName();
        if (StringOperator.equal(name, MULTI_CURVE)) {
            return CharBuffer.append2(family, MULTI_LINE_STRING);
        } else if (StringOperator.equal(name, MULTI_SURFACE)) {
            return CharBuffer.append2(family, MULTI_POLYGON);
        } else if (StringOperator.equal(name, "MultiGeometry")) {
            return CharBuffer.append2(family, "Collection");
        }
        return CharBuffer.append2(family, name);
    }
    
    /**
     * Reads geo's required type attribute, which may carry an "Edm." prefix, and returns a new
     * value of that type filled from geo's child shape. The found type must equal type, unless
     * type is the generic geography code 31 or the generic geometry code 41; these accept any
     * geography or geometry subtype respectively. Any mismatch or unsupported type throws an
     * AtomException naming both types.
     */
    public static DataValue parse(final XmlElement geo, final DataType type) {
        int tc = type.getCode();
        String geoType = AtomValue.getRequiredAttribute(geo, "type");
        // Example: "Edm.GeographyPoint" loses its first four characters and becomes
        // "GeographyPoint" before the lookup.
        if (StringFunction.startsWith(geoType, "Edm.")) {
            geoType = StringFunction.substring(geoType, 4);
        }
        final DataType foundType = DataType.forName(geoType);
        final int foundCode = foundType.getCode();
        boolean validCode = true;
        if (foundCode != type.getCode()) {
            validCode = false;
            // A generic geography (31) or geometry (41) type accepts any concrete subtype.
            if (type.getCode() == 31 && foundType.isGeography()) {
                validCode = true;
                // tc is switched to the concrete code so that parseGeography dispatches on the
                // actual shape rather than on the generic code, which has no case there.
                tc = foundCode;
            } else if (type.getCode() == 41 && foundType.isGeometry()) {
                validCode = true;
                tc = foundCode;
            }
        }
        if (validCode) {
            DataValue value;
            // Switching on foundCode picks the value class; tc equals foundCode on every path that
            // reaches here, either because the codes matched or because tc was reassigned above.
            switch(foundCode) {
                case 32:
                    value = parseGeography(geo, tc, new GeographyPoint());
                    return value;
                case 33:
                    value = parseGeography(geo, tc, new GeographyMultiPoint());
                    return value;
                case 34:
                    value = parseGeography(geo, tc, new GeographyLineString());
                    return value;
                case 35:
                    value = parseGeography(geo, tc, new GeographyMultiLineString());
                    return value;
                case 36:
                    value = parseGeography(geo, tc, new GeographyPolygon());
                    return value;
                case 37:
                    value = parseGeography(geo, tc, new GeographyMultiPolygon());
                    return value;
                case 38:
                    value = parseGeography(geo, tc, new GeographyCollection());
                    return value;
                    
                case 42:
                    value = parseGeometry(geo, tc, new GeometryPoint());
                    return value;
                case 43:
                    value = parseGeometry(geo, tc, new GeometryMultiPoint());
                    return value;
                case 44:
                    value = parseGeometry(geo, tc, new GeometryLineString());
                    return value;
                case 45:
                    value = parseGeometry(geo, tc, new GeometryMultiLineString());
                    return value;
                case 46:
                    value = parseGeometry(geo, tc, new GeometryPolygon());
                    return value;
                case 47:
                    value = parseGeometry(geo, tc, new GeometryMultiPolygon());
                    return value;
                case 48:
                    value = parseGeometry(geo, tc, new GeometryCollection());
                    return value;
                // A valid match whose code has no case here falls through to the exception below.
                default:
                    break;
            }
        }
        throw AtomException.withMessage(CharBuffer.append4("GeoAtom.parse: expected type = ", type.getName(), ", found type = ", geoType));
    }
    
    /**
     * Fills gv in place and returns it; each shape reader receives gv as its DataValue, so
     * parseSRS can store srsCode and srsName on it before the coordinates are set.
     */
    private static GeographyValue parseGeography(final XmlElement geo, final int tc, final GeographyValue gv) {
        switch(tc) {
            case 32:
                Any_as_xscript_data_GeographyPoint.cast(gv).setCoordinates(parsePoint(geo, gv));
                break;
            case 33:
                Any_as_xscript_data_GeographyMultiPoint.cast(gv).setCoordinates(parseMultiPoint(geo, gv));
                break;
            case 34:
                Any_as_xscript_data_GeographyLineString.cast(gv).setCoordinates(parseLineString(geo, gv));
                break;
            case 35:
                Any_as_xscript_data_GeographyMultiLineString.cast(gv).setCoordinates(parseMultiLineString(geo, gv));
                break;
            case 36:
                Any_as_xscript_data_GeographyPolygon.cast(gv).setCoordinates(parsePolygon(geo, gv));
                break;
            case 37:
                Any_as_xscript_data_GeographyMultiPolygon.cast(gv).setCoordinates(parseMultiPolygon(geo, gv));
                break;
            case 38:
                // Collections read no srsName at this level; each member is parsed with its own.
                Any_as_xscript_data_GeographyCollection.cast(gv).setGeographies(parseGeographyValueList(geo));
                break;
            default:
                // parse only calls this with tc equal to one of the codes 32 to 38, so this branch
                // is not reached from there.
                throw new UndefinedException();
        }
        return gv;
    }
    
    /**
     * Builds one GeographyValue per member element of the first geometryMembers, in document
     * order, by reparsing each member as a standalone element.
     */
    private static GeographyValueList parseGeographyValueList(final XmlElement geo) {
        final GeographyValueList list = new GeographyValueList();
        final XmlElementList elementList = members(geo);
        final int elementCount = elementList.length();
        for (int elementIndex = 0; elementIndex < elementCount; elementIndex++) {
            final XmlElement element = elementList.get(elementIndex);
            // Each member is wrapped on its own in a new element named like geo, typed after the
            // member, then parsed against the generic code 31 so that any concrete geography
            // subtype passes the type check in parse.
            final XmlElement wrapped = XmlElement.withName(geo.getName()).addAttribute("type", memberType("Geography", element)).addElement(element);
            final DataValue gv = parse(wrapped, DataType.forCode(31));
            if (!(gv instanceof GeographyValue)) {
                throw new UndefinedException();
            }
            final GeographyValue geographyValue = (GeographyValue) gv;
            list.add(geographyValue);
        }
        return list;
    }
    
    /**
     * Geometry counterpart of parseGeography over codes 42 to 48, with the same in-place fill and
     * srsName handling.
     */
    private static GeometryValue parseGeometry(final XmlElement geo, final int tc, final GeometryValue gv) {
        switch(tc) {
            case 42:
                Any_as_xscript_data_GeometryPoint.cast(gv).setCoordinates(parsePoint(geo, gv));
                break;
            case 43:
                Any_as_xscript_data_GeometryMultiPoint.cast(gv).setCoordinates(parseMultiPoint(geo, gv));
                break;
            case 44:
                Any_as_xscript_data_GeometryLineString.cast(gv).setCoordinates(parseLineString(geo, gv));
                break;
            case 45:
                Any_as_xscript_data_GeometryMultiLineString.cast(gv).setCoordinates(parseMultiLineString(geo, gv));
                break;
            case 46:
                Any_as_xscript_data_GeometryPolygon.cast(gv).setCoordinates(parsePolygon(geo, gv));
                break;
            case 47:
                Any_as_xscript_data_GeometryMultiPolygon.cast(gv).setCoordinates(parseMultiPolygon(geo, gv));
                break;
            case 48:
                Any_as_xscript_data_GeometryCollection.cast(gv).setGeometries(parseGeometryValueList(geo));
                break;
            default:
                throw new UndefinedException();
        }
        return gv;
    }
    
    /**
     * Same member-by-member reparse as parseGeographyValueList; code 41 lets each member be any
     * concrete geometry subtype, including a nested collection whose own geometryMembers are read
     * recursively.
     */
    private static GeometryValueList parseGeometryValueList(final XmlElement geo) {
        final GeometryValueList list = new GeometryValueList();
        final XmlElementList elementList = members(geo);
        final int elementCount = elementList.length();
        for (int elementIndex = 0; elementIndex < elementCount; elementIndex++) {
            final XmlElement element = elementList.get(elementIndex);
            final XmlElement wrapped = XmlElement.withName(geo.getName()).addAttribute("type", memberType("Geometry", element)).addElement(element);
            final DataValue gv = parse(wrapped, DataType.forCode(41));
            if (!(gv instanceof GeometryValue)) {
                throw new UndefinedException();
            }
            final GeometryValue geometryValue = (GeometryValue) gv;
            list.add(geometryValue);
        }
        return list;
    }
    
    /**
     * Reads every coordinate under geo's LineString into one curve. Positions are gathered in
     * three passes: first all pos, then all posList, then all coordinates elements. Points are
     * therefore ordered by element kind first and by document order only within a kind.
     */
    private static CurveCoordinates parseLineString(final XmlElement geo, final DataValue dv) {
        XmlElement element = geo.getElement(LINE_STRING);
        if (element == null) {
            throw cannotParse(geo);
        }
        final CurveCoordinates list = new CurveCoordinates();
        parseSRS(element, dv);
        // With mixed input, a later pos element is still read before an earlier posList.
        for (int pass = 1; pass <= 3; pass++) {
            String tag;
            if (pass == 1) {
                tag = POS;
            } else if (pass == 2) {
                tag = POS_LIST;
            } else {
                tag = COORDINATES;
            }
            final XmlElementList positions = new XmlElementList();
            findAll(element, tag, positions);
            final int posCount = positions.length();
            for (int posIndex = 0; posIndex < posCount; posIndex++) {
                final XmlElement pos = positions.get(posIndex);
                // Commas count as separators, so "1,2 3,4" becomes the parts 1, 2, 3, 4 and yields
                // two points: Y 1 and X 2, then Y 3 and X 4.
                final StringList parts = parseList(pos.getText());
                final int n = parts.length();
                // Coordinates come in pairs; an odd count, such as three numbers, marks a broken
                // position and fails the whole parse.
                if (n % 2 != 0) {
                    throw cannotParse(pos);
                }
                for (int i = 0; i < n; i += 2) {
                    // Each point gets two dimensions; the first number of a pair is stored as Y
                    // and the second as X.
                    final PointCoordinates pc = new PointCoordinates(2);
                    pc.setY(SchemaFormat.toDouble(parts.get(i)));
                    pc.setX(SchemaFormat.toDouble(parts.get(i + 1)));
                    list.add(pc);
                }
            }
        }
        return list;
    }
    
    /**
     * Splits coordinate text on spaces after turning commas into spaces, then drops any empty
     * pieces left by repeated, leading or trailing separators, so " 1,  2 " gives exactly 1 and 2.
     */
    private static StringList parseList(final String text) {
        return dropEmpty(StringList.split(StringFunction.replaceAll(text, ",", " "), " "));
    }
    
    /**
     * Reads each LineString found anywhere below geo's MultiCurve as one curve, in document order.
     * The MultiCurve's srsName is stored on dv, while member curves are parsed with a null value,
     * so any srsName they carry is ignored.
     */
    private static MultiCurveCoordinates parseMultiLineString(final XmlElement geo, final DataValue dv) {
        XmlElement element = geo.getElement(MULTI_CURVE);
        if (element == null) {
            throw cannotParse(geo);
        }
        final MultiCurveCoordinates list = new MultiCurveCoordinates();
        parseSRS(element, dv);
        // One wrapper element is reused for every member: its children are cleared and replaced by
        // the current LineString, so parseLineString sees exactly that member as the child of geo.
        XmlElement parent = XmlElement.withName(element.getName());
        final XmlElementList children = new XmlElementList();
        findAll(element, LINE_STRING, children);
        final int childCount = children.length();
        for (int childIndex = 0; childIndex < childCount; childIndex++) {
            final XmlElement child = children.get(childIndex);
            parent.getChildNodes().clear();
            parent.getChildNodes().add(child);
            final CurveCoordinates item = parseLineString(parent, null);
            list.add(item);
        }
        return list;
    }
    
    /**
     * Collects every pos, posList and coordinates pair below the MultiPoint into one flat list,
     * with the same three-pass ordering and pairing rules as parseLineString; the nested g:Point
     * wrappers written by formatMultiPoint are not needed to find them.
     */
    private static MultiPointCoordinates parseMultiPoint(final XmlElement geo, final DataValue dv) {
        XmlElement element = geo.getElement(MULTI_POINT);
        if (element == null) {
            throw cannotParse(geo);
        }
        final MultiPointCoordinates list = new MultiPointCoordinates();
        parseSRS(element, dv);
        for (int pass = 1; pass <= 3; pass++) {
            String tag;
            if (pass == 1) {
                tag = POS;
            } else if (pass == 2) {
                tag = POS_LIST;
            } else {
                tag = COORDINATES;
            }
            final XmlElementList positions = new XmlElementList();
            findAll(element, tag, positions);
            final int posCount = positions.length();
            for (int posIndex = 0; posIndex < posCount; posIndex++) {
                final XmlElement pos = positions.get(posIndex);
                final StringList parts = parseList(pos.getText());
                final int n = parts.length();
                if (n % 2 != 0) {
                    throw cannotParse(pos);
                }
                for (int i = 0; i < n; i += 2) {
                    final PointCoordinates pc = new PointCoordinates(2);
                    pc.setY(SchemaFormat.toDouble(parts.get(i)));
                    pc.setX(SchemaFormat.toDouble(parts.get(i + 1)));
                    list.add(pc);
                }
            }
        }
        return list;
    }
    
    /**
     * Reads each Polygon below geo's MultiSurface as one polygon, reusing a single wrapper the
     * same way as parseMultiLineString and ignoring member srsNames.
     */
    private static MultiPolygonCoordinates parseMultiPolygon(final XmlElement geo, final DataValue dv) {
        XmlElement element = geo.getElement(MULTI_SURFACE);
        if (element == null) {
            throw cannotParse(geo);
        }
        final MultiPolygonCoordinates list = new MultiPolygonCoordinates();
        parseSRS(element, dv);
        XmlElement parent = XmlElement.withName(element.getName());
        final XmlElementList children = new XmlElementList();
        findAll(element, POLYGON, children);
        final int childCount = children.length();
        for (int childIndex = 0; childIndex < childCount; childIndex++) {
            final XmlElement child = children.get(childIndex);
            parent.getChildNodes().clear();
            parent.getChildNodes().add(child);
            final PolygonCoordinates item = parsePolygon(parent, null);
            list.add(item);
        }
        return list;
    }
    
    /**
     * Needs a Point child of geo and exactly two numbers, read from the first pos element or, when
     * no pos exists, the first coordinates element; both are searched depth-first from geo.
     * posList is not accepted here, and anything else throws.
     */
    private static PointCoordinates parsePoint(final XmlElement geo, final DataValue dv) {
        final XmlElement element = geo.getElement(POINT);
        if (element != null) {
            parseSRS(element, dv);
            XmlElement pos = findOne(geo, POS);
            if (pos == null) {
                pos = findOne(geo, COORDINATES);
            }
            if (pos != null) {
                final StringList parts = parseList(pos.getText());
                final int n = parts.length();
                // A count other than two, for example three numbers for a point with height, is
                // rejected rather than truncated.
                if (n == 2) {
                    final PointCoordinates pc = new PointCoordinates(2);
                    pc.setY(SchemaFormat.toDouble(parts.get(0)));
                    pc.setX(SchemaFormat.toDouble(parts.get(1)));
                    return pc;
                }
            }
        }
        throw cannotParse(geo);
    }
    
    /**
     * Turns each LinearRing below geo's Polygon into one ring of points, in document order.
     * Exterior and interior are not told apart, so ring 0 is whatever LinearRing comes first,
     * which formatPolygon makes the exterior. At least one ring is required.
     */
    private static PolygonCoordinates parsePolygon(final XmlElement geo, final DataValue dv) {
        XmlElement element = geo.getElement(POLYGON);
        if (element == null) {
            throw cannotParse(geo);
        }
        final PolygonCoordinates list = new PolygonCoordinates();
        parseSRS(element, dv);
        final XmlElementList rings = new XmlElementList();
        findAll(element, LINEAR_RING, rings);
        if (rings.length() == 0) {
            throw cannotParse(geo);
        }
        final int ringCount = rings.length();
        for (int ringIndex = 0; ringIndex < ringCount; ringIndex++) {
            final XmlElement ring = rings.get(ringIndex);
            final MultiPointCoordinates mpc = new MultiPointCoordinates();
            // Each ring is read with the same three-pass pos, posList, coordinates order and
            // pairing as parseLineString, limited to that ring's subtree.
            for (int pass = 1; pass <= 3; pass++) {
                String tag;
                if (pass == 1) {
                    tag = POS;
                } else if (pass == 2) {
                    tag = POS_LIST;
                } else {
                    tag = COORDINATES;
                }
                final XmlElementList positions = new XmlElementList();
                findAll(ring, tag, positions);
                final int posCount = positions.length();
                for (int posIndex = 0; posIndex < posCount; posIndex++) {
                    final XmlElement pos = positions.get(posIndex);
                    final StringList parts = parseList(pos.getText());
                    final int n = parts.length();
                    if (n % 2 != 0) {
                        throw cannotParse(pos);
                    }
                    for (int i = 0; i < n; i += 2) {
                        final PointCoordinates pc = new PointCoordinates(2);
                        pc.setY(SchemaFormat.toDouble(parts.get(i)));
                        pc.setX(SchemaFormat.toDouble(parts.get(i + 1)));
                        mpc.add(pc);
                    }
                }
            }
            // A ring with no positions still adds an empty entry, keeping ring indexes aligned
            // with LinearRing order.
            list.add(mpc);
        }
        return list;
    }
    
    /**
     * Copies the element's srsName, and a code derived from it, onto dv when dv is a geography or
     * geometry value; nothing is stored for a null dv, for a missing or empty srsName, or for
     * another value type.
     */
    private static void parseSRS(final XmlElement element, final DataValue dv) {
        if (dv != null) {
            final String srsName = StringDefault.emptyIfNull(element.getAttribute(SRS_NAME));
            if (srsName.length() != 0) {
                // -1 records that no non-digit has been found yet, meaning the name may consist of
                // digits only.
                int srsCode = -1;
                try {
                    // The SRS code is the trailing run of digits in the name.
                    final int n = srsName.length();
                    // Scanning back from the end, the first non-digit ends the search: for a name
                    // ending in "/4326" it stops at the slash and parses "4326".
                    int i = n - 1;
                    while (i >= 0) {
                        final char c = srsName.charAt(i);
                        if (!CharFunction.isDigit(c)) {
                            srsCode = SchemaFormat.parseInt(StringFunction.substring(srsName, i + 1));
                            break;
                        }
                        i--;
                    }
                    // Reached when every character is a digit, as in "4326"; the whole name is
                    // then converted.
                    if (srsCode == -1) {
                        srsCode = SchemaFormat.toInt(srsName);
                    }
                } catch (final RuntimeException ex) {
                    Ignore.valueOf_any(ex);
                    throw AtomException.withMessage(CharBuffer.append2("Invalid srsName (cannot determine srsCode): ", ObjectFunction.toString(element)));
                }
                // The raw name and the derived code are stored together, so formatting can write
                // the same name back.
                if (dv instanceof GeographyValue) {
                    final GeographyValue geographyDv = (GeographyValue) dv;
                    geographyDv.setSrsCode(srsCode);
                    geographyDv.setSrsName(srsName);
                } else if (dv instanceof GeometryValue) {
                    final GeometryValue geometryDv = (GeometryValue) dv;
                    geometryDv.setSrsCode(srsCode);
                    geometryDv.setSrsName(srsName);
                }
            }
        }
    }
    
}
