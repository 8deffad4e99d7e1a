/*
 * Maps a negative integer index to a string built from two static tables. Each table is filled
 * once in the static initializer with the same eighteen keys, -1 through -17 and -100. getString
 * boxes the index and fetches both tables through the IfReady accessors, which return a table only
 * while ActivityHelper.getCount() is zero or below and null otherwise. It then joins the primary
 * part, a fromBytes value, the secondary part and another fromBytes value through concatenate.
 * That join runs only when AndroidHelper.getCount() is above zero, so two different counters gate
 * two different steps, and any index missing from either table falls back to
 * ActivityHelper.getDefault().
 */
package ixvelio.app.remove.melvovan.fork.fork2.fork2;

import java.util.HashMap;
import java.util.Map;

import ixvelio.app.remove.melvovan.fork.fork1.ActivityHelper;
import ixvelio.app.remove.melvovan.fork.fork3.AndroidHelper;

public final class StringLookup
{
    /**
     * Holds the first part of each entry, keyed by boxed negative indices. The map is raw, so
     * values come back as Object and are cast to String when read.
     */
    private static final Map primaryTable = new HashMap();
    
    /**
     * Holds the second part for the same keys as primaryTable; getString builds a result only when
     * a key is present in both tables.
     */
    private static final Map secondaryTable = new HashMap();

    /**
     * Returns the joined string for index, or the default when either table lacks it. For example,
     * getString(-3) with ActivityHelper.getCount() at 0 finds -3 in both tables and returns
     * concatenate's result, which is null if AndroidHelper.getCount() is 0. getString(5) finds no
     * key and returns ActivityHelper.getDefault().
     */
    public static String getString( int index )
    {
        // This is null when ActivityHelper.getCount() is above zero; how containsKey handles a
        // null map is decided in AndroidUtils.
        Map primary = primaryTableIfReady();
        Integer key = AndroidUtils.boxInt( index );

        // Both tables must hold the key before the parts are joined
        if ( AndroidUtils.containsKey( primary, key ) )
        {
            // Fetched only after the primary check passes, through the same readiness gate, so the
            // counter is read a second time here.
            Map secondary = secondaryTableIfReady();
            if ( AndroidUtils.containsKey( secondary, key ) )
            {
                // Argument order fixes the output order: primary part, a fromBytes value,
                // secondary part, then another fromBytes value. The casts throw ClassCastException
                // if a table value is not a String.
                return concatenate( (String)AndroidHelper.get( primary, key ),
                        AndroidUtils.fromBytes( new byte[] {} ),
                        (String)AndroidHelper.get( secondary, key ),
                        AndroidUtils.fromBytes( new byte[] {} ) );
            }
        }
        // Reached whenever either containsKey check fails, so unknown indices and a failed lookup
        // in one table give the same result.
        return ActivityHelper.getDefault();
    }

    /**
     * Returns the shared secondaryTable itself, not a copy, so changes a caller makes are seen by
     * later getString calls. Returns null once ActivityHelper.getCount() is positive.
     */
    public static Map secondaryTableIfReady()
    {
        return ActivityHelper.getCount() <= 0 ? secondaryTable : null;
    }

    /**
     * Joins four values in argument order through strings.Concatenator.concat, but only while
     * AndroidHelper.getCount() is above zero; otherwise it returns null without touching the
     * arguments. Each argument is cast to String, so a non-String argument fails only on the
     * joining path.
     */
    public static String concatenate( Object first, Object second, Object third, Object fourth )
    {
        return AndroidHelper.getCount() > 0 ? strings.Concatenator.concat( (String)first, (String)second, (String)third, (String)fourth ) : null;
    }

