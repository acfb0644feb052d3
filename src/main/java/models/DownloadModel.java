/*
 * Serializable so it can travel as an Intent extra; three int fields with getters and setters and
 * no checks between them.
 */
package models;

import java.io.Serializable;

/**
 * Progress of a file download, sizes in MB, sent in the progress broadcast.
 */
public class DownloadModel implements Serializable {

    /**
     * Nothing here ties progress to the two sizes; whoever sets them keeps them consistent.
     */
    private int progress;
    /**
     * Whole megabytes as int, so fractions are lost.
     */
    private int currentFileSize;
    private int totalFileSize;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getCurrentFileSize() {
        return currentFileSize;
    }

    public void setCurrentFileSize(int currentFileSize) {
        this.currentFileSize = currentFileSize;
    }

    public int getTotalFileSize() {
        return totalFileSize;
    }

    public void setTotalFileSize(int totalFileSize) {
        this.totalFileSize = totalFileSize;
    }
}
