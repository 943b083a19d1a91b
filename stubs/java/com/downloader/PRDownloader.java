// Stand-in for PRDownloader of the outside library PRDownloader (com.downloader), which no
// registry here serves. Written from its one caller, ArchiveActivity, which only calls
// initialize(Context).
package com.downloader;

import android.content.Context;

public class PRDownloader {

    private static Context context;

    /**
     * Keeps the application context for the downloads to come.
     */
    public static void initialize(Context context) {
        PRDownloader.context = context.getApplicationContext();
    }
}
