package com.sap.xscript.xml;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;
import com.sap.xscript.data.ListBase;

import java.util.Iterator;
import java.util.List;

/** 
 * XmlNode list.
 */
public class XmlNodeList extends ListBase implements Iterable<XmlNode>
{

	/** Intentionally empty list */
	public final static XmlNodeList empty = new XmlNodeList(Integer.MIN_VALUE);
	/**
	 * Starts with room for 4 items. The list still grows past that as items are added.
	 */
	public XmlNodeList()
	{
		this(4);
	}
	public XmlNodeList(int $capacity)
	{
		super($capacity);
	}

	public XmlNodeList add(XmlNode $item)
	{
		getUntypedList().add($item);
		return this;
	}
	public XmlNodeList addAll(XmlNodeList $list)
	{
		getUntypedList().addAll(($list).getUntypedList());
		return this;
	}
	public XmlNodeList copy()
	{
		// Builds a new list holding every item, so adding to or removing from the copy leaves this
		// list's membership unchanged.
		return slice(0);
	}

	/** Returns the first item of the list */
	public XmlNode first()
	{
		return Any_as_xscript_xml_XmlNode.cast(getUntypedList().first());
	}

	/** 
	 * Gets the <code>XmlNode</code> at the specified <code>index</code>.
	 * 
	 * @param $index <code><b>int</b></code> (0..<code>length</code>-1) - The index to get
	 * @return <code><b>XmlNode</b></code> - The <code>XmlNode</code> at the specified <code>index</code>.
	 */
	public XmlNode get(int $index)
	{
		return Any_as_xscript_xml_XmlNode.cast(getUntypedList().get($index));
	}
	public boolean includes(XmlNode $item)
	{
		// Relies on indexOf returning -1 when the item is absent.
		return indexOf($item) != -1;
	}
	/** Returns the index of the first occurrence of <code>$item</code>, or -1 if <code>$item</code> is not found */
	public int indexOf(XmlNode $item)
	{
		return indexOf($item, 0);
	}
	/** Returns the index of the first occurrence of <code>$item</code> found from <code>$start</code> on, or -1 if <code>$item</code> is not found */
	public int indexOf(XmlNode $item, int $start)
	{
		return getUntypedList().indexOf($item, $start);
	}
	public void insert(int $index, XmlNode $item)
	{
		getUntypedList().insert($index, $item);
	}
	public void insertAll(int $index, XmlNodeList $list)
	{
		getUntypedList().insertAll($index, ($list).getUntypedList());
	}
	@Override
	public Iterator<XmlNode> iterator()
	{
		// Iterates through a GenericList wrapper over this list rather than over the untyped list
		// directly.
		return toGeneric().iterator();
	}
	/** Returns the last item of the list */
	public XmlNode last()
	{
		return Any_as_xscript_xml_XmlNode.cast(getUntypedList().last());
	}
	/** Returns the index of the last occurrence of <code>$item</code>, or -1 if <code>$item</code> is not found */
	public int lastIndexOf(XmlNode $item)
	{
		// Passes Integer.MAX_VALUE as the start so the backward search covers the whole list.
		return lastIndexOf($item, Integer.MAX_VALUE);
	}
	/** Returns the index of the last occurrence of <code>$item</code> found up to <code>$start</code>, or -1 if <code>$item</code> is not found */
	public int lastIndexOf(XmlNode $item, int $start)
	{
		return getUntypedList().lastIndexOf($item, $start);
	}
	public XmlNode pop()
	{
		return Any_as_xscript_xml_XmlNode.cast(getUntypedList().pop());
	}
	public int push(XmlNode $item)
	{
		return getUntypedList().push($item);
	}
	public XmlNodeList reverse()
	{
		getUntypedList().reverse();
		return this;
	}
	public void set(int $index, XmlNode $item)
	{
		getUntypedList().set($index, $item);
	}
	public static XmlNodeList share(List<XmlNode> $list)
	{
		return share(new GenericList($list).toAnyList());
	}
	/** Creates an XmlNodeList that "shares" (holds the same data) with the given list */
	public static XmlNodeList share(ListBase $list)
	{
		// Only XmlNode entries are copied into the typed list. Any other entry, including null
		// (instanceof is false for null), is skipped and sets ensureTyped, which is passed on to
		// shareWith.
		UntypedList $uList = $list.getUntypedList();
		final int $length = $uList.length();
		// Sized to the source length, which is the most entries that can be copied.
		XmlNodeList $typedList = new XmlNodeList($length);
		boolean ensureTyped = false;
		
		for (int $i = 0; $i < $length; $i++)
		{
			final Object $entry = $uList.get($i);
			if ($entry instanceof XmlNode)
			{
				final XmlNode $item = (XmlNode)($entry);
				$typedList.add($item);
			}
			else
			{
				ensureTyped = true;
			}
		}
		$typedList.shareWith($list, ensureTyped);
		return $typedList;
	}
	public XmlNode shift()
	{
		return Any_as_xscript_xml_XmlNode.cast(getUntypedList().shift());
	}
	public XmlNodeList slice(int $startIndex)
	{
		// Integer.MAX_VALUE as the end index means "to the end of the list".
		return slice($startIndex, Integer.MAX_VALUE);
	}
	public XmlNodeList slice(int $startIndex, int $endIndex)
	{
		UntypedList $uList = getUntypedList();
		// Both bounds are normalized by the untyped list before they are used for sizing and
		// copying.
		final int $start = $uList.startRange($startIndex);
		final int $end = $uList.endRange($endIndex);
		
		// Capacity is the exact number of entries in the normalized range.
		XmlNodeList $nodeList = new XmlNodeList($end-$start);
		$nodeList.getUntypedList().addRange($uList, $start, $end);
		return $nodeList;
	}
	public XmlNodeList sort()
	{
		getUntypedList().sort();
		return this;
	}
	public List<XmlNode> toGeneric()
	{
		return new GenericList<XmlNode>(this);
	}
	public int unshift(XmlNode $item)
	{
		return getUntypedList().unshift($item);
	}
}
