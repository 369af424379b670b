/*
 * Encodes and decodes the head-unit messages in protobuf wire format by hand. A typed builder
 * fills a map of field number to value. Each message copies that map into an unmodifiable, sorted
 * form, and its getters read it, giving the proto3 default ("", 0, false, empty bytes or an empty
 * list) for an absent field. writeTo and getSerializedSize walk the same map with the same rules,
 * so the reported size matches the bytes written. Reading goes the other way: parse uses a
 * per-message schema array, indexed by field number, to turn bytes back into such a map.
 */
package net.fennora.carman;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Messages of the tiny head-unit protocol (proto3 wire format). Each message keeps its set fields by
 * field number; a field left at its default value is not written, as in proto3.
 */
public final class ECTinyPlus {
    private ECTinyPlus() {}

    /** Field kinds of the schema: string, int32 (also enums), bool, bytes, repeated OTAResult.Data. */
    private static final int STRING = 0, INT = 1, BOOL = 2, BYTES = 3, DATA_LIST = 4;

    /**
     * The base of every message; serialization comes only from the overrides below, which read
     * nothing but the field map.
     */
    abstract static class Message extends GeneratedMessageV3 {
        final Map<Integer, Object> fields;

        /**
         * Copies the builder's map into a new TreeMap, so later builder calls do not change a
         * built message and fields are always walked in ascending field-number order.
         */
        Message(Map<Integer, Object> fields) { this.fields = Collections.unmodifiableMap(new TreeMap<>(fields)); }

        abstract int[] schema();

        /**
         * Each accessor casts to the kind its schema names; an absent field yields the proto3
         * default.
         */
        String str(int n) { Object v = fields.get(n); return v == null ? "" : (String) v; }
        int num(int n) { Object v = fields.get(n); return v == null ? 0 : (Integer) v; }
        boolean bool(int n) { Object v = fields.get(n); return v != null && (Boolean) v; }
        ByteString bytes(int n) { Object v = fields.get(n); return v == null ? ByteString.EMPTY : (ByteString) v; }

        @Override
        public void writeTo(CodedOutputStream out) throws IOException {
            for (Map.Entry<Integer, Object> e : fields.entrySet()) {
                int n = e.getKey();
                Object v = e.getValue();
                // Default values are skipped, as in proto3: an empty string, 0, false or empty
                // bytes writes nothing, so a message holding only defaults serializes to zero
                // bytes.
                if (v instanceof String) { if (!((String) v).isEmpty()) out.writeString(n, (String) v); }
                else if (v instanceof Integer) { if ((Integer) v != 0) out.writeInt32(n, (Integer) v); }
                else if (v instanceof Boolean) { if ((Boolean) v) out.writeBool(n, true); }
                else if (v instanceof ByteString) { if (!((ByteString) v).isEmpty()) out.writeBytes(n, (ByteString) v); }
                else for (Object m : (List<?>) v) { out.writeTag(n, 2); out.writeUInt32NoTag(((Message) m).getSerializedSize()); ((Message) m).writeTo(out); }
            }
        }

        @Override
        public int getSerializedSize() {
            int size = 0;
            for (Map.Entry<Integer, Object> e : fields.entrySet()) {
                int n = e.getKey();
                Object v = e.getValue();
                // Must skip exactly the defaults writeTo skips. Example: sdk version "1.0" in
                // field 1 costs 1 tag byte (1<<3 | 2 = 10), 1 length byte and 3 text bytes, 5 in
                // all. A negative int32 costs 10 bytes, since protobuf sign-extends it to 64 bits.
                if (v instanceof String) size += ((String) v).isEmpty() ? 0 : CodedOutputStream.computeStringSize(n, (String) v);
                else if (v instanceof Integer) size += (Integer) v == 0 ? 0 : CodedOutputStream.computeInt32Size(n, (Integer) v);
                else if (v instanceof Boolean) size += (Boolean) v ? CodedOutputStream.computeBoolSize(n, true) : 0;
                else if (v instanceof ByteString) size += ((ByteString) v).isEmpty() ? 0 : CodedOutputStream.computeBytesSize(n, (ByteString) v);
                else for (Object m : (List<?>) v) {
                    int len = ((Message) m).getSerializedSize();
                    // Example: a 200-byte Data entry in field 2 takes 1 tag byte + 2 length bytes
                    // + 200 = 203 bytes.
                    size += CodedOutputStream.computeTagSize(n) + CodedOutputStream.computeUInt32SizeNoTag(len) + len;
                }
            }
            return size;
        }

        @Override
        public String toString() { return getClass().getSimpleName() + fields; }

