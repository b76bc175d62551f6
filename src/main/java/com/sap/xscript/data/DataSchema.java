package com.sap.xscript.data;

/**
 * A schema of a metadata document: CsdlDocument keeps them by name (and its main schema), and each
 * EntityContainer points to the schema it belongs to. Nothing in the library reads fields of it.
 */
public class DataSchema {
}
