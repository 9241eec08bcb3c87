// Stand-in for the M3U8 downloader (obfuscated names as the app calls them): fetches a playlist's segments over HTTP.
package jaygoo.library.m3u8downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jaygoo.library.m3u8downloader.bean.M3U8Task;
import jaygoo.library.m3u8downloader.p.h_2;

public class f_2 {
    private static final f_2 INSTANCE = new f_2();
    private static final Pattern KEY_URI = Pattern.compile("URI=\"([^\"]+)\"");
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<String> paused = ConcurrentHashMap.newKeySet();
    private volatile M3U8Task current;
    private volatile k listener = new k();

    public static f_2 f() {
        return INSTANCE;
    }

    public void a(k listener) {
        this.listener = listener;
    }

    public boolean b() {
        return current != null;
    }

    public void a(String url) {
        paused.remove(url);
        M3U8Task task = new M3U8Task(url);
        task.setState(M3U8Task.PENDING);
        main.post(() -> listener.c(task));
        worker.execute(() -> run(task));
    }

    public void b(String url) {
        paused.add(url);
    }

    private void run(M3U8Task task) {
        current = task;
        try {
            task.setState(M3U8Task.PREPARE);
            main.post(() -> listener.b(task));
            File dir = h_2.a(task.getUrl());
            dir.mkdirs();
            URL base = new URL(task.getUrl());
            List<String> lines = read(base);
            for (int i = 0; i < lines.size() - 1; i++) {
                if (lines.get(i).startsWith("#EXT-X-STREAM-INF")) {
                    base = new URL(base, lines.get(i + 1).trim());
                    lines = read(base);
                    break;
                }
            }
            int total = 0;
            for (String line : lines) {
                total += line.isEmpty() || line.startsWith("#") ? 0 : 1;
            }
            List<String> local = new ArrayList<>();
            int done = 0;
            for (String line : lines) {
                if (paused.contains(task.getUrl())) {
                    task.setState(M3U8Task.PAUSE);
                    main.post(() -> listener.a(task));
                    return;
                }
                Matcher key = KEY_URI.matcher(line);
                if (line.startsWith("#EXT-X-KEY") && key.find()) {
                    save(new URL(base, key.group(1)), new File(dir, "key.key"));
                    line = key.replaceFirst("URI=\"key.key\"");
                } else if (!line.isEmpty() && !line.startsWith("#")) {
                    File ts = new File(dir, done + ".ts");
                    long size = ts.exists() ? ts.length() : save(new URL(base, line.trim()), ts);
                    line = ts.getName();
                    int count = ++done;
                    int all = total;
                    task.setState(M3U8Task.DOWNLOADING);
                    task.setProgress((float) count / all);
                    main.post(() -> {
                        listener.a(task, size, all, count);
                        listener.d(task);
                    });
                }
                local.add(line);
            }
            Files.write(new File(dir, "local.m3u8").toPath(), local, StandardCharsets.UTF_8);
            task.setState(M3U8Task.SUCCESS);
            main.post(() -> listener.e(task));
        } catch (Exception e) {
            task.setState(M3U8Task.ERROR);
            main.post(() -> listener.a(task, e));
        } finally {
            current = null;
        }
    }

    private static HttpURLConnection open(URL url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(30000);
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IllegalStateException("HTTP " + conn.getResponseCode() + " for " + url);
        }
        return conn;
    }

    private static List<String> read(URL url) throws Exception {
        try (InputStream in = open(url).getInputStream()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (!text.startsWith("#EXTM3U")) {
                throw new IllegalStateException("not an m3u8 playlist: " + url);
            }
            return new ArrayList<>(List.of(text.split("\\r?\\n")));
        }
    }

    private static long save(URL url, File file) throws Exception {
        File part = new File(file.getPath() + ".part");
        try (InputStream in = open(url).getInputStream(); OutputStream out = new FileOutputStream(part)) {
            in.transferTo(out);
        }
        if (!part.renameTo(file)) {
            throw new IllegalStateException("cannot write " + file);
        }
        return file.length();
    }
}
