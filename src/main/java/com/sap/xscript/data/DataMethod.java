/*
 * Holds the metadata of one callable service operation: its names, flags for function or action,
 * bound, composable and imported, the parameter list, return type, target entity set and type
 * facets, plus annotations and metrics. Setters fill it in field by field. The getters for max
 * length, precision, scale, SRID and nullability read the optional TypeFacets and fall back to
 * defaults when the facets or a single facet are absent. getName chooses the name shown elsewhere,
 * as in toString, the by-name list comparer and the error messages of method calls.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.CheckProperty;
import com.sap.xscript.core.NullableBoolean;
import com.sap.xscript.core.NullableInt;

public class DataMethod
{
    public Annotation getAnnotation(String term)
    {
        return this.getAnnotationMap().get(term);
    }

    /**
     * The annotation list and the annotation map are separate objects; getAnnotation and
     * getRequiredAnnotation consult only the map.
     */
    private AnnotationList annotationList_;

    public AnnotationList getAnnotationList()
    {
        return this.annotationList_;
    }

    private AnnotationMap annotationMap_;

    public AnnotationMap getAnnotationMap()
    {
        return this.annotationMap_;
    }

    private String boundName_;

    public String getBoundName()
    {
        return this.boundName_;
    }

    private EntitySet entitySet_;

    public EntitySet getEntitySet()
    {
        return this.entitySet_;
    }

    private String httpMethod_;

    public String getHttpMethod()
    {
        return this.httpMethod_;
    }

    private String importedName_;

    public String getImportedName()
    {
        return this.importedName_;
    }

    private String localName_;

    public String getLocalName()
    {
        return this.localName_;
    }

    /**
     * Returns 0 both when no facets are set and when the facets carry no max length, so the result
     * does not tell these cases apart; getPrecision and getScale follow the same pattern.
     */
    public int getMaxLength()
    {
        int maxLength = 0;
        TypeFacets facets = this.getTypeFacets();
        if (facets != null)
        {
            Integer n = facets.getMaxLength();
            if (n != null)
            {
                maxLength = NullableInt.getValue(n);
            }
        }
        return maxLength;
    }

    /**
     * Created in the constructor and exposed only through getMetrics; no setter replaces it.
     */
    private DataMethodMetrics metrics_;

    public DataMethodMetrics getMetrics()
    {
        return this.metrics_;
    }

    /**
     * An imported method is identified by its imported name and any other by its qualified name;
     * both start as empty strings, so an unset name yields "" rather than null.
     */
    public String getName()
    {
        return this.isImported() ? this.getImportedName() : this.getQualifiedName();
    }

    private ParameterList parameters_;

    /**
     * Unlike most getters here, the parameters and the return type go through
     * CheckProperty.isDefined, since the constructor leaves both unset.
     */
    public ParameterList getParameters()
    {
        return (ParameterList)CheckProperty.isDefined(this, "DataMethod.parameters", this.parameters_);
    }

    public int getPrecision()
    {
        int precision = 0;
        TypeFacets facets = this.getTypeFacets();
        if (facets != null)
        {
            Integer n = facets.getPrecision();
            if (n != null)
            {
                precision = NullableInt.getValue(n);
            }
        }
        return precision;
    }

    private String qualifiedName_;

    public String getQualifiedName()
    {
        return this.qualifiedName_;
    }

    public Annotation getRequiredAnnotation(String term)
    {
        return this.getAnnotationMap().getRequiredForCaller(term, this);
    }

    private DataType returnType_;

    public DataType getReturnType()
    {
        return (DataType)CheckProperty.isDefined(this, "DataMethod.returnType", this.returnType_);
    }

    public int getScale()
    {
        int scale = 0;
        TypeFacets facets = this.getTypeFacets();
        if (facets != null)
        {
            Integer n = facets.getScale();
            if (n != null)
            {
                scale = NullableInt.getValue(n);
            }
        }
        return scale;
    }

    /**
     * The return type is read before the facets, so getSrid depends on the return type even when a
     * facet SRID overrides the default.
     */
    public int getSrid()
    {
        // Geography types default to SRID 4326, all others to 0.
        int defaultSrid = this.getReturnType().isGeography() ? 4326 : 0;
        TypeFacets facets = this.getTypeFacets();
        if (facets != null)
        {
            Integer n = facets.getSrid();
            if (n != null)
            {
                return NullableInt.getValue(n);
            }
        }
        return defaultSrid;
    }

    private TypeFacets typeFacets_;

    public TypeFacets getTypeFacets()
    {
        return this.typeFacets_;
    }

    private boolean isAction_;

    public boolean isAction()
    {
        return this.isAction_;
    }

    private boolean isBound_;

    public boolean isBound()
    {
        return this.isBound_;
    }

    private boolean isComposable_;

    public boolean isComposable()
    {
        return this.isComposable_;
    }

    private boolean isFunction_;

    public boolean isFunction()
    {
        return this.isFunction_;
    }

    private boolean isImported_;

    public boolean isImported()
    {
        return this.isImported_;
    }

    /**
     * Nullable is the default: with no facets the result is true, and with facets it is false only
     * when NullableBoolean.hasValue(facets.isNullable(), false) holds.
     */
    public boolean isNullable()
    {
        TypeFacets facets = this.getTypeFacets();
        return (facets == null || !NullableBoolean.hasValue(facets.isNullable(), false));
    }

    public void setAction(boolean value)
    {
        this.isAction_ = value;
    }

    public void setBound(boolean value)
    {
        this.isBound_ = value;
    }

    public void setBoundName(String value)
    {
        this.boundName_ = value;
    }

    public void setComposable(boolean value)
    {
        this.isComposable_ = value;
    }

    public void setEntitySet(EntitySet value)
    {
        this.entitySet_ = value;
    }

    public void setFunction(boolean value)
    {
        this.isFunction_ = value;
    }

    public void setHttpMethod(String value)
    {
        this.httpMethod_ = value;
    }

    public void setImported(boolean value)
    {
        this.isImported_ = value;
    }

    public void setImportedName(String value)
    {
        this.importedName_ = value;
    }

    public void setLocalName(String value)
    {
        this.localName_ = value;
    }

    public void setParameters(ParameterList value)
    {
        this.parameters_ = value;
    }

    public void setQualifiedName(String value)
    {
        this.qualifiedName_ = value;
    }

    public void setReturnType(DataType value)
    {
        this.returnType_ = value;
    }

    public void setTypeFacets(TypeFacets value)
    {
        this.typeFacets_ = value;
    }

    public String toString()
    {
        return CharBuffer.append3("method(", this.getName(), ")");
    }

    /**
     * Names start as empty strings, and the annotation list, annotation map and metrics are new
     * for each instance; entity set, HTTP method, parameters, return type and facets stay null
     * until set.
     */
    public DataMethod()
    {
        this.importedName_ = "";
        this.localName_ = "";
        this.qualifiedName_ = "";
        this.boundName_ = "";
        this.annotationList_ = new AnnotationList();
        this.annotationMap_ = new AnnotationMap();
        this.isImported_ = false;
        this.isFunction_ = false;
        this.isAction_ = false;
        this.isBound_ = false;
        this.isComposable_ = false;
        this.metrics_ = new DataMethodMetrics();
    }
}