        /** Reads the fields of the schema; unknown fields are skipped. */
        static Map<Integer, Object> parse(byte[] data, int[] schema) throws InvalidProtocolBufferException {
            Map<Integer, Object> out = new TreeMap<>();
            try {
                CodedInputStream in = CodedInputStream.newInstance(data);
                int tag;
                // readTag returns 0 at the end of the input, which ends the loop; skipField
                // returning false on an end-group tag also stops it.
                while ((tag = in.readTag()) != 0) {
                    // The low three bits of a tag are the wire type and the rest is the field
                    // number; tag 26 is field 3, wire type 2.
                    int n = tag >>> 3;
                    // Field 0 and any number past the schema's end map to -1 and are skipped, as
                    // is any field whose wire type does not match its kind.
                    int kind = n < schema.length ? schema[n] : -1;
                    // A scalar seen twice keeps its last value because put overwrites it; a string
                    // that is not valid UTF-8 makes parsing fail.
                    if (kind == STRING && (tag & 7) == 2) out.put(n, in.readStringRequireUtf8());
                    else if (kind == INT && (tag & 7) == 0) out.put(n, in.readInt32());
                    else if (kind == BOOL && (tag & 7) == 0) out.put(n, in.readBool());
                    else if (kind == BYTES && (tag & 7) == 2) out.put(n, in.readBytes());
                    else if (kind == DATA_LIST && (tag & 7) == 2) {
                        @SuppressWarnings("unchecked")
                        List<Object> list = (List<Object>) out.computeIfAbsent(n, k -> new ArrayList<>());
                        list.add(new OTAResult.Data(parse(in.readByteArray(), OTAResult.Data.SCHEMA)));
                    } else if (!in.skipField(tag)) break;
                }
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                // Other read errors become InvalidProtocolBufferException, the one checked
                // exception parseFrom declares; the first catch passes protobuf's own exception
                // through without wrapping it.
                throw new InvalidProtocolBufferException(e.getMessage());
            }
            return out;
        }
    }

    /**
     * Collects the values for one message; B is the concrete builder type, so set can return it
     * for chaining.
     */
    abstract static class MessageBuilder<B extends MessageBuilder<B>> {
        final Map<Integer, Object> fields = new TreeMap<>();

        @SuppressWarnings("unchecked")
        B set(int n, Object value) {
            // Null is refused, naming the field number, so the map only ever holds values of the
            // kinds writeTo and the getters handle.
            if (value == null) throw new NullPointerException("field " + n);
            fields.put(n, value);
            return (B) this;
        }
    }

    /** What a head unit tells about itself when it connects. */
    public static final class ClientInfo extends Message {
        /**
         * Indexed by field number: field 1 (sdk version) through field 9 (pwd); entry 0 is unused.
         */
        static final int[] SCHEMA = {-1, STRING, STRING, INT, INT, INT, STRING, STRING, INT, STRING};
        ClientInfo(Map<Integer, Object> f) { super(f); }
        @Override int[] schema() { return SCHEMA; }
        public String getSdkVersion() { return str(1); }
        public String getProtoVersion() { return str(2); }
        public int getSupportFunction() { return num(3); }
        public int getChannel() { return num(4); }
        public int getFlavor() { return num(5); }
        public String getHuid() { return str(6); }
        public String getUuid() { return str(7); }
        public int getHardwareAuthState() { return num(8); }
        public String getPwd() { return str(9); }
        public static ClientInfo parseFrom(byte[] data) throws InvalidProtocolBufferException { return new ClientInfo(parse(data, SCHEMA)); }
        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder extends MessageBuilder<Builder> {
            public Builder setSdkVersion(String v) { return set(1, v); }
            public Builder setProtoVersion(String v) { return set(2, v); }
            public Builder setSupportFunction(int v) { return set(3, v); }
            public Builder setChannel(int v) { return set(4, v); }
            public Builder setFlavor(int v) { return set(5, v); }
            public Builder setHuid(String v) { return set(6, v); }
            public Builder setUuid(String v) { return set(7, v); }
            public Builder setHardwareAuthState(int v) { return set(8, v); }
            public Builder setPwd(String v) { return set(9, v); }
            public ClientInfo build() { return new ClientInfo(fields); }
        }
    }

