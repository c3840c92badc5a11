/*
 * Parses one coordinate-system definition line of the nested KEY["name",values...] form, such as
 * PROJCS with GEOGCS, DATUM, SPHEROID, PRIMEM, UNIT, PROJECTION and PARAMETER entries, by plain
 * string searches. Name getters take the quoted text after a key, and value getters read either
 * the comma list after a quoted name or the number after a PARAMETER prefix. Nothing is cached, so
 * every getter rescans line. An absent key yields "" for names and 0 for numbers, which makes 0
 * ambiguous with a real zero.
 */
package com.galridor.model;

public class LocalSetupTxtDTO {
	private String line;
	private final String PARAM_PROJCS= "PROJCS";
	private final String PARAM_GEOGCS= "GEOGCS";
	private final String PARAM_DATUM= "DATUM";
	private final String PARAM_SPHEROID= "SPHEROID";
	private final String PARAM_PRIMEM= "PRIMEM";
	/**
	 * Both UNIT keys hold the same text, so the G getters read the first UNIT[ in line, while the
	 * Dai methods read the last one.
	 */
	private final String PARAM_UNIT_G= "UNIT";
	private final String PARAM_UNIT_DAI= "UNIT";
	private final String PARAM_PROJECTION= "PROJECTION";
	
	//---------------- value
	private final String PARAM_PARAMETER_FALSE_EASTING= "PARAMETER[\"False_Easting\"";
	/**
	 * Each PARAMETER key stops right after the quoted parameter name, before the comma that
	 * getParmByName skips with its +1.
	 */
	private final String PARAM_PARAMETER_False_Northing= "PARAMETER[\"False_Northing\"";
	private final String PARAM_PARAMETER_Central_Meridian= "PARAMETER[\"Central_Meridian\"";
	private final String PARAM_PARAMETER_Scale_Factor= "PARAMETER[\"Scale_Factor\"";
	private final String PARAM_PARAMETER_Latitude_Of_Origin= "PARAMETER[\"Latitude_Of_Origin\"";
	private final String PARAM_PARAMETER_Standard_Parallel_1= "PARAMETER[\"Standard_Parallel_1\"";
	private final String PARAM_PARAMETER_Standard_Parallel_2= "PARAMETER[\"Standard_Parallel_2\"";
	public LocalSetupTxtDTO(String line) {
		super();
		this.line = line;
	}
	
	//-------------- get item by name
	/*
	 * lấy ra từ kí tự đầu tiên .là xuất
	 * 	return ""
	 */
	private String getItemByName(String name,String line){
		// The search includes [" so a key must be directly followed by a quoted name; only its
		// first occurrence is read.
		String rt = "";
		int i = line.indexOf(name+"[\"");
		if(i>=0){
			// The +2 steps over [" so that for DATUM["Datum_A",... start lands on D and end on the
			// closing quote, giving Datum_A.
			int start = i+name.length()+2;
			int end= line.indexOf("\"",start);
			rt=line.substring(start,end);
		}
		return rt;
	}
	
	private double getParmByName(String name,String line){
		double rt = 0;
		int i = line.indexOf(name);
		if(i>=0){
			// The +1 skips the comma, so PARAMETER["False_Easting",500000.0] gives the text
			// 500000.0 up to the next ] and the value 500000.0.
			int start = i+name.length()+1;
			int end= line.indexOf("]",start);
			String num=line.substring(start,end);
			try {
				rt = Double.parseDouble(num);
			} catch (Exception e) {
				// Unparsable text becomes 0, the same result as a missing parameter.
				rt = 0;
			}
		}
		return rt;
	}
	
	/**
	 * A name is returned only when a second, later UNIT[ exists; with a single UNIT the result is
	 * "".
	 */
	private String getUnitDaiName(String line){
		String rt = "";
		int firstIndex = line.indexOf("UNIT[");
		int lastIndex = line.lastIndexOf("UNIT[");
		if(firstIndex!=-1&&lastIndex!=-1&&lastIndex>firstIndex){
			int start = lastIndex+PARAM_UNIT_DAI.length()+2;
			int end= line.indexOf("\"",start);
			rt=line.substring(start,end);
		}
		return rt;
	}
	
