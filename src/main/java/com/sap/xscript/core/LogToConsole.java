/*
 * Logger that puts the short form of its name in front of each message and sends the message to
 * DebugConsole at the matching level. Every one- and two-argument method passes a null cause and
 * false for showStack to the three-argument form, and only that form writes output. All the
 * is*Enabled checks return true, so every message is passed on.
 */
package com.sap.xscript.core;

class LogToConsole extends Logger {
	
	/**
	 * fullName is the name as given and is returned by getName; shortName is the part after the
	 * last dot and is used as the message prefix.
	 */
	private String fullName = "";
	private String shortName = "";
	
	/**
	 * "a.b.Parser" gives shortName "Parser"; a name with no dot is used whole.
	 */
	LogToConsole(String name) {
		this.fullName = name;
		if (StringFunction.includes(name, "."))
			this.shortName = StringFunction.afterLast(name, ".");
		else
			this.shortName = name;
	}

	/**
	 * A message starting with "[" is joined with a space, giving "Parser [x] msg"; any other
	 * message is joined with " - ", giving "Parser - msg".
	 */
	private String addNameBefore(String message) {
		if (message.startsWith("["))
			return shortName + " " + message;
		else
			return shortName + " - " + message;
	}
	
	@Override
	public void debug(String message) {
		debug(message, null, false);
	}
	
	@Override
	public void debug(String message, RuntimeException cause) {
		debug(message, cause, false);
	}
	
	@Override
	public void debug(String message, RuntimeException cause, boolean showStack) {
		// Checks the level before the prefixed text is built.
		if (isDebugEnabled()) DebugConsole.debug(addNameBefore(message), cause, showStack);
	}
	
	@Override
	public void error(String message) {
		error(message, null, false);
	}
	
	@Override
	public void error(String message, RuntimeException cause) {
		error(message, cause, false);
	}
	
	@Override
	public void error(String message, RuntimeException cause, boolean showStack) {
		if (isErrorEnabled()) DebugConsole.error(addNameBefore(message), cause, showStack);
	}
	
	@Override
	public String getName() {
		return fullName;
	}
	
	@Override
	public void info(String message) {
		info(message, null, false);
	}
	
	@Override
	public void info(String message, RuntimeException cause) {
		info(message, cause, false);
	}

	@Override
	public void info(String message, RuntimeException cause, boolean showStack) {
		if (isInfoEnabled()) DebugConsole.info(addNameBefore(message), cause, showStack);
	}
	
	@Override
	public boolean isDebugEnabled() {
		return true;
	}
	
	@Override
	public boolean isErrorEnabled() {
		return true;
	}
	
	@Override
	public boolean isInfoEnabled() {
		return true;
	}
	
	@Override
	public boolean isTraceEnabled() {
		return true;
	}
	
	@Override
	public boolean isWarnEnabled() {
		return true;
	}

	@Override
	public void trace(String message) {
		trace(message, null, false);
	}
	
	@Override
	public void trace(String message, RuntimeException cause) {
		trace(message, cause, false);
	}

	@Override
	public void trace(String message, RuntimeException cause, boolean showStack) {
		if (isTraceEnabled()) DebugConsole.trace(addNameBefore(message), cause, showStack);
	}
	
	@Override
	public void warn(String message) {
		warn(message, null, false);
	}
	
	@Override
	public void warn(String message, RuntimeException cause) {
		warn(message, cause, false);
	}

	@Override
	public void warn(String message, RuntimeException cause, boolean showStack) {
		if (isWarnEnabled()) DebugConsole.warn(addNameBefore(message), cause, showStack);
	}
}
