/*
 * Plugs into Retrofit's converter chain. It asks for a converter able to read Envelope<T>, where T
 * is the method's declared return type, and wraps it so that callers receive T directly.
 */
package com.telvavan.pawpular.chat.converter;

import com.google.gson.reflect.TypeToken;
import com.telvavan.pawpular.chat.model.Envelope;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads each chat-server body as an Envelope of the declared type, using the next converter
 * (Gson), and hands back only its result.
 */
public class EnvelopingConverter extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Type envelopedType = TypeToken.getParameterized(Envelope.class, type).getType();
        // Passing this makes Retrofit search only the factories added after this one, so this
        // factory must be registered before the Gson factory, or Gson would take every body first.
        final Converter<ResponseBody, Envelope<?>> delegate = retrofit.nextResponseBodyConverter(this, envelopedType, annotations);
        return body -> {
            Envelope<?> envelope = delegate.convert(body);
            // A body that parses to no envelope yields null rather than an error.
            return envelope == null ? null : envelope.result;
        };
    }
}
