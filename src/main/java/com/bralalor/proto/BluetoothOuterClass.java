/*
 * Defines a protocol-buffers-lite message with two UTF-8 string fields and forty-three integer
 * fields, numbered 1 to 45, together with its builder and its wire encoding. Callers either get a
 * Builder from newBuilder, whose setters copy-on-write into a private mutable Bluetooth, or get an
 * instance from a parseFrom overload, which pushes the bytes through the MERGE_FROM_STREAM branch
 * of dynamicMethod. writeTo and getSerializedSize walk the same fields in ascending field-number
 * order, and both skip any field that holds zero or an empty string. Such values therefore read
 * back exactly as if they had never been set. A single immutable default instance is the template
 * for parsing, for building and for resetting the string fields.
 */
package com.bralalor.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Outer holder class for the message type. It has no state of its own, and its private constructor
 * keeps it from being instantiated.
 */
public final class BluetoothOuterClass {
    private BluetoothOuterClass() {
    }

    /**
     * The message declares no extensions, so this does nothing with any registry it is given,
     * including null. It is kept so callers can register extensions uniformly across message
     * types.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view shared by the immutable message and its Builder. Code written against this
     * interface can inspect a half-built message or a parsed one in the same way, and every getter
     * returns zero or an empty string for a field that was never set.
     */
    public interface BluetoothOrBuilder extends MessageLiteOrBuilder {

        /**
         * Returns the decoded text of field number 1. The setters reject null and parsing only
         * assigns decoded strings, so a caller never sees null here.
         */
        String getCodec();

        /**
         * Returns the UTF-8 encoding of the same value getCodec returns. The implementations build
         * a fresh ByteString on each call, so calling this repeatedly re-encodes the text each
         * time.
         */
        ByteString getCodecBytes();

        String getSn();

        ByteString getSnBytes();

        /**
         * Every integer getter from here on returns a value that travels as an unsigned 32-bit
         * varint. Anything read from the wire above 2147483647 comes back negative in Java; for
         * example, 4294967295 arrives as -1.
         */
        int getResult();

        int getType();

        int getVin();

        int getSpeed();

        int getPowerPer();

        int getReMileage();

        int getMileage();

        int getBatTmp();

        int getMileUnit();

        int getSpeedUnit();

        int getValue();

        int getDID();

        int getState();

        int getTime();

        int getDistance();

        int getCall();

        int getValid();

        /**
         * Longitude and latitude are carried as plain 32-bit integers with no scaling applied in
         * this code. Any fixed-point interpretation belongs to the caller, and negative values
         * still encode as five-byte unsigned varints.
         */
        int getLongitude();

        int getLatitude();

        int getGPSRxLev();

        int getSos();

        int getTransGearPos();

        int getInverterActTemp();

        int getMotorActTemp();

        int getActTorq();

        int getActHVCur();

        int getActHVVolt();

        int getSerialNum();

        int getHardwareVer();

        int getSoftVer();

        int getBattCurr();

        int getBattVolt();

        int getBattVoltCelladd();

        int getBattSOH();

        int getTempSensorTempMaxNum();

        int getTempSensorMaxTemp();

        int getTempSensorTempMinNum();

        int getTempSensorMinTemp();

        int getAltitude();

        int getAngle();

        int getCoordinateSystem();

        int getAction();

        /**
         * Field number 45, the highest in the message. Its wire tag 360 needs two bytes, 0xE8
         * 0x02.
         */
        int getDID1();
    }

    /**
     * Immutable message type once built or parsed. Changes go only through the private setters,
     * which the nested Builder calls after copyOnWrite, and through the stream-merge branch of
     * dynamicMethod that fills a fresh mutable instance during parsing.
     */
    public static final class Bluetooth extends GeneratedMessageLite<Bluetooth, Bluetooth.Builder> implements BluetoothOrBuilder {
        /**
         * The FIELD_NUMBER constants give each field's protobuf number, which is fixed on the
         * wire. The tag written for a varint field is number times eight, so 28 becomes tag 224
         * and the string field 1 (wire type 2) becomes 10. The case labels in dynamicMethod depend
         * on these values, so renumbering one means changing its tag there too.
         */
        public static final int ACTHV_CUR_FIELD_NUMBER = 28;
        public static final int ACTHV_VOLT_FIELD_NUMBER = 29;
        public static final int ACTION_FIELD_NUMBER = 44;
        public static final int ACTTORQ_FIELD_NUMBER = 27;
        public static final int ALTITUDE_FIELD_NUMBER = 41;
        public static final int ANGLE_FIELD_NUMBER = 42;
        public static final int BATTCURR_FIELD_NUMBER = 33;
        public static final int BATTMP_FIELD_NUMBER = 10;
        public static final int BATTSOH_FIELD_NUMBER = 36;
        public static final int BATTVOLT_CELLADD_FIELD_NUMBER = 35;
        public static final int BATTVOLT_FIELD_NUMBER = 34;
        public static final int CALL_FIELD_NUMBER = 18;
        /**
         * Field 1 is a length-delimited string, so its tag is 1*8+2 = 10. The same rule gives tag
         * 18 for field 2.
         */
        public static final int CODEC_FIELD_NUMBER = 1;
        public static final int COORDINATESYSTEM_FIELD_NUMBER = 43;
        public static final int DID1_FIELD_NUMBER = 45;
        public static final int DID_FIELD_NUMBER = 14;
        public static final int DISTANCE_FIELD_NUMBER = 17;
        public static final int GPSRXLEV_FIELD_NUMBER = 22;
        public static final int HARDWARE_VER_FIELD_NUMBER = 31;
        public static final int INVERTERACTTEMP_FIELD_NUMBER = 25;
        public static final int LATITUDE_FIELD_NUMBER = 21;
        public static final int LONGITUDE_FIELD_NUMBER = 20;
        public static final int MILEAGE_FIELD_NUMBER = 9;
        public static final int MILEUNIT_FIELD_NUMBER = 11;
        public static final int MOTORACTTEMP_FIELD_NUMBER = 26;
        /**
         * Shared template instance, created once during class initialization. parseFrom passes it
         * to the library as the prototype, newBuilder copies from it, and clearCodec and clearSn
         * read their reset values from it.
         */
        private static final Bluetooth DEFAULT_INSTANCE = new Bluetooth();
        /**
         * Lazily created parser, read and written under double-checked locking in GET_PARSER. The
         * volatile modifier makes sure a thread that sees a non-null value also sees a fully
         * constructed parser.
         */
        private static volatile Parser<Bluetooth> PARSER;
        public static final int POWERPER_FIELD_NUMBER = 7;
        public static final int REMILEAGE_FIELD_NUMBER = 8;
        public static final int RESULT_FIELD_NUMBER = 3;
        public static final int SERIALNUM_FIELD_NUMBER = 30;
        public static final int SN_FIELD_NUMBER = 2;
        public static final int SOFT_VER_FIELD_NUMBER = 32;
        public static final int SOS_FIELD_NUMBER = 23;
        public static final int SPEEDUNIT_FIELD_NUMBER = 12;
        public static final int SPEED_FIELD_NUMBER = 6;
        public static final int STATE_FIELD_NUMBER = 15;
        public static final int TEMPSENSOR_MAXTEMP_FIELD_NUMBER = 38;
        public static final int TEMPSENSOR_MINTEMP_FIELD_NUMBER = 40;
        public static final int TEMPSENSOR_TEMPMAXNUM_FIELD_NUMBER = 37;
        public static final int TEMPSENSOR_TEMPMINNUM_FIELD_NUMBER = 39;
        public static final int TIME_FIELD_NUMBER = 16;
        public static final int TRANSGEARPOS_FIELD_NUMBER = 24;
        public static final int TYPE_FIELD_NUMBER = 4;
        public static final int VALID_FIELD_NUMBER = 19;
        public static final int VALUE_FIELD_NUMBER = 13;
        public static final int VIN_FIELD_NUMBER = 5;
        /**
         * Each int field starts at zero, and zero is the "not present" state. writeTo skips it,
         * getSerializedSize counts nothing for it, and the VISIT merge treats it as absent, so an
         * explicit zero is lost on serialization.
         */
        private int actHVCur_;
        private int actHVVolt_;
        private int actTorq_;
        private int action_;
        private int altitude_;
        private int angle_;
        private int batTmp_;
        private int battCurr_;
        private int battSOH_;
        private int battVoltCelladd_;
        private int battVolt_;
        private int call_;
        private int coordinateSystem_;
        private int dID1_;
        private int dID_;
        private int distance_;
        private int gPSRxLev_;
        private int hardwareVer_;
        private int inverterActTemp_;
        private int latitude_;
        private int longitude_;
        private int mileUnit_;
        private int mileage_;
        private int motorActTemp_;
        private int powerPer_;
        private int reMileage_;
        private int result_;
        private int serialNum_;
        private int softVer_;
        private int sos_;
        private int speedUnit_;
        private int speed_;
        private int state_;
        private int tempSensorMaxTemp_;
        private int tempSensorMinTemp_;
        private int tempSensorTempMaxNum_;
        private int tempSensorTempMinNum_;
        private int time_;
        private int transGearPos_;
        private int type_;
        private int valid_;
        private int value_;
        private int vin_;
        /**
         * Both strings start empty and stay non-null. Every assignment path checks for null,
         * decodes from validated UTF-8, or copies the default instance's value.
         */
        private String codec_ = "";
        private String sn_ = "";

