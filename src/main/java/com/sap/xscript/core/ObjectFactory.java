package com.sap.xscript.core;

/**
 * Makes a new object on each create() call; entity and complex types hold one to build their
 * values.
 */
public abstract class ObjectFactory {
    public abstract Object create();
}
