// Stand-in for mobile-ffmpeg (not served): runs the arguments on the served org.bytedeco ffmpeg; its exit code.
package com.arthenica.mobileffmpeg;

import org.bytedeco.javacpp.Loader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {
    public static int execute(String[] arguments) {
        try {
            List<String> command = new ArrayList<>();
            command.add(Loader.load(org.bytedeco.ffmpeg.ffmpeg.class));
            command.addAll(Arrays.asList(arguments));
            return new ProcessBuilder(command).redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor();
        } catch (Exception e) {
            return 1;
        }
    }
}