    static {
        // Runs once when the class is initialized, before any static method here can read the
        // tables. Fills primaryTable with keys -1 to -17 and -100; -100 is put between -16 and
        // -17, which has no effect because HashMap keeps no insertion order.
        Integer key1;
        key1 = AndroidUtils.boxInt( -1 );
        Object value1;
        value1 = AndroidUtils.fromBytes( new byte[] {} );
        AndroidUtils.put( primaryTable, key1, value1 );
        Integer key2;
        key2 = AndroidUtils.boxInt( -2 );
        Object value2;
        value2 = AndroidUtils.fromBytes( new byte[] {} );
        AndroidUtils.put( primaryTable, key2, value2 );
        Integer key3;
        key3 = AndroidUtils.boxInt( -3 );
        Object value3;
        value3 = AndroidUtils.fromBytes( new byte[] {} );
        AndroidUtils.put( primaryTable, key3, value3 );
        Integer key4;
        key4 = AndroidUtils.boxInt( -4 );
        Object value4;
        value4 = AndroidUtils.fromBytes( new byte[] {} );
        AndroidUtils.put( primaryTable, key4, value4 );
        Integer key5;
        key5 = AndroidUtils.boxInt( -5 );
        Object value5;
        value5 = AndroidUtils.fromBytes( new byte[] {} );
        AndroidUtils.put( primaryTable, key5, value5 );
        Integer key6;
        key6 = AndroidUtils.boxInt( -6 );
        Object value6;
        value6 = AndroidUtils.fromBytes( new byte[] {} );
        AndroidUtils.put( primaryTable, key6, value6 );
        Integer key7;
        key7 = AndroidUtils.boxInt( -7 );
        Object value7;
        value7 = AndroidUtils.fromBytes( new byte[] {} );
        AndroidUtils.put( primaryTable, key7, value7 );
        Integer key8;
        key8 = AndroidUtils.boxInt( -8 );
        Object value8;
        value8 = AndroidUtils.fromBytes( new byte[] {} );
        AndroidUtils.put( primaryTable, key8, value8 );
        Integer key9;
        key9 = AndroidUtils.boxInt( -9 );
        Object value9;
        value9 = AndroidUtils.fromBytes( new byte[] {} );
        AndroidUtils.put( primaryTable, key9, value9 );
        Integer key10;
        key10 = AndroidUtils.boxInt( -10 );
        Object value10;
        value10 = AndroidUtils.fromBytes( new byte[] {} );
        AndroidUtils.put( primaryTable, key10, value10 );
        Integer key11;
        key11 = AndroidUtils.boxInt( -11 );
        Object value11;
        value11 = AndroidUtils.fromBytes( new byte[] {} );
        AndroidUtils.put( primaryTable, key11, value11 );
        Integer key12;
        key12 = AndroidUtils.boxInt( -12 );
        Object value12;
        value12 = AndroidUtils.fromBytes( new byte[] {} );
        AndroidUtils.put( primaryTable, key12, value12 );
        Integer key13;
        key13 = AndroidUtils.boxInt( -13 );
        Object value13;
        value13 = AndroidUtils.fromBytes( new byte[] {} );
        AndroidUtils.put( primaryTable, key13, value13 );
        Integer key14;
        key14 = AndroidUtils.boxInt( -14 );
        Object value14;
        value14 = AndroidUtils.fromBytes( new byte[] {} );
        AndroidUtils.put( primaryTable, key14, value14 );
        Integer key15;
        key15 = AndroidUtils.boxInt( -15 );
        Object value15;
        value15 = AndroidUtils.fromBytes( new byte[] {} );
        AndroidUtils.put( primaryTable, key15, value15 );
        Integer key16;
        key16 = AndroidUtils.boxInt( -16 );
        Object value16;
        value16 = AndroidUtils.fromBytes( new byte[] {} );
        AndroidUtils.put( primaryTable, key16, value16 );
        Integer key100;
        key100 = AndroidUtils.boxInt( -100 );
        Object value100;
        value100 = AndroidUtils.fromBytes( new byte[] {} );
        AndroidUtils.put( primaryTable, key100, value100 );
        Integer key17;
        key17 = AndroidUtils.boxInt( -17 );
        Object value17;
        value17 = AndroidUtils.fromBytes( new byte[] {} );
        AndroidUtils.put( primaryTable, key17, value17 );
        // Reuses the boxed keys created above for the secondary entries. The keys come in a
        // different order but cover the same eighteen keys, which getString relies on to find both
        // parts of every entry.
        Object secondaryValue1;
        secondaryValue1 = AndroidUtils.fromBytes( new byte[] {} );
        AndroidUtils.put( secondaryTable, key1, secondaryValue1 );

        Object secondaryValue3;
        secondaryValue3 = AndroidUtils.fromBytes( new byte[] {} );
        AndroidUtils.put( secondaryTable, key3, secondaryValue3 );

        Object secondaryValue2;
        secondaryValue2 = AndroidUtils.fromBytes( new byte[] {} );
        AndroidUtils.put( secondaryTable, key2, secondaryValue2 );

        Object secondaryValue4;
        secondaryValue4 = AndroidUtils.fromBytes( new byte[] {} );
        AndroidUtils.put( secondaryTable, key4, secondaryValue4 );

        Object secondaryValue14;
        secondaryValue14 = AndroidUtils.fromBytes( new byte[] {} );
        AndroidUtils.put( secondaryTable, key14, secondaryValue14 );

        Object secondaryValue5;
        secondaryValue5 = AndroidUtils.fromBytes( new byte[] {} );
        AndroidUtils.put( secondaryTable, key5, secondaryValue5 );

        Object secondaryValue6;
        secondaryValue6 = AndroidUtils.fromBytes( new byte[] {} );
        AndroidUtils.put( secondaryTable, key6, secondaryValue6 );

        Object secondaryValue15;
        secondaryValue15 = AndroidUtils.fromBytes( new byte[] {} );
        AndroidUtils.put( secondaryTable, key15, secondaryValue15 );

        Object secondaryValue7;
        secondaryValue7 = AndroidUtils.fromBytes( new byte[] {} );
        AndroidUtils.put( secondaryTable, key7, secondaryValue7 );

        Object secondaryValue8;
        secondaryValue8 = AndroidUtils.fromBytes( new byte[] {} );
        AndroidUtils.put( secondaryTable, key8, secondaryValue8 );

        Object secondaryValue9;
        secondaryValue9 = AndroidUtils.fromBytes( new byte[] {} );
        AndroidUtils.put( secondaryTable, key9, secondaryValue9 );

        Object secondaryValue10;
        secondaryValue10 = AndroidUtils.fromBytes( new byte[] {} );
        AndroidUtils.put( secondaryTable, key10, secondaryValue10 );

        Object secondaryValue11;
        secondaryValue11 = AndroidUtils.fromBytes( new byte[] {} );
        AndroidUtils.put( secondaryTable, key11, secondaryValue11 );

        Object secondaryValue13;
        secondaryValue13 = AndroidUtils.fromBytes( new byte[] {} );
        AndroidUtils.put( secondaryTable, key13, secondaryValue13 );

        Object secondaryValue16;
        secondaryValue16 = AndroidUtils.fromBytes( new byte[] {} );
        AndroidUtils.put( secondaryTable, key16, secondaryValue16 );

        Object secondaryValue12;
        secondaryValue12 = AndroidUtils.fromBytes( new byte[] {} );
        AndroidUtils.put( secondaryTable, key12, secondaryValue12 );

        Object secondaryValue100;
        secondaryValue100 = AndroidUtils.fromBytes( new byte[] {} );
        AndroidUtils.put( secondaryTable, key100, secondaryValue100 );

        Object secondaryValue17;
        secondaryValue17 = AndroidUtils.fromBytes( new byte[] {} );
        AndroidUtils.put( secondaryTable, key17, secondaryValue17 );

    }

    /**
     * Same gate as secondaryTableIfReady: returns the live primaryTable while
     * ActivityHelper.getCount() is zero or below, and null otherwise.
     */
    public static Map primaryTableIfReady()
    {
        return ActivityHelper.getCount() <= 0 ? primaryTable : null;
    }
}
