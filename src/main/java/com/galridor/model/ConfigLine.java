package com.galridor.model;

/**
 * One line of a configuration file.
 */
public class ConfigLine {

	private String line;

	public ConfigLine(String line) {
		super();
		this.line = line;
	}

	public String getLine() {
		return line;
	}
}
