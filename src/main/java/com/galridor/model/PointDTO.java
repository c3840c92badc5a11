/*
 * Holds one surveyed point: local x, y, z with a name, local b and l, WGS84 b, l and h, an origin
 * flag, a time and the LocalSetupDTO it belongs to. The constructors fill different subsets, and
 * any field a constructor skips keeps its default of 0, false or null until its setter is called.
 */
package com.galridor.model;

import java.io.Serializable;
import java.util.Date;

public class PointDTO implements Serializable {

	/**
	 * Changing this value makes points serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 7;

	private double x, y, z, b, l;

	private String Name;

	/**
	 * Package-private, so classes in com.galridor.model can read it directly; serializing a point
	 * with this set requires LocalSetupDTO to be Serializable too.
	 */
	LocalSetupDTO localSetup;

	private Date time;

	private double b_wgs84, l_wgs84, h_wgs84;
	private boolean origine;

	public double getB() {
		return b;
	}

	public void setB(double b) {
		this.b = b;
	}

	public double getL() {
		return l;
	}

	public void setL(double l) {
		this.l = l;
	}

	public double getH_wgs84() {
		return h_wgs84;
	}

	public void setH_wgs84(double h_wgs84) {
		this.h_wgs84 = h_wgs84;
	}

	public double getB_wgs84() {
		return b_wgs84;
	}

	public void setB_wgs84(double b_wgs84) {
		this.b_wgs84 = b_wgs84;
	}

	public double getL_wgs84() {
		return l_wgs84;
	}

	public void setL_wgs84(double l_wgs84) {
		this.l_wgs84 = l_wgs84;
	}

	public boolean isOrigine() {
		return origine;
	}

	public void setOrigine(boolean origine) {
		this.origine = origine;
	}

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	public double getZ() {
		return z;
	}

	public void setZ(double z) {
		this.z = z;
	}

	public String getName() {
		return Name;
	}

	public void setName(String Name) {
		this.Name = Name;
	}

	public LocalSetupDTO getLocalSetup() {
		return localSetup;
	}

	public void setLocalSetup(LocalSetupDTO localSetup) {
		this.localSetup = localSetup;
	}

	public PointDTO(double x, double y, double z, String Name) {
		super();
		this.x = x;
		this.y = y;
		this.z = z;
		this.Name = Name;
	}

	public PointDTO(double x, double y, double z, String Name, double b, double l) {
		super();
		this.x = x;
		this.y = y;
		this.z = z;
		this.Name = Name;
		this.b = b;
		this.l = l;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public PointDTO(double x, double y, double z, String name, LocalSetupDTO localSetup, Date time) {
		super();
		this.x = x;
		this.y = y;
		this.z = z;
		Name = name;
		this.localSetup = localSetup;
		this.time = time;
	}

	public PointDTO(double x, double y, double z, String name, LocalSetupDTO localSetup, Date time, double b_wgs84,
			double l_wgs84, double h_wgs84, boolean origine, double b_local, double l_local) {
		super();
		this.x = x;
		this.y = y;
		this.z = z;
		Name = name;
		this.localSetup = localSetup;
		this.time = time;
		this.b_wgs84 = b_wgs84;
		this.l_wgs84 = l_wgs84;
		this.h_wgs84 = h_wgs84;
		this.origine = origine;
		// b_local and l_local land in b and l, the fields that getB and getL return.
		b = b_local;
		l = l_local;
	}

	@Override
	public String toString() {
		// Only x and y appear, for example 12.5 : 3.0, so points that differ only in other fields
		// print alike.
		return Double.toString(x) + " : " + Double.toString(y);
	}

}
