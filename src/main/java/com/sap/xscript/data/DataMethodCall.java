/*
 * Validates actual arguments against the formal parameters of a DataMethod and, when they fit,
 * packages the method and the given parameter list into a DataMethodCall. apply is the checked
 * entry point; create only sets the two fields.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CastException;
import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.CheckProperty;
import com.sap.xscript.core.IntFunction;
import com.sap.xscript.core.StringOperator;
import com.sap.xscript.core.UndefinedException;
import com.sap.xscript.core.UsageException;

public class DataMethodCall
{
    /**
     * Checks run in order: the count, then a by-name lookup for each formal, then the type. The
     * first failure throws UsageException, UndefinedException or CastException respectively.
     */
    public static DataMethodCall apply(DataMethod method, ParameterList parameters)
    {
        int numFormal = method.getParameters().length();
        int numActual = parameters.length();
        if (numActual != numFormal)
        {
            {
                throw UsageException.withMessage(CharBuffer.append2(CharBuffer.append3(CharBuffer.append4("Incorrect parameter count for method '", method.getName(), "': # formal parameters = ", IntFunction.toString(numFormal)), ", # actual parameters = ", IntFunction.toString(numActual)), "."));
            }
        }
        for (int i = 0; i < numFormal; i++)
        {
            Parameter formal = method.getParameters().get(i);
            Parameter actual = null;
            // The order of the actuals does not matter: for formals (a, b), the actuals (b, a)
            // pass. With equal counts, a duplicated name such as (a, a) leaves b unmatched and
            // fails here.
            for (int j = 0; j < numActual; j++)
            {
                Parameter parameter = parameters.get(j);
                if (StringOperator.equal(parameter.getName(), formal.getName()))
                {
                    actual = parameter;
                    break;
                }
            }
            if (actual == null)
            {
                {
                    throw UndefinedException.withMessage(CharBuffer.append3("Missing value for parameter '", formal.getName(), "'."));
                }
            }
            DataType formalType = formal.getType();
            // A null value takes the formal type, so null arguments always pass the type check.
            // Types are compared by reference, so two distinct DataType objects with the same name
            // fail.
            DataType actualType = (actual.getValue() == null) ? formal.getType() : actual.getValue().getDataType();
            if (actualType != formalType)
            {
                {
                    throw CastException.withMessage(CharBuffer.append9("Incorrect parameter type for method '", method.getName(), "' parameter '", formal.getName(), "': formal type = ", formalType.getName(), ", actual type = ", actualType.getName(), "."));
                }
            }
        }
        // The caller's list is stored as given, not reordered to match the formals.
        return DataMethodCall.create(method, parameters);
    }

    private DataMethod method_;

    public DataMethod getMethod()
    {
        return (DataMethod)CheckProperty.isDefined(this, "DataMethodCall.method", this.method_);
    }

    private ParameterList parameters_;

    public ParameterList getParameters()
    {
        return (ParameterList)CheckProperty.isDefined(this, "DataMethodCall.parameters", this.parameters_);
    }

    public void setMethod(DataMethod value)
    {
        this.method_ = value;
    }

    public void setParameters(ParameterList value)
    {
        this.parameters_ = value;
    }

    public DataMethodCall()
    {
    }

    private static DataMethodCall create(DataMethod param_method, ParameterList param_parameters)
    {
        DataMethodCall x = new DataMethodCall();
        {
            x.setMethod(param_method);
            x.setParameters(param_parameters);
        }
        return x;
    }
}
