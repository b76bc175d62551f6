package com.sap.xscript.core;

/**
 * Named logger. Each level has three forms: message only, with a cause, and with a cause and
 * showStack (true logs the cause's full stack trace).
 */
public abstract class Logger {

	/**
	 * Returns a new logger for the name (usually a class name) that writes through DebugConsole.
	 */
	public static Logger getLogger(String name) {
		return new LogToConsole(name);
	}

	public abstract void debug(String message);

	public abstract void debug(String message, RuntimeException cause);

	public abstract void debug(String message, RuntimeException cause, boolean showStack);

	public abstract void error(String message);

	public abstract void error(String message, RuntimeException cause);

	public abstract void error(String message, RuntimeException cause, boolean showStack);

	public abstract String getName();

	public abstract void info(String message);

	public abstract void info(String message, RuntimeException cause);

	public abstract void info(String message, RuntimeException cause, boolean showStack);

	public abstract boolean isDebugEnabled();

	public abstract boolean isErrorEnabled();

	public abstract boolean isInfoEnabled();

	public abstract boolean isTraceEnabled();

	public abstract boolean isWarnEnabled();

	public abstract void trace(String message);

	public abstract void trace(String message, RuntimeException cause);

	public abstract void trace(String message, RuntimeException cause, boolean showStack);

	public abstract void warn(String message);

	public abstract void warn(String message, RuntimeException cause);

	public abstract void warn(String message, RuntimeException cause, boolean showStack);
}
