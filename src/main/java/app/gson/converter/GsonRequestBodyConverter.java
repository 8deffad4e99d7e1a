package app.gson.converter;

import gt.m_2;

import hj.k_2;

import hr.d0_2;
import hr.d_2;
import hr.o0_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import app.io2.h_2;
import app.io2.i_2;
import app.io2.l_2;

public final class GsonRequestBodyConverter implements m_2 {
    public static final d0_2 JSON_MEDIA_TYPE;
    public static final Charset UTF_8;
    public final k_2 adapter;
    public final hj.d_2 gson;

    static {
        // The charset in the media type matches the UTF-8 writer below, so the declared and actual
        // encoding agree.
        JSON_MEDIA_TYPE = d_2.e("application/json; charset=UTF-8");
        UTF_8 = Charset.forName("UTF-8");
    }

    public GsonRequestBodyConverter(hj.d_2 gson, k_2 adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final Object convert(Object value) throws IOException {
        i_2 buffer = new i_2();
        OutputStreamWriter writer = new OutputStreamWriter(new h_2(buffer), UTF_8);
        nj.b_2 jsonWriter = this.gson.e(writer);
        this.adapter.b(jsonWriter, value);
        // Close before reading the buffer: OutputStreamWriter holds encoded bytes until it is
        // flushed, so an early read can miss the JSON tail.
        jsonWriter.close();
        // Read the whole buffered content as bytes
        l_2 byteString = buffer.k(buffer.b);
        return o0_2.create(JSON_MEDIA_TYPE, byteString);
    }
}
