/*
 * Tests DataMetric, a static registry of named counters that record the call count, total, minimum
 * and maximum of the samples added to them. DataMetric.logAll writes a CSV block through
 * DebugConsole, so logAll here captures that output to check the rows. The registry outlives each
 * test, so every test uses its own component name to keep its rows apart.
 */
package com.sap.xscript.data;

import static org.junit.Assert.*;

import com.sap.xscript.core.DebugConsole;
import org.junit.Test;

public class DataMetricTest
{
    /**
     * stopCapture runs in finally so that a throwing logAll does not leave capture on for later
     * tests.
     */
    private static String logAll()
    {
        DebugConsole.startCapture();
        try
        {
            DataMetric.logAll();
            return DebugConsole.getCaptured();
        }
        finally
        {
            DebugConsole.stopCapture();
        }
    }

    @Test
    public void countsAndLogs()
    {
        DataMetric m = DataMetric.getInstance("MetricTestA", "reads", "ROW");
        // getInstance returns the registered instance for the same key rather than a new one.
        assertSame(m, DataMetric.getInstance("MetricTestA", "reads", "ROW"));
        m.add(5);
        m.add(3);
        m.add(9);
        assertEquals(3, m.getCalls());
        assertEquals(17, m.getTotal());
        assertEquals(3, m.getMinimum());
        assertEquals(9, m.getMaximum());
        String log = logAll();
        assertTrue(log, log.contains("METRICS BEGIN"));
        assertTrue(log, log.contains("component,metric,unit,#calls,total,minimum,maximum,average\n"));
        // The average is total divided by calls with two decimals: 17 / 3 = 5.666… gives 5.67.
        assertTrue(log, log.contains("\nMetricTestA,reads,ROW,3,17,3,9,5.67\n"));
        assertTrue(log, log.contains("METRICS END"));
    }

    @Test
    public void factoriesBoundsAndResets()
    {
        // Named factories: unit by kind, ":gzip" as a separate key, first unit wins.
        DataMetric time = DataMetric.onlineQueryTime("MetricTestB");
        // The key is component plus metric: the instance made with unit MICROSECOND is returned
        // even when ROW is passed.
        assertSame(time, DataMetric.getInstance("MetricTestB", "onlineQueryTime", "ROW"));
        assertEquals("MICROSECOND", time.getUnit());
        assertEquals("BYTE", DataMetric.fetchMetadataSize_gzip("MetricTestB").getUnit());
        // The gzip variant is a separate metric with its own counts.
        assertNotSame(DataMetric.fetchMetadataSize("MetricTestB"), DataMetric.fetchMetadataSize_gzip("MetricTestB"));
        assertEquals("ROW", DataMetric.queryResultRows("MetricTestB").getUnit());
        assertEquals("LINK", DataMetric.followedNextLink("MetricTestB").getUnit());
        // The first sample sets both bounds, also for negative samples.
        time.add(-4);
        time.add(-2);
        assertEquals(-4, time.getMinimum());
        assertEquals(-2, time.getMaximum());
        // Total -6 over 2 calls gives an average of -3.00.
        assertTrue(logAll().contains("\nMetricTestB,onlineQueryTime,MICROSECOND,2,-6,-4,-2,-3.00\n"));
        // After reset the next sample seeds the bounds again.
        time.reset();
        assertEquals(0, time.getCalls());
        assertEquals(0, time.getTotal());
        time.add(7);
        assertEquals(7, time.getMinimum());
        assertEquals(7, time.getMaximum());
        // resetAll keeps the instances; metrics without calls write no row.
        DataMetric.resetAll();
        assertEquals(0, time.getCalls());
        assertSame(time, DataMetric.onlineQueryTime("MetricTestB"));
        // resetAll sets the counts to zero, so this component writes no row at all.
        assertFalse(logAll().contains("MetricTestB"));
    }
}
