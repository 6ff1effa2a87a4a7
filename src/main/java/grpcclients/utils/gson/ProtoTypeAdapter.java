/*
 * Writing and reading are mirror walks over protobuf descriptors. serialize visits the fields the
 * message reports as set, and toJson converts each value, recursing into serialize for nested
 * messages. deserialize calls the requested class's static newBuilder by reflection; read then
 * visits every field the descriptor declares, and fromJson converts each JSON value, recursing
 * into read with a builder for that field. Scalars and strings go through Gson's own context both
 * ways, and the adapter holds no state, so one instance serves any message type.
 */
package grpcclients.utils.gson;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Message;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Gson serializer and deserializer for protobuf messages. A message is a JSON object of its set
 * fields under their protobuf JSON names (lowerCamelCase): nested messages as objects, repeated
 * fields as arrays, enums as their numbers. It is read back through the newBuilder of the message
 * class that Gson asks for.
 */
public class ProtoTypeAdapter implements JsonSerializer<Message>, JsonDeserializer<Message> {

    /**
     * How enum values are written; numbers are the one form used.
     */
    public enum EnumSerialization {
        NUMBER
    }

    public static class Builder {

        private Builder() {
        }

        /**
         * Returns the builder as it is; enum values are written as numbers whatever is passed.
         */
        public Builder setEnumSerialization(EnumSerialization enumSerialization) {
            return this;
        }

        public ProtoTypeAdapter build() {
            return new ProtoTypeAdapter();
        }
    }

    private ProtoTypeAdapter() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public JsonElement serialize(Message message, Type type, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        // getAllFields lists only fields the message reports as set, so the rest are absent from
        // the JSON; read skips absent keys, and those fields come back at their defaults. An empty
        // repeated field is not listed, so no empty array is written.
        for (Map.Entry<FieldDescriptor, Object> field : message.getAllFields().entrySet()) {
            FieldDescriptor descriptor = field.getKey();
            if (descriptor.isRepeated()) {
                JsonArray array = new JsonArray();
                for (Object value : (List<?>) field.getValue()) {
                    array.add(toJson(descriptor, value, context));
                }
                object.add(descriptor.getJsonName(), array);
            } else {
                object.add(descriptor.getJsonName(), toJson(descriptor, field.getValue(), context));
            }
        }
        return object;
    }

    @Override
    public Message deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        try {
            // type must be a raw Class with a static newBuilder; a method that cannot be found or
            // called becomes JsonParseException naming the type, while a Type that is not a Class
            // fails the cast with ClassCastException.
            Message.Builder builder = (Message.Builder) ((Class<?>) type).getMethod("newBuilder").invoke(null);
            return read(json.getAsJsonObject(), builder, context);
        } catch (ReflectiveOperationException e) {
            throw new JsonParseException("Cannot build " + type, e);
        }
    }

    private JsonElement toJson(FieldDescriptor descriptor, Object value, JsonSerializationContext context) {
        switch (descriptor.getJavaType()) {
            case ENUM:
                return new JsonPrimitive(((EnumValueDescriptor) value).getNumber());
            case MESSAGE:
                // serialize never reads its type argument, so null is passed for nested messages.
                return serialize((Message) value, null, context);
            default:
                return context.serialize(value);
        }
    }

    private Message read(JsonObject object, Message.Builder builder, JsonDeserializationContext context) {
        // Driven by the descriptor, not by the JSON: keys the message does not declare are
        // ignored, and a field is matched only under its JSON name, e.g. a field declared
        // user_status is read only from key userStatus.
        for (FieldDescriptor descriptor : builder.getDescriptorForType().getFields()) {
            JsonElement element = object.get(descriptor.getJsonName());
            // An absent key or a JSON null leaves the field unset rather than clearing it or
            // failing.
            if (element == null || element.isJsonNull()) {
                continue;
            }
            if (descriptor.isRepeated()) {
                for (JsonElement item : element.getAsJsonArray()) {
                    // Each array item is appended; the builder is fresh from newBuilder, so
                    // nothing is doubled. A value that is not an array makes Gson throw
                    // IllegalStateException.
                    builder.addRepeatedField(descriptor, fromJson(descriptor, item, builder, context));
                }
            } else {
                builder.setField(descriptor, fromJson(descriptor, element, builder, context));
            }
        }
        return builder.build();
    }

    private Object fromJson(FieldDescriptor descriptor, JsonElement element, Message.Builder builder,
                            JsonDeserializationContext context) {
        switch (descriptor.getJavaType()) {
            case ENUM:
                // findValueByNumber returns null for a number the enum does not declare.
                return descriptor.getEnumType().findValueByNumber(element.getAsInt());
            case MESSAGE:
                return read(element.getAsJsonObject(), builder.newBuilderForField(descriptor), context);
            default:
                // The target class comes from the field's default value: an int32 default is an
                // Integer and a string default a String, so Gson parses the element to that boxed
                // type.
                return context.deserialize(element, descriptor.getDefaultValue().getClass());
        }
    }
}
