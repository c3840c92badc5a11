/*
 * Holds one row of the meridian list. FileUtil reads and writes each row as
 * "national;province;degrees;minutes;seconds", and the class is Serializable so the list adapter
 * can pass a row as an Intent extra.
 */
package com.galridor.model;

import java.io.Serializable;

/**
 * A province's central meridian: degrees, minutes and seconds.
 */
public class KinhTuyenTrucDTO implements Serializable {

	private static final long serialVersionUID = 1;

	private String nationalName;
	private String provinceName;
	private int mDo;
	private int mPhut;
	/**
	 * Seconds are a double and are written back with Double.toString, for example "30.5".
	 */
	private double mGiay;

	public KinhTuyenTrucDTO(String nationalName, String provinceName, int mDo, int mPhut, double mGiay) {
		super();
		this.nationalName = nationalName;
		this.provinceName = provinceName;
		this.mDo = mDo;
		this.mPhut = mPhut;
		this.mGiay = mGiay;
	}

	public String getNationalName() {
		return nationalName;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public int getmDo() {
		return mDo;
	}

	public int getmPhut() {
		return mPhut;
	}

	public double getmGiay() {
		return mGiay;
	}
}
