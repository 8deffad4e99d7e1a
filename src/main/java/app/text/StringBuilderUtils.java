package app.text;

/**
 * The shapes' toString ending: the last value and the closing text appended, the whole text
 * returned.
 */
public final class StringBuilderUtils {

    private StringBuilderUtils() {}

    public static String appendAndBuild(StringBuilder builder, float value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
