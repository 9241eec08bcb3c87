// Stand-in for the M3U8 downloader's queue entry as the app keeps it: the m3u8 url (path), title, status, progress, size.
package jaygoo.library.m3u8downloader.bean;

public class DownBean {
    private String path;
    private String title;
    private int status;
    private float progress;
    private double dowloadSizi;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setDowloadSizi(double dowloadSizi) {
        this.dowloadSizi = dowloadSizi;
    }
}
