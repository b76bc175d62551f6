package com.sap.xscript.atom;

import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.NullableString;
import com.sap.xscript.core.StringOperator;
import com.sap.xscript.data.ChangedLink;
import com.sap.xscript.data.DataContext;
import com.sap.xscript.data.EntitySet;
import com.sap.xscript.data.EntityValue;
import com.sap.xscript.data.PropertyInfo;
import com.sap.xscript.data.UrlConventions;
import com.sap.xscript.xml.XmlElement;

/**
 * Reads the items of an Atom feed, including the delta forms: an entry, an at:deleted-entry, an
 * m:link or m:deleted-link, and the feed's own next, self and delta links. The results are the
 * same kinds of objects that JsonDeltaStream gives, plus AtomLink for the feed links.
 */
public abstract class AtomDeltaStream
{
    /**
     * Returns an EntityValue, a ChangedLink, an AtomLink, or null for any other child of the feed
     * (id, title, updated, author, count, links with another rel).
     */
    static Object parseItem(XmlElement element, DataContext context)
    {
        String name = element.getLocalName();
        EntitySet entitySet = context.topExpected();
        EntityValue entity;
        if (StringOperator.equal(name, AtomValue.ENTRY))
        {
            entity = AtomValue.getEntity(element, entitySet.getEntityType(), context);
        }
        else if (StringOperator.equal(name, AtomValue.DELETED_ENTRY))
        {
            // A deleted entry has no content: only its id (the ref attribute) and an optional
            // reason, where "changed" also marks it updated.
            entity = EntityValue.ofType(entitySet.getEntityType()).inOptionalSet((entitySet == EntitySet.undefined) ? null : entitySet);
            entity.setNew(false);
            entity.setDeleted(true);
            entity.setEntityId(context.makeRelative(AtomValue.getRequiredAttribute(element, AtomValue.REF)));
            if (NullableString.hasValue(element.getAttribute(AtomValue.REASON), "changed"))
            {
                entity.setUpdated(true);
            }
        }
        else if (StringOperator.equal(name, AtomValue.LINK) && element.getAttribute(AtomValue.REL) != null)
        {
            return feedLink(element, context);
        }
        else if (StringOperator.equal(name, AtomValue.LINK))
        {
            return changedLink(element, false, context);
        }
        else if (StringOperator.equal(name, AtomValue.DELETED_LINK))
        {
            return changedLink(element, true, context);
        }
        else
        {
            return null;
        }
        // An entity without key values gets them by parsing its entity ID against its own set; if
        // that parse fails the key stays unset.
        if (!entity.hasKey())
        {
            String entityId = entity.getEntityId();
            EntitySet canonSet = entity.getEntitySet();
            if (entityId != null && canonSet != null)
            {
                context.pushExpected(canonSet);
                EntityValue keyOnly = UrlConventions.parseCanonical(entityId, context);
                context.popExpected();
                if (keyOnly != null)
                {
                    entity.copyKey(keyOnly);
                }
            }
        }
        return entity;
    }

    /**
     * rel "next" gives type 2, "self" type 3, and the delta rel of the version (the delta namespace
     * from code 400, "delta" below) type 1. Any other rel gives null.
     */
    private static AtomLink feedLink(XmlElement element, DataContext context)
    {
        String rel = element.getAttribute(AtomValue.REL);
        int type;
        if (StringOperator.equal(rel, AtomValue.NEXT))
        {
            type = 2;
        }
        else if (StringOperator.equal(rel, AtomValue.SELF))
        {
            type = 3;
        }
        else if (StringOperator.equal(rel, (context.getVersionCode() >= 400) ? AtomValue.NS_DELTA : AtomValue.DELTA))
        {
            type = 1;
        }
        else
        {
            return null;
        }
        AtomLink link = new AtomLink();
        link.setType(type);
        link.setUrl(context.makeRelative(element.getAttribute(AtomValue.HREF)));
        return link;
    }

    /**
     * The source and target attributes hold entity ids and relationship the navigation property
     * of the source. The source set is the one named in the source id, else the expected set.
     */
    private static ChangedLink changedLink(XmlElement element, boolean deleted, DataContext context)
    {
        String sourceID = AtomValue.getRequiredAttribute(element, AtomValue.SOURCE);
        String propName = AtomValue.getRequiredAttribute(element, AtomValue.RELATIONSHIP);
        String targetID = AtomValue.getRequiredAttribute(element, AtomValue.TARGET);
        ChangedLink link = new ChangedLink();
        link.setDeleted(deleted);
        EntityValue source = UrlConventions.parseCanonical(sourceID, context);
        if (source == null)
        {
            EntitySet expected = context.topExpected();
            source = EntityValue.ofType(expected.getEntityType()).inSet(expected);
        }
        source.setNew(false);
        EntitySet sourceES = source.getEntitySet();
        PropertyInfo sourcePI = source.getEntityType().getProperty(propName);
        // Deleted links get neither flag. Otherwise a collection-valued property marks the link
        // created and a single-valued one marks it updated.
        if (!deleted)
        {
            if (sourcePI.getType().isEntityList())
            {
                link.setCreated(true);
            }
            else
            {
                link.setUpdated(true);
            }
        }
        EntitySet targetES = sourceES.getPathBindings().get(propName);
        if (targetES == null)
        {
            throw AtomException.withMessage(CharBuffer.append4("Cannot determine target entity set for relationship '", propName, "' of entity set: ", sourceES.getName()));
        }
        EntityValue target = UrlConventions.parseCanonical(targetID, context);
        if (target == null)
        {
            target = EntityValue.ofType(targetES.getEntityType()).inSet(targetES);
        }
        target.setNew(false);
        source.setEntityId(sourceID);
        target.setEntityId(targetID);
        link.setSource(source);
        link.setSourceProperty(sourcePI);
        link.setTarget(target);
        return link;
    }
}
