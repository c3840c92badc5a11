/*
 * Holds the projection settings that points are converted with. CommonUtils.loadLocalSetup builds
 * it from the preferences with no name, sea-level height 0 and coordiXY true. The zone text stays
 * a string, and getK turns it into the central scale factor whenever it is needed.
 */
package com.galridor.model;

import com.galridor.xmeasure.commons.Constants;

import java.io.Serializable;

/**
 * The projection a point is converted on: central meridian, zone, offsets and reference system.
 */
public class LocalSetupDTO implements Serializable {

	private static final long serialVersionUID = 1;

	private String name;
	private GocDTO kinhtuyentruc;
	/**
	 * Zone text: "3" (scale factor 0.9999), "6" (0.9996) or the scale factor itself.
	 */
	private String muichieu;
	private float docaomucnuocbien;
	private float dolechX;
	private float dolechY;
	private boolean coordiXY;
	private HequychieuNguoidungDTO hequychieuNguoidung;

	/**
	 * These unit and projection fields are set only through the setters below, and the constructor
	 * leaves them at 0 or null.
	 */
	private double scaleFactor;
	private String unitGName;
	private double unitGVal;
	private String unitDaiName;
	private double unitDaiVal;
	private String namePROJCS;

	public LocalSetupDTO(String name, GocDTO kinhtuyentruc, String muichieu, float docaomucnuocbien,
			float dolechX, float dolechY, boolean coordiXY, HequychieuNguoidungDTO hequychieuNguoidung) {
		super();
		this.name = name;
		this.kinhtuyentruc = kinhtuyentruc;
		this.muichieu = muichieu;
		this.docaomucnuocbien = docaomucnuocbien;
		this.dolechX = dolechX;
		this.dolechY = dolechY;
		this.coordiXY = coordiXY;
		this.hequychieuNguoidung = hequychieuNguoidung;
	}

	/**
	 * The central scale factor from the zone text.
	 */
	public double getK() {
		// For example, "3" gives 0.9999, "6" gives 0.9996 and "0.9995" is parsed to 0.9995. Text
		// that is not a number throws NumberFormatException, and null reaches Double.parseDouble,
		// which throws NullPointerException.
		if (Constants.LOCAL_SETUP_MUICHIEU_3.equals(muichieu)) {
			return 0.9999;
		}
		if (Constants.LOCAL_SETUP_MUICHIEU_6.equals(muichieu)) {
			return 0.9996;
		}
		return Double.parseDouble(muichieu);
	}

	public GocDTO getKinhtuyentruc() {
		return kinhtuyentruc;
	}

	public void setKinhtuyentruc(GocDTO kinhtuyentruc) {
		this.kinhtuyentruc = kinhtuyentruc;
	}

	public String getMuichieu() {
		return muichieu;
	}

	public void setMuichieu(String muichieu) {
		this.muichieu = muichieu;
	}

	public float getDocaomucnuocbien() {
		return docaomucnuocbien;
	}

	public float getDolechX() {
		return dolechX;
	}

	public float getDolechY() {
		return dolechY;
	}

	public boolean isCoordiXY() {
		return coordiXY;
	}

	public HequychieuNguoidungDTO getHequychieuNguoidung() {
		return hequychieuNguoidung;
	}

	public void setScaleFactor(double scaleFactor) {
		this.scaleFactor = scaleFactor;
	}

	public void setUnitGName(String unitGName) {
		this.unitGName = unitGName;
	}

	public void setUnitGVal(double unitGVal) {
		this.unitGVal = unitGVal;
	}

	public void setUnitDaiName(String unitDaiName) {
		this.unitDaiName = unitDaiName;
	}

	public void setUnitDaiVal(double unitDaiVal) {
		this.unitDaiVal = unitDaiVal;
	}

	public void setNamePROJCS(String namePROJCS) {
		this.namePROJCS = namePROJCS;
	}
}
