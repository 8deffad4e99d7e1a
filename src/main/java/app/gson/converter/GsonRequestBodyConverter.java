/*
 * Serializes a value into a JSON request body. The adapter writes it through a Gson JsonWriter
 * into an in-memory Okio buffer as UTF-8, and those bytes become an OkHttp RequestBody tagged
 * application/json with UTF-8.
 */
package app.gson.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okio.Buffer;
import okio.ByteString;
import retrofit2.Converter;

public final class GsonRequestBodyConverter implements Converter {
    public static final MediaType JSON_MEDIA_TYPE;
    public static final Charset UTF_8;
    public final TypeAdapter adapter;
    public final Gson gson;

    static {
        JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
        UTF_8 = Charset.forName("UTF-8");
    }

    public GsonRequestBodyConverter(Gson gson, TypeAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final Object convert(Object value) throws IOException {
        Buffer buffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter jsonWriter = this.gson.newJsonWriter(writer);
        this.adapter.write(jsonWriter, value);
        // Closing the JsonWriter also closes the UTF-8 writer, which flushes its buffered
        // characters into the buffer; reading before this could miss bytes.
        jsonWriter.close();
        // Read the whole buffered content as bytes
        ByteString byteString = buffer.readByteString(buffer.size());
        return RequestBody.create(JSON_MEDIA_TYPE, byteString);
    }
}
