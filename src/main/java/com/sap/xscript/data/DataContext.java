/*
 * Holds the state used to bind and format data values against a CSDL document: the document
 * itself, bit-flag bind options, a version code, and a stack of expected entity sets. Type, entity
 * set and data method lookups all go to the document returned by getCsdlDocument. The with* and
 * forEntity methods change this context and return it for chaining. Each push onto the expected
 * stack needs a matching popExpected, and topExpected reports EntitySet.undefined when the stack
 * is empty. inferEntitySet and makeRelative scan URL text for names the document knows.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;
import com.sap.xscript.core.Ignore;
import com.sap.xscript.core.StringFunction;
import com.sap.xscript.core.StringOperator;
import com.sap.xscript.csdl.CsdlDocument;

public class DataContext {
	/**
	 * These are bit flags combined in bindOptions. For example, 2 | 16 = 18 sets KEY_AND_CHANGES
	 * and FULL_METADATA. Within this class only the KEY_AND_CHANGES bit is tested, in
	 * prepareToPatch.
	 */
	public static final int KEY_ONLY = 1;
	public static final int KEY_AND_CHANGES = 2;
	public static final int SEND_TO_CLIENT = 4;
	public static final int VALUE_TO_STRING = 8;
	public static final int FULL_METADATA = 16;

	private CsdlDocument csdlDocument_;
	/**
	 * The last element is the top of the stack, and an empty stack reads as EntitySet.undefined.
	 */
	private EntitySetList expectedStack = new EntitySetList();
	private int bindOptions_ = 0;
	private int versionCode_ = 0;

	/**
	 * Depth-first search through the subtype tree. formalType is returned if its name matches.
	 * Otherwise each subtype is searched in list order and the first hit wins. The result is null
	 * if nothing matches or the subtypes are null.
	 */
	public static ComplexType findActualComplex(ComplexType formalType, String typeName) {
		if (!StringOperator.equal(formalType.getName(), typeName)) {
			ComplexTypeList subtypes = formalType.getSubtypes();
			if (subtypes != null) {
				int ct_count = subtypes.length();
				for (int ct_index = 0; ct_index < ct_count; ct_index++) {
					ComplexType ct = subtypes.get(ct_index);
					ComplexType actualType = findActualComplex(ct, typeName);
					if (actualType != null) {
						return actualType;
					}
				}
			}
			return null;
		}
		return formalType;
	}

	/**
	 * This is the same depth-first, first-match search as findActualComplex, applied over entity
	 * subtypes.
	 */
	public static EntityType findActualEntity(EntityType formalType, String typeName) {
		if (!StringOperator.equal(formalType.getName(), typeName)) {
			EntityTypeList subtypes = formalType.getSubtypes();
			if (subtypes != null) {
				int et_count = subtypes.length();
				for (int et_index = 0; et_index < et_count; et_index++) {
					EntityType et = subtypes.get(et_index);
					EntityType actualType = findActualEntity(et, typeName);
					if (actualType != null) {
						return actualType;
					}
				}
			}
			return null;
		}
		return formalType;
	}

	public static DataContext forConversionToString() {
		return new ValueToStringContext();
	}

	public DataContext(CsdlDocument csdl) {
		super();
		this.setCsdlDocument(csdl);
		// The version is taken from the document at construction. forVersion and withVersion can
		// override it later.
		this.setVersionCode(csdl.getVersionCode());
	}

	public DataContext forEntity(EntitySet entitySet) {
		if (entitySet != null) {
			this.pushExpected(entitySet);
		}
		return this;
	}

	public DataContext forVersion(int version) {
		return withVersion(version);
	}

	public int getBindOptions() {
		return bindOptions_;
	}

	public ComplexType getComplexType(String name) {
		CsdlDocument csdl = this.getCsdlDocument();
		return csdl.getComplexType(name);
	}

	public CsdlDocument getCsdlDocument() {
		// The field passes through CheckProperty.isDefined with its property name, so every
		// document lookup in this class depends on that check.
		return (CsdlDocument) CheckProperty.isDefined(this, "DataContext.csdlDocument", csdlDocument_);
	}

	public DataMethod getDataMethod(String name) {
		CsdlDocument csdl = this.getCsdlDocument();
		return csdl.getDataMethod(name);
	}

	/**
	 * Always returns null. Both arguments go only to Ignore.
	 */
	public Object getDocument(DataType dataType, String location) {
		Ignore.valueOf_any(dataType);
		Ignore.valueOf_string(location);
		return null;
	}

	public EntitySet getEntitySet(String name) {
		CsdlDocument csdl = this.getCsdlDocument();
		return csdl.getEntitySet(name);
	}

	public EntityType getEntityType(String name) {
		CsdlDocument csdl = this.getCsdlDocument();
		return csdl.getEntityType(name);
	}

	/**
	 * Unlike getDataMethod, this reads the document's map directly. Callers in this class treat a
	 * null result as "not found".
	 */
	public DataMethod getOptionalDataMethod(String name) {
		CsdlDocument csdl = this.getCsdlDocument();
		return csdl.getDataMethods().get(name);
	}

	public EntitySet getOptionalEntitySet(String name) {
		CsdlDocument csdl = this.getCsdlDocument();
		return csdl.getEntitySets().get(name);
	}

	public String getServiceRoot() {
		return "http://odata.host/";
	}

	public int getVersionCode() {
		return versionCode_;
	}

	public boolean hasMetadata() {
		return true;
	}

	/**
	 * Acts only when the stack is empty or holds just EntitySet.undefined. That placeholder is
	 * removed first, even if no entity set is found. The name runs from the first '#' to the next
	 * '(' or '/', or to the end of the text. For example, "svc#Orders(5)" gives the suffix
	 * "Orders(5)", endPos 6 and the name "Orders", which is pushed if the document has it.
	 */
	public boolean inferEntitySet(String url) {
		if (url != null) {
			EntitySetList stack = expectedStack;
			int count = stack.length();
			if (count == 0 || (count == 1 && stack.get(0) == EntitySet.undefined)) {
				if (count == 1) {
					stack.removeLast();
				}
				int hashPos = StringFunction.indexOf(url, "#");
				if (hashPos != -1) {
					String urlSuffix = StringFunction.slice(url, hashPos + 1);
					int endPos = StringFunction.indexOfAny(urlSuffix, "(/");
					if (endPos == -1) {
						endPos = urlSuffix.length();
					}
					String esName = StringFunction.slice(urlSuffix, 0, endPos);
					CsdlDocument csdl = this.getCsdlDocument();
					EntitySet es = csdl.getEntitySets().get(esName);
					if (es != null) {
						stack.add(es);
						return true;
					}
				}
			}
		}
		return false;
	}

	public String makeRelative(String url) {
		if (url != null) {
			int colon = StringFunction.indexOf(url, "://");
			int start = 0;
			if (colon != -1) {
				start = StringFunction.indexOf(url, "/", colon + 3);
				if (start == -1) {
					return null;
				}
			}
			int n = url.length();
			// Going one step past the last character treats the end as a '/', so the final segment
			// is also checked.
			for (int i = start; i <= n; i++) {
				char c;
				if (i == n) {
					c = '/';
				} else {
					c = url.charAt(i);
				}
				if ((c == '/' || c == '?' || c == '(')) {
					String name = StringFunction.percentDecode(StringFunction.substring(url, start, i));
					EntitySet es = this.getOptionalEntitySet(name);
					if (es != null) {
						return StringFunction.slice(url, start);
					}
					DataMethod dm = this.getOptionalDataMethod(name);
					if (dm != null) {
						return StringFunction.slice(url, start);
					}
					// Only '/' starts a new segment. After '?' or '(', the next name still begins
					// at the old start.
					if (c == '/') {
						start = i + 1;
					}
				}
			}
		}
		return null;
	}

	/**
	 * This pairs with pushExpected, forEntity and withExpected, and keeps topExpected pointing at
	 * the caller's own entity set.
	 */
	public void popExpected() {
		EntitySetList stack = expectedStack;
		stack.removeLast();
	}

	public void prepareToFormat(DataValue value) {
		if (value instanceof ComplexValue) {
			ComplexValue complexValue = (ComplexValue) value;
			// Clears any old value that prepareToPatch may have linked, so formatting sees no
			// prior complex value.
			complexValue.setOldComplex(null);
		}
	}

	public void prepareToPatch(DataValue value, DataValue old) {
		if (value instanceof ComplexValue && old instanceof ComplexValue) {
			ComplexValue newValue = (ComplexValue) value;
			ComplexValue oldValue = (ComplexValue) old;
			int options = this.getBindOptions();
			// The old value is linked only when the KEY_AND_CHANGES bit is set. For example,
			// options 18 links it, while options 1 does not.
			if ((options & /* KEY_AND_CHANGES */ 2) != 0) {
				newValue.setOldComplex(oldValue);
			}
		}
	}

	public void pushExpected(EntitySet entitySet) {
		EntitySetList stack = expectedStack;
		stack.add(entitySet);
	}

	/**
	 * Lookup order is builtin, simple, enum, complex, then entity types, and the first match wins.
	 * A builtin name therefore hides any same-named type defined in the document.
	 */
	public DataType resolveAnyType(String name) {
		DataType dt = null;
		CsdlDocument csdl = this.getCsdlDocument();
		dt = csdl.getBuiltinTypes().get(name);
		if (dt == null) {
			SimpleType st = csdl.getSimpleTypes().get(name);

			if (st != null) {
				dt = st;
			} else {
				EnumType nt = csdl.getEnumTypes().get(name);

				if (nt != null) {
					dt = nt;
				} else {
					ComplexType ct = csdl.getComplexTypes().get(name);

					if (ct != null) {
						dt = ct;
					} else {
						EntityType et = csdl.getEntityTypes().get(name);

						if (et != null) {
							dt = et;
						} else {
							return null;
						}
					}
				}
			}
		}
		return dt;
	}

	public void setBindOptions(int value) {
		bindOptions_ = value;
	}

	public void setCsdlDocument(CsdlDocument value) {
		csdlDocument_ = value;
	}

	public void setVersionCode(int value) {
		versionCode_ = value;
	}

	/**
	 * Never fails on an empty stack: it returns EntitySet.undefined instead.
	 */
	public EntitySet topExpected() {
		EntitySetList stack = expectedStack;
		return (stack.length() == 0 ? EntitySet.undefined : stack.last());
	}

	public DataContext withExpected(EntitySet entitySet) {
		// Unlike forEntity, this pushes even a null entity set.
		this.pushExpected(entitySet);
		return this;
	}

	public DataContext withOptions(int options) {
		this.setBindOptions(options);
		return this;
	}

	public DataContext withVersion(int version) {
		this.setVersionCode(version);
		return this;
	}
}
