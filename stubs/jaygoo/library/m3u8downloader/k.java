// Stand-in for the M3U8 downloader's listener (obfuscated names as the app calls them).
package jaygoo.library.m3u8downloader;

import jaygoo.library.m3u8downloader.bean.M3U8Task;

public class k {
    public void a(M3U8Task task, long itemFileSize, int totalTs, int curTs) {
    }

    public void b(M3U8Task task) {
    }

    public void c(M3U8Task task) {
    }

    public void d(M3U8Task task) {
    }

    public void a(M3U8Task task) {
    }

    public void e(M3U8Task task) {
    }

    public void a(M3U8Task task, Throwable errorMsg) {
    }
}
