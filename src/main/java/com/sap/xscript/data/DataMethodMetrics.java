package com.sap.xscript.data;

/**
 * The metrics of one DataMethod, created with it and returned by DataMethod.getMetrics. It records
 * nothing yet: the metric values themselves are the shared DataMetric instances.
 */
public class DataMethodMetrics {
}
