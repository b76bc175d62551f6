/*
 * Declares no members, so this abstract class has no fields or methods to maintain.
 */
package com.sap.xscript.data;

abstract class ArrayProperty {
}