    /** The phone's answer to ClientInfo: its protocol version, platform and the session token. */
    public static final class ClientInfoRly extends Message {
        public enum PhoneType { ANDROID, IOS }
        static final int[] SCHEMA = {-1, STRING, INT, INT, INT, STRING};
        ClientInfoRly(Map<Integer, Object> f) { super(f); }
        @Override int[] schema() { return SCHEMA; }
        public String getProtoVersion() { return str(1); }
        /**
         * An absent field reads as 0, which is ANDROID; a number outside the enum gives null
         * instead of throwing.
         */
        public PhoneType getPhoneType() { int v = num(2); return v >= 0 && v < PhoneType.values().length ? PhoneType.values()[v] : null; }
        public int getToken() { return num(3); }
        public int getHardwarePermissionState() { return num(4); }
        public String getHardwarePermissionMsg() { return str(5); }
        public static ClientInfoRly parseFrom(byte[] data) throws InvalidProtocolBufferException { return new ClientInfoRly(parse(data, SCHEMA)); }
        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder extends MessageBuilder<Builder> {
            public Builder setProtoVersion(String v) { return set(1, v); }
            /**
             * Stores the ordinal, so ANDROID (0) is a default and is not written, yet reading it
             * back still gives ANDROID.
             */
            public Builder setPhoneType(PhoneType v) { return set(2, v.ordinal()); }
            public Builder setToken(int v) { return set(3, v); }
            public Builder setHardwarePermissionState(int v) { return set(4, v); }
            public Builder setHardwarePermissionMsg(String v) { return set(5, v); }
            public ClientInfoRly build() { return new ClientInfoRly(fields); }
        }
    }

    /** One chunk of an OTA image; tag marks the last chunk. */
    public static final class OTAData extends Message {
        static final int[] SCHEMA = {-1, STRING, BYTES, BOOL};
        OTAData(Map<Integer, Object> f) { super(f); }
        @Override int[] schema() { return SCHEMA; }
        public String getSid() { return str(1); }
        public ByteString getData() { return bytes(2); }
        /**
         * Field 3 is written only when true.
         */
        public boolean getTag() { return bool(3); }
        public static OTAData parseFrom(byte[] data) throws InvalidProtocolBufferException { return new OTAData(parse(data, SCHEMA)); }
        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder extends MessageBuilder<Builder> {
            public Builder setSid(String v) { return set(1, v); }
            public Builder setData(ByteString v) { return set(2, v); }
            public Builder setTag(boolean v) { return set(3, v); }
            public OTAData build() { return new OTAData(fields); }
        }
    }

    /** The OTA files offered to the unit. */
    public static final class OTAResult extends Message {
        /**
         * Field 2 is repeated, and each of its entries is a nested Data message.
         */
        static final int[] SCHEMA = {-1, INT, DATA_LIST};
        OTAResult(Map<Integer, Object> f) { super(f); }
        @Override int[] schema() { return SCHEMA; }
        public int getStatus() { return num(1); }
        @SuppressWarnings("unchecked")
        public List<Data> getDataList() { Object v = fields.get(2); return v == null ? Collections.emptyList() : (List<Data>) v; }
        public static OTAResult parseFrom(byte[] data) throws InvalidProtocolBufferException { return new OTAResult(parse(data, SCHEMA)); }
        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder extends MessageBuilder<Builder> {
            private final List<Data> data = new ArrayList<>();
            public Builder setStatus(int v) { return set(1, v); }
            /**
             * Each add stores a fresh copy of the whole list, so a message built before a later
             * addData keeps the entries it had; after two adds, field 2 holds a list of two.
             */
            public Builder addData(Data d) { data.add(d); return set(2, new ArrayList<>(data)); }
            public OTAResult build() { return new OTAResult(fields); }
        }

        public static final class Data extends Message {
            /**
             * Fields 1 to 8: size (field 3) is an int32 and the rest are strings. Data has no
             * parseFrom of its own and is decoded only while parsing an OTAResult.
             */
            static final int[] SCHEMA = {-1, STRING, STRING, INT, STRING, STRING, STRING, STRING, STRING};
            Data(Map<Integer, Object> f) { super(f); }
            @Override int[] schema() { return SCHEMA; }
            public String getSid() { return str(1); }
            public String getVc() { return str(2); }
            public int getSize() { return num(3); }
            public String getVcDesc() { return str(4); }
            public String getVcTitle() { return str(5); }
            public String getVcDetail() { return str(6); }
            public String getName() { return str(7); }
            public String getMd5() { return str(8); }
            public static Builder newBuilder() { return new Builder(); }

            public static final class Builder extends MessageBuilder<Builder> {
                public Builder setSid(String v) { return set(1, v); }
                public Builder setVc(String v) { return set(2, v); }
                public Builder setSize(int v) { return set(3, v); }
                public Builder setVcDesc(String v) { return set(4, v); }
                public Builder setVcTitle(String v) { return set(5, v); }
                public Builder setVcDetail(String v) { return set(6, v); }
                public Builder setName(String v) { return set(7, v); }
                public Builder setMd5(String v) { return set(8, v); }
                public Data build() { return new Data(fields); }
            }
        }
    }
}
