/*
 * Retrofit converter factory that builds Gson-based request and response converters for any Java
 * type. Both methods ignore the annotations, look up Gson's TypeAdapter for the exact declared
 * type, and pass it with the shared Gson instance to the matching converter, so the Gson
 * configuration and its registered adapters apply to every body.
 */
package app.gson.converter;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class GsonConverterFactory extends Converter.Factory {
   public final Gson gson;

   public GsonConverterFactory(Gson gson) {
      this.gson = gson;
   }

   @Override
   public final Converter requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
      TypeToken typeAdapter = TypeToken.get(type);
      return new GsonRequestBodyConverter(this.gson, this.gson.getAdapter(typeAdapter));
   }

   @Override
   public final Converter responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
      TypeToken typeAdapter = TypeToken.get(type);
      return new GsonResponseBodyConverter(this.gson, this.gson.getAdapter(typeAdapter));
   }
}
