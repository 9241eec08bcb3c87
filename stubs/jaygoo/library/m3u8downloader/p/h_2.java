// Stand-in for the M3U8 downloader's file helper (obfuscated names): a(url) is the url's folder.
package jaygoo.library.m3u8downloader.p;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import jaygoo.library.m3u8downloader.g_2;

public class h_2 {
    public static File a(String url) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return new File(g_2.saveDir, String.format("%032x", new BigInteger(1, md5)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
