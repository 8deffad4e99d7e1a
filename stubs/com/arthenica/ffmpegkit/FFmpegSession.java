// Stand-in for FFmpegKit's FFmpegSession (not served): holds the command's arguments.
package com.arthenica.ffmpegkit;

public final class FFmpegSession {
    private final String[] arguments;

    private FFmpegSession(String[] arguments) {
        this.arguments = arguments;
    }

    public static FFmpegSession create(String[] arguments) {
        return new FFmpegSession(arguments);
    }

    public String[] getArguments() {
        return arguments;
    }
}
