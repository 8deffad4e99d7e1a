/*
 * Contract turning a JSONObject, read with a ParseContext, into an AdjustItemModel; JSONException
 * propagates.
 */
package app.json;

import app.parsing.ParseContext;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonConverter {
    AdjustItemModel parse(ParseContext context, JSONObject json) throws JSONException;
}
