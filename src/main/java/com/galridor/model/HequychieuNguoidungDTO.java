/*
 * Pairs one ellipsoid with one datum, as built by CommonUtils.loadLocalSetup from the saved
 * preferences.
 */
package com.galridor.model;

import java.io.Serializable;

/**
 * The user's reference system: an ellipsoid and a datum.
 */
public class HequychieuNguoidungDTO implements Serializable {

	private static final long serialVersionUID = 1;

	private ElipsoidDTO elipsoid;
	private DatumDTO datum;

	public HequychieuNguoidungDTO(ElipsoidDTO elipsoid, DatumDTO datum) {
		super();
		this.elipsoid = elipsoid;
		this.datum = datum;
	}

	public ElipsoidDTO getElipsoid() {
		return elipsoid;
	}

	/**
	 * Only the ellipsoid can be replaced, while the datum stays as it was constructed.
	 */
	public void setElipsoid(ElipsoidDTO elipsoid) {
		this.elipsoid = elipsoid;
	}

	public DatumDTO getDatum() {
		return datum;
	}
}
