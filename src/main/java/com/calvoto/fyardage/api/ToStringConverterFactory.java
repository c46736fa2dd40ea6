/*
 * Retrofit converter factory that passes String bodies through as text and declines every other
 * type.
 */
package com.calvoto.fyardage.api;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converts String bodies as plain text, both ways; other types are left to the next factory.
 */
public class ToStringConverterFactory extends Converter.Factory {
    private static final MediaType MEDIA_TYPE = MediaType.parse("text/plain");

    public static ToStringConverterFactory create() {
        return new ToStringConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (String.class.equals(type)) {
            // string() reads the whole body into memory and closes it.
            return (Converter<ResponseBody, String>) ResponseBody::string;
        }
        // Returning null makes Retrofit try the next registered factory, so factory order decides
        // which converter a String reaches first.
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (String.class.equals(type)) {
            // Sent as text/plain; OkHttp encodes the text as UTF-8 since that media type names no
            // charset.
            return (Converter<String, RequestBody>) value -> RequestBody.create(MEDIA_TYPE, value);
        }
        return null;
    }
}
