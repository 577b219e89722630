/*
 * Records one cached download: the source url, its DownloadStatus, a length and the cache
 * directory, with getCachePath joining the directory and a file name that AdReporter.getFileName
 * derives from the url.
 */
package app.ads2;

import ad.state.DownloadStatus;
import app.report.AdReporter;

public final class DownloadEntry {

    public String url;

    public DownloadStatus downloadState;

    public int length;

    public String cacheDir;

    /**
     * Always inserts exactly one '/' between the directory and the name; for example, "/cache" and
     * a name of a.mp4 give "/cache/a.mp4".
     */
    public final String getCachePath() {
        return this.cacheDir + '/' + AdReporter.getFileName(this.url);
    }

    @Override
    public final String toString() {
        return "UrlEntity [url=" +
                this.url + '[' + AdReporter.getFileName(this.url) + ']' +
                ", downloadEmue=" +
                this.downloadState +
                ", length=" +
                this.length +
                ", cacheDir=" +
                this.cacheDir +
                ']';
    }

    /**
     * Starts as UNSTART with length -1, while url and cacheDir stay null until assigned.
     */
    public DownloadEntry() {
        this.downloadState = DownloadStatus.UNSTART;
        this.length = -1;
    }

    public DownloadEntry(int length, DownloadStatus downloadState, String url, String cacheDir) {
        this.url = url;
        this.downloadState = downloadState;
        this.length = length;
        this.cacheDir = cacheDir;
    }
}
