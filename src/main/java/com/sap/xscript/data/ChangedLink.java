package com.sap.xscript.data;

import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.CheckProperty;
import com.sap.xscript.core.ObjectFunction;
import com.sap.xscript.core.UndefinedException;

/**
 * Records one changed link that runs from a source entity, through a source property, to an
 * optional target entity. Its created, updated and deleted flags are set independently of each
 * other. toString renders the link as an AnyMap holding the type, any flags that are true, and the
 * type name, key values and entity set name of the source, plus those of the target when one is
 * present.
 */
public class ChangedLink
{
	/**
	 * Use this where a target must exist: a null target throws UndefinedException, and its message
	 * includes this link's toString.
	 */
	public EntityValue getRequiredTarget()
	{
		EntityValue target = getTarget();
		if (target == null)
		{
			throw(UndefinedException.withMessage(CharBuffer.append2("Missing required target entity for changed link: ", ObjectFunction.toString(this))));
		}
		return(target);
	}
	
	public EntityValue getSource()
	{
		// The source and source property are read through CheckProperty.isDefined with their
		// property names, not from the raw fields.
		return((EntityValue)CheckProperty.isDefined(this, "ChangedLink.source", source_));
	}
	
	public PropertyInfo getSourceProperty()
	{
		return((PropertyInfo)CheckProperty.isDefined(this, "ChangedLink.sourceProperty", sourceProperty_));
	}
	
	public EntityValue getTarget()
	{
		return(target_);
	}
	
	public boolean isCreated()
	{
		return(isCreated_);
	}
	
	public boolean isDeleted()
	{
		return(isDeleted_);
	}
	
	public boolean isUpdated()
	{
		return(isUpdated_);
	}
	
	public void setCreated(boolean value)
	{
		isCreated_ = value;
	}
	
	public void setDeleted(boolean value)
	{
		isDeleted_ = value;
	}
	
	public void setSource(EntityValue value)
	{
		source_ = value;
	}
	
	public void setSourceProperty(PropertyInfo value)
	{
		sourceProperty_ = value;
	}
	
	public void setTarget(EntityValue value)
	{
		target_ = value;
	}
	
	public void setUpdated(boolean value)
	{
		isUpdated_ = value;
	}
	
	@Override
	public String toString()
	{
		AnyMap map = new AnyMap();
		map.set("@type", StringValue.of("ChangedLink"));
		// Flags are written only when true, so a false flag is absent from the output.
		if (isCreated())
		{
			map.set("isCreated", BooleanValue.of(true));
		}
		if (isUpdated())
		{
			map.set("isUpdated", BooleanValue.of(true));
		}
		if (isDeleted())
		{
			map.set("isDeleted", BooleanValue.of(true));
		}
		// toString reads the source through getSource, so the source must be set. The target part
		// is skipped when no target is set.
		EntityValue source = getSource();
		map.set("sourceType", StringValue.of(source.getEntityType().getName()));
		map.set("sourceKey", source.getKeyValues());
		EntitySet sourceSet = source.getEntitySet();
		// The set name is added only when the entity belongs to an entity set.
		if (sourceSet != null)
		{
			map.set("sourceSet", StringValue.of(sourceSet.getName()));
		}
		EntityValue target = getTarget();
		if (target != null)
		{
			map.set("targetType", StringValue.of(target.getEntityType().getName()));
			map.set("targetKey", target.getKeyValues());
			EntitySet targetSet = target.getEntitySet();
			if (targetSet != null)
			{
				map.set("targetSet", StringValue.of(targetSet.getName()));
			}
		}
		return(map.toString());
	}

	private PropertyInfo sourceProperty_;
	
	private EntityValue source_, target_;
	
	private boolean isCreated_ = false, isUpdated_ = false, isDeleted_ = false;
}
