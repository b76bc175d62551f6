/*
 * Keeps named running statistics (call count, total, minimum, maximum) in one process-wide
 * registry keyed by component and metric, and formats them as a CSV-style report. Callers obtain a
 * shared instance through the static factory helpers, which all go through getMetric, then feed
 * samples with add. writeAll and logAll walk the registry and print one row per metric that has at
 * least one sample, while reset and resetAll zero the counters but leave the metrics registered.
 * Registry access locks on the class and per-metric updates lock on the instance.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.DebugConsole;
import com.sap.xscript.core.DoubleFunction;
import com.sap.xscript.core.IntFunction;
import com.sap.xscript.core.LongFunction;
import com.sap.xscript.core.ObjectFunction;
import com.sap.xscript.core.StringFunction;

public class DataMetric
{
    /**
     * Registry shared by all threads, keyed by component, a colon and the metric name; entries are
     * added by getMetric and never removed here.
     */
    private static DataMetricMap statsMap_ = new DataMetricMap();
    
    /**
     * Component, metric and unit are filled in once by _new1 and then only read when reporting.
     */
    private String my_component_ = "";

    private String my_metric_ = "";
    
    private String my_unit_ = "";
    
    /**
     * Minimum and maximum only mean something while this count is above zero; a count of zero
     * makes the next add treat its value as the first sample.
     */
    private int my_calls_ = 0;

    private long my_total_ = 0;

    private long my_minimum_ = 0;

    private long my_maximum_ = 0;
    
    /**
     * Folds one sample into the counters under the instance lock, so concurrent adds to the same
     * metric do not lose updates.
     */
    public void add(final long value)
    {
        synchronized(this) {
            setMy_calls(getMy_calls() + 1);

            setMy_total(getMy_total() + value);

            // The first sample after creation or reset must set both bounds directly, because the
            // stored zeros would otherwise act as a false minimum or maximum. For example, samples
            // 5, 3 and 9 give calls 3, total 17, minimum 3 and maximum 9.
            if (getMy_calls() == 1) {
                setMy_minimum(value);
                setMy_maximum(value);
            } else {
                if (value < getMy_minimum()) {
                    setMy_minimum(value);
                }
                if (value > getMy_maximum()) {
                    setMy_maximum(value);
                }
            }

            return;
        }
    }
    
    /*package-local*/ static DataMetric byteInstance(final String component, final String metric)
    {
        // Byte, link, row and time metrics differ only in the unit string passed to getInstance.
        return getInstance(component, metric, "BYTE");
    }
    
    public static DataMetric createDatabaseTime(final String component)
    {
        return timeInstance(component, "createDatabaseTime");
    }
    
    public static DataMetric createEntityTime(final String component)
    {
        return timeInstance(component, "createEntityTime");
    }
    
    public static DataMetric createIndexTime(final String component)
    {
        return timeInstance(component, "createIndexTime");
    }
    
    public static DataMetric createLinkTime(final String component)
    {
        return timeInstance(component, "createLinkTime");
    }
    
    public static DataMetric createMediaTime(final String component)
    {
        return timeInstance(component, "createMediaTime");
    }
    
    public static DataMetric createRegistrationTime(final String component)
    {
        return timeInstance(component, "createRegistrationTime");
    }
    
    public static DataMetric createTableTime(final String component)
    {
        return timeInstance(component, "createTableTime");
    }
    
    public static DataMetric deleteDatabaseTime(final String component)
    {
        return timeInstance(component, "deleteDatabaseTime");
    }
    
    public static DataMetric deleteEntityTime(final String component)
    {
        return timeInstance(component, "deleteEntityTime");
    }
    
    public static DataMetric deleteLinkTime(final String component)
    {
        return timeInstance(component, "deleteLinkTime");
    }
    
    public static DataMetric deleteRegistrationTime(final String component)
    {
        return timeInstance(component, "deleteRegistrationTime");
    }
    
    public static DataMetric downloadMediaTime(final String component)
    {
        return timeInstance(component, "downloadMediaTime");
    }
    
    public static DataMetric downloadPhaseTime(final String component)
    {
        return timeInstance(component, "downloadPhaseTime");
    }
    
    public static DataMetric downloadStreamTime(final String component)
    {
        return timeInstance(component, "downloadStreamTime");
    }
    
    public static DataMetric executeQueryTime(final String component)
    {
        return timeInstance(component, "executeQueryTime");
    }
    
    public static DataMetric fetchMetadataSize(final String component)
    {
        return byteInstance(component, "fetchMetadataSize");
    }
    
    public static DataMetric fetchMetadataSize_gzip(final String component)
    {
        // The ":gzip" suffix makes this a separate registry entry from fetchMetadataSize for the
        // same component.
        return byteInstance(component, "fetchMetadataSize:gzip");
    }
    
    public static DataMetric fetchMetadataTime(final String component)
    {
        return timeInstance(component, "fetchMetadataTime");
    }
    
    public static DataMetric followedNextLink(final String component)
    {
        return linkInstance(component, "followedNextLink");
    }
    
    public int getCalls()
    {
        return getMy_calls();
    }
    
    public String getComponent()
    {
        return getMy_component();
    }
    
    public static DataMetric getInstance(final String component, final String metric, final String unit)
    {
        return getMetric(component, metric, unit);
    }
    
    public long getMaximum()
    {
        return getMy_maximum();
    }
    
    /*package-local*/ static DataMetric getMetric(final String component, final String metric, final String unit)
    {
        // The class lock makes the lookup and insert one step, so two threads asking for the same
        // key get the same instance instead of each creating one.
        synchronized(DataMetric.class) {
            // For example, component "orders" and metric "executeQueryTime" give the key
            // "orders:executeQueryTime". The unit is not part of the key, so a later request with
            // a different unit returns the existing metric with the unit it was first created
            // with.
            final String dsKey = CharBuffer.append3(component, ":", metric);

            final DataMetricMap map = getStatsMap();

            DataMetric ds = map.get(dsKey);
            if (ds == null) {
                // Arguments go in the order metric, unit, component, matching the _new1 signature.
                final DataMetric created = _new1(metric, unit, component);
                map.set(dsKey, created);
                ds = created;
            }

            return ds;
        }
    }

    public String getMetric()
    {
        return getMy_metric();
    }
    
    public long getMinimum()
    {
        return getMy_minimum();
    }
    
    int getMy_calls()                        { return my_calls_; }
    String getMy_component()                 { return my_component_; }
    long getMy_maximum()                     { return my_maximum_; }
    String getMy_metric()                    { return my_metric_; }
    long getMy_minimum()                     { return my_minimum_; }
    long getMy_total()                       { return my_total_; }
    String getMy_unit()                      { return my_unit_; }
    /*package-local*/ static DataMetricMap getStatsMap() { return statsMap_; }
    
    public long getTotal()
    {
        return getMy_total();
    }
    
    public String getUnit()
    {
        return getMy_unit();
    }
    
    /*package-local*/ static DataMetric linkInstance(final String component, final String metric)
    {
        return getInstance(component, metric, "LINK");
    }
    
    public static DataMetric loadMetadataTime(final String component)
    {
        return timeInstance(component, "loadMetadataTime");
    }
    
    /**
     * Sends the full report to the debug console as two messages.
     */
    public static void logAll()
    {
        final CharBuffer text = new CharBuffer();
        writeAll(text);

        // Trimming removes the report's trailing newline, so the last split element is the METRICS
        // END line rather than an empty string.
        final StringList lines = StringList.split(StringFunction.trim(text.toString()), "\n");
        final StringList allButLast = lines.slice(0, -1);
        final String last = lines.last();

        // The header and every data row are logged together; the end line follows as its own
        // message.
        DebugConsole.log(allButLast.join("\n"));
        DebugConsole.log(last);
    }
    
    public static DataMetric offlineQueryTime(final String component)
    {
        return timeInstance(component, "offlineQueryTime");
    }

    public static DataMetric offlineResultBytes(final String component)
    {
        return byteInstance(component, "offlineResultBytes");
    }

    public static DataMetric offlineResultBytes_gzip(final String component)
    {
        return byteInstance(component, "offlineResultBytes:gzip");
    }

    public static DataMetric offlineResultRows(final String component)
    {
        return rowInstance(component, "offlineResultRows");
    }

    public static DataMetric onlineQueryTime(final String component)
    {
        return timeInstance(component, "onlineQueryTime");
    }

    public static DataMetric onlineResultBytes(final String component)
    {
        return byteInstance(component, "onlineResultBytes");
    }

    public static DataMetric onlineResultBytes_gzip(final String component)
    {
        return byteInstance(component, "onlineResultBytes:gzip");
    }

    public static DataMetric onlineResultRows(final String component)
    {
        return rowInstance(component, "onlineResultRows");
    }

    public static DataMetric parseMetadataTime(final String component)
    {
        return timeInstance(component, "parseMetadataTime");
    }
    
    public static DataMetric queryResultBytes(final String component)
    {
        return byteInstance(component, "queryResultBytes");
    }

    public static DataMetric queryResultBytes_gzip(final String component)
    {
        return byteInstance(component, "queryResultBytes:gzip");
    }
    
    public static DataMetric queryResultRows(final String component)
    {
        return rowInstance(component, "queryResultRows");
    }

    /**
     * Clears the counters but keeps the identity fields, so the metric stays in the registry and
     * keeps its row format.
     */
    public void reset()
    {
        synchronized(this) {
            setMy_calls(0);
            setMy_total(0);
            setMy_minimum(0);
            setMy_maximum(0);
            return;
        }
    }
    
    public static void resetAll()
    {
        // Holding the class lock stops getMetric from adding entries while the value list is
        // copied and reset; each reset also takes that metric's own lock.
        synchronized(DataMetric.class) {
            final DataMetricMap map = getStatsMap();
            final DataMetricList ds_list = map.values();
            final int ds_count = ds_list.length();
            for (int ds_index=0; ds_index<ds_count; ++ds_index) {
                final DataMetric ds = ds_list.get(ds_index);
                ds.reset();
            }

            return;
        }
    }
    
    /*package-local*/ static DataMetric rowInstance(final String component, final String metric)
    {
        return getInstance(component, metric, "ROW");
    }
    
    void setMy_calls(final int value)                         { my_calls_ = value; }
    void setMy_component(final String value)                  { my_component_ = value; }
    void setMy_maximum(final long value)                      { my_maximum_ = value; }
    void setMy_metric(final String value)                     { my_metric_ = value; }
    void setMy_minimum(final long value)                      { my_minimum_ = value; }
    void setMy_total(final long value)                        { my_total_ = value; }
    void setMy_unit(final String value)                       { my_unit_ = value; }
    /*package-local*/ static void setStatsMap(final DataMetricMap value) { statsMap_ = value; }
    
    /*package-local*/ static DataMetric timeInstance(final String component, final String metric)
    {
        // Time values are recorded in microseconds as given by the caller; this class does no
        // conversion.
        return getInstance(component, metric, "MICROSECOND");
    }
    
    public static DataMetric updateEntityTime(final String component)
    {
        return timeInstance(component, "updateEntityTime");
    }
    
    public static DataMetric updateLinkTime(final String component)
    {
        return timeInstance(component, "updateLinkTime");
    }
    
    public static DataMetric updateRegistrationTime(final String component)
    {
        return timeInstance(component, "updateRegistrationTime");
    }
    
    public static DataMetric uploadMediaTime(final String component)
    {
        return timeInstance(component, "uploadMediaTime");
    }
    
    public static DataMetric uploadStreamTime(final String component)
    {
        return timeInstance(component, "uploadStreamTime");
    }
    
    public static DataMetric uploadTime(final String component)
    {
        return timeInstance(component, "uploadTime");
    }
    
    /**
     * Writes a single comma-separated row matching the header from writeAll, and nothing for a
     * metric with no samples.
     */
    public void write(final CharBuffer buffer)
    {
        synchronized(this) {
            if (getMy_calls() != 0) {
                buffer.append(getMy_component());
                buffer.append(",");
                buffer.append(getMy_metric());
                buffer.append(",");
                buffer.append(getMy_unit());
                buffer.append(",");
                buffer.append(IntFunction.toString(getMy_calls()));
                buffer.append(",");
                buffer.append(LongFunction.toString(getMy_total()));
                buffer.append(",");
                buffer.append(LongFunction.toString(getMy_minimum()));
                buffer.append(",");
                buffer.append(LongFunction.toString(getMy_maximum()));
                buffer.append(",");
                // The average is total divided by calls to two decimals; for total 17 over 3 calls
                // it is 5.67.
                buffer.append((getMy_calls() == 0) ? "0" : DoubleFunction.toFixed((double)(getMy_total()) / getMy_calls(), 2));
                buffer.append("\n");
            }
            return;
        }
    }
    
    public static void writeAll(final CharBuffer buffer)
    {
        // Writing each metric into its own buffer and appending it only when non-empty leaves
        // unused metrics out of the report. The class lock keeps the registry fixed while rows are
        // written, but add takes only the instance lock, so different rows may come from slightly
        // different moments.
        synchronized(DataMetric.class) {
            // One timestamp is computed up front and reused in both the begin and end lines, so
            // they always match.
            final String dtSuffix = CharBuffer.append2(" at ", ObjectFunction.toString(GlobalDateTime.now()));
            buffer.append(CharBuffer.append3("--------------- METRICS BEGIN", dtSuffix, " ---------------\n"));
            buffer.append("component,metric,unit,#calls,total,minimum,maximum,average\n");

            final DataMetricMap map = getStatsMap();
            final DataMetricList ds_list = map.values();
            final int ds_count = ds_list.length();
            for (int ds_index=0; ds_index<ds_count; ++ds_index) {
                final DataMetric ds = ds_list.get(ds_index);
                final CharBuffer child = new CharBuffer();
                ds.write(child);
                if (child.getLength() != 0) {
                    buffer.append(child.toString());
                }
            }
            buffer.append(CharBuffer.append3("--------------- METRICS END", dtSuffix, " ---------------\n"));
            return;
        }
    }
    
    private static DataMetric _new1(final String metric, final String unit, final String component)
    {
        // Counters start at their zero field values, so a new metric reports nothing until its
        // first add.
        final DataMetric x = new DataMetric();
        x.setMy_metric(metric);
        x.setMy_unit(unit);
        x.setMy_component(component);
        return x;
    }
}