        static {
            // Freezes the shared default before any caller can reach it, so parsing and building
            // that start from it never alter it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Private constructor. Instances come only from the static default, from
         * NEW_MUTABLE_INSTANCE in dynamicMethod, or through the Builder.
         */
        private Bluetooth() {
        }

        /**
         * Encodes codec_ to UTF-8 on every call instead of caching the bytes. A two-character
         * ASCII value such as "ab" yields a new two-byte ByteString each time.
         */
        public ByteString getCodecBytes() {
            return ByteString.copyFromUtf8(this.codec_);
        }

        /**
         * Reached only through Builder.setCodec, which runs copyOnWrite first, so a message that
         * has already been built is never changed in place.
         */
        private void setCodec(String value) {
            // Calling getClass on null throws NullPointerException, which rejects null before the
            // field is touched and keeps the non-null invariant.
            value.getClass();
            this.codec_ = value;
        }

        /**
         * Resets to whatever the default instance holds, which is the field's initial value. After
         * this, writeTo omits field 1 entirely.
         */
        private void clearCodec() {
            this.codec_ = getDefaultInstance().getCodec();
        }

        /**
         * Accepts raw bytes but stores them decoded. The string is the single source of truth, and
         * getCodecBytes re-encodes it when needed.
         */
        private void setCodecBytes(ByteString value) {
            value.getClass();
            // Rejects byte sequences that are not valid UTF-8 by throwing before the assignment,
            // so codec_ is left unchanged when the input is bad.
            checkByteStringIsUtf8(value);
            this.codec_ = value.toStringUtf8();
        }

        /**
         * Same encode-on-demand behaviour as getCodecBytes, applied to field number 2.
         */
        public ByteString getSnBytes() {
            return ByteString.copyFromUtf8(this.sn_);
        }

        /**
         * Null check and direct assignment, mirroring setCodec. It is reachable only from
         * Builder.setSn.
         */
        private void setSn(String value) {
            value.getClass();
            this.sn_ = value;
        }

        private void clearSn() {
            this.sn_ = getDefaultInstance().getSn();
        }

        /**
         * Validates UTF-8, then stores the decoded string. On failure sn_ keeps its previous
         * value.
         */
        private void setSnBytes(ByteString value) {
            value.getClass();
            checkByteStringIsUtf8(value);
            this.sn_ = value.toStringUtf8();
        }

        /**
         * Writes fields in ascending field-number order, skipping each one that is empty or zero.
         * The sequence and the skip tests must match getSerializedSize exactly, because callers
         * size their buffers from that method before calling this one.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            // An empty string writes nothing, neither tag nor length, so an empty codec and an
            // unset codec produce identical bytes.
            if (!this.codec_.isEmpty()) {
                output.writeString(1, getCodec());
            }
            if (!this.sn_.isEmpty()) {
                output.writeString(2, getSn());
            }
            // Each integer field is read into a local once, then tested and written.
            int result = this.result_;
            if (result != 0) {
                // writeUInt32 emits the int as an unsigned varint. For example, 300 becomes tag
                // 0x18 followed by 0xAC 0x02, and -1 becomes five bytes, 0xFF 0xFF 0xFF 0xFF 0x0F.
                output.writeUInt32(3, result);
            }
            int type = this.type_;
            if (type != 0) {
                output.writeUInt32(4, type);
            }
            int vin = this.vin_;
            if (vin != 0) {
                output.writeUInt32(5, vin);
            }
            int speed = this.speed_;
            if (speed != 0) {
                output.writeUInt32(6, speed);
            }
            int powerPer = this.powerPer_;
            if (powerPer != 0) {
                output.writeUInt32(7, powerPer);
            }
            int reMileage = this.reMileage_;
            if (reMileage != 0) {
                output.writeUInt32(8, reMileage);
            }
            int mileage = this.mileage_;
            if (mileage != 0) {
                output.writeUInt32(9, mileage);
            }
            int batTmp = this.batTmp_;
            if (batTmp != 0) {
                output.writeUInt32(10, batTmp);
            }
            int mileUnit = this.mileUnit_;
            if (mileUnit != 0) {
                output.writeUInt32(11, mileUnit);
            }
            int speedUnit = this.speedUnit_;
            if (speedUnit != 0) {
                output.writeUInt32(12, speedUnit);
            }
            int value = this.value_;
            if (value != 0) {
                output.writeUInt32(13, value);
            }
            int dID = this.dID_;
            if (dID != 0) {
                output.writeUInt32(14, dID);
            }
            int state = this.state_;
            if (state != 0) {
                output.writeUInt32(15, state);
            }
            int time = this.time_;
            if (time != 0) {
                // From field 16 onward the tag no longer fits in one byte. Tag 128 is written as
                // 0x80 0x01, so each of these later fields costs at least three bytes.
                output.writeUInt32(16, time);
            }
            int distance = this.distance_;
            if (distance != 0) {
                output.writeUInt32(17, distance);
            }
            int call = this.call_;
            if (call != 0) {
                output.writeUInt32(18, call);
            }
            int valid = this.valid_;
            if (valid != 0) {
                output.writeUInt32(19, valid);
            }
            int longitude = this.longitude_;
            if (longitude != 0) {
                // Longitude and latitude are written as unsigned varints like every other integer
                // here. A negative coordinate therefore always takes the full five value bytes
                // plus two tag bytes.
                output.writeUInt32(20, longitude);
            }
            int latitude = this.latitude_;
            if (latitude != 0) {
                output.writeUInt32(21, latitude);
            }
            int gPSRxLev = this.gPSRxLev_;
            if (gPSRxLev != 0) {
                output.writeUInt32(22, gPSRxLev);
            }
            int sos = this.sos_;
            if (sos != 0) {
                output.writeUInt32(23, sos);
            }
            int transGearPos = this.transGearPos_;
            if (transGearPos != 0) {
                output.writeUInt32(24, transGearPos);
            }
            int inverterActTemp = this.inverterActTemp_;
            if (inverterActTemp != 0) {
                output.writeUInt32(25, inverterActTemp);
            }
            int motorActTemp = this.motorActTemp_;
            if (motorActTemp != 0) {
                output.writeUInt32(26, motorActTemp);
            }
            int actTorq = this.actTorq_;
            if (actTorq != 0) {
                output.writeUInt32(27, actTorq);
            }
            int actHVCur = this.actHVCur_;
            if (actHVCur != 0) {
                output.writeUInt32(28, actHVCur);
            }
            int actHVVolt = this.actHVVolt_;
            if (actHVVolt != 0) {
                output.writeUInt32(29, actHVVolt);
            }
            int serialNum = this.serialNum_;
            if (serialNum != 0) {
                output.writeUInt32(30, serialNum);
            }
            int hardwareVer = this.hardwareVer_;
            if (hardwareVer != 0) {
                output.writeUInt32(31, hardwareVer);
            }
            int softVer = this.softVer_;
            if (softVer != 0) {
                output.writeUInt32(32, softVer);
            }
            int battCurr = this.battCurr_;
            if (battCurr != 0) {
                output.writeUInt32(33, battCurr);
            }
            int battVolt = this.battVolt_;
            if (battVolt != 0) {
                output.writeUInt32(34, battVolt);
            }
            int battVoltCelladd = this.battVoltCelladd_;
            if (battVoltCelladd != 0) {
                output.writeUInt32(35, battVoltCelladd);
            }
            int battSOH = this.battSOH_;
            if (battSOH != 0) {
                output.writeUInt32(36, battSOH);
            }
            int tempSensorTempMaxNum = this.tempSensorTempMaxNum_;
            if (tempSensorTempMaxNum != 0) {
                output.writeUInt32(37, tempSensorTempMaxNum);
            }
            int tempSensorMaxTemp = this.tempSensorMaxTemp_;
            if (tempSensorMaxTemp != 0) {
                output.writeUInt32(38, tempSensorMaxTemp);
            }
            int tempSensorTempMinNum = this.tempSensorTempMinNum_;
            if (tempSensorTempMinNum != 0) {
                output.writeUInt32(39, tempSensorTempMinNum);
            }
            int tempSensorMinTemp = this.tempSensorMinTemp_;
            if (tempSensorMinTemp != 0) {
                output.writeUInt32(40, tempSensorMinTemp);
            }
            int altitude = this.altitude_;
            if (altitude != 0) {
                output.writeUInt32(41, altitude);
            }
            int angle = this.angle_;
            if (angle != 0) {
                output.writeUInt32(42, angle);
            }
            int coordinateSystem = this.coordinateSystem_;
            if (coordinateSystem != 0) {
                output.writeUInt32(43, coordinateSystem);
            }
            int action = this.action_;
            if (action != 0) {
                output.writeUInt32(44, action);
            }
            int dID1 = this.dID1_;
            if (dID1 != 0) {
                // Last field written. Nothing follows the field data, because the message's length
                // is framed by the caller or by the enclosing stream.
                output.writeUInt32(45, dID1);
            }
        }

        /**
         * Computes the exact byte count writeTo will produce, using the same skip rules. The
         * result is memoized, so only the first call per instance walks the fields.
         */
        public int getSerializedSize() {
            int memoized = this.memoizedSerializedSize;
            // A stored value of -1 means the size has not been computed yet. Any other value is
            // returned without re-reading the fields.
            if (memoized != -1) {
                return memoized;
            }
            // Starts the sum from the codec field. An empty codec contributes zero, while "ab"
            // contributes 1 tag byte + 1 length byte + 2 data bytes = 4.
            int size = this.codec_.isEmpty() ? 0 : 0 + CodedOutputStream.computeStringSize(1, getCodec());
            if (!this.sn_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getSn());
            }
            int result = this.result_;
            if (result != 0) {
                // Worked size: result_ = 300 gives 1 tag byte plus 2 varint bytes, 3 in total.
                // result_ = -1 gives 1 + 5 = 6, because negatives are sized as large unsigned
                // values.
                size += CodedOutputStream.computeUInt32Size(3, result);
            }
            int type = this.type_;
            if (type != 0) {
                size += CodedOutputStream.computeUInt32Size(4, type);
            }
            int vin = this.vin_;
            if (vin != 0) {
                size += CodedOutputStream.computeUInt32Size(5, vin);
            }
            int speed = this.speed_;
            if (speed != 0) {
                size += CodedOutputStream.computeUInt32Size(6, speed);
            }
            int powerPer = this.powerPer_;
            if (powerPer != 0) {
                size += CodedOutputStream.computeUInt32Size(7, powerPer);
            }
            int reMileage = this.reMileage_;
            if (reMileage != 0) {
                size += CodedOutputStream.computeUInt32Size(8, reMileage);
            }
            int mileage = this.mileage_;
            if (mileage != 0) {
                size += CodedOutputStream.computeUInt32Size(9, mileage);
            }
            int batTmp = this.batTmp_;
            if (batTmp != 0) {
                size += CodedOutputStream.computeUInt32Size(10, batTmp);
            }
            int mileUnit = this.mileUnit_;
            if (mileUnit != 0) {
                size += CodedOutputStream.computeUInt32Size(11, mileUnit);
            }
            int speedUnit = this.speedUnit_;
            if (speedUnit != 0) {
                size += CodedOutputStream.computeUInt32Size(12, speedUnit);
            }
            int value = this.value_;
            if (value != 0) {
                size += CodedOutputStream.computeUInt32Size(13, value);
            }
            int dID = this.dID_;
            if (dID != 0) {
                size += CodedOutputStream.computeUInt32Size(14, dID);
            }
            int state = this.state_;
            if (state != 0) {
                size += CodedOutputStream.computeUInt32Size(15, state);
            }
            int time = this.time_;
            if (time != 0) {
                // First field with a two-byte tag. time_ = 1 costs 2 + 1 = 3 bytes, and time_ =
                // 200 costs 2 + 2 = 4.
                size += CodedOutputStream.computeUInt32Size(16, time);
            }
            int distance = this.distance_;
            if (distance != 0) {
                size += CodedOutputStream.computeUInt32Size(17, distance);
            }
            int call = this.call_;
            if (call != 0) {
                size += CodedOutputStream.computeUInt32Size(18, call);
            }
            int valid = this.valid_;
            if (valid != 0) {
                size += CodedOutputStream.computeUInt32Size(19, valid);
            }
            int longitude = this.longitude_;
            if (longitude != 0) {
                size += CodedOutputStream.computeUInt32Size(20, longitude);
            }
            int latitude = this.latitude_;
            if (latitude != 0) {
                size += CodedOutputStream.computeUInt32Size(21, latitude);
            }
            int gPSRxLev = this.gPSRxLev_;
            if (gPSRxLev != 0) {
                size += CodedOutputStream.computeUInt32Size(22, gPSRxLev);
            }
            int sos = this.sos_;
            if (sos != 0) {
                size += CodedOutputStream.computeUInt32Size(23, sos);
            }
            int transGearPos = this.transGearPos_;
            if (transGearPos != 0) {
                size += CodedOutputStream.computeUInt32Size(24, transGearPos);
            }
            int inverterActTemp = this.inverterActTemp_;
            if (inverterActTemp != 0) {
                size += CodedOutputStream.computeUInt32Size(25, inverterActTemp);
            }
            int motorActTemp = this.motorActTemp_;
            if (motorActTemp != 0) {
                size += CodedOutputStream.computeUInt32Size(26, motorActTemp);
            }
            int actTorq = this.actTorq_;
            if (actTorq != 0) {
                size += CodedOutputStream.computeUInt32Size(27, actTorq);
            }
            int actHVCur = this.actHVCur_;
            if (actHVCur != 0) {
                size += CodedOutputStream.computeUInt32Size(28, actHVCur);
            }
            int actHVVolt = this.actHVVolt_;
            if (actHVVolt != 0) {
                size += CodedOutputStream.computeUInt32Size(29, actHVVolt);
            }
            int serialNum = this.serialNum_;
            if (serialNum != 0) {
                size += CodedOutputStream.computeUInt32Size(30, serialNum);
            }
            int hardwareVer = this.hardwareVer_;
            if (hardwareVer != 0) {
                size += CodedOutputStream.computeUInt32Size(31, hardwareVer);
            }
            int softVer = this.softVer_;
            if (softVer != 0) {
                size += CodedOutputStream.computeUInt32Size(32, softVer);
            }
            int battCurr = this.battCurr_;
            if (battCurr != 0) {
                size += CodedOutputStream.computeUInt32Size(33, battCurr);
            }
            int battVolt = this.battVolt_;
            if (battVolt != 0) {
                size += CodedOutputStream.computeUInt32Size(34, battVolt);
            }
            int battVoltCelladd = this.battVoltCelladd_;
            if (battVoltCelladd != 0) {
                size += CodedOutputStream.computeUInt32Size(35, battVoltCelladd);
            }
            int battSOH = this.battSOH_;
            if (battSOH != 0) {
                size += CodedOutputStream.computeUInt32Size(36, battSOH);
            }
            int tempSensorTempMaxNum = this.tempSensorTempMaxNum_;
            if (tempSensorTempMaxNum != 0) {
                size += CodedOutputStream.computeUInt32Size(37, tempSensorTempMaxNum);
            }
            int tempSensorMaxTemp = this.tempSensorMaxTemp_;
            if (tempSensorMaxTemp != 0) {
                size += CodedOutputStream.computeUInt32Size(38, tempSensorMaxTemp);
            }
            int tempSensorTempMinNum = this.tempSensorTempMinNum_;
            if (tempSensorTempMinNum != 0) {
                size += CodedOutputStream.computeUInt32Size(39, tempSensorTempMinNum);
            }
            int tempSensorMinTemp = this.tempSensorMinTemp_;
            if (tempSensorMinTemp != 0) {
                size += CodedOutputStream.computeUInt32Size(40, tempSensorMinTemp);
            }
            int altitude = this.altitude_;
            if (altitude != 0) {
                size += CodedOutputStream.computeUInt32Size(41, altitude);
            }
            int angle = this.angle_;
            if (angle != 0) {
                size += CodedOutputStream.computeUInt32Size(42, angle);
            }
            int coordinateSystem = this.coordinateSystem_;
            if (coordinateSystem != 0) {
                size += CodedOutputStream.computeUInt32Size(43, coordinateSystem);
            }
            int action = this.action_;
            if (action != 0) {
                size += CodedOutputStream.computeUInt32Size(44, action);
            }
            int dID1 = this.dID1_;
            if (dID1 != 0) {
                // dID1 with value 1 adds 3 bytes: the 0xE8 0x02 tag plus one value byte.
                size += CodedOutputStream.computeUInt32Size(45, dID1);
            }
            // Caches the total for later calls. If every field is at its default, the cached size
            // is zero and writeTo emits no bytes.
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a complete message from a ByteString, using the default instance as the
         * prototype. Malformed input surfaces as InvalidProtocolBufferException, and absent fields
         * read as zero or empty.
         */
        public static Bluetooth parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (Bluetooth) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Same as the ByteString overload but with an extension registry. The message has no
         * extensions, so the registry does not change the result.
         */
        public static Bluetooth parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Bluetooth) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Parses a byte array that holds exactly one message. For example, the two bytes 0x30 0x2A
         * yield a message whose getSpeed returns 42 and whose other fields are defaults.
         */
        public static Bluetooth parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (Bluetooth) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Bluetooth parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Bluetooth) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads the stream to its end as one message. Concatenated messages would merge into one,
         * with later fields overwriting earlier ones.
         */
        public static Bluetooth parseFrom(InputStream input) throws IOException {
            return (Bluetooth) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Bluetooth parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Bluetooth) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes as one message, so several
         * messages can share one stream. By the library's convention, a stream already at its end
         * yields null instead of an exception.
         */
        public static Bluetooth parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * Length-prefixed variant that also takes an extension registry, which has no effect for
         * this message.
         */
        public static Bluetooth parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Parses from an already positioned CodedInputStream, reading fields until a zero tag or
         * the stream's limit.
         */
        public static Bluetooth parseFrom(CodedInputStream input) throws IOException {
            return (Bluetooth) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Bluetooth parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Bluetooth) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts a builder from the default instance, so every field begins at zero or empty.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from defaults and then merges the prototype. Because merging treats zero and
         * empty as absent, the result matches the prototype field for field.
         */
        public static Builder newBuilder(Bluetooth prototype) {
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Mutable front end for Bluetooth. Every setter and clearer calls copyOnWrite before
         * changing the wrapped instance, so an instance handed out earlier by build stays
         * unchanged while the builder goes on editing a private copy.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Bluetooth, Builder> implements BluetoothOrBuilder {
            /**
             * The builder is seeded with the shared default instance. The first mutation's
             * copyOnWrite gives it a private copy, so the default is never edited.
             */
            private Builder() {
                super(Bluetooth.DEFAULT_INSTANCE);
            }

            /**
             * Reads through to the builder's current instance, so it reflects every edit made so
             * far, including ones not yet built.
             */
            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public String getCodec() {
                return ((Bluetooth) this.instance).getCodec();
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public ByteString getCodecBytes() {
                return ((Bluetooth) this.instance).getCodecBytes();
            }

            /**
             * Throws NullPointerException for null, after copyOnWrite has run. The builder may
             * already hold a fresh copy even though the value was rejected.
             */
            public Builder setCodec(String value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setCodec(value);
                return this;
            }

            /**
             * Resets codec to the default-instance value, so build then produces a message that
             * omits field 1.
             */
            public Builder clearCodec() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearCodec();
                return this;
            }

            /**
             * Takes UTF-8 bytes. Invalid encodings throw, and the builder's codec value stays as
             * it was.
             */
            public Builder setCodecBytes(ByteString value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setCodecBytes(value);
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public String getSn() {
                return ((Bluetooth) this.instance).getSn();
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public ByteString getSnBytes() {
                return ((Bluetooth) this.instance).getSnBytes();
            }

            /**
             * Null is rejected, as in setCodec. An empty string is accepted but then behaves
             * exactly like clearSn when serialized.
             */
            public Builder setSn(String value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setSn(value);
                return this;
            }

            public Builder clearSn() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearSn();
                return this;
            }

            public Builder setSnBytes(ByteString value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setSnBytes(value);
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getResult() {
                return ((Bluetooth) this.instance).getResult();
            }

            /**
             * Accepts any int, with no range check. Zero has the same effect as clearResult, and
             * negative values serialize as large unsigned numbers and parse back to the same
             * negative int.
             */
            public Builder setResult(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setResult(value);
                return this;
            }

            /**
             * Sets result back to zero, which removes field 3 from the encoded output.
             */
            public Builder clearResult() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearResult();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getType() {
                return ((Bluetooth) this.instance).getType();
            }

            public Builder setType(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setType(value);
                return this;
            }

            public Builder clearType() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearType();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getVin() {
                return ((Bluetooth) this.instance).getVin();
            }

            public Builder setVin(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setVin(value);
                return this;
            }

            public Builder clearVin() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearVin();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getSpeed() {
                return ((Bluetooth) this.instance).getSpeed();
            }

            /**
             * Example: setSpeed(42) followed by build and serialization gives the bytes 0x30 0x2A.
             * setSpeed(0) gives no bytes for this field.
             */
            public Builder setSpeed(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setSpeed(value);
                return this;
            }

            public Builder clearSpeed() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearSpeed();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getPowerPer() {
                return ((Bluetooth) this.instance).getPowerPer();
            }

            /**
             * A value of zero is never written, so a reader cannot tell setPowerPer(0) apart from
             * a builder that never called this method.
             */
            public Builder setPowerPer(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setPowerPer(value);
                return this;
            }

            public Builder clearPowerPer() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearPowerPer();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getReMileage() {
                return ((Bluetooth) this.instance).getReMileage();
            }

            public Builder setReMileage(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setReMileage(value);
                return this;
            }

            public Builder clearReMileage() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearReMileage();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getMileage() {
                return ((Bluetooth) this.instance).getMileage();
            }

            public Builder setMileage(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setMileage(value);
                return this;
            }

            public Builder clearMileage() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearMileage();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getBatTmp() {
                return ((Bluetooth) this.instance).getBatTmp();
            }

            public Builder setBatTmp(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setBatTmp(value);
                return this;
            }

            public Builder clearBatTmp() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearBatTmp();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getMileUnit() {
                return ((Bluetooth) this.instance).getMileUnit();
            }

            public Builder setMileUnit(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setMileUnit(value);
                return this;
            }

            public Builder clearMileUnit() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearMileUnit();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getSpeedUnit() {
                return ((Bluetooth) this.instance).getSpeedUnit();
            }

            public Builder setSpeedUnit(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setSpeedUnit(value);
                return this;
            }

            public Builder clearSpeedUnit() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearSpeedUnit();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getValue() {
                return ((Bluetooth) this.instance).getValue();
            }

            public Builder setValue(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setValue(value);
                return this;
            }

            public Builder clearValue() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearValue();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getDID() {
                return ((Bluetooth) this.instance).getDID();
            }

            public Builder setDID(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setDID(value);
                return this;
            }

            public Builder clearDID() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearDID();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getState() {
                return ((Bluetooth) this.instance).getState();
            }

            public Builder setState(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setState(value);
                return this;
            }

            public Builder clearState() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearState();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getTime() {
                return ((Bluetooth) this.instance).getTime();
            }

            /**
             * Field 16 is the first with a two-byte tag. setTime(1) serializes to 0x80 0x01 0x01.
             */
            public Builder setTime(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setTime(value);
                return this;
            }

            public Builder clearTime() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearTime();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getDistance() {
                return ((Bluetooth) this.instance).getDistance();
            }

            public Builder setDistance(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setDistance(value);
                return this;
            }

            public Builder clearDistance() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearDistance();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getCall() {
                return ((Bluetooth) this.instance).getCall();
            }

            public Builder setCall(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setCall(value);
                return this;
            }

            public Builder clearCall() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearCall();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getValid() {
                return ((Bluetooth) this.instance).getValid();
            }

            public Builder setValid(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setValid(value);
                return this;
            }

            public Builder clearValid() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearValid();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getLongitude() {
                return ((Bluetooth) this.instance).getLongitude();
            }

            /**
             * No validation or scaling is applied. The stored int is what gets encoded, and a
             * negative longitude costs seven bytes on the wire.
             */
            public Builder setLongitude(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setLongitude(value);
                return this;
            }

            public Builder clearLongitude() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearLongitude();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getLatitude() {
                return ((Bluetooth) this.instance).getLatitude();
            }

            public Builder setLatitude(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setLatitude(value);
                return this;
            }

            public Builder clearLatitude() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearLatitude();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getGPSRxLev() {
                return ((Bluetooth) this.instance).getGPSRxLev();
            }

            public Builder setGPSRxLev(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setGPSRxLev(value);
                return this;
            }

            public Builder clearGPSRxLev() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearGPSRxLev();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getSos() {
                return ((Bluetooth) this.instance).getSos();
            }

            public Builder setSos(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setSos(value);
                return this;
            }

            public Builder clearSos() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearSos();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getTransGearPos() {
                return ((Bluetooth) this.instance).getTransGearPos();
            }

            public Builder setTransGearPos(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setTransGearPos(value);
                return this;
            }

            public Builder clearTransGearPos() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearTransGearPos();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getInverterActTemp() {
                return ((Bluetooth) this.instance).getInverterActTemp();
            }

            public Builder setInverterActTemp(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setInverterActTemp(value);
                return this;
            }

            public Builder clearInverterActTemp() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearInverterActTemp();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getMotorActTemp() {
                return ((Bluetooth) this.instance).getMotorActTemp();
            }

            public Builder setMotorActTemp(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setMotorActTemp(value);
                return this;
            }

            public Builder clearMotorActTemp() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearMotorActTemp();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getActTorq() {
                return ((Bluetooth) this.instance).getActTorq();
            }

            public Builder setActTorq(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setActTorq(value);
                return this;
            }

            public Builder clearActTorq() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearActTorq();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getActHVCur() {
                return ((Bluetooth) this.instance).getActHVCur();
            }

            /**
             * Field 28, wire tag 224, written as 0xE0 0x01 ahead of the value.
             */
            public Builder setActHVCur(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setActHVCur(value);
                return this;
            }

            public Builder clearActHVCur() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearActHVCur();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getActHVVolt() {
                return ((Bluetooth) this.instance).getActHVVolt();
            }

            public Builder setActHVVolt(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setActHVVolt(value);
                return this;
            }

            public Builder clearActHVVolt() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearActHVVolt();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getSerialNum() {
                return ((Bluetooth) this.instance).getSerialNum();
            }

            /**
             * setSerialNum(-1) produces seven bytes: a two-byte tag and a five-byte varint.
             * Parsing returns -1 again.
             */
            public Builder setSerialNum(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setSerialNum(value);
                return this;
            }

            public Builder clearSerialNum() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearSerialNum();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getHardwareVer() {
                return ((Bluetooth) this.instance).getHardwareVer();
            }

            public Builder setHardwareVer(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setHardwareVer(value);
                return this;
            }

            public Builder clearHardwareVer() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearHardwareVer();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getSoftVer() {
                return ((Bluetooth) this.instance).getSoftVer();
            }

            public Builder setSoftVer(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setSoftVer(value);
                return this;
            }

            public Builder clearSoftVer() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearSoftVer();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getBattCurr() {
                return ((Bluetooth) this.instance).getBattCurr();
            }

            public Builder setBattCurr(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setBattCurr(value);
                return this;
            }

            public Builder clearBattCurr() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearBattCurr();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getBattVolt() {
                return ((Bluetooth) this.instance).getBattVolt();
            }

            public Builder setBattVolt(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setBattVolt(value);
                return this;
            }

            public Builder clearBattVolt() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearBattVolt();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getBattVoltCelladd() {
                return ((Bluetooth) this.instance).getBattVoltCelladd();
            }

            public Builder setBattVoltCelladd(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setBattVoltCelladd(value);
                return this;
            }

            public Builder clearBattVoltCelladd() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearBattVoltCelladd();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getBattSOH() {
                return ((Bluetooth) this.instance).getBattSOH();
            }

            public Builder setBattSOH(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setBattSOH(value);
                return this;
            }

            public Builder clearBattSOH() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearBattSOH();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getTempSensorTempMaxNum() {
                return ((Bluetooth) this.instance).getTempSensorTempMaxNum();
            }

            public Builder setTempSensorTempMaxNum(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setTempSensorTempMaxNum(value);
                return this;
            }

            public Builder clearTempSensorTempMaxNum() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearTempSensorTempMaxNum();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getTempSensorMaxTemp() {
                return ((Bluetooth) this.instance).getTempSensorMaxTemp();
            }

            public Builder setTempSensorMaxTemp(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setTempSensorMaxTemp(value);
                return this;
            }

            public Builder clearTempSensorMaxTemp() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearTempSensorMaxTemp();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getTempSensorTempMinNum() {
                return ((Bluetooth) this.instance).getTempSensorTempMinNum();
            }

            public Builder setTempSensorTempMinNum(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setTempSensorTempMinNum(value);
                return this;
            }

            public Builder clearTempSensorTempMinNum() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearTempSensorTempMinNum();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getTempSensorMinTemp() {
                return ((Bluetooth) this.instance).getTempSensorMinTemp();
            }

            public Builder setTempSensorMinTemp(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setTempSensorMinTemp(value);
                return this;
            }

            public Builder clearTempSensorMinTemp() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearTempSensorMinTemp();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getAltitude() {
                return ((Bluetooth) this.instance).getAltitude();
            }

            public Builder setAltitude(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setAltitude(value);
                return this;
            }

            public Builder clearAltitude() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearAltitude();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getAngle() {
                return ((Bluetooth) this.instance).getAngle();
            }

            public Builder setAngle(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setAngle(value);
                return this;
            }

            public Builder clearAngle() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearAngle();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getCoordinateSystem() {
                return ((Bluetooth) this.instance).getCoordinateSystem();
            }

            public Builder setCoordinateSystem(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setCoordinateSystem(value);
                return this;
            }

            public Builder clearCoordinateSystem() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearCoordinateSystem();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getAction() {
                return ((Bluetooth) this.instance).getAction();
            }

            public Builder setAction(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setAction(value);
                return this;
            }

            public Builder clearAction() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearAction();
                return this;
            }

            @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
            public int getDID1() {
                return ((Bluetooth) this.instance).getDID1();
            }

            /**
             * Highest-numbered field. setDID1(5) serializes as 0xE8 0x02 0x05.
             */
            public Builder setDID1(int value) {
                copyOnWrite();
                ((Bluetooth) this.instance).setDID1(value);
                return this;
            }

            public Builder clearDID1() {
                copyOnWrite();
                ((Bluetooth) this.instance).clearDID1();
                return this;
            }
        }

        /**
         * Single dispatch point the protobuf-lite runtime calls for instance creation, builder
         * creation, field-wise merging, stream parsing and parser lookup. arg0 and arg1 change
         * meaning per case: a visitor and the other message for VISIT, an input stream and an
         * extension registry for MERGE_FROM_STREAM.
         */
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            boolean hasDID1 = false;
            switch (method) {
                // Returns a blank mutable instance that the runtime fills during parsing or
                // copyOnWrite.
                case NEW_MUTABLE_INSTANCE:
                    return new Bluetooth();
                // A non-null answer reports the message as initialized. With no required fields
                // there is nothing to check.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Nothing extra to freeze: every field is an int or an immutable String, so the
                // runtime's own immutable flag is enough.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Walks every field pairwise against another instance, passing each side's value
                // with a presence flag. Presence here means non-empty for strings and non-zero for
                // ints. With a merging visitor, this speed 5 and other speed 0 keeps 5, while
                // other speed 7 yields 7.
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Bluetooth other = (Bluetooth) arg1;
                    // Strings use emptiness as their presence test, so an empty string in the
                    // other message never overwrites a non-empty value in this one during a merge.
                    this.codec_ = visitor.visitString(!this.codec_.isEmpty(), this.codec_, !other.codec_.isEmpty(), other.codec_);
                    this.sn_ = visitor.visitString(!this.sn_.isEmpty(), this.sn_, !other.sn_.isEmpty(), other.sn_);
                    // The integer fields follow one pattern: snapshot this value, derive the
                    // presence flag from non-zero, read the other side, and store whatever the
                    // visitor returns.
                    int thisResult = this.result_;
                    boolean hasResult = thisResult != 0;
                    int otherResult = other.result_;
                    this.result_ = visitor.visitInt(hasResult, thisResult, otherResult != 0, otherResult);
                    int thisType = this.type_;
                    boolean hasType = thisType != 0;
                    int otherType = other.type_;
                    this.type_ = visitor.visitInt(hasType, thisType, otherType != 0, otherType);
                    int thisVin = this.vin_;
                    boolean hasVin = thisVin != 0;
                    int otherVin = other.vin_;
                    this.vin_ = visitor.visitInt(hasVin, thisVin, otherVin != 0, otherVin);
                    int thisSpeed = this.speed_;
                    boolean hasSpeed = thisSpeed != 0;
                    int otherSpeed = other.speed_;
                    this.speed_ = visitor.visitInt(hasSpeed, thisSpeed, otherSpeed != 0, otherSpeed);
                    int thisPowerPer = this.powerPer_;
                    boolean hasPowerPer = thisPowerPer != 0;
                    int otherPowerPer = other.powerPer_;
                    this.powerPer_ = visitor.visitInt(hasPowerPer, thisPowerPer, otherPowerPer != 0, otherPowerPer);
                    int thisReMileage = this.reMileage_;
                    boolean hasReMileage = thisReMileage != 0;
                    int otherReMileage = other.reMileage_;
                    this.reMileage_ = visitor.visitInt(hasReMileage, thisReMileage, otherReMileage != 0, otherReMileage);
                    int thisMileage = this.mileage_;
                    boolean hasMileage = thisMileage != 0;
                    int otherMileage = other.mileage_;
                    this.mileage_ = visitor.visitInt(hasMileage, thisMileage, otherMileage != 0, otherMileage);
                    int thisBatTmp = this.batTmp_;
                    boolean hasBatTmp = thisBatTmp != 0;
                    int otherBatTmp = other.batTmp_;
                    this.batTmp_ = visitor.visitInt(hasBatTmp, thisBatTmp, otherBatTmp != 0, otherBatTmp);
                    int thisMileUnit = this.mileUnit_;
                    boolean hasMileUnit = thisMileUnit != 0;
                    int otherMileUnit = other.mileUnit_;
                    this.mileUnit_ = visitor.visitInt(hasMileUnit, thisMileUnit, otherMileUnit != 0, otherMileUnit);
                    int thisSpeedUnit = this.speedUnit_;
                    boolean hasSpeedUnit = thisSpeedUnit != 0;
                    int otherSpeedUnit = other.speedUnit_;
                    this.speedUnit_ = visitor.visitInt(hasSpeedUnit, thisSpeedUnit, otherSpeedUnit != 0, otherSpeedUnit);
                    int thisValue = this.value_;
                    boolean hasValue = thisValue != 0;
                    int otherValue = other.value_;
                    this.value_ = visitor.visitInt(hasValue, thisValue, otherValue != 0, otherValue);
                    int thisDID = this.dID_;
                    boolean hasDID = thisDID != 0;
                    int otherDID = other.dID_;
                    this.dID_ = visitor.visitInt(hasDID, thisDID, otherDID != 0, otherDID);
                    int thisState = this.state_;
                    boolean hasState = thisState != 0;
                    int otherState = other.state_;
                    this.state_ = visitor.visitInt(hasState, thisState, otherState != 0, otherState);
                    int thisTime = this.time_;
                    boolean hasTime = thisTime != 0;
                    int otherTime = other.time_;
                    this.time_ = visitor.visitInt(hasTime, thisTime, otherTime != 0, otherTime);
                    int thisDistance = this.distance_;
                    boolean hasDistance = thisDistance != 0;
                    int otherDistance = other.distance_;
                    this.distance_ = visitor.visitInt(hasDistance, thisDistance, otherDistance != 0, otherDistance);
                    int thisCall = this.call_;
                    boolean hasCall = thisCall != 0;
                    int otherCall = other.call_;
                    this.call_ = visitor.visitInt(hasCall, thisCall, otherCall != 0, otherCall);
                    int thisValid = this.valid_;
                    boolean hasValid = thisValid != 0;
                    int otherValid = other.valid_;
                    this.valid_ = visitor.visitInt(hasValid, thisValid, otherValid != 0, otherValid);
                    int thisLongitude = this.longitude_;
                    boolean hasLongitude = thisLongitude != 0;
                    int otherLongitude = other.longitude_;
                    this.longitude_ = visitor.visitInt(hasLongitude, thisLongitude, otherLongitude != 0, otherLongitude);
                    int thisLatitude = this.latitude_;
                    boolean hasLatitude = thisLatitude != 0;
                    int otherLatitude = other.latitude_;
                    this.latitude_ = visitor.visitInt(hasLatitude, thisLatitude, otherLatitude != 0, otherLatitude);
                    int thisGPSRxLev = this.gPSRxLev_;
                    boolean hasGPSRxLev = thisGPSRxLev != 0;
                    int otherGPSRxLev = other.gPSRxLev_;
                    this.gPSRxLev_ = visitor.visitInt(hasGPSRxLev, thisGPSRxLev, otherGPSRxLev != 0, otherGPSRxLev);
                    int thisSos = this.sos_;
                    boolean hasSos = thisSos != 0;
                    int otherSos = other.sos_;
                    this.sos_ = visitor.visitInt(hasSos, thisSos, otherSos != 0, otherSos);
                    int thisTransGearPos = this.transGearPos_;
                    boolean hasTransGearPos = thisTransGearPos != 0;
                    int otherTransGearPos = other.transGearPos_;
                    this.transGearPos_ = visitor.visitInt(hasTransGearPos, thisTransGearPos, otherTransGearPos != 0, otherTransGearPos);
                    int thisInverterActTemp = this.inverterActTemp_;
                    boolean hasInverterActTemp = thisInverterActTemp != 0;
                    int otherInverterActTemp = other.inverterActTemp_;
                    this.inverterActTemp_ = visitor.visitInt(hasInverterActTemp, thisInverterActTemp, otherInverterActTemp != 0, otherInverterActTemp);
                    int thisMotorActTemp = this.motorActTemp_;
                    boolean hasMotorActTemp = thisMotorActTemp != 0;
                    int otherMotorActTemp = other.motorActTemp_;
                    this.motorActTemp_ = visitor.visitInt(hasMotorActTemp, thisMotorActTemp, otherMotorActTemp != 0, otherMotorActTemp);
                    int thisActTorq = this.actTorq_;
                    boolean hasActTorq = thisActTorq != 0;
                    int otherActTorq = other.actTorq_;
                    this.actTorq_ = visitor.visitInt(hasActTorq, thisActTorq, otherActTorq != 0, otherActTorq);
                    int thisActHVCur = this.actHVCur_;
                    boolean hasActHVCur = thisActHVCur != 0;
                    int otherActHVCur = other.actHVCur_;
                    this.actHVCur_ = visitor.visitInt(hasActHVCur, thisActHVCur, otherActHVCur != 0, otherActHVCur);
                    int thisActHVVolt = this.actHVVolt_;
                    boolean hasActHVVolt = thisActHVVolt != 0;
                    int otherActHVVolt = other.actHVVolt_;
                    this.actHVVolt_ = visitor.visitInt(hasActHVVolt, thisActHVVolt, otherActHVVolt != 0, otherActHVVolt);
                    int thisSerialNum = this.serialNum_;
                    boolean hasSerialNum = thisSerialNum != 0;
                    int otherSerialNum = other.serialNum_;
                    this.serialNum_ = visitor.visitInt(hasSerialNum, thisSerialNum, otherSerialNum != 0, otherSerialNum);
                    int thisHardwareVer = this.hardwareVer_;
                    boolean hasHardwareVer = thisHardwareVer != 0;
                    int otherHardwareVer = other.hardwareVer_;
                    this.hardwareVer_ = visitor.visitInt(hasHardwareVer, thisHardwareVer, otherHardwareVer != 0, otherHardwareVer);
                    int thisSoftVer = this.softVer_;
                    boolean hasSoftVer = thisSoftVer != 0;
                    int otherSoftVer = other.softVer_;
                    this.softVer_ = visitor.visitInt(hasSoftVer, thisSoftVer, otherSoftVer != 0, otherSoftVer);
                    int thisBattCurr = this.battCurr_;
                    boolean hasBattCurr = thisBattCurr != 0;
                    int otherBattCurr = other.battCurr_;
                    this.battCurr_ = visitor.visitInt(hasBattCurr, thisBattCurr, otherBattCurr != 0, otherBattCurr);
                    int thisBattVolt = this.battVolt_;
                    boolean hasBattVolt = thisBattVolt != 0;
                    int otherBattVolt = other.battVolt_;
                    this.battVolt_ = visitor.visitInt(hasBattVolt, thisBattVolt, otherBattVolt != 0, otherBattVolt);
                    int thisBattVoltCelladd = this.battVoltCelladd_;
                    boolean hasBattVoltCelladd = thisBattVoltCelladd != 0;
                    int otherBattVoltCelladd = other.battVoltCelladd_;
                    this.battVoltCelladd_ = visitor.visitInt(hasBattVoltCelladd, thisBattVoltCelladd, otherBattVoltCelladd != 0, otherBattVoltCelladd);
                    int thisBattSOH = this.battSOH_;
                    boolean hasBattSOH = thisBattSOH != 0;
                    int otherBattSOH = other.battSOH_;
                    this.battSOH_ = visitor.visitInt(hasBattSOH, thisBattSOH, otherBattSOH != 0, otherBattSOH);
                    int thisTempSensorTempMaxNum = this.tempSensorTempMaxNum_;
                    boolean hasTempSensorTempMaxNum = thisTempSensorTempMaxNum != 0;
                    int otherTempSensorTempMaxNum = other.tempSensorTempMaxNum_;
                    this.tempSensorTempMaxNum_ = visitor.visitInt(hasTempSensorTempMaxNum, thisTempSensorTempMaxNum, otherTempSensorTempMaxNum != 0, otherTempSensorTempMaxNum);
                    int thisTempSensorMaxTemp = this.tempSensorMaxTemp_;
                    boolean hasTempSensorMaxTemp = thisTempSensorMaxTemp != 0;
                    int otherTempSensorMaxTemp = other.tempSensorMaxTemp_;
                    this.tempSensorMaxTemp_ = visitor.visitInt(hasTempSensorMaxTemp, thisTempSensorMaxTemp, otherTempSensorMaxTemp != 0, otherTempSensorMaxTemp);
                    int thisTempSensorTempMinNum = this.tempSensorTempMinNum_;
                    boolean hasTempSensorTempMinNum = thisTempSensorTempMinNum != 0;
                    int otherTempSensorTempMinNum = other.tempSensorTempMinNum_;
                    this.tempSensorTempMinNum_ = visitor.visitInt(hasTempSensorTempMinNum, thisTempSensorTempMinNum, otherTempSensorTempMinNum != 0, otherTempSensorTempMinNum);
                    int thisTempSensorMinTemp = this.tempSensorMinTemp_;
                    boolean hasTempSensorMinTemp = thisTempSensorMinTemp != 0;
                    int otherTempSensorMinTemp = other.tempSensorMinTemp_;
                    this.tempSensorMinTemp_ = visitor.visitInt(hasTempSensorMinTemp, thisTempSensorMinTemp, otherTempSensorMinTemp != 0, otherTempSensorMinTemp);
                    int thisAltitude = this.altitude_;
                    boolean hasAltitude = thisAltitude != 0;
                    int otherAltitude = other.altitude_;
                    this.altitude_ = visitor.visitInt(hasAltitude, thisAltitude, otherAltitude != 0, otherAltitude);
                    int thisAngle = this.angle_;
                    boolean hasAngle = thisAngle != 0;
                    int otherAngle = other.angle_;
                    this.angle_ = visitor.visitInt(hasAngle, thisAngle, otherAngle != 0, otherAngle);
                    int thisCoordinateSystem = this.coordinateSystem_;
                    boolean hasCoordinateSystem = thisCoordinateSystem != 0;
                    int otherCoordinateSystem = other.coordinateSystem_;
                    this.coordinateSystem_ = visitor.visitInt(hasCoordinateSystem, thisCoordinateSystem, otherCoordinateSystem != 0, otherCoordinateSystem);
                    int thisAction = this.action_;
                    boolean hasAction = thisAction != 0;
                    int otherAction = other.action_;
                    this.action_ = visitor.visitInt(hasAction, thisAction, otherAction != 0, otherAction);
                    // The same presence rule as the other integers, expressed by setting the flag
                    // only when the value is non-zero.
                    int thisDID1 = this.dID1_;
                    if (thisDID1 != 0) {
                        hasDID1 = true;
                    }
                    int otherDID1 = other.dID1_;
                    this.dID1_ = visitor.visitInt(hasDID1, thisDID1, otherDID1 != 0, otherDID1);
                    GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    // Returns this instance, now holding the visited values, so the runtime can
                    // continue with it.
                    return this;
                // Fills this mutable instance from a CodedInputStream tag by tag. A field that
                // appears more than once ends with its last value, and fields the switch does not
                // know are skipped without error.
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    // The loop ends on a zero tag (end of input or limit) or when skipField
                    // reports an end-group tag.
                    boolean done = false;
                    while (!done) {
                        try {
                            // Each tag is field number times eight plus wire type. Zero never
                            // encodes a real field, so it signals the end of input.
                            int tag = input.readTag();
                            if (tag != 0) {
                                switch (tag) {
                                    // Tag 10 is field 1 as length-delimited. readStringRequireUtf8
                                    // throws on invalid UTF-8, which keeps the parsed string
                                    // consistent with setCodecBytes.
                                    case 10:
                                        this.codec_ = input.readStringRequireUtf8();
                                        break;
                                    case 18:
                                        this.sn_ = input.readStringRequireUtf8();
                                        break;
                                    // Varint tags climb in steps of eight, from 24 for field 3 to
                                    // 360 for field 45. A field sent with an unexpected wire type
                                    // has a different tag and falls through to the default branch.
                                    case 24:
                                        // readUInt32 stores the raw 32 bits in the int, so
                                        // 4294967295 on the wire becomes -1 here.
                                        this.result_ = input.readUInt32();
                                        break;
                                    case 32:
                                        this.type_ = input.readUInt32();
                                        break;
                                    case 40:
                                        this.vin_ = input.readUInt32();
                                        break;
                                    case 48:
                                        this.speed_ = input.readUInt32();
                                        break;
                                    case 56:
                                        this.powerPer_ = input.readUInt32();
                                        break;
                                    case 64:
                                        this.reMileage_ = input.readUInt32();
                                        break;
                                    case 72:
                                        this.mileage_ = input.readUInt32();
                                        break;
                                    case 80:
                                        this.batTmp_ = input.readUInt32();
                                        break;
                                    case 88:
                                        this.mileUnit_ = input.readUInt32();
                                        break;
                                    case 96:
                                        this.speedUnit_ = input.readUInt32();
                                        break;
                                    case 104:
                                        this.value_ = input.readUInt32();
                                        break;
                                    case 112:
                                        this.dID_ = input.readUInt32();
                                        break;
                                    case 120:
                                        this.state_ = input.readUInt32();
                                        break;
                                    // Tag 128 is the first two-byte tag, field 16 as a varint.
                                    // readTag has already assembled it from 0x80 0x01.
                                    case 128:
                                        this.time_ = input.readUInt32();
                                        break;
                                    case 136:
                                        this.distance_ = input.readUInt32();
                                        break;
                                    case 144:
                                        this.call_ = input.readUInt32();
                                        break;
                                    case 152:
                                        this.valid_ = input.readUInt32();
                                        break;
                                    case 160:
                                        this.longitude_ = input.readUInt32();
                                        break;
                                    case 168:
                                        this.latitude_ = input.readUInt32();
                                        break;
                                    case 176:
                                        this.gPSRxLev_ = input.readUInt32();
                                        break;
                                    case 184:
                                        this.sos_ = input.readUInt32();
                                        break;
                                    case 192:
                                        this.transGearPos_ = input.readUInt32();
                                        break;
                                    case 200:
                                        this.inverterActTemp_ = input.readUInt32();
                                        break;
                                    case 208:
                                        this.motorActTemp_ = input.readUInt32();
                                        break;
                                    case 216:
                                        this.actTorq_ = input.readUInt32();
                                        break;
                                    case 224:
                                        this.actHVCur_ = input.readUInt32();
                                        break;
                                    case 232:
                                        this.actHVVolt_ = input.readUInt32();
                                        break;
                                    case 240:
                                        this.serialNum_ = input.readUInt32();
                                        break;
                                    case 248:
                                        this.hardwareVer_ = input.readUInt32();
                                        break;
                                    case 256:
                                        this.softVer_ = input.readUInt32();
                                        break;
                                    case 264:
                                        this.battCurr_ = input.readUInt32();
                                        break;
                                    case 272:
                                        this.battVolt_ = input.readUInt32();
                                        break;
                                    case 280:
                                        this.battVoltCelladd_ = input.readUInt32();
                                        break;
                                    case 288:
                                        this.battSOH_ = input.readUInt32();
                                        break;
                                    case 296:
                                        this.tempSensorTempMaxNum_ = input.readUInt32();
                                        break;
                                    case 304:
                                        this.tempSensorMaxTemp_ = input.readUInt32();
                                        break;
                                    case 312:
                                        this.tempSensorTempMinNum_ = input.readUInt32();
                                        break;
                                    case 320:
                                        this.tempSensorMinTemp_ = input.readUInt32();
                                        break;
                                    case 328:
                                        this.altitude_ = input.readUInt32();
                                        break;
                                    case 336:
                                        this.angle_ = input.readUInt32();
                                        break;
                                    case 344:
                                        this.coordinateSystem_ = input.readUInt32();
                                        break;
                                    case 352:
                                        this.action_ = input.readUInt32();
                                        break;
                                    case 360:
                                        this.dID1_ = input.readUInt32();
                                        break;
                                    // Unknown tags, and known field numbers arriving with a
                                    // different wire type, reach this branch.
                                    default:
                                        // skipField consumes the unknown field's payload and
                                        // returns true, so the loop continues. It returns false
                                        // only for an end-group tag, which stops parsing.
                                        if (input.skipField(tag)) {
                                            continue;
                                        }
                                        done = true;
                                        break;
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable t) {
                            throw t;
                        }
                    }
                    break;
                // Lets the runtime reach the shared template without reflection.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                // Creates the parser on first request and then reuses it. The unsynchronized first
                // read avoids locking once the parser exists.
                case GET_PARSER:
                    Parser<Bluetooth> parser = PARSER;
                    if (parser == null) {
                        // The second read inside the lock keeps two racing threads from each
                        // installing a different parser.
                        synchronized (Bluetooth.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                // Any method token not handled above is refused with
                // UnsupportedOperationException.
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the shared immutable instance, with every integer at zero and both strings
         * empty. Writing it produces zero bytes.
         */
        public static Bluetooth getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Exposes the cached parser through the runtime's getParserForType, which ends up in the
         * GET_PARSER branch.
         */
        public static Parser<Bluetooth> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * The getters return the stored field directly. The value is zero either when the field
         * was never set or when it was explicitly set to zero.
         */
        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getActHVCur() {
            return this.actHVCur_;
        }

        /**
         * The private setters perform no range check and are called only through Builder methods
         * that have already run copyOnWrite.
         */
        private void setActHVCur(int value) {
            this.actHVCur_ = value;
        }

        /**
         * Clearing writes zero, which is exactly the default state, so the field drops out of
         * writeTo and getSerializedSize.
         */
        private void clearActHVCur() {
            this.actHVCur_ = 0;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getActHVVolt() {
            return this.actHVVolt_;
        }

        private void setActHVVolt(int value) {
            this.actHVVolt_ = value;
        }

        private void clearActHVVolt() {
            this.actHVVolt_ = 0;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getAction() {
            return this.action_;
        }

        private void setAction(int value) {
            this.action_ = value;
        }

        private void clearAction() {
            this.action_ = 0;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getActTorq() {
            return this.actTorq_;
        }

        private void setActTorq(int value) {
            this.actTorq_ = value;
        }

        private void clearActTorq() {
            this.actTorq_ = 0;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getAltitude() {
            return this.altitude_;
        }

        private void setAltitude(int value) {
            this.altitude_ = value;
        }

        private void clearAltitude() {
            this.altitude_ = 0;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getAngle() {
            return this.angle_;
        }

        private void setAngle(int value) {
            this.angle_ = value;
        }

        private void clearAngle() {
            this.angle_ = 0;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getBatTmp() {
            return this.batTmp_;
        }

        private void setBatTmp(int value) {
            this.batTmp_ = value;
        }

        private void clearBatTmp() {
            this.batTmp_ = 0;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getBattCurr() {
            return this.battCurr_;
        }

        /**
         * A small battCurr such as 1 takes three bytes on the wire, because field 33's tag is two
         * bytes long.
         */
        private void setBattCurr(int value) {
            this.battCurr_ = value;
        }

        private void clearBattCurr() {
            this.battCurr_ = 0;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getBattSOH() {
            return this.battSOH_;
        }

        private void setBattSOH(int value) {
            this.battSOH_ = value;
        }

        private void clearBattSOH() {
            this.battSOH_ = 0;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getBattVolt() {
            return this.battVolt_;
        }

        private void setBattVolt(int value) {
            this.battVolt_ = value;
        }

        private void clearBattVolt() {
            this.battVolt_ = 0;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getBattVoltCelladd() {
            return this.battVoltCelladd_;
        }

        private void setBattVoltCelladd(int value) {
            this.battVoltCelladd_ = value;
        }

        private void clearBattVoltCelladd() {
            this.battVoltCelladd_ = 0;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getCall() {
            return this.call_;
        }

        private void setCall(int value) {
            this.call_ = value;
        }

        private void clearCall() {
            this.call_ = 0;
        }

        /**
         * Returns the stored string itself, with no decoding at this point. Decoding happened when
         * the value was set or parsed.
         */
        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public String getCodec() {
            return this.codec_;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getCoordinateSystem() {
            return this.coordinateSystem_;
        }

        private void setCoordinateSystem(int value) {
            this.coordinateSystem_ = value;
        }

        private void clearCoordinateSystem() {
            this.coordinateSystem_ = 0;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getDID() {
            return this.dID_;
        }

        private void setDID(int value) {
            this.dID_ = value;
        }

        private void clearDID() {
            this.dID_ = 0;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getDID1() {
            return this.dID1_;
        }

        private void setDID1(int value) {
            this.dID1_ = value;
        }

        private void clearDID1() {
            this.dID1_ = 0;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getDistance() {
            return this.distance_;
        }

        private void setDistance(int value) {
            this.distance_ = value;
        }

        private void clearDistance() {
            this.distance_ = 0;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getGPSRxLev() {
            return this.gPSRxLev_;
        }

        private void setGPSRxLev(int value) {
            this.gPSRxLev_ = value;
        }

        private void clearGPSRxLev() {
            this.gPSRxLev_ = 0;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getHardwareVer() {
            return this.hardwareVer_;
        }

        private void setHardwareVer(int value) {
            this.hardwareVer_ = value;
        }

        private void clearHardwareVer() {
            this.hardwareVer_ = 0;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getInverterActTemp() {
            return this.inverterActTemp_;
        }

        private void setInverterActTemp(int value) {
            this.inverterActTemp_ = value;
        }

        private void clearInverterActTemp() {
            this.inverterActTemp_ = 0;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getLatitude() {
            // The raw stored int is returned with no sign or scale conversion. Negative values
            // survive a serialize-and-parse round trip unchanged.
            return this.latitude_;
        }

        private void setLatitude(int value) {
            this.latitude_ = value;
        }

        private void clearLatitude() {
            this.latitude_ = 0;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getLongitude() {
            return this.longitude_;
        }

        private void setLongitude(int value) {
            this.longitude_ = value;
        }

        private void clearLongitude() {
            this.longitude_ = 0;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getMileUnit() {
            return this.mileUnit_;
        }

        private void setMileUnit(int value) {
            this.mileUnit_ = value;
        }

        private void clearMileUnit() {
            this.mileUnit_ = 0;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getMileage() {
            return this.mileage_;
        }

        private void setMileage(int value) {
            this.mileage_ = value;
        }

        private void clearMileage() {
            this.mileage_ = 0;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getMotorActTemp() {
            return this.motorActTemp_;
        }

        private void setMotorActTemp(int value) {
            this.motorActTemp_ = value;
        }

        private void clearMotorActTemp() {
            this.motorActTemp_ = 0;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getPowerPer() {
            return this.powerPer_;
        }

        private void setPowerPer(int value) {
            this.powerPer_ = value;
        }

        private void clearPowerPer() {
            this.powerPer_ = 0;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getReMileage() {
            return this.reMileage_;
        }

        private void setReMileage(int value) {
            this.reMileage_ = value;
        }

        private void clearReMileage() {
            this.reMileage_ = 0;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getResult() {
            return this.result_;
        }

        private void setResult(int value) {
            this.result_ = value;
        }

        private void clearResult() {
            this.result_ = 0;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getSerialNum() {
            return this.serialNum_;
        }

        private void setSerialNum(int value) {
            this.serialNum_ = value;
        }

        private void clearSerialNum() {
            this.serialNum_ = 0;
        }

        /**
         * Never null, because every path that assigns sn_ checks for null or validates the value
         * first.
         */
        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public String getSn() {
            return this.sn_;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getSoftVer() {
            return this.softVer_;
        }

        private void setSoftVer(int value) {
            this.softVer_ = value;
        }

        private void clearSoftVer() {
            this.softVer_ = 0;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getSos() {
            return this.sos_;
        }

        private void setSos(int value) {
            this.sos_ = value;
        }

        private void clearSos() {
            this.sos_ = 0;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getSpeed() {
            return this.speed_;
        }

        private void setSpeed(int value) {
            this.speed_ = value;
        }

        private void clearSpeed() {
            this.speed_ = 0;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getSpeedUnit() {
            return this.speedUnit_;
        }

        private void setSpeedUnit(int value) {
            this.speedUnit_ = value;
        }

        private void clearSpeedUnit() {
            this.speedUnit_ = 0;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getState() {
            return this.state_;
        }

        private void setState(int value) {
            this.state_ = value;
        }

        private void clearState() {
            this.state_ = 0;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getTempSensorMaxTemp() {
            return this.tempSensorMaxTemp_;
        }

        private void setTempSensorMaxTemp(int value) {
            this.tempSensorMaxTemp_ = value;
        }

        private void clearTempSensorMaxTemp() {
            this.tempSensorMaxTemp_ = 0;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getTempSensorMinTemp() {
            return this.tempSensorMinTemp_;
        }

        private void setTempSensorMinTemp(int value) {
            this.tempSensorMinTemp_ = value;
        }

        private void clearTempSensorMinTemp() {
            this.tempSensorMinTemp_ = 0;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getTempSensorTempMaxNum() {
            return this.tempSensorTempMaxNum_;
        }

        private void setTempSensorTempMaxNum(int value) {
            this.tempSensorTempMaxNum_ = value;
        }

        private void clearTempSensorTempMaxNum() {
            this.tempSensorTempMaxNum_ = 0;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getTempSensorTempMinNum() {
            return this.tempSensorTempMinNum_;
        }

        private void setTempSensorTempMinNum(int value) {
            this.tempSensorTempMinNum_ = value;
        }

        private void clearTempSensorTempMinNum() {
            this.tempSensorTempMinNum_ = 0;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getTime() {
            return this.time_;
        }

        private void setTime(int value) {
            this.time_ = value;
        }

        private void clearTime() {
            this.time_ = 0;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getTransGearPos() {
            return this.transGearPos_;
        }

        private void setTransGearPos(int value) {
            this.transGearPos_ = value;
        }

        private void clearTransGearPos() {
            this.transGearPos_ = 0;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getType() {
            return this.type_;
        }

        private void setType(int value) {
            this.type_ = value;
        }

        private void clearType() {
            this.type_ = 0;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getValid() {
            return this.valid_;
        }

        private void setValid(int value) {
            this.valid_ = value;
        }

        private void clearValid() {
            this.valid_ = 0;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getValue() {
            return this.value_;
        }

        private void setValue(int value) {
            this.value_ = value;
        }

        private void clearValue() {
            this.value_ = 0;
        }

        @Override // com.bralalor.proto.BluetoothOuterClass.BluetoothOrBuilder
        public int getVin() {
            return this.vin_;
        }

        /**
         * The last private setter. Like the others it stores the value as given, and zero makes
         * field 5 vanish from the encoded output.
         */
        private void setVin(int value) {
            this.vin_ = value;
        }

        private void clearVin() {
            this.vin_ = 0;
        }
    }
}
