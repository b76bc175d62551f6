package com.sap.xscript.data;

/**
 * The metrics of one EntitySet, created with it and returned by EntitySet.getMetrics. It records
 * nothing yet: the metric values themselves are the shared DataMetric instances.
 */
public class EntitySetMetrics {
}
