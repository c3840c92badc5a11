/*
 * Gathers the app's shared constants: keys for intent extras and SharedPreferences entries,
 * request codes for activities started for a result, data file names, number and date format
 * patterns, layout sizes and status codes. The class has no methods and no mutable state. Every
 * field is a static final primitive or String, so the compiler inlines each value into the classes
 * that read it, and changing a value means recompiling those readers too.
 */
package com.galridor.xmeasure.commons;

public class Constants {
    /**
     * Extra keys under which intents carry the new and old values. A sender and a receiver must
     * use the same key.
     */
    public static final String INTENT_OBJECT_PARAM_KTT_NEW = "kttnew";
    public static final String INTENT_OBJECT_PARAM_KTT_OLD = "kttold";
    public static final String HEQUYCHIEU_OTHER = "-Other-";

    /**
     * Request codes must stay distinct across all REQUEST_ constants in this class, because a
     * result is told apart only by its code. The codes shown run from 1001 to 1013 and have no
     * duplicates.
     */
    public static final int REQUEST_CODE_KINHTUYEN_TRUC = 1009;
    public static final int REQUEST_CODE_KINHTUYEN_TRUC_DETAIL = 1010;

    public static final int REQUEST_CODE_INPUT_SIMPLE_OLD = 1012;
    public static final int REQUEST_CODE_INPUT_SIMPLE_NEW = 1013;
    public static final int SIZE_TEXT_BIG = 18;
    public static final int SIZE_TEXT_SMALL = 12;
    public static final int LINE_SPACE = 18;

    /**
     * A compile-time boolean, so any reader compiled against it sees a fixed value.
     */
    public final static boolean APPOTA_STORE = false;

    public static final String CONFIG_SHOWLINE = "showLine";
    /**
     * GPS_GOOD_STATUS (0), GPS_BAD_STATUS (1) and GPS_OFF_STATUS (2) form one set of distinct
     * codes.
     */
    public static final int GPS_BAD_STATUS = 1;
    public static final int GPS_OFF_STATUS = 2;

    public static final int STOP_STATUS = 0;
    /**
     * The run states are offsets from STOP_STATUS: 0 is stopped, 1 is running and 2 is paused.
     * Changing STOP_STATUS shifts both of the others with it.
     */
    public static final int RUNNING_STATUS = STOP_STATUS + 1;
    public static final int PAUSE_STATUS = STOP_STATUS + 2;

    public static final int GPS_GOOD_STATUS = 0;
    public static final double MIN_DISTANCE = 25;
    public static final int SIZE_IMAGE_COMPASS = 280;
    public static final int TOTAL_CHAR = 23;
    public static final int TIME_ALERT = 3;
    public static final int TIME_ALERT_OUT = 7;
    /**
     * The product 86,400,000 is computed in int arithmetic and then widened to long. It fits in
     * int, but adding another factor could overflow before the widening unless one operand is a
     * long literal.
     */
    public static final long MAX_LOOP_TIME = 24*60*60*1000;
    public static final int MAX_POINT_FOR_FREE = 4;
    public static final String START_CHARACTER = "@";
    /**
     * As a SimpleDateFormat pattern, this yields a 13-character stamp: two-digit day, month and
     * year, an underscore, then hour (0-23), minute and second.
     */
    public static final String DATE_FORMAT = "ddMMyy_HHmmss";
    /**
     * DecimalFormat pads to seven integer digits and three decimals, so 12.5 becomes
     * "0000012.500".
     */
    public static final String PATTERN_NUMBER_DOUBLE = "0000000.000";
    public final static String PATTERN_NUMBER_DOUBLE_BL = "0.00";
    public final static String PATTERN_NUMBER_DOUBLE_BL_DECIMAL = "0.0000000";
    public final static String PATTERN_NUMBER_SAISO = "0";
    public final static String PATTERN_NUMBER_GIAY = "0.0";
    public final static String PATTERN_NUMBER_DOCAO = "0.00";
    public final static String PATTERN_NUMBER_INPUT = "0";
    /**
     * Pads to seven digits with no fraction, so 42 becomes "0000042".
     */
    public static final String PATTERN_NUMBER = "0000000";
    /**
     * Both defaults are the same string, "WGS84".
     */
    public static final String LOCAL_SETUP_HEQUYCHIEU_WGS84 = "WGS84";
    public static final String LOCAL_SETUP_ELIPSOIT_WGS84 = "WGS84";
    public static final String LOCAL_SETUP_MUICHIEU_6 = "6";
    public static final String LOCAL_SETUP_MUICHIEU_3 = "3";




