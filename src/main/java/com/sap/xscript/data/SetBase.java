/*
 * Base for set types that keep their items in an UntypedSet. clear, size and toString delegate to
 * that set, and subclasses reach it through getUntypedSet.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;
import com.sap.xscript.core.EmptySet;
import com.sap.xscript.core.UntypedSet;

public abstract class SetBase {
	private UntypedSet my_set_;

	public SetBase (int capacity) {
		// Capacity Integer.MIN_VALUE selects an EmptySet cast to UntypedSet; any other value makes
		// a new UntypedSet with that capacity.
		setMy_set((capacity == Integer.MIN_VALUE) ? Any_as_xscript_core_UntypedSet.cast(new EmptySet()) : new UntypedSet(capacity));
	}

	public void clear () {
		getMy_set().clear();
	}

	private UntypedSet getMy_set () {
		// Each access to the set goes through CheckProperty.isDefined under the name
		// SetBase.my_set.
		return (UntypedSet) CheckProperty.isDefined(this, "SetBase.my_set", my_set_);
	}

	public UntypedSet getUntypedSet () {
		return getMy_set();
	}

	private void setMy_set (UntypedSet value) {
		my_set_ = value;
	}

	public int size () {
		return getMy_set().size();
	}

	@Override
	public String toString () {
		return getMy_set().toString();
	}

}
