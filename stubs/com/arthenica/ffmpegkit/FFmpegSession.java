// Stand-in for FFmpegKit's FFmpegSession (not served): holds the command's arguments and its run's return code.
package com.arthenica.ffmpegkit;

public final class FFmpegSession {
    private final String[] arguments;
    private ReturnCode returnCode;

    private FFmpegSession(String[] arguments) {
        this.arguments = arguments;
    }

    public static FFmpegSession create(String[] arguments) {
        return new FFmpegSession(arguments);
    }

    public String[] getArguments() {
        return arguments;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    void setReturnCode(ReturnCode returnCode) {
        this.returnCode = returnCode;
    }
}
