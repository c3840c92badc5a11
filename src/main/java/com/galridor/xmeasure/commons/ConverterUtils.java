/*
 * Converts survey coordinates between WGS84 latitude/longitude, a local datum and the grid of a
 * transverse-Mercator-style projection. It also converts angles between radians, decimal degrees
 * and degree/minute/second GocDTO values, parses projection definition lines and typed angle
 * strings, and measures distances. convertWGS84BL_to_LocalXY runs a datum shift and then
 * convertBLtoXY. convertXYtoBL reverses the projection and returns degrees, while convertBLtoXY
 * expects radians, so callers that chain them convert in between, as Doimuichieu and
 * convertKhactoWGS84 do. The only shared state is the constant EARTH_RADIUS; every method is
 * static and works on the DTOs passed in.
 */
package com.galridor.xmeasure.commons;

import android.content.Context;
import android.location.Location;
import android.os.Handler;

import com.galridor.model.ConfigLine;
import com.galridor.model.DatumDTO;
import com.galridor.model.DatumTxtDTO;
import com.galridor.model.ElipsoidDTO;
import com.galridor.model.GocDTO;
import com.galridor.model.HequychieuNguoidungDTO;
import com.galridor.model.LocalSetupDTO;
import com.galridor.model.LocalSetupTxtDTO;
import com.galridor.model.PointDTO;
import com.galridor.model.PointblhDTO;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConverterUtils {
    /**
     * Mean Earth radius in metres, used only by the spherical distance formula in
     * getDistanceInMetre.
     */
    private static Double EARTH_RADIUS = 6371000d;
    /**
     * Parses one projection definition line through LocalSetupTxtDTO, builds the ellipsoid from
     * its spheroid name and two values, picks a datum, and packs the central meridian, false
     * northing/easting, scale factor, units and PROJCS name into a new LocalSetupDTO.
     */
    public static LocalSetupDTO convertLineToLocalSetup(Context con, String line, Handler hl, List<DatumDTO> listdatum){
        LocalSetupTxtDTO obj = new LocalSetupTxtDTO(line);
        // Both spheroid values are cast to float here, so they carry only single precision from
        // this point on.
        ElipsoidDTO elipsoid = new ElipsoidDTO(obj.getSpheroidName(), (float)obj.getSpheroid_val1(), (float)obj.getSpheroid_val2());

        // Default datum with an empty name, zero shifts and rotations and Float.MAX_VALUE as its
        // last value. It is returned unchanged when the name lookup finds nothing, and also when
        // several matches open the selection dialog, because datumSelect is not reassigned on that
        // path.
        DatumDTO datumSelect=new DatumDTO("",0,0,0,0,0,0,Float.MAX_VALUE);
        String datumName=obj.getDatumName();

        // Datum names listed here are mapped to the names that FileUtil.findOldDatumByName looks
        // up; any other name goes through getDatumFromName.
        if("D_WGS_1972".equals(datumName)){
            datumSelect= FileUtil.findOldDatumByName(con,"WGS 72");
        } else if("D_WGS_1984".equals(datumName)){
            datumSelect= FileUtil.findOldDatumByName(con,"WGS 84");
        } else if("D_North_American_1927".equals(datumName)){
            datumSelect= FileUtil.findOldDatumByName(con,"NAD 27");
        }else if("D_North_American_1983".equals(datumName)){
            datumSelect= FileUtil.findOldDatumByName(con,"NAD 83");
        }else if("D_Australian_1984".equals(datumName)){
            datumSelect= FileUtil.findOldDatumByName(con,"Austria NS");
        }else if("D_Vietnam_2000".equals(datumName)){
            datumSelect= FileUtil.findOldDatumByName(con,"VN 2000");
        } else if("D_Belge_1950".equals(datumName)){
            datumSelect= FileUtil.findOldDatumByName(con,"Belgium 50");
        } else if("D_NTF".equals(datumName)){
            datumSelect= FileUtil.findOldDatumByName(con,"Nouv Trig de France 1");
        } else if("D_Luxembourg_1930".equals(datumName)){
            datumSelect=  FileUtil.findOldDatumByName(con,"Nouv Trig de Lux");
        } else{
            // look the datum up in the full datum list; ask the user when several match
            List<DatumDTO> datumFromName =getDatumFromName(con, datumName);

            if(datumFromName.size() > 1) {
                // The dialog gets the candidate list and the handler hl; its result is not read
                // here.
                FileUtil.showSelectDialog(con, datumFromName, hl);
            } else if(datumFromName.size() == 1) {
                datumSelect = datumFromName.get(0);
            }
        }

        // The central meridian arrives in decimal degrees and is stored as degrees, minutes and
        // seconds; the projection methods turn it back with convertDegreeToDecimal.
        GocDTO ktt = convertDecimalToGoc(obj.getpCentral_Meridian());
        HequychieuNguoidungDTO hqc = new HequychieuNguoidungDTO(elipsoid, datumSelect);
        boolean isXY=false;

        if(obj.getProjectionName()!=null && !"".equals(obj.getProjectionName()) && obj.getProjectionName().length()>0){
            isXY=true;
        }
        // False northing is passed before false easting; convertBLtoXY adds the first (dolechX) to
        // the northing X and the second (dolechY) to the easting Y.
        LocalSetupDTO localsetup = new LocalSetupDTO(null, ktt, "", 0.0f, (float)obj.getpFalse_Northing(), (float)obj.getpFalse_Easting(), isXY, hqc);
        localsetup.setScaleFactor(obj.getpScale_factor());
        try{
            localsetup.setMuichieu(String.valueOf(obj.getpScale_factor()));
        }catch(Exception e){
            localsetup.setMuichieu("0.9999");
        }

        localsetup.setUnitGName(obj.getUnitGName());
        localsetup.setUnitGVal(obj.getUnitG_val1());
        localsetup.setUnitDaiName(obj.getUnitDaiName());
        localsetup.setUnitDaiVal(obj.getUnitDai_val1());
        localsetup.setNamePROJCS(obj.getProjcsName());
        return localsetup;

    }
    /**
     * Returns the direction from diem1 to diem2 in radians, from atan2(dY, dX), so it is measured
     * from the X axis toward the Y axis and normalised to be non-negative. Example: dX = 0 and dY
     * = -1 give -π/2, which becomes 3π/2.
     */
    public static double tinhphuongvi(PointDTO diem1, PointDTO diem2) {
        double deltaX = diem2.getX() - diem1.getX();
        double deltaY = diem2.getY() - diem1.getY();
        double goc = Math.atan2(deltaY, deltaX);
        if (goc < 0) {
            goc = goc + 2 * Math.PI;
        }
        if (goc > 2 * Math.PI) {
            goc = goc - 2 * Math.PI;
        }
        return goc;
    }
    /**
     * Splits a radian angle into whole degrees, whole minutes and seconds rounded to two decimals,
     * truncating toward zero. Example: 0.5 rad is 28.64789°, which gives 28°38'52.40". A negative
     * angle makes all three fields negative.
     */
    public static GocDTO convertRadianToGoc(double goc){
        double dogoc = 180.0*goc/Math.PI;
        int d = (int)dogoc;
        int p = (int)((dogoc - d)*60);
        double giay = Round((dogoc*3600 - (d*3600 + p*60)), 2);
        return new GocDTO(d, p, giay);
    }
    /**
     * Splits decimal degrees into degrees, minutes and seconds. Example: 10.51 gives 1836 total
     * seconds, so 10°30' and about 36". Carry example: 10.999999 gives 59' 59.9964", the seconds
     * round up to a minute, and 60' rolls over into 11°0'0".
     */
    public static GocDTO convertDecimalToGoc(double decimal){
        GocDTO dto;

        if(decimal>=0) {

            int doGoc = (int) decimal;
            double giayTotal = (decimal - doGoc) * 60 * 60;
            int phut = (int) ((decimal - doGoc) * 60);
            double giay = giayTotal - (60 * phut);

            // round seconds that are within 0.01 of a full minute up
            if (giay + 0.01 >= 60) {
                giay = 0;
                phut = phut + 1;
            }
            if (phut == 60) {
                phut = 0;
                doGoc = doGoc + 1;
            }
            dto = new GocDTO(doGoc, phut, giay);
        }else{
            // The magnitude is split, and the sign is put back on the degree field, so minutes and
            // seconds stay non-negative; with 0 degrees it goes on the minutes, or on the seconds
            // when the minutes are 0 too.
            decimal=decimal*-1;
            int doGoc=(int)decimal;
            double giayTotal = (decimal - doGoc) * 60 * 60;
            int phut = (int) ((decimal - doGoc)*60);
            double giay = giayTotal - (60 * phut);

            if(giay+0.01 >= 60){
                giay=0;
                phut=phut+1;
            }
            if(phut==60){
                phut=0;
                doGoc=doGoc+1;
            }

            // Examples: -0.5 gives (0, -30, 0), and -0.0002 gives 0.72 s, so (0, 0, -0.72).
            dto=doGoc>0 ? new GocDTO(doGoc*-1, phut, giay) : phut>0 ? new GocDTO(0, phut*-1, giay) : new GocDTO(0, 0, giay*-1);
        }

        return dto;
    }
    /**
     * Scales by 10^Rpl, rounds with Math.round (half toward positive infinity) and scales back.
     * Example: Round(52.4036, 2) is 52.4, and Round(-1.125, 2) rounds -112.5 to -112, giving
     * -1.12.
     */
    public static double Round(double Rval, int Rpl) {
        double p = Math.pow(10,Rpl);

        double tmp = Math.round(Rval * p);
        return tmp/p;
    }
    /**
     * Planar Euclidean distance between grid points; it is 0 when either point is null. Example:
     * (0,0) and (3,4) give 5.
     */
    public static double khoangcac2diem(PointDTO d1, PointDTO d2) {
        double kq = 0.0;
        if (!(d1 == null || d2 == null)) {
            kq = Math.pow((Math.pow((d1.getX() - d2.getX()), 2) + Math.pow((d1.getY() - d2.getY()), 2)), 0.5);
        }
        return kq;
    }
    /**
     * Values strictly above 1000 are divided by 1000 and get "km", so 1500 becomes 1.5 formatted
     * plus "km", while exactly 1000 stays in metres with "m".
     */
    public static String convertToString(double kc){
        String rt = "";
        DecimalFormat nf = CommonUtils.nf_numberDoubleBL();

        if(kc>1000){
            double rt1=kc/1000;
            rt= nf.format(rt1) + "km";
        }else{
            rt = nf.format(kc) + "m";
        }

        return rt;
    }
    /**
     * Haversine great-circle distance on a sphere of EARTH_RADIUS; inputs are degrees, and the
     * argument order is both latitudes, then both longitudes. Example: 1° of latitude along one
     * meridian gives about 111195 m.
     */
    public static Double getDistanceInMetre(Double lat1, Double lat2, Double lon1, Double lon2){

        Double dLat = convertdegree_to_radian(lat2 - lat1);
        Double dLon = convertdegree_to_radian(lon2 - lon1);

        Double c = 2 * Math.asin(Math.sqrt(Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                Math.cos(convertdegree_to_radian(lat1)) * Math.cos(convertdegree_to_radian(lat2)) *
                        Math.sin(dLon / 2) * Math.sin(dLon / 2)));

        return EARTH_RADIUS * c;
    }
    /**
     * Forward projection: B and L must be radians. The latitude of origin is fixed at 0, so M is
     * the meridian arc from the equator. The northing X collects even powers of the longitude
     * offset P, and the easting Y collects odd powers.
     */
    public static PointDTO convertBLtoXY(LocalSetupDTO localSetup, PointblhDTO BL)
    {
        // Scale factor at the central meridian; it multiplies both semi-axes, so M, v and rho
        // below are already scaled.
        double K= localSetup.getK();

        GocDTO kinhtuyentrucGocDTO= localSetup.getKinhtuyentruc();
        ElipsoidDTO Elipsoid_caidat= localSetup.getHequychieuNguoidung().getElipsoid();
        double dolechX=localSetup.getDolechX();
        double dolechY=localSetup.getDolechY();
        double kinhtuyentruc= convertDegreeToDecimal(kinhtuyentrucGocDTO.getDoGoc(),kinhtuyentrucGocDTO.getPhut(),kinhtuyentrucGocDTO.getGiay());
        double KTT= Math.PI*kinhtuyentruc/180;
        // getf holds the inverse flattening, so WGS84's 298.257 gives f ≈ 0.0033528, and b = (1 -
        // f)·a.
        double f=1/Elipsoid_caidat.getf();
        double a=Elipsoid_caidat.geta();
        double b=((1-f)*a);
        double m_a=a*K;
        double m_b=b*K;
        // The K scaling cancels in m_e2 and m_N, so both depend only on the ellipsoid.
        double m_e2=((m_a*m_a)-(m_b*m_b))/(m_a*m_a);

        double m_N=(m_a-m_b)/(m_a+m_b);
        double m_pow2N=m_N*m_N;
        double m_pow3N=m_N*m_pow2N;
        double sinphi=Math.sin(BL.getB());
        double cosphi=Math.cos(BL.getB());
        double tanphi=Math.tan(BL.getB());
        double pow2sinphi=sinphi*sinphi;
        double pow2cosphi=cosphi*cosphi;
        double pow3cosphi=pow2cosphi*cosphi;
        double pow5cosphi=pow3cosphi*pow2cosphi;
        double pow2tanphi=tanphi*tanphi;
        double pow4tanphi=pow2tanphi*pow2tanphi;
        // v is the prime-vertical radius of curvature, rho the meridian radius, and n2 their ratio
        // minus one; all are taken at the point's latitude.
        double v=m_a/Math.sqrt(1-m_e2*pow2sinphi);
        double rho=(1-m_e2)*v/(1-m_e2*pow2sinphi);
        double n2=v/rho-1;
        //---------------------------------------------------------------
        //---------------------------DOLECH X--------------------------
        double phi1=0;
        double phi= BL.getB();
        // Meridian arc length from phi1 to phi as a series in m_N up to its cube, multiplied by
        // the scaled minor axis.
        double M = m_b*((1+m_N+(5.0f/4.0f)*m_pow2N+(5.0f/4.0f)*m_pow3N)*(phi-phi1)- (3*m_N+3*m_pow2N+(21.0f/8.0f)*m_pow3N)*Math.sin(phi-phi1)*Math.cos(phi+phi1)+((15.0f/8.0f)*m_pow2N+(15.0f/8.0f)*m_pow3N)*Math.sin(2.0f*(phi-phi1))*Math.cos(2.0f*(phi+phi1))-35.0*m_pow3N/24.0* Math.sin(3.0f*(phi-phi1))*Math.cos(3.0f*(phi+phi1)));
        //---------------Do lech Y   P---------
        double P=BL.getL() - KTT;

        double pow2P=P*P;
        double pow3P=pow2P*P;
        double pow4P=pow2P*pow2P;
        double pow5P=pow4P*P;
        double pow6P=pow2P*pow4P;
        double II= (v/2.0f)*sinphi*cosphi;
        double III=(v/24.0f)*sinphi*pow3cosphi*(5.0f-pow2tanphi+9.0f*n2);
        double IIIA=(v/720.0f)*sinphi*pow5cosphi*(61.0f-58.0f*pow2tanphi +pow4tanphi);
        // On the central meridian P is 0, so X reduces to dolechX + M and Y to dolechY.
        double X=dolechX+M+pow2P*II+pow4P*III+pow6P*IIIA;
        //------------------------------------------------------
        double IV=v*cosphi;
        double v1=(v/6.0f)*pow3cosphi*(v/rho-pow2tanphi);
        double VI=(v/120.0f)*(pow5cosphi)*(5.0f-18.0f*pow2tanphi+pow4tanphi+14.0f*n2-58.0f*pow2tanphi*n2);
        double Y=P*IV+dolechY+pow3P*v1+pow5P*VI;
        // The input height is not passed into the result.
        PointDTO ketqua=new PointDTO(X, Y, 0,"");
        return ketqua;
    }
    //--------------------------------------------------------------------
    public static PointblhDTO convertXYtoBL(LocalSetupDTO localSetup, PointDTO XY)
    {
        double K= localSetup.getK();

        GocDTO kinhtuyentrucGocDTO= localSetup.getKinhtuyentruc();
        ElipsoidDTO Elipsoid_caidat= localSetup.getHequychieuNguoidung().getElipsoid();
        double dolechX=localSetup.getDolechX();
        double dolechY=localSetup.getDolechY();
        double kinhtuyentruc= convertDegreeToDecimal(kinhtuyentrucGocDTO.getDoGoc(),kinhtuyentrucGocDTO.getPhut(),kinhtuyentrucGocDTO.getGiay());

        double m_dSemiMajorAxis = Elipsoid_caidat.geta();
        double f = 1/Elipsoid_caidat.getf();
        double m_dSemiMinorAxis = (1-f)*m_dSemiMajorAxis;
        double m_dLatitudeOrigin= 0.0f;
        double m_dLongitudeOrigin=kinhtuyentruc;
        double m_dFalseNorthing=dolechX;
        double m_dFalseEasting=dolechY;
        double m_dScaleFactorAtOrigin = K;

        double m_a = m_dSemiMajorAxis * m_dScaleFactorAtOrigin;
        double m_b = m_dSemiMinorAxis * m_dScaleFactorAtOrigin;
        double m_e2 = ((m_a*m_a) - (m_b*m_b))/(m_a*m_a);
        double m_N = (m_a-m_b)/(m_a+m_b);
        double m_pow2N = m_N*m_N;
        double m_pow3N = m_N*m_pow2N;
        double northing= XY.getX();
        double easting=XY.getY();

        double PI=Math.PI;

        // First latitude guess is the northing distance divided by the scaled major axis; the
        // origin term is zero because the origin latitude is 0.
        double phiDash= (northing - m_dFalseNorthing)/m_a + (m_dLatitudeOrigin*PI/180);
        double phi=phiDash; //iterate this until M and Northing agree

        double phi1= m_dLatitudeOrigin * PI/180.0f;

        double M= m_b*((1+m_N+(5.0f/4.0f)*m_pow2N+(5.0f/4.0f)*m_pow3N)*(phi-phi1)-
                (3*m_N+3*m_pow2N+(21.0f/8.0f)*m_pow3N)*Math.sin(phi-phi1)*Math.cos(phi+phi1)+
                ((15.0f/8.0f)*m_pow2N+(15.0f/8.0f)*m_pow3N)*Math.sin(2.0f*(phi-phi1))*Math.cos(2.0f*(phi+phi1))-
                35.0*m_pow3N/24.0* Math.sin(3.0f*(phi-phi1))*Math.cos(3.0f*(phi+phi1)));
        // Each pass adds the remaining northing divided by m_a to phi and recomputes M. The loop
        // runs only while the northing exceeds M by more than 0.001 in the same units as a; a
        // residual at or below that, including a negative one, ends it.
        while(northing - m_dFalseNorthing - M > 0.001)
        {
            phi += (northing - m_dFalseNorthing - M)/m_a;
            M=m_b*((1+m_N+(5.0f/4.0f)*m_pow2N+(5.0f/4.0f)*m_pow3N)*(phi - phi1)
                    - (3*m_N+3*m_pow2N+(21.0f/8.0f)*m_pow3N)*Math.sin(phi-phi1)*Math.cos(phi+phi1)
                    + ((15.0f/8.0f)*m_pow2N+(15.0f/8.0f)*m_pow3N)*Math.sin(2*(phi-phi1))*Math.cos(2*(phi+phi1))
                    - 35.0*m_pow3N/24.0*Math.sin(3*(phi-phi1))*Math.cos(3*(phi+phi1)));
        }

        //--------------VII,VIII, IX, X, XI, XII, XIIA -----------------------------------------
        double v= m_a/(Math.sqrt(1-Math.pow(Math.sin(phi),2)*m_e2));
        double rho= (1-m_e2)*v/(1-Math.pow(Math.sin(phi),2)*m_e2);
        double n2=(v/rho)-1;
        double VII= Math.tan(phi)/(2*rho*v);
        double VIII= (Math.tan(phi)/(24*rho*Math.pow(v,3)))*(5+3*Math.pow((Math.tan(phi)),2)+n2-9*n2*Math.pow((Math.tan(phi)),2));
        double IX= (Math.tan(phi)/(720*rho*Math.pow(v,5)))*(61+90*Math.pow((Math.tan(phi)),2)+45*Math.pow((Math.tan(phi)),4));
        // Easting distance from the false easting, in the same units as the axes.
        double Et= easting - m_dFalseEasting;

        // The even-power corrections in Et are subtracted from the footpoint latitude, then the
        // result is converted to degrees; with Et = 0 the latitude equals phi in degrees.
        double latitude= (phi - (VII*Math.pow(Et,2))+(VIII*Math.pow(Et,4))-(IX*Math.pow(Et,6)))*180/PI;

        // This X is only a series coefficient, not the northing; the odd-power series gives the
        // longitude offset in radians before it is added to the central meridian in degrees.
        double X= 1/Math.cos(phi)/v;
        double XI= 1/Math.cos(phi)/(6*Math.pow(v,3))*(v/rho + 2*Math.pow(Math.tan(phi),2));
        double XII=1/Math.cos(phi)/(120*Math.pow(v,5))*(5+28*Math.pow(Math.tan(phi),2)+24*Math.pow(Math.tan(phi),4));
        double XIIA= 1/Math.cos(phi)/(5040*Math.pow(v,7))*(61+662*Math.pow(Math.tan(phi),2)+1320*Math.pow(Math.tan(phi),4)+720*Math.pow(Math.tan(phi),6));

        double longitude= m_dLongitudeOrigin + (X*Et -
                (XI*Math.pow(Et,3))+(XII*Math.pow(Et,5))-(XIIA*Math.pow(Et,7)))*180/PI;

        PointblhDTO ketqua=new PointblhDTO(latitude, longitude, 0);

        return ketqua;
    }
    public static double convertdegree_to_radian(double degree)
    {
        // Example: 180 gives π.
        double ketqua=Math.PI*degree/180;
        return ketqua;
    }
    public static double convertRadianToDegreeDecimal(double radian){
        return 180*radian/Math.PI;
    }
    public static double convertDegreeToDecimal(int degree, int minute, double second)
    {
        // The division by 60.0 keeps minutes from being truncated by integer division. For
        // example, 10°30'36" gives 10.51. A negative degree part carries the sign of the whole
        // angle, as convertDecimalToGoc writes it, so -10°30' gives -10.5.
        double ketqua=degree<0 ? degree-minute/60.0-second/(60.0f*60.0f) : degree+minute/60.0+second/(60.0f*60.0f);
        return ketqua;
    }
    /**
     * Copies latitude, longitude and altitude from an Android Location; Android reports 0.0
     * altitude when the fix has none. A null location gives null.
     */
    public static PointblhDTO updateWithNewLocation(Location location) {

        PointblhDTO rt=null;
        if (location != null) {
            double lat = location.getLatitude();
            double lon = location.getLongitude();
            double alt = location.getAltitude();
            rt = new PointblhDTO(lat, lon, alt);
        }
        return rt;
    }
    /**
     * Single-pass differential datum shift from WGS84 to the setup's ellipsoid. B and L are
     * radians, and H is height. The datum's shifts and rotations are negated, rotations are in
     * arcseconds, and getm is the scale. It returns the shifted B and L in radians with the
     * shifted height.
     */
    public static PointblhDTO convertWGS84BLtoLocalBL(LocalSetupDTO localSetup, PointblhDTO BLH)
    {
        //--------------------Ellipsoid co ban de la WGS84-------------------------------------
        ElipsoidDTO WGS84=new ElipsoidDTO("",6378137.0f,298.2572326660156f);

        ElipsoidDTO elipsoid_caidat=localSetup.getHequychieuNguoidung().getElipsoid();
        DatumDTO baythamso= localSetup.getHequychieuNguoidung().getDatum();

        //-------------------------------------------------------------------------------------------------
        //------lech pham va quay-----
        double DX=-baythamso.getdx();
        double DY=-baythamso.getdy();
        double DZ=-baythamso.getdz();
        // Arcseconds to radians: 1" is π/648000, about 4.848e-6.
        double Wx=-baythamso.getwx()*Math.PI/(180.0f*60.0f*60.0f);
        double Wy=-baythamso.getwy()*Math.PI/(180.0f*60.0f*60.0f);
        double Wz=-baythamso.getwz()*Math.PI/(180.0f*60.0f*60.0f);
        //--------------------------------------------------------------------------------------------------
        double B=BLH.getB();
        double L=BLH.getL();
        double H=BLH.getH();

        //----------------------------------
        double f=1/WGS84.getf();
        double a=WGS84.geta();
        double b=(1-f)*a;
        double e2=((a*a)-(b*b))/(a*a);

        // Meridian (M) and prime-vertical (N) radii of curvature on WGS84 at latitude B.
        double M=(a*(1-e2))/(Math.pow((1-Math.pow(Math.sin(B),2)*e2),1.5));
        double N=a/(Math.pow((1-Math.pow(Math.sin(B),2)*e2),0.5));
        //--------------Chenh lech-------
        double Da=elipsoid_caidat.geta()-a;

        double Df=(1/elipsoid_caidat.getf())-f;

        // Example: a scale of exactly 1 gives Dm = 0 and removes every scale term.
        double Dm=1-baythamso.getm();
        //----- Sai so cua Metter (M b  N) den Do lech BL----
        double P=1;
        double MHP=(M+H)/P;
        double NHP=(N + H)*Math.cos(B)/P;
        //-Ve Metter
        double DB1=(1/a)*N*e2*Math.sin(B)*Math.cos(B)*Da + ((a*M/b) + (N*b/a))*Math.sin(B)*Math.cos(B)*Df -  (N*e2*Math.sin(B)*Math.cos(B) * Dm);
        double DH1= -((Da*a)/N) + ((b/a)*Df*N*Math.pow(Math.sin(B),2))+ (((1 - (Math.pow(Math.sin(B),2)*e2))*N)+H)*Dm;
        //--VE radian---------
        double DB3= -(((1 - (Math.pow(Math.sin(B),2)*e2))*N)+H)*Math.sin(L)*Wx + (((1 - (Math.pow(Math.sin(B),2)*e2))*N)+H)*Math.cos(L)*Wy + 0*Wz;
        double DL3= (((1 - (Math.pow(Math.sin(B),2)*e2))*N)+H)*Math.sin(B)*Math.cos(L)*Wx + (((1 - (Math.pow(Math.sin(B),2)*e2))*N)+H)*Math.sin(B)*Math.sin(L)*Wy - NHP*Wz;
        double DH3= -N*e2*Math.sin(B)*Math.cos(B)*Math.sin(L)*Wx + N*e2*Math.sin(B)*Math.cos(B)*Math.cos(L)*Wy + 0*Wz;


        // These sums are the shifts in metres along the meridian, the parallel and the normal;
        // dividing by the radii turns the first two into radians. Example: at B = 0 and L = 0 the
        // translation part is DZ for latitude, DY for longitude and DX for height.
        double MHP_DB=-Math.sin(B)*Math.cos(L)*DX - Math.sin(B)*Math.sin(L)*DY + Math.cos(B)*DZ + DB1 +DB3;
        double NHP_cosB_DL = -Math.sin(L)*DX + Math.cos(L)*DY + DL3;
        double DH=Math.cos(B)*Math.cos(L)*DX + Math.cos(B)*Math.sin(L)*DY + Math.sin(B)*DZ + DH1 +DH3;

        double DB=(MHP_DB/MHP);
        double DL = (NHP_cosB_DL/NHP);

        PointblhDTO kq=new PointblhDTO(B+DB, L+DL, H+DH);
        return kq;
    }
    public static PointDTO convertWGS84BL_to_LocalXY(LocalSetupDTO localSetup, PointblhDTO BLH_wgs84){

        // Degrees are converted to radians and the height is set to 0 before the shift, because
        // both later steps work in radians.
        PointblhDTO BL=new PointblhDTO(convertdegree_to_radian(BLH_wgs84.getB()), convertdegree_to_radian(BLH_wgs84.getL()), 0);
        PointblhDTO BLH_new=convertWGS84BLtoLocalBL(localSetup, BL);
        //--------------------
        PointDTO XY_new=convertBLtoXY(localSetup, BLH_new);
        // The result is stamped with the current time and keeps a reference to the setup used.
        XY_new.setTime(new Date());
        XY_new.setLocalSetup(localSetup);
        return XY_new;
    }


    /**
     * Re-projects a grid point to another central meridian and muichieu on the same ellipsoid and
     * datum. It reverses the projection with copies that hold the old values, converts the
     * resulting degrees to radians, then projects forward with the new values. The caller's
     * localSetup is not modified.
     */
    public static PointDTO Doimuichieu(LocalSetupDTO localSetup, PointDTO XY_old, GocDTO kinhtuyentruc_old, String muichieu_old, GocDTO kinhtuyentruc_new, String muichieu_new)
    {
        //-------Set lai thong so
        LocalSetupDTO old=cloneLocalSetup(localSetup);
        old.setKinhtuyentruc(kinhtuyentruc_old);
        old.setMuichieu(muichieu_old);
        PointblhDTO BL= convertXYtoBL(old,XY_old);
        //-----Set lai thong so

        LocalSetupDTO localSetupNew=cloneLocalSetup(localSetup);
        localSetupNew.setKinhtuyentruc(kinhtuyentruc_new);
        localSetupNew.setMuichieu(muichieu_new);
        PointblhDTO BL1=new PointblhDTO(convertdegree_to_radian(BL.getB()),convertdegree_to_radian(BL.getL()),0);
        PointDTO XY_new=convertBLtoXY(localSetupNew,BL1);
        return XY_new;
    }

    /**
     * Copies a setup with new ellipsoid and datum objects, so replacing the ellipsoid on the copy
     * leaves the source's ellipsoid untouched. Only the constructor values are copied; values set
     * through setters in convertLineToLocalSetup, such as scale factor, units and PROJCS name, are
     * not passed. The central meridian GocDTO object is passed as is.
     */
    private static LocalSetupDTO cloneLocalSetup(LocalSetupDTO source) {
        ElipsoidDTO el=source.getHequychieuNguoidung().getElipsoid();
        DatumDTO dat=source.getHequychieuNguoidung().getDatum();
        return new LocalSetupDTO(null,source.getKinhtuyentruc(),source.getMuichieu(),source.getDocaomucnuocbien(),source.getDolechX(),source.getDolechY(),source.isCoordiXY(),
                new HequychieuNguoidungDTO(new ElipsoidDTO(el.getname(),el.geta(),el.getf()),new DatumDTO(dat.getname(),dat.getdx(),dat.getdy(),dat.getdz(),dat.getwx(),dat.getwy(),dat.getwz(),dat.getm())));
    }

    /**
     * Works on a copy whose ellipsoid is WGS84, so Da and Df in the datum shift are zero and only
     * the datum parameters act. It reverses the grid point's projection, measures the shift the
     * forward transformation would add, and applies it with the opposite sign, so B becomes B_old
     * - ΔB. It then projects again on WGS84.
     */
    public static PointDTO convertKhactoWGS84(LocalSetupDTO localSetup,PointDTO XY_khac)
    {
        LocalSetupDTO localSetup_new=cloneLocalSetup(localSetup);
        ElipsoidDTO WGS84=new ElipsoidDTO("WGS84",6378137.0f,298.2572326660156f);
        localSetup_new.getHequychieuNguoidung().setElipsoid(WGS84);
        PointblhDTO BL_old=convertXYtoBL(localSetup_new,XY_khac);
        PointblhDTO BL_old1=new PointblhDTO(convertdegree_to_radian(BL_old.getB()),convertdegree_to_radian(BL_old.getL()),0);
        PointblhDTO BL_new=convertWGS84BLtoLocalBL(localSetup_new,BL_old1);
        // Example: if the forward shift raises B by 1e-6 rad, DB is -1e-6 and the final latitude
        // is B_old - 1e-6.
        double DB= BL_old1.getB() - BL_new.getB();
        double DL= BL_old1.getL() - BL_new.getL();
        BL_new.setB(BL_old1.getB() + DB);
        BL_new.setL(BL_old1.getL() + DL);

        PointDTO XY_new=convertBLtoXY(localSetup_new, BL_new);
        return XY_new;
    }

    public static PointblhDTO convertLocalXYtoWgs84BL(LocalSetupDTO localSetup, PointDTO XY_khac){
        PointDTO XY_WGS84=convertKhactoWGS84(localSetup, XY_khac);
        // The inverse projection here uses the passed setup unchanged, with its own ellipsoid; the
        // result is in degrees.
        PointblhDTO BL_WGS84=convertXYtoBL(localSetup, XY_WGS84);
        return BL_WGS84;
    }

    public static PointblhDTO convertLocalBLtoWgs84BL(LocalSetupDTO localSetup, PointblhDTO bl){
        // bl must be in radians, since it goes straight into convertBLtoXY; the result is WGS84
        // latitude and longitude in degrees.
        PointDTO xy_local = convertBLtoXY(localSetup, bl);
        return convertLocalXYtoWgs84BL(localSetup, xy_local);
    }

    public static String convertDegreeDecimalToString(double degree){
        GocDTO goc=convertDecimalToGoc(degree);
        return goc.toFormatInputString();
    }

    /**
     * Accepts "d m s", "d m" or "d" separated by single spaces;
     * CommonUtils.alertNhapSoLieuPhamViMocBL must accept the parsed parts. A negative degree part
     * makes minutes and seconds subtract, so "-10 30 36" gives -10.51 and "10 30" gives 10.5.
     * Double.MIN_VALUE is returned for blank input, any other part count, a parse failure or a
     * rejected value. Example: "10  30" splits into three parts with an empty middle, parseInt
     * throws, and the sentinel is returned.
     */
    public static double convertStringToDegreeDecimal(String str, Context context){
        double rt = Double.MIN_VALUE;
        if(str!=null && !"".equals(str.trim())){
            String[] listVal=str.split(" ");
            int len = listVal.length;

            if(len == 3){
                try{
                    if(CommonUtils.alertNhapSoLieuPhamViMocBL(Integer.parseInt(listVal[0]), Integer.parseInt(listVal[1]), Double.parseDouble(listVal[2]), context)) {
                        if (Integer.parseInt(listVal[0]) >= 0) {
                            rt = Integer.parseInt(listVal[0]) + (double) Integer.parseInt(listVal[1])/60  + Double.parseDouble(listVal[2])/3600;
                        } else {
                            rt = Integer.parseInt(listVal[0]) - (double)Integer.parseInt(listVal[1])/60 - Double.parseDouble(listVal[2])/3600;
                        }
                    }
                }catch (Exception e){
                }
            } else if(len == 2){
                try{
                    if(CommonUtils.alertNhapSoLieuPhamViMocBL(Integer.parseInt(listVal[0]), Integer.parseInt(listVal[1]), 0, context)) {
                        if (Integer.parseInt(listVal[0]) >= 0) {
                            rt =  Integer.parseInt(listVal[0]) + Integer.parseInt(listVal[1])/60.0;
                        } else {
                            rt =  Integer.parseInt(listVal[0]) - (double)Integer.parseInt(listVal[1])/60;
                        }
                    }
                }catch (Exception e){
                }

            } else if(len == 1){
                try{
                    if(CommonUtils.alertNhapSoLieuPhamViMocBL(Integer.parseInt(listVal[0]), 0, 0, context)) {
                        rt =  Integer.parseInt(listVal[0]);
                    }
                }catch (Exception e){
                }
            }
        }
        return rt;
    }

    /**
     * Reads datum/datum_full.txt and returns every line that contains the name without its first
     * two characters, each parsed into a DatumTxtDTO. A name shorter than two characters makes
     * substring throw.
     */
    public static List<DatumDTO> getDatumFromName(Context con, String name){
        List<DatumDTO> rt = new ArrayList<>();

        List<ConfigLine> listDatum = FileUtil.readConfigFile(con, "datum/datum_full.txt");

        // drop the "D_" prefix before matching
        String s= name.substring(2, name.length());
        String line;
        // Matching is a case-sensitive substring test over the whole line, so a short name can
        // match several lines, which sends convertLineToLocalSetup to the selection dialog.
        for(ConfigLine item : listDatum){
            if(item.getLine().contains(s)){
                line = item.getLine();
                DatumTxtDTO datumobj =new DatumTxtDTO(line);
                rt.add(datumobj);
            }
        }

        return rt;
    }
}
