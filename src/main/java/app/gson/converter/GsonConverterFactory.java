package app.gson.converter;

import com.google.gson.reflect.TypeToken;

import gt.l_2;
import gt.m_2;
import gt.t0_2;

import hj.d_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class GsonConverterFactory extends l_2 {
   public final d_2 gson;

   public GsonConverterFactory(d_2 gson) {
      this.gson = gson;
   }

   /**
    * Both directions build the token from the full generic Type, so parameterized types such as
    * List<Foo> keep their element type.
    */
   @Override
   public final m_2 a(Type type) {
      TypeToken typeAdapter = TypeToken.get(type);
      return new GsonRequestBodyConverter(this.gson, this.gson.d(typeAdapter));
   }

   @Override
   public final m_2 b(Type type, Annotation[] annotations, t0_2 retrofit) {
      TypeToken typeAdapter = TypeToken.get(type);
      return new g9.m_2(this.gson, this.gson.d(typeAdapter));
   }
}
