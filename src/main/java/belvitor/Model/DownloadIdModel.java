/*
 * Mutable record pairing a surah name with an int download id and a checked flag; until set, the
 * name is null, the id 0 and the flag false.
 */
package belvitor.Model;

public class DownloadIdModel {

    private String surahName;
    private int downloadId;
    private boolean checked;

    public String getSurahName() {
        return surahName;
    }

    public void setSurahName(String surahName) {
        this.surahName = surahName;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
