/*
 * Maps negative integer error codes to message text built from two static tables that share the
 * same sixteen keys. The static initializer fills both tables once from decoded byte arrays.
 * lookupMessage reads the tables through the two accessors and joins the primary text, a decoded
 * piece, the secondary text and another decoded piece through concatenate. A code missing from
 * either table yields ActivityHelper.defaultMessage() instead, and the accessors and concatenate
 * return null when their level checks are not positive.
 */
package ixvelio.app.remove.melvovan.fork.fork2.fork2;

import java.util.HashMap;
import java.util.Map;

import ixvelio.app.remove.melvovan.fork.fork1.ActivityHelper;
import ixvelio.app.remove.melvovan.fork.fork2.fork1.ObfuscationUtil;
import ixvelio.app.remove.melvovan.fork.fork3.AndroidHelper;
import util.Concatenator;

public final class ErrorMessageTable {
	
	/**
	 * Maps each error code to the first part of its message; it holds the sixteen codes from -1 to
	 * -100 put in the static block and is assigned only there.
	 */
	private static final Map primaryMessages;
	
	/**
	 * Maps each error code to the second part of its message; with the shown entries it has
	 * exactly the same key set as primaryMessages.
	 */
	private static final Map secondaryMessages;
	
	/** Returns the combined message for the given code, or the default message if either table lacks it. */
	public static String lookupMessage(final int error) {
		String result;
		final Map primary = primaryMessages();
		final Integer key = AndroidUtils.toInteger(error);
		// Checking the primary table first means a code such as -4, -10 or 0, which neither table
		// holds, gets the default message without the secondary table being read.
		if (!AndroidUtils.containsKey(primary, key)) {
			result = ActivityHelper.defaultMessage();
		} else {
			final Map secondary = secondaryMessages();
			// Both parts must exist before joining; for example -3 passes both checks and reaches
			// the concatenation.
			if (!AndroidUtils.containsKey(secondary, key)) {
				result = ActivityHelper.defaultMessage();
			} else {
				// The pieces are joined in a fixed order: primary text, decoded piece, secondary
				// text, decoded piece; the casts assume both tables store String values.
				result = concatenate((String) AndroidHelper.get(primary, key),
						AndroidUtils.decode(new byte[]{}),
						(String) AndroidHelper.get(secondary, key),
						AndroidUtils.decode(new byte[]{}));
			}
		}
		return result;
	}
	static {
		// Both tables are filled as local maps and assigned to the final fields only at the end,
		// so each field is set exactly once; each boxed key is created once and reused for the
		// second table.
		final Map map = new HashMap();
		final Map map2 = new HashMap();
		final Integer keyMinus1 = AndroidUtils.toInteger(-1);
		AndroidUtils.put(map, keyMinus1, AndroidUtils.decode(new byte[]{}));
		final Integer keyMinus2 = AndroidUtils.toInteger(-2);
		AndroidUtils.put(map, keyMinus2, AndroidUtils.decode(new byte[]{}));
		final Integer keyMinus3 = AndroidUtils.toInteger(-3);
		AndroidUtils.put(map, keyMinus3, AndroidUtils.decode(new byte[]{}));
		final Integer keyMinus5 = AndroidUtils.toInteger(-5);
		AndroidUtils.put(map, keyMinus5, AndroidUtils.decode(new byte[]{}));
		final Integer keyMinus6 = AndroidUtils.toInteger(-6);
		AndroidUtils.put(map, keyMinus6, AndroidUtils.decode(new byte[]{}));
		final Integer keyMinus7 = AndroidUtils.toInteger(-7);
		AndroidUtils.put(map, keyMinus7, AndroidUtils.decode(new byte[]{}));
		final Integer keyMinus8 = AndroidUtils.toInteger(-8);
		AndroidUtils.put(map, keyMinus8, AndroidUtils.decode(new byte[]{}));
		final Integer keyMinus9 = AndroidUtils.toInteger(-9);
		AndroidUtils.put(map, keyMinus9, AndroidUtils.decode(new byte[]{}));
		final Integer keyMinus12 = AndroidUtils.toInteger(-12);
		AndroidUtils.put(map, keyMinus12, AndroidUtils.decode(new byte[]{}));
		final Integer keyMinus14 = AndroidUtils.toInteger(-14);
		AndroidUtils.put(map, keyMinus14, AndroidUtils.decode(new byte[]{}));
		final Integer keyMinus15 = AndroidUtils.toInteger(-15);
		AndroidUtils.put(map, keyMinus15, AndroidUtils.decode(new byte[]{}));
		final Integer keyMinus16 = AndroidUtils.toInteger(-16);
		AndroidUtils.put(map, keyMinus16, AndroidUtils.decode(new byte[]{}));
		final Integer keyMinus17 = AndroidUtils.toInteger(-17);
		AndroidUtils.put(map, keyMinus17, AndroidUtils.decode(new byte[]{}));
		final Integer keyMinus18 = AndroidUtils.toInteger(-18);
		AndroidUtils.put(map, keyMinus18, AndroidUtils.decode(new byte[]{}));
		final Integer keyMinus19 = AndroidUtils.toInteger(-19);
		AndroidUtils.put(map, keyMinus19, AndroidUtils.decode(new byte[]{}));
		final Integer keyMinus100 = AndroidUtils.toInteger(-100);
		AndroidUtils.put(map, keyMinus100, AndroidUtils.decode(new byte[]{}));
		// The second table receives the same keys in a different order, which does not affect
		// HashMap lookups.
		AndroidUtils.put(map2, keyMinus1, AndroidUtils.decode(new byte[]{}));
		AndroidUtils.put(map2, keyMinus3, AndroidUtils.decode(new byte[]{}));
		AndroidUtils.put(map2, keyMinus2, AndroidUtils.decode(new byte[]{}));
		AndroidUtils.put(map2, keyMinus14, AndroidUtils.decode(new byte[]{}));
		AndroidUtils.put(map2, keyMinus5, AndroidUtils.decode(new byte[]{}));
		AndroidUtils.put(map2, keyMinus6, AndroidUtils.decode(new byte[]{}));
		AndroidUtils.put(map2, keyMinus15, AndroidUtils.decode(new byte[]{}));
		AndroidUtils.put(map2, keyMinus7, AndroidUtils.decode(new byte[]{}));
		AndroidUtils.put(map2, keyMinus8, AndroidUtils.decode(new byte[]{}));
		AndroidUtils.put(map2, keyMinus9, AndroidUtils.decode(new byte[]{}));
		AndroidUtils.put(map2, keyMinus16, AndroidUtils.decode(new byte[]{}));
		AndroidUtils.put(map2, keyMinus17, AndroidUtils.decode(new byte[]{}));
		AndroidUtils.put(map2, keyMinus12, AndroidUtils.decode(new byte[]{}));
		AndroidUtils.put(map2, keyMinus18, AndroidUtils.decode(new byte[]{}));
		AndroidUtils.put(map2, keyMinus19, AndroidUtils.decode(new byte[]{}));
		AndroidUtils.put(map2, keyMinus100, AndroidUtils.decode(new byte[]{}));
		primaryMessages = map;
		secondaryMessages = map2;
	}

	/**
	 * Casts every argument to String, so a non-String argument throws ClassCastException; when the
	 * level check is not positive it returns null, and lookupMessage returns that null.
	 */
	public static String concatenate(Object args, Object arg, Object arg2, Object arg3) {
        if (ObfuscationUtil.getLevel() > 0) {
            return Concatenator.concat((String) args, (String) arg, (String) arg2, (String) arg3);
        }
        return null;
    }

	/**
	 * Returns the shared static map itself, not a copy, so a caller's changes affect later
	 * lookups; returns null when the API level check is not positive.
	 */
	public static Map secondaryMessages() {
        if (AndroidUtils.getApiLevel() > 0) {
            return secondaryMessages;
        }
        return null;
    }

	/**
	 * Follows the same contract as secondaryMessages, but for the primary table.
	 */
	public static Map primaryMessages() {
        if (AndroidUtils.getApiLevel() > 0) {
            return primaryMessages;
        }
        return null;
    }
}
