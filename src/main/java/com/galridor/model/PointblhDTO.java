package com.galridor.model;

/**
 * Latitude B, longitude L and height H. The unit of B and L (radians or degrees) is the caller's.
 */
public class PointblhDTO {

	private double B, L, H;

	public PointblhDTO(double B, double L, double H) {
		super();
		this.B = B;
		this.L = L;
		this.H = H;
	}

	public double getB() {
		return B;
	}

	public void setB(double B) {
		this.B = B;
	}

	public double getL() {
		return L;
	}

	public void setL(double L) {
		this.L = L;
	}

	public double getH() {
		return H;
	}
}
