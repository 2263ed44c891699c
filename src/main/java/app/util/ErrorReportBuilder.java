/*
 * Collects app and device details with an error code and renders them in one of two formats. The
 * details are the app name and version, a timestamp, Build identity fields, the installing
 * package, and the Android release and API level. buildErrorReportJson nests them under an info
 * object next to an MD5 checksum of that object's text. buildErrorReportText writes one
 * "key:value" line per field. The two methods gather their fields separately and share no state.
 */
package app.util;

import android.content.Context;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.norritec.welridor.R;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ErrorReportBuilder {
    /**
     * The result has the shape {"Info ": {...}, "Checksum ": "<32 hex>"}. The keys must be matched
     * exactly as written, including the trailing space in "Info ", "Checksum " and "Error code ".
     */
    public static String buildErrorReportJson(Context context, int errorCode) {
        String appName = context.getString(R.string.app_name);
        String appVersion = "";
        String date_string;
        String product = android.os.Build.PRODUCT;
        String fingerprint = android.os.Build.FINGERPRINT;
        String hardware = android.os.Build.HARDWARE;
        String manufacturer = android.os.Build.MANUFACTURER;
        String model = android.os.Build.MODEL;
        String brand = android.os.Build.BRAND;
        String device = android.os.Build.DEVICE;
        String installer = "";
        try {
            // getInstallSourceInfo exists from API 30, and earlier levels use
            // getInstallerPackageName instead. Any failure is caught and leaves installer as the
            // empty string.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                InstallSourceInfo installSourceInfo =
                        context.getPackageManager().getInstallSourceInfo(context.getPackageName());
                installer = installSourceInfo.getInstallingPackageName();
            } else {
                installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Apps not installed through a store have no installer package. Turning null into the text
        // "null" keeps the Installer key, because JSONObject.put with a null value removes the
        // key.
        if (installer == null)
            installer = "null";


        String version = Build.VERSION.RELEASE;
        String api_level = "" + Build.VERSION.SDK_INT;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // If the package lookup fails, appVersion stays the empty string.
            appVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.v("get version", e.getMessage());
        }
        // The pattern gives local time with milliseconds and a numeric zone offset such as +0100.
        // format accepts the Long from currentTimeMillis as a millisecond count.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        date_string = df.format(System.currentTimeMillis());
        // JSON object
        JSONObject info_obj = new JSONObject();
        JSONObject root_obj = new JSONObject();
        try {
            info_obj.put("App name", appName);
            info_obj.put("App version", appVersion);
            info_obj.put("Date", date_string);
            info_obj.put("Error code ", errorCode);
            info_obj.put("Product", product);
            info_obj.put("Fingerprint", fingerprint);
            info_obj.put("Hardware", hardware);
            info_obj.put("Manufacturer", manufacturer);
            info_obj.put("Model", model);
            info_obj.put("Brand", brand);
            info_obj.put("Device", device);
            info_obj.put("Installer", installer);
            info_obj.put("Android", version);
            info_obj.put("API level", api_level);
            root_obj.put("Info ", info_obj);
            // The checksum covers the exact serialized info text. A checker must hash that same
            // string from the report rather than rebuild the object.
            root_obj.put("Checksum ", Md5Util.md5(info_obj.toString()));

        } catch (JSONException e) {
            // If a put fails, the partly filled root object is still returned, possibly as "{}".
            e.printStackTrace();
        }

        return root_obj.toString();
    }


    /**
     * The plain-text form has one "key:value" line per field, each ending in CRLF, with the error
     * code last.
     */
    public static String buildErrorReportText(Context context, int errorCode) {
        String appName = context.getString(R.string.app_name);
        String appVersion = "";
        String date_string;
        String product = android.os.Build.PRODUCT;
        String fingerprint = android.os.Build.FINGERPRINT;
        String hardware = android.os.Build.HARDWARE;
        String manufacturer = android.os.Build.MANUFACTURER;
        String model = android.os.Build.MODEL;
        String brand = android.os.Build.BRAND;
        String device = android.os.Build.DEVICE;
        String installer = "";
        try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                InstallSourceInfo installSourceInfo =
                        context.getPackageManager().getInstallSourceInfo(context.getPackageName());
                installer = installSourceInfo.getInstallingPackageName();
            } else {
                installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String version = Build.VERSION.RELEASE;
        String api_level = "" + Build.VERSION.SDK_INT;
        // The installer in this text form is the value from getInstallerPackageName, read again
        // here at every API level, with null turned into "null" just below.
        installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        if (installer == null)
            installer = "null";

        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.v("get version", e.getMessage());
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        date_string = df.format(System.currentTimeMillis());

        String str_app_name = "app_name:" + appName + "\r\n";
        String str_app_ver = "app_ver:" + appVersion + "\r\n";
        String str_date = "Date:" + date_string + "\r\n";
        String str_product = "Product:" + product + "\r\n";
        String str_fingerprint = "Fingerprint:" + fingerprint + "\r\n";
        String str_hardware = "Hardware:" + hardware + "\r\n";
        String str_manufacturer = "Manufacturer:" + manufacturer + "\r\n";
        String str_model = "Model:" + model + "\r\n";
        String str_brand = "Brand:" + brand + "\r\n";
        String str_device = "Device:" + device + "\r\n";
        String str_installer = "Installer:" + installer + "\r\n";
        String str_android = "Android:" + version + "\r\n";
        String str_api_level = "API level:" + api_level + "\r\n";
        String str_error_code = "Error code:" + errorCode + "\r\n";

        // The lines join in a fixed order, for example
        // "app_name:<name>\r\napp_ver:<version>\r\nDate:..." and ending with "Error
        // code:<code>\r\n".
        String result = str_app_name + str_app_ver + str_date + str_product + str_fingerprint + str_hardware + str_manufacturer + str_model + str_brand + str_device + str_installer + str_android + str_api_level + str_error_code;

        return result;
    }

}
