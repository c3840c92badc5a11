/*
 * Handles the app folder on external storage. It copies the bundled lists there once and then
 * reads and writes their semicolon-separated lines. Each list parser builds its DTOs from
 * readLines, which drops blank lines. The same files feed the settings spinners and the meridian
 * editor, and the class also shows the app's simple alert and datum-choice dialogs.
 */
package com.galridor.xmeasure.commons;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.galridor.converter.R;
import com.galridor.model.ConfigLine;
import com.galridor.model.DatumDTO;
import com.galridor.model.DatumTxtDTO;
import com.galridor.model.ElipsoidDTO;
import com.galridor.model.KinhTuyenTrucDTO;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The files of the app folder (external storage + main_dir): lines with ';' between fields.
 */
public class FileUtil {

    public static File getMainDir(Context con) {
        // main_dir is appended as plain text, so it must start with its own path separator.
        return new File(Environment.getExternalStorageDirectory().getPath() + con.getString(R.string.main_dir));
    }

    /**
     * Creates the app folder and copies each list into it only when absent, so an edited list is
     * kept.
     */
    public static void initFileConfig(Context con) {
        File dir = getMainDir(con);
        // The folder has to exist before the copies below, because FileOutputStream does not
        // create parent folders.
        dir.mkdirs();
        copyRaw(con, R.raw.listktt, new File(dir, Constants.FILE_NAME_LIST_KTT));
        copyRaw(con, R.raw.listdatum, new File(dir, Constants.FILE_NAME_LIST_DATUM));
        copyRaw(con, R.raw.listelipsoid, new File(dir, Constants.FILE_NAME_LIST_ELIPSOID));
    }

    private static void copyRaw(Context con, int rawId, File file) {
        if (file.exists()) {
            return;
        }
        try {
            InputStream in = con.getResources().openRawResource(rawId);
            FileOutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[4096];
                int n;
                // read returns -1 at the end of the stream, so the loop copies 4096-byte chunks
                // until then.
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The non-blank lines of a text; an unreadable source gives what was read so far.
     */
    static List<String> readLines(InputStream in) {
        List<String> rt = new ArrayList<>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    // Only the blank test uses trim, so the stored line keeps its spaces. Each
                    // parser trims the fields it converts to numbers.
                    if (line.trim().length() > 0) {
                        rt.add(line);
                    }
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rt;
    }

    private static List<String> readLines(File file) {
        try {
            return readLines(new FileInputStream(file));
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    /**
     * The central meridians of a list file, `national;province;degrees;minutes;seconds` a line;
     * empty when the file is absent.
     */
    public static List<KinhTuyenTrucDTO> getListKTTFromFile(String path, Context con) {
        List<KinhTuyenTrucDTO> rt = new ArrayList<>();
        for (String line : readLines(new File(path))) {
            // For example, "A;B;105;30;0.0" gives 105°30'0". The names are kept untrimmed. A line
            // with fewer than five fields or a field that is not a number throws out of this
            // method.
            String[] val = line.split(";");
            rt.add(new KinhTuyenTrucDTO(val[0], val[1], Integer.parseInt(val[2].trim()),
                    Integer.parseInt(val[3].trim()), Double.parseDouble(val[4].trim())));
        }
        return rt;
    }

    public static void exportListKttToFile(String name, Context con, List<KinhTuyenTrucDTO> list) throws IOException {
        // The file is overwritten, and each line has the layout getListKTTFromFile reads, so a
        // saved list reads back the same. A name that contains ';' would shift the fields when
        // read back.
        Writer out = new OutputStreamWriter(new FileOutputStream(new File(getMainDir(con), name)), "UTF-8");
        try {
            for (KinhTuyenTrucDTO item : list) {
                out.write(item.getNationalName() + ";" + item.getProvinceName() + ";" + item.getmDo() + ";"
                        + item.getmPhut() + ";" + item.getmGiay() + "\n");
            }
        } finally {
            out.close();
        }
    }

    public static void deleteFile(String name, Context con) {
        // The name is resolved inside the app folder, as in exportListKttToFile.
        new File(getMainDir(con), name).delete();
    }

    /**
     * The datums of listdatum.txt, `name;dx;dy;dz;wx;wy;wz;m` a line.
     */
    public static List<DatumDTO> getListDatumFromFile(Context con) {
        List<DatumDTO> rt = new ArrayList<>();
        for (String line : readLines(new File(getMainDir(con), Constants.FILE_NAME_LIST_DATUM))) {
            // DatumTxtDTO parses the eight fields, so a malformed line throws out of this method.
            rt.add(new DatumTxtDTO(line));
        }
        return rt;
    }

    /**
     * The ellipsoids of listelipsoid.txt, `name;a;inverse flattening` a line.
     */
    public static List<ElipsoidDTO> getListElipsoidFromFile(Context con) {
        List<ElipsoidDTO> rt = new ArrayList<>();
        for (String line : readLines(new File(getMainDir(con), Constants.FILE_NAME_LIST_ELIPSOID))) {
            String[] val = line.split(";");
            rt.add(new ElipsoidDTO(val[0].trim(), Float.parseFloat(val[1].trim()), Float.parseFloat(val[2].trim())));
        }
        return rt;
    }

    /**
     * The datum of that name in listdatum.txt, or null.
     */
    public static DatumDTO findOldDatumByName(Context con, String name) {
        // The file is read again on every call. With duplicate names the first line wins, and a
        // null name matches nothing.
        for (DatumDTO item : getListDatumFromFile(con)) {
            if (item.getname().equals(name)) {
                return item;
            }
        }
        return null;
    }

    /**
     * The lines of an asset; empty when the asset is absent.
     */
    public static List<ConfigLine> readConfigFile(Context con, String assetPath) {
        List<ConfigLine> rt = new ArrayList<>();
        try {
            // AssetManager.open throws IOException for a missing asset, and the catch below turns
            // that into an empty list.
            for (String line : readLines(con.getAssets().open(assetPath))) {
                rt.add(new ConfigLine(line));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rt;
    }

    /**
     * A list of the datums' names; the one picked goes to the handler as the obj of a Message.
     */
    public static void showSelectDialog(Context con, final List<DatumDTO> list, final Handler hl) {
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getname();
        }
        new AlertDialog.Builder(con)
                .setTitle(R.string.chondatum)
                .setItems(names, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Message msg = hl.obtainMessage();
                        // which is the index into names, and names has the same order as list.
                        msg.obj = list.get(which);
                        hl.sendMessage(msg);
                    }
                })
                .show();
    }

    public static String convertDateToString(Date date) {
        if (date == null) {
            return "";
        }
        // A new SimpleDateFormat is made on each call, so no instance is shared between callers.
        return new SimpleDateFormat(Constants.DATE_FORMAT).format(date);
    }

    public static void alertbox(String title, String message, Context con) {
        new AlertDialog.Builder(con)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
