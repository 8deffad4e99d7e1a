package app.video2;

import android.net.Uri;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;

import app.config2.RemoteConfigManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Arrays;

import kotlinx.coroutines.CoroutineScope;

public final class TrimVideoTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $inputPath;
    public final String $outputPath;
    public final long $startMs;
    public final long $endMs;

    public TrimVideoTask(long startMs, long endMs, String inputPath, String outputPath, Continuation completion) {
        super(2, completion);
        this.$startMs = startMs;
        this.$endMs = endMs;
        this.$inputPath = inputPath;
        this.$outputPath = outputPath;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        String inputPath = this.$inputPath;
        String outputPath = this.$outputPath;
        return new TrimVideoTask(this.$startMs, this.$endMs, inputPath, outputPath, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((TrimVideoTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        String startTime = VideoUtilsKtKt.formatTime(this.$startMs);
        String endTime = VideoUtilsKtKt.formatTime(this.$endMs);
        String trimCommand = RemoteConfigManager.INSTANCE.getVideoEnhancerConfig().getTrimCommand();
        if (trimCommand == null || StringsKt.isBlank(trimCommand)) {
            trimCommand = "-y -ss %s -to %s -noaccurate_seek -i %s -c:v libx264 -codec copy -avoid_negative_ts 1 %s";
        }
        Object[] values = new Object[]{startTime, endTime, this.$inputPath, this.$outputPath};
        Object[] markers = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            markers[i] = "\u0001" + i + "\u0001";
        }
        String format = String.format(trimCommand, Arrays.copyOf(markers, 4));
        // Split the command into arguments on spaces, keeping quoted sections together,
        // then put each value into the argument that holds its placeholder
        ArrayList args = new ArrayList();
        StringBuilder token = new StringBuilder();
        boolean inSingleQuotes = false;
        boolean inDoubleQuotes = false;
        for (int index = 0; index < format.length(); index++) {
            char current = format.charAt(index);
            Character previous = index > 0 ? Character.valueOf(format.charAt(index - 1)) : null;
            if (current == ' ') {
                if (!inSingleQuotes && !inDoubleQuotes) {
                    if (token.length() > 0) {
                        args.add(fillPlaceholders(token.toString(), values));
                        token = new StringBuilder();
                    }
                } else {
                    token.append(current);
                }
            } else if (current == '\'' && (previous == null || !previous.equals('\\'))) {
                if (inSingleQuotes) {
                    inSingleQuotes = false;
                } else if (inDoubleQuotes) {
                    token.append(current);
                } else {
                    inSingleQuotes = true;
                }
            } else if (current == '\"' && (previous == null || !previous.equals('\\'))) {
                if (inDoubleQuotes) {
                    inDoubleQuotes = false;
                } else if (inSingleQuotes) {
                    token.append(current);
                } else {
                    inDoubleQuotes = true;
                }
            } else {
                token.append(current);
            }
        }
        if (token.length() > 0) {
            args.add(fillPlaceholders(token.toString(), values));
        }
        String[] argv = (String[]) args.toArray(new String[0]);
        FFmpegSession session = FFmpegSession.create(argv);
        FFmpegKitConfig.ffmpegExecute(session);
        if (!ReturnCode.isSuccess(session.getReturnCode())) {
            return null;
        }
        return Uri.parse(this.$outputPath);
    }

    private static String fillPlaceholders(String token, Object[] values) {
        StringBuilder out = new StringBuilder();
        int pos = 0;
        while (true) {
            int open = token.indexOf('\u0001', pos);
            int close = open < 0 ? -1 : token.indexOf('\u0001', open + 1);
            if (close < 0) {
                out.append(token, pos, token.length());
                return out.toString();
            }
            out.append(token, pos, open);
            out.append(values[Integer.parseInt(token.substring(open + 1, close))]);
            pos = close + 1;
        }
    }
}
