/*
 * Static helpers for device and network checks, folders under external storage's VirtualIran
 * directory, normalising Persian letters and digits, and DownloadManager handling. DownloadData
 * enqueues a file and returns the id that GetStatusDownload and isDownloading later query, while
 * AddDownload, GetIDDownload and DeleteDownload track Download entries (title, type, ID) in the
 * shared App.downloads list. Path, CustomePath and therefore ExistFile create missing folders as a
 * side effect of being called.
 */
package com.TelroDor.VirtualIRAN.utill;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.TelroDor.VirtualIRAN.App;
import com.TelroDor.VirtualIRAN.model.Download;

import java.io.File;

public class AppUtill {

    public static boolean GyroscopeCheck(Context context){
        return context.getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE);
    }

    public static boolean isNetworkAvailable(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // if no network is available networkInfo will be null, otherwise
        // check if we are connected

        if (activeNetwork != null && activeNetwork.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Creates the folder on first use; the mkdirs result is ignored, so the path is returned even
     * if creation failed.
     */
    public static String Path(){

        String storage_path = Environment.getExternalStorageDirectory().getPath() + "/VirtualIran";
        File f = new File(storage_path);

        if( ! f.exists() ){
            f.mkdirs();
        }

        return storage_path;

    }

    /**
     * folder is appended verbatim, so a nested name like "img/small" creates every level;
     * ExistFile passes a trailing slash so a file name can be appended directly.
     */
    public static String CustomePath(String folder){

        String storage_path = Environment.getExternalStorageDirectory().getPath() + "/VirtualIran/" + folder;
        File f = new File(storage_path);

        if( ! f.exists() ){
            new File(storage_path).mkdirs();
        }

        return storage_path;

    }

    public static boolean isPackageInstalled(String packagename, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Swaps Arabic yeh (U+064A) for Persian yeh (U+06CC) and Arabic kaf (U+0643) for Persian keheh
     * (U+06A9); a null argument throws.
     */
    public static String ReplacePersian(String persianText){
        String result = persianText.replace("\u064a","\u06cc");
        result = result.replace("\u0643","\u06a9");
        return result;
    }

    public static boolean ExistFile(String image, String folder) {

        boolean fileExists = false;

        // For image "a.jpg" and folder "img" this checks <external>/VirtualIran/img/a.jpg,
        // creating the img folder if it is missing.
        File imgFile = new File(CustomePath(folder + "/") + image);

        if (imgFile.exists()) {

            fileExists = true;

        }

        return fileExists;
    }

    /**
     * Example: manufacturer "samsung" and model "SM-G960F" give "Samsung SM-G960F"; when the model
     * already starts with the manufacturer (case-sensitive), only the capitalised model is
     * returned so the brand is not repeated.
     */
    public static String GetDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    // Upper-cases the first letter of every whitespace-separated word.
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] chars = s.toCharArray();
        StringBuilder builder = new StringBuilder();
        boolean capitalizeNext = true;
        for (char c : chars) {
            // Leading non-letters keep the flag set, so "2nd gen" becomes "2Nd Gen".
            if (capitalizeNext && Character.isLetter(c)) {
                builder.append(Character.toUpperCase(c));
                capitalizeNext = false;
            } else {
                if (Character.isWhitespace(c)) {
                    capitalizeNext = true;
                }
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Returns an empty string if the package lookup fails.
     */
    public static String GetVersion(Context context) {
        String version = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * folder is joined to the storage path with no separator, so it needs a leading slash, e.g.
     * "/VirtualIran/video"; the returned id is what GetStatusDownload expects.
     */
    public static long DownloadData(Context context, String url, String folder, String title, String desc, String file) {

        DownloadManager downloadmanager = (DownloadManager) context.
                getSystemService(Context.DOWNLOAD_SERVICE);

        Uri uri = Uri.parse(url);

        DownloadManager.Request request = new DownloadManager.Request(uri);

        request.setTitle(title);
        request.setDescription(desc);
        request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath() + folder, file)));

        return downloadmanager.enqueue(request);

    }

    /**
     * Returns a DownloadManager STATUS_* value, or -1 when no row has this id; the cursor is
     * closed on both paths.
     */
    public static int GetStatusDownload(Context context, long id) {

        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(id);
        Cursor cursor = downloadManager.query(query);
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            cursor.close();
            return status;
        }
        cursor.close();
        return -1;

    }

    /**
     * Pending, paused, successful and failed downloads all give false; only STATUS_RUNNING counts.
     */
    public static boolean isDownloading(Context context, long id) {

        return GetStatusDownload(context, id) == DownloadManager.STATUS_RUNNING;

    }

    public static void AddDownload(Download download) {

        App.downloads.add(download);

    }

    /**
     * Scans the whole list without stopping, so if several entries share title and type the last
     * one's ID wins; 0 means no match.
     */
    public static long GetIDDownload(String title, int type) {

        long result = 0;

        for (Download d : App.downloads) {

            if (d.Title.equals(title) && d.Type == type) {

                result = d.ID;

            }

        }

        return result;

    }

    /**
     * Removes the first entry equal to download according to its equals method.
     */
    public static void DeleteDownload(Download download) {

        App.downloads.remove(download);

    }

    public static String ReplaceNumberEn(String numberEn) {

        String result = numberEn.replace('\u06f0', '0');
        result = result.replace('\u06f1', '1');
        result = result.replace('\u06f2', '2');
        result = result.replace('\u06f3', '3');
        result = result.replace('\u06f4', '4');
        result = result.replace('\u06f5', '5');
        result = result.replace('\u06f6', '6');
        result = result.replace('\u06f7', '7');
        result = result.replace('\u06f8', '8');
        result = result.replace('\u06f9', '9');

        return result;

    }

    /**
     * Translates an index 0..8 into another code from a fixed table, e.g. 0 gives 2 and 4 gives 1;
     * any other input returns -1.
     */
    public static int ContentType(int type){

        switch (type){

            case 0 :
                return 2;
            case 1 :
                return 4;
            case 2 :
                return 10;
            case 3 :
                return 6;
            case 4 :
                return 1;
            case 5 :
                return 8;
            case 6:
                return 9;
            case 7:
                return 3;
            case 8:
                return 7;
            default:
                return -1;

        }

    }

}
