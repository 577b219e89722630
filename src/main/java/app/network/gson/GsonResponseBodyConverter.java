/*
 * Parses a response body into a value by reading its character stream with the Gson adapter in
 * lenient mode, and closes the body afterwards whether parsing succeeds or throws.
 */
package app.network.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(TypeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        Reader reader = value.charStream();
        JsonReader jsonReader = new JsonReader(reader);
        // Lenient mode accepts input that strict parsing rejects, such as unquoted names.
        jsonReader.setLenient(true);
        try {
            return adapter.read(jsonReader);
        } finally {
            // The finally block releases the body even when the adapter throws.
            value.close();
        }
    }
}
