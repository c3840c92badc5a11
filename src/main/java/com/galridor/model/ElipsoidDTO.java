package com.galridor.model;

import java.io.Serializable;

/**
 * An ellipsoid: its name, semi-major axis a in metres and inverse flattening f (1/f is the
 * flattening).
 */
public class ElipsoidDTO implements Serializable {

	private static final long serialVersionUID = 1;

	private String name;
	private float a;
	private float f;

	public ElipsoidDTO(String name, float a, float f) {
		super();
		this.name = name;
		this.a = a;
		this.f = f;
	}

	public String getname() {
		return name;
	}

	public float geta() {
		return a;
	}

	public float getf() {
		return f;
	}
}
