package com.galridor.model;

import java.io.Serializable;

/**
 * An angle as degrees, minutes and seconds. Only the degree part carries the sign, or with 0
 * degrees the minutes, or with 0 minutes too the seconds.
 */
public class GocDTO implements Serializable {

	private static final long serialVersionUID = 1;

	private int doGoc;
	private int phut;
	private double giay;

	public GocDTO(int doGoc, int phut, double giay) {
		super();
		this.doGoc = doGoc;
		this.phut = phut;
		this.giay = giay;
	}

	public int getDoGoc() {
		return doGoc;
	}

	public int getPhut() {
		return phut;
	}

	public double getGiay() {
		return giay;
	}

	/**
	 * "d m s" with single spaces, the form ConverterUtils.convertStringToDegreeDecimal reads back;
	 * its range check refuses the signed minutes or seconds of an angle between -1° and 0°.
	 */
	public String toFormatInputString() {
		return doGoc + " " + phut + " " + giay;
	}
}
