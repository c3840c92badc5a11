package com.galridor.model;

/**
 * A datum read from one line of a datum list: name;dx;dy;dz;wx;wy;wz;m.
 */
public class DatumTxtDTO extends DatumDTO {

	private static final long serialVersionUID = 1;

	public DatumTxtDTO(String line) {
		this(line.split(";"));
	}

	private DatumTxtDTO(String[] val) {
		super(val[0].trim(), Float.parseFloat(val[1].trim()), Float.parseFloat(val[2].trim()),
				Float.parseFloat(val[3].trim()), Float.parseFloat(val[4].trim()),
				Float.parseFloat(val[5].trim()), Float.parseFloat(val[6].trim()),
				Float.parseFloat(val[7].trim()));
	}
}
