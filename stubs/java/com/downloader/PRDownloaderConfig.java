// Stand-in for PRDownloaderConfig of the outside library PRDownloader (com.downloader), which no
// registry here serves. Written from its one caller, ArchiveActivity, which only declares a field
// of this type.
package com.downloader;

public class PRDownloaderConfig {
}
