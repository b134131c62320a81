/*
 * Small replacement for the APK update library's file helper (vendor.update.core), written for
 * this project from the app's call: SplashActivity removes a left-over downloaded APK at start.
 */
package vendor.update.core.util.file;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /** Deletes the APK at the given path; true when a file was there and is now gone. */
    public static boolean deleteOldApk(Context context, String path) {
        if (path == null) {
            return false;
        }
        File apk = new File(path);
        return apk.isFile() && apk.delete();
    }
}
