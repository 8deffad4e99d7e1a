// Stand-in for FFmpegKit's FFmpegKitConfig (not served): there is no FFmpeg here, so a command is
// not run; its input (the argument after -i) is copied unchanged to its output (the last argument).
package com.arthenica.ffmpegkit;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

public final class FFmpegKitConfig {
    private FFmpegKitConfig() {
    }

    public static void ffmpegExecute(FFmpegSession session) {
        String[] args = session.getArguments();
        int input = Arrays.asList(args).indexOf("-i");
        session.setReturnCode(new ReturnCode(1));
        if (input < 0 || input + 1 >= args.length - 1) return;
        try {
            Files.copy(Paths.get(args[input + 1]), Paths.get(args[args.length - 1]), StandardCopyOption.REPLACE_EXISTING);
            session.setReturnCode(new ReturnCode(0));
        } catch (IOException ignored) {
            // As a failed FFmpeg run: no output file.
        }
    }
}
