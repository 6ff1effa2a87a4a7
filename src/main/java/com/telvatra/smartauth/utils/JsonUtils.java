/*
 * Converts SmartAuth requests to JSON and JSON responses back into objects with Gson. Each call
 * builds a fresh Gson that handles any protobuf GeneratedMessage subtype through a proto type
 * adapter, which writes enums as numbers. Both directions wrap any failure in SmartAuthException:
 * a serialization failure is reported as invalid input data, and a parse failure as a server
 * error.
 */
package com.telvatra.smartauth.utils;

import com.epam.sono.business.util.exception.ExceptionKeyHolder;
import com.epam.sono.business.util.exception.business.SmartAuthException;
import com.epam.sono.business.util.logging.Logger;
import com.telvatra.smartauth.model.json.request.Request;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.protobuf.GeneratedMessage;

import grpcclients.utils.gson.ProtoTypeAdapter;

import java.io.IOException;
import java.util.regex.Pattern;

public class JsonUtils {
    private static final Logger LOG = Logger.getLogger(JsonUtils.class);

    /**
     * Converts an object into json form
     *
     * @param request object to be converted
     * @return json string
     * @throws SmartAuthException
     */
    public static String toJson(final Request request) throws SmartAuthException {
        try {
            // Only the request's proto action is serialized, not the Request wrapper around it.
            return getProtoGson().toJson(request.getProtoAction());
        } catch (final Exception ex) {
            LOG.error("Failed to generate json request for Smart Auth");
            // The cause is kept, and the empty array supplies no message arguments.
            throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_INVALID_INPUT_DATA, ex, new String[]{});
        }
    }

    /**
     * Converts a json string into an object
     *
     * @param json      string to be converted
     * @param classType object type
     * @param <T>       object of a type corresponding to json
     * @return object
     * @throws SmartAuthException
     */
    public static <T> T fromJson(String json, Class<T> classType) throws SmartAuthException {
        try {
            // HttpClient calls this with the response's proto result class, so a body that does
            // not match that message type ends up as a server error.
            return getProtoGson().fromJson(json, classType);
        } catch (final Exception ex) {
            LOG.error("Failed to parse json response from Smart Auth");
            throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_ERROR, ex, new String[]{});
        }
    }

    private static Gson getGson() {
        return new GsonBuilder().registerTypeAdapter(Pattern.class,
                new TypeAdapter<Pattern>() {
                    @Override
                    public void write(final JsonWriter out, final Pattern value) throws IOException {
                        // A null Pattern is written as JSON null, and serializeNulls keeps null
                        // fields in the output.
                        out.value(value == null ? null : value.pattern());
                    }

                    @Override
                    public Pattern read(final JsonReader in) throws IOException {
                        // A JSON null token makes nextString throw, and an invalid regex makes
                        // compile throw PatternSyntaxException.
                        return Pattern.compile(in.nextString());
                    }
                }
        ).serializeNulls().create();
    }

    private static Gson getProtoGson() {
        final ProtoTypeAdapter.Builder protoTypeAdapter = ProtoTypeAdapter.newBuilder()
                .setEnumSerialization(ProtoTypeAdapter.EnumSerialization.NUMBER);
        // The hierarchy adapter matches every subclass of GeneratedMessage, so each generated
        // message type goes through the proto adapter.
        return new GsonBuilder().registerTypeHierarchyAdapter(GeneratedMessage.class, protoTypeAdapter.build()).create();
    }
}
