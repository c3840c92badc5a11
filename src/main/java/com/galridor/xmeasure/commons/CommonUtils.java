/*
 * Gathers helpers shared by the screens. loadLocalSetup turns the preferences saved by the
 * settings screen into a LocalSetupDTO. The number formats give text with a '.' decimal mark, and
 * the two range checks and the input alert report bad entries through FileUtil.alertbox.
 * setTabColor and getPopupAdv style tabs and offer the store page.
 */
package com.galridor.xmeasure.commons;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.galridor.converter.R;
import com.galridor.model.DatumDTO;
import com.galridor.model.ElipsoidDTO;
import com.galridor.model.GocDTO;
import com.galridor.model.HequychieuNguoidungDTO;
import com.galridor.model.LocalSetupDTO;
import com.galridor.thegioiphunu.utils.AdsControl;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CommonUtils {

    /**
     * The projection saved by the settings screen; with nothing saved, WGS84 with no shift,
     * central meridian 105°0'0", zone "6", offsets X 0 and Y 500000.
     */
    public static LocalSetupDTO loadLocalSetup(Context con) {
        SharedPreferences settings = con.getSharedPreferences(Constants.PREFS_NAME, 0);

        // The defaults are the WGS84 values: a = 6378137 m and inverse flattening 298.257223563.
        ElipsoidDTO elipsoid = new ElipsoidDTO(
                settings.getString(Constants.CONFIG_HEQUYCHIEU_ELIPSOID, Constants.LOCAL_SETUP_ELIPSOIT_WGS84),
                settings.getFloat(Constants.CONFIG_ELIPSOID_A, 6378137f),
                settings.getFloat(Constants.CONFIG_ELIPSOID_F, 298.257223563f));
        // The default datum has all shifts and rotations at 0 and scale m = 1, which leaves
        // coordinates unchanged.
        DatumDTO datum = new DatumDTO(
                settings.getString(Constants.CONFIG_HEQUYCHIEU_DATUM, Constants.LOCAL_SETUP_HEQUYCHIEU_WGS84),
                settings.getFloat(Constants.CONFIG_DATUM_DX, 0),
                settings.getFloat(Constants.CONFIG_DATUM_DY, 0),
                settings.getFloat(Constants.CONFIG_DATUM_DZ, 0),
                settings.getFloat(Constants.CONFIG_DATUM_WX, 0),
                settings.getFloat(Constants.CONFIG_DATUM_WY, 0),
                settings.getFloat(Constants.CONFIG_DATUM_WZ, 0),
                settings.getFloat(Constants.CONFIG_DATUM_M, 1));
        // Seconds are saved as a float and widened to the double that GocDTO holds.
        GocDTO kinhtuyentruc = new GocDTO(
                settings.getInt(Constants.CONFIG_KINHTUYENTRUC_DO, 105),
                settings.getInt(Constants.CONFIG_KINHTUYENTRUC_PHUT, 0),
                settings.getFloat(Constants.CONFIG_KINHTUYENTRUC_GIAY, 0));

        // The default zone is "6", which getK maps to 0.9996. The default Y offset of 500000
        // applies when no offset has been saved.
        return new LocalSetupDTO(null, kinhtuyentruc,
                settings.getString(Constants.CONFIG_MUICHIEU, Constants.LOCAL_SETUP_MUICHIEU_6), 0,
                settings.getFloat(Constants.CONFIG_DOLECH_X, 0),
                settings.getFloat(Constants.CONFIG_DOLECH_Y, 500000),
                true, new HequychieuNguoidungDTO(elipsoid, datum));
    }

    // The screens read these texts back with Double.parseDouble, so '.' is the decimal mark in
    // every locale.
    public static DecimalFormat nf_numberDoubleXY() {
        return new DecimalFormat(Constants.PATTERN_NUMBER_DOUBLE, new DecimalFormatSymbols(Locale.US));
    }

    public static DecimalFormat nf_numberDoubleBL() {
        return new DecimalFormat(Constants.PATTERN_NUMBER_DOUBLE_BL, new DecimalFormatSymbols(Locale.US));
    }

    public static DecimalFormat nf_numberDoubleBL_Decimal() {
        return new DecimalFormat(Constants.PATTERN_NUMBER_DOUBLE_BL_DECIMAL, new DecimalFormatSymbols(Locale.US));
    }

    public static void alertNhapSoLieu(Context con) {
        FileUtil.alertbox(null, con.getString(R.string.smsLoiNhapDuLieu), con);
    }

    /**
     * True when degrees lie in -180..180, minutes in 0..59 and 0 <= seconds < 60; otherwise the
     * range alert is shown and false returned.
     */
    public static boolean alertNhapSoLieuPhamViKTT(int mDo, int mPhut, double mGiay, Context con) {
        // Seconds must be below 60, not at 60. For example, (105, 30, 60) fails while (-180, 0,
        // 59.9) passes. The sign of an angle has to sit in the degrees, since negative minutes or
        // seconds are refused.
        if (mDo < -180 || mDo > 180 || mPhut < 0 || mPhut > 59 || mGiay < 0 || mGiay >= 60) {
            FileUtil.alertbox(null, con.getString(R.string.smsLoiNhapDuLieuPhamVi), con);
            return false;
        }
        return true;
    }

    /**
     * Applies the same ranges as the meridian check and shows the same alert.
     */
    public static boolean alertNhapSoLieuPhamViMocBL(int mDo, int mPhut, double mGiay, Context con) {
        return alertNhapSoLieuPhamViKTT(mDo, mPhut, mGiay, con);
    }

    /**
     * Colours the selected tab #B43104 and the others #808080.
     */
    public static void setTabColor(TabHost tabhost) {
        // Every tab is first painted grey and then the current one orange. Done in the other
        // order, the grey loop would cover the selection.
        TabWidget widget = tabhost.getTabWidget();
        for (int i = 0; i < widget.getChildCount(); i++) {
            widget.getChildAt(i).setBackgroundColor(Color.parseColor("#808080"));
        }
        widget.getChildAt(tabhost.getCurrentTab()).setBackgroundColor(Color.parseColor("#B43104"));
    }

    /**
     * Yes opens this app's page in the store.
     */
    public static void getPopupAdv(final Activity activity, String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the app's own store page through AdsControl.voteApp.
                        AdsControl.voteApp(activity, activity.getPackageName());
                    }
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }
}
