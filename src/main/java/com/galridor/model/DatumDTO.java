package com.galridor.model;

import java.io.Serializable;

/**
 * Seven-parameter shift of a local datum to WGS84: dx, dy, dz in metres, wx, wy, wz in
 * arc-seconds and the scale m (near 1).
 */
public class DatumDTO implements Serializable {

	private static final long serialVersionUID = 1;

	private String name;
	private float dx, dy, dz, wx, wy, wz, m;

	public DatumDTO(String name, float dx, float dy, float dz, float wx, float wy, float wz, float m) {
		super();
		this.name = name;
		this.dx = dx;
		this.dy = dy;
		this.dz = dz;
		this.wx = wx;
		this.wy = wy;
		this.wz = wz;
		this.m = m;
	}

	public String getname() {
		return name;
	}

	public float getdx() {
		return dx;
	}

	public float getdy() {
		return dy;
	}

	public float getdz() {
		return dz;
	}

	public float getwx() {
		return wx;
	}

	public float getwy() {
		return wy;
	}

	public float getwz() {
		return wz;
	}

	public float getm() {
		return m;
	}
}