	//------------------------- get value by name
		/*
		 * lấy ra từ kí tự đầu tiên sau dấu keywork
		 * 	return ""
		 */
		public String getItem_val_ByName(String name,String line,int id){
			// id is 1-based; end1 is the name's closing quote and end2 the first ] after it. The
			// +2 skips the quote and comma, so SPHEROID["S",6378137.0,298.257223563] yields
			// 6378137.0 for id 1 and 298.257223563 for id 2.
			String rt = "";
			int i = line.indexOf(name+"[\"");
			if(i>=0){
				int start = i+name.length()+2;
				int end1= line.indexOf("\"",start);
				int end2= line.indexOf("]",end1);
				 rt=line.substring(end1+2,end2);
				 String[] val = rt.split(",");
				 // When id exceeds the value count, rt keeps the whole comma list, which the
				 // numeric callers cannot parse and turn into 0.
				 if(val.length>=id){
					 rt = val[id-1];
				 }
			}
			return rt;
		}
		
		public String getUnitDaiVal(String line){
			String rt = "";
			int firstIndex = line.indexOf("UNIT[");
			int lastIndex = line.lastIndexOf("UNIT[");
			// Same two-UNIT rule as getUnitDaiName, but returns the first value after the last
			// UNIT's name, so UNIT["Meter",1.0] gives 1.0.
			if(firstIndex!=-1&&lastIndex!=-1&&lastIndex>firstIndex){
				int start = lastIndex+PARAM_UNIT_DAI.length()+2;
				int end1= line.indexOf("\"",start);
				int end2= line.indexOf("]",end1);
				rt=line.substring(end1+2,end2);
				 String[] val = rt.split(",");
				 if(val.length>=1){
					 rt = val[0];
				 }
			}
			return rt;
		}
	public String getLine() {
		return line;
	}
	public String getProjcsName(){
		return  getItemByName(PARAM_PROJCS,line);
	}
	public String getGeogcsName(){
		return  getItemByName(PARAM_GEOGCS,line);
	}
	public String getDatumName(){
		return  getItemByName(PARAM_DATUM,line);
	}
	public String getSpheroidName(){
		return  getItemByName(PARAM_SPHEROID,line);
	}
	public String getPrimemName(){
		return  getItemByName(PARAM_PRIMEM,line);
	}
	public String getUnitGName(){
		return  getItemByName(PARAM_UNIT_G,line);
	}
	public String getUnitDaiName(){
		return  getUnitDaiName(line);
	}
	
	public String getProjectionName(){
		return  getItemByName(PARAM_PROJECTION,line);
	}
	
	//--------------- lấy giá trị val
	public double getSpheroid_val1(){
		double rt = 0;
		// Any failure, including the "" returned for a missing key, is caught and reported as 0.
		try {
			 rt = Double.parseDouble(getItem_val_ByName(PARAM_SPHEROID,line,1));
		} catch (Exception e) {
			 rt = 0;
		}
		return rt;
	}
	public double getSpheroid_val2(){
		double rt = 0;
		try {
			 rt = Double.parseDouble(getItem_val_ByName(PARAM_SPHEROID,line,2));
		} catch (Exception e) {
			 rt = 0;
		}
		return rt;
	}
	public double getPrimem_val1(){
		double rt = 0;
		try {
			 rt = Double.parseDouble(getItem_val_ByName(PARAM_PRIMEM,line,1));
		} catch (Exception e) {
			 rt = 0;
		}
		return rt;
	}
	public double getUnitG_val1(){
		double rt = 0;
		try {
			 rt = Double.parseDouble(getItem_val_ByName(PARAM_UNIT_G,line,1));
		} catch (Exception e) {
			 rt = 0;
		}
		return rt;
	}
	public double getUnitDai_val1(){
		double rt = 0;
		try {
			 rt = Double.parseDouble(getUnitDaiVal(line));
		} catch (Exception e) {
			 rt = 0;
		}
		return rt;
	}

	public double getpFalse_Easting(){
		return getParmByName(PARAM_PARAMETER_FALSE_EASTING,line);
	}

	public double getpFalse_Northing(){
		return getParmByName(PARAM_PARAMETER_False_Northing,line);
	}

	public double getpCentral_Meridian(){
		return getParmByName(PARAM_PARAMETER_Central_Meridian,line);
	}

	public double getpStandard_Parallel_1(){
		return getParmByName(PARAM_PARAMETER_Standard_Parallel_1,line);
	}

	public double getpStandard_Parallel_2(){
		return getParmByName(PARAM_PARAMETER_Standard_Parallel_2,line);
	}

	public double getpLatitude_Of_Origin(){
		return getParmByName(PARAM_PARAMETER_Latitude_Of_Origin,line);
	}

	public double getpScale_factor(){
		return getParmByName(PARAM_PARAMETER_Scale_Factor,line);
	}
}