    //Constant for file
    public static final String FILE_NAME_DANGKY = "dangky.txt";
    public static final String FILE_NAME_LIST_KTT = "listktt.txt";
    public static final String FILE_NAME_LIST_DATUM = "listdatum.txt";
    public static final String FILE_NAME_LIST_ELIPSOID = "listelipsoid.txt";
    public static final String FILE_NAME_LIST_MOC = "listMoc.txt";
    /**
     * These literals are written to and compared against file contents, so changing them would
     * stop older saved files from matching.
     */
    public static final String ERROR_STRING = "error";
    public static final String TRUE_STRING_IN_FILE = "true";
    public static final String FALSE_STRING_IN_FILE = "false";

    //Thông số khởi tạo
    public static final int TAB_BAR_HEIGHT = 25;
    public static final int LEFT_MARGINE = 10;
    public static final int PADDING = 15;

    //Intent đây là những activity sẽ gọi đến
    public static final int REQUEST_OPEN_FILE = 1005;
    public static final int REQUEST_SHOW_IMAGE = 1003;

    public static final int REQUEST_CODE_DATMOC = 1001;
    public static final int REQUEST_CODE_SETUP = 1002;
    public static final int REQUEST_CODE_INPUT_SIMPLE = 1006;
    public static final int REQUEST_CODE_HEQUYCHIEU_KHAC_DATUM = 1008;
    public static final int REQUEST_CODE_HEQUYCHIEU_KHAC_ELIPSOID = 1011;

    // Name of shared preferences repository
    public static final String PREFS_NAME = "MyPrefsFile";

    /**
     * Keys for entries in the SharedPreferences store named by PREFS_NAME. Renaming a key makes
     * values stored under the old key unreachable.
     */
    public static final String CONFIG_DATUM_WX = "configdatumwx";
    public static final String CONFIG_DATUM_WY = "configdatumwy";
    public static final String CONFIG_DATUM_WZ = "configdatumwz";
    public static final String CONFIG_DATUM_DX = "configdatumdx";
    public static final String CONFIG_DATUM_DY = "configdatumdy";
    public static final String CONFIG_DATUM_DZ = "configdatumdz";
    public static final String CONFIG_DATUM_M = "configdatumm";

    public static final String CONFIG_HEQUYCHIEU_ELIPSOID = "hequychieuelipsoid";
    public static final String CONFIG_HEQUYCHIEU_DATUM = "hequychieudatum";
    public static final String CONFIG_ELIPSOID_A = "configelipsoida";
    public static final String CONFIG_ELIPSOID_F = "configelipsoidf";

    public static final String CONFIG_MUICHIEU = "muichieu";
    public static final String CONFIG_DOLECH_X = "dolechx";
    public static final String CONFIG_DOLECH_Y = "dolechy";
    public static final String CONFIG_CHUKY = "chuky_phut";
    public static final String CONFIG_DOCAO_MUCNUOCBIEN = "docaomuocnuocbien";
    public static final String CONFIG_KINHTUYENTRUC_PHUT = "kinhtuyentrucPhut";
    public static final String CONFIG_KINHTUYENTRUC_DO = "kinhtuyentrucDo";
    public static final String CONFIG_KINHTUYENTRUC_GIAY = "kinhtuyentrucGiay";
    public static final String CONFIG_ELIPSOLIT = "elipsoit";
    public static final String CONFIG_COORDIXY = "kieuhhienthiXY";

    public static final String CONFIG_MOCCANTIM_X = "moccantimX";
    public static final String CONFIG_MOCCANTIM_Y = "moccantimY";
    public static final String CONFIG_MOCCANTIM_L = "moccantimL";
    public static final String CONFIG_MOCCANTIM_B = "moccantimB";

    public static final int NOTIFICATION_ID = 1;
}
