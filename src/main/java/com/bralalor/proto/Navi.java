/*
 * Defines seven protobuf-lite message types for navigation data: a run state, a clock value, two
 * distances, a direction code, a next road name and an arrival time. Each message is immutable and
 * is built through its nested Builder, which changes a private copy and hands it out on build.
 * Encoding runs through getSerializedSize, which caches its result, and then writeTo; fields at
 * zero or at the empty string are left out of the bytes. Decoding enters through parseFrom or
 * parser(), and the runtime then calls dynamicMethod: first NEW_MUTABLE_INSTANCE for a blank
 * message, then MERGE_FROM_STREAM to fill it tag by tag. Each message type keeps one shared frozen
 * default instance and one lazily made parser in static fields.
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

/**
 * Messages carried in the navigation frames sent to the dashboard (frame.navi.FrameFactory).
 * Written for the protobuf-lite 3.0 runtime (Visitor / MERGE_FROM_STREAM), like BluetoothOuterClass:
 * proto3 rules, so a field at its default value is not written, and every int goes out as uint32.
 */
public final class Navi {
    /**
     * Private so the holder class is never instantiated; it only groups the nested message types.
     */
    private Navi() {
    }

    /**
     * No message here declares extensions, so there is nothing to register; the method exists so
     * callers can invoke it the same way for every proto holder.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Shared by the message and its Builder, so code that only reads the state can take either
     * one.
     */
    public interface NaviStateOrBuilder extends MessageLiteOrBuilder {
        int getState();
    }

    /**
     * 0x78: 1 navigation running, 2 stopped.
     */
    public static final class NaviState extends GeneratedMessageLite<NaviState, NaviState.Builder> implements NaviStateOrBuilder {
        /**
         * Field number 1 combined with the varint wire type 0 gives the tag (1 << 3) | 0 = 8 that
         * MERGE_FROM_STREAM matches.
         */
        public static final int STATE_FIELD_NUMBER = 1;
        /**
         * Shared instance returned by getDefaultInstance, used as the template for builders and
         * the parser, and returned from MERGE_FROM_STREAM; it must never be changed after the
         * static block freezes it.
         */
        private static final NaviState DEFAULT_INSTANCE = new NaviState();
        /**
         * Volatile so the double-checked lazy creation in GET_PARSER publishes a fully built
         * parser to other threads.
         */
        private static volatile Parser<NaviState> PARSER;
        /**
         * Zero is the proto3 default, so a message holding 0 here writes no bytes for this field
         * and decodes back to 0.
         */
        private int state_ = 0;

        static {
            // Runs after DEFAULT_INSTANCE is assigned because static initializers run in textual
            // order; freezing here means every later toBuilder call copies before writing.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Private so new instances come only from this class: the default instance and the
         * NEW_MUTABLE_INSTANCE case.
         */
        private NaviState() {
        }

        @Override
        public int getState() {
            return this.state_;
        }

        /**
         * Private, so the only path that changes the field is Builder.setState, which copies the
         * instance first when needed.
         */
        private void setState(int value) {
            this.state_ = value;
        }

        /**
         * Writes at most one field. For state 1 the output is the tag byte 8 followed by the
         * varint byte 1, two bytes in all; for state 0 nothing is written and the encoding is
         * empty.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            // Skipping zero keeps the bytes in step with getSerializedSize, which applies the same
            // test; changing one test without the other would make the sizes disagree with what is
            // written.
            if (this.state_ != 0) {
                // The int is written as an unsigned 32-bit varint, so a negative value takes five
                // bytes and reads back as the same bit pattern.
                output.writeUInt32(1, this.state_);
            }
        }

        /**
         * The runtime sizes the output buffer from this before calling writeTo. The result is
         * cached on first call, so it is only correct while the fields do not change after that
         * call.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            // The runtime starts memoizedSerializedSize at -1, which marks "not yet computed"; any
            // other value is the cached size.
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.state_ != 0) {
                // One tag byte plus the varint length of the value: state 2 gives 1 + 1 = 2, and a
                // value of 200 gives 1 + 2 = 3 because values from 128 to 16383 take two varint
                // bytes.
                size += CodedOutputStream.computeUInt32Size(1, this.state_);
            }
            // Stores the size so later calls, such as the one inside writing to a byte array, skip
            // the recount.
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Decodes a full byte array; malformed input raises InvalidProtocolBufferException, while
         * an empty array yields a message with state 0, equal in content to the default.
         */
        public static NaviState parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (NaviState) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            // toBuilder on the default instance dispatches to NEW_BUILDER below, so the builder
            // starts with state 0.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Returns the frozen shared instance; callers get the same object every time and cannot
         * change it.
         */
        public static NaviState getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<NaviState> parser() {
            // getParserForType goes through the GET_PARSER case, so every call after the first
            // returns the same cached parser.
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Wraps a mutable NaviState held in the base class field instance; setters change it and
         * build hands it out.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<NaviState, Builder> implements NaviStateOrBuilder {
            private Builder() {
                // Passing the default gives the base builder its template; the base class creates
                // the mutable working instance from it.
                super(DEFAULT_INSTANCE);
            }

            @Override
            public int getState() {
                // Reads straight from the working instance, so it shows every change made so far
                // without building.
                return ((NaviState) this.instance).getState();
            }

            public Builder setState(int value) {
                // Once build has handed the working instance out, this copies it into a fresh
                // instance first, so setting a value afterwards never changes a message already
                // built.
                copyOnWrite();
                ((NaviState) this.instance).setState(value);
                return this;
            }

        }

        /**
         * Single dispatch point the lite runtime calls for every generic operation; each case
         * below serves one MethodToInvoke value and the default case rejects the rest.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    // Blank mutable message used by builders and by the parser before fields are
                    // merged in.
                    return new NaviState();
                case IS_INITIALIZED:
                    // Any non-null result means "initialized"; proto3 has no required fields, so
                    // the check always passes.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Nothing needs freezing beyond the runtime's own steps, because the only
                    // field is a primitive int.
                    return null;
                case NEW_BUILDER:
                    // Reached through toBuilder and newBuilder.
                    return new Builder();
                case VISIT: {
                    // The runtime passes a visitor for operations that pair two messages field by
                    // field, such as merging; arg1 is the other message.
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    NaviState other = (NaviState) arg1;
                    // Presence for a proto3 int is "non-zero". With the merge visitor a non-zero
                    // value in other replaces this one, while a zero in other leaves this field
                    // unchanged, so a merge cannot reset the state to 0.
                    this.state_ = visitor.visitInt(this.state_ != 0, this.state_, other.state_ != 0, other.state_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    // Reads fields until the input ends; the fields are written straight into this
                    // mutable instance, not into a copy.
                    CodedInputStream input = (CodedInputStream) arg0;
                    try {
                        boolean done = false;
                        while (!done) {
                            // readTag returns 0 at the end of the input, which the first case
                            // turns into the loop exit.
                            int tag = input.readTag();
                            switch (tag) {
                                // Normal end of data; an empty input stops here at once and leaves
                                // state at 0.
                                case 0:
                                    done = true;
                                    break;
                                // Field 1 as a varint. If the tag appears twice the later value
                                // overwrites the earlier one, and a value above Integer.MAX_VALUE
                                // comes back negative because it is kept as a Java int.
                                case 8:
                                    this.state_ = input.readUInt32();
                                    break;
                                // Any other tag, including field 1 sent with a different wire
                                // type, is skipped and not kept, so encoding the message again
                                // drops those bytes.
                                default:
                                    // skipField returns false for an end-group tag, which ends
                                    // this message.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so the protobuf exception
                        // travels wrapped in a RuntimeException, carrying the partly filled
                        // message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures are turned into InvalidProtocolBufferException with
                        // the same message text before wrapping, so callers see one exception
                        // type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    // The value returned is a placeholder; the decoded data lives in this
                    // instance, which the runtime already holds.
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    // Lets the generic runtime reach the frozen default without knowing the
                    // concrete class.
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    // Double-checked creation: the unlocked read skips the lock on every call
                    // after the first, and the second read inside the lock stops two threads from
                    // each making a parser.
                    Parser<NaviState> parser = PARSER;
                    if (parser == null) {
                        synchronized (NaviState.class) {
                            parser = PARSER;
                            if (parser == null) {
                                // The parser uses the default instance to create a new mutable
                                // message for each parse.
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    // Any operation this message does not serve fails loudly rather than returning
                    // null.
                    throw new UnsupportedOperationException();
            }
        }
    }

    /**
     * Read view of the six clock fields, shared by TimeChecker and its Builder.
     */
    public interface TimeCheckerOrBuilder extends MessageLiteOrBuilder {
        int getTimeYear();
        int getTimeMonth();
        int getTimeDay();
        int getTimeHour();
        int getTimeMinu();
        int getTimeSec();
    }

    /**
     * 0x7E: clock sync, year as an offset from 2000.
     */
    public static final class TimeChecker extends GeneratedMessageLite<TimeChecker, TimeChecker.Builder> implements TimeCheckerOrBuilder {
        /**
         * Field numbers 1 to 6 give the varint tags 8, 16, 24, 32, 40 and 48 that
         * MERGE_FROM_STREAM switches on; renumbering a field changes its tag on the wire.
         */
        public static final int TIMEYEAR_FIELD_NUMBER = 1;
        public static final int TIMEMONTH_FIELD_NUMBER = 2;
        public static final int TIMEDAY_FIELD_NUMBER = 3;
        public static final int TIMEHOUR_FIELD_NUMBER = 4;
        public static final int TIMEMINU_FIELD_NUMBER = 5;
        public static final int TIMESEC_FIELD_NUMBER = 6;
        /**
         * Frozen default with all six fields at 0; also the template for the parser and builders.
         */
        private static final TimeChecker DEFAULT_INSTANCE = new TimeChecker();
        private static volatile Parser<TimeChecker> PARSER;
        /**
         * All six fields start at 0, and each one at 0 is left out of the encoding on its own.
         */
        private int timeYear_ = 0;
        private int timeMonth_ = 0;
        private int timeDay_ = 0;
        private int timeHour_ = 0;
        private int timeMinu_ = 0;
        private int timeSec_ = 0;

        static {
            // Freezes the default once it exists so builders made from it copy before writing.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Instances come only from this class, through the default or NEW_MUTABLE_INSTANCE.
         */
        private TimeChecker() {
        }

        @Override
        public int getTimeYear() {
            return this.timeYear_;
        }

        /**
         * Private setters are reached only through the Builder, after its copy-on-write step.
         */
        private void setTimeYear(int value) {
            this.timeYear_ = value;
        }

        @Override
        public int getTimeMonth() {
            return this.timeMonth_;
        }

        private void setTimeMonth(int value) {
            this.timeMonth_ = value;
        }

        @Override
        public int getTimeDay() {
            return this.timeDay_;
        }

        private void setTimeDay(int value) {
            this.timeDay_ = value;
        }

        @Override
        public int getTimeHour() {
            return this.timeHour_;
        }

        private void setTimeHour(int value) {
            this.timeHour_ = value;
        }

        @Override
        public int getTimeMinu() {
            return this.timeMinu_;
        }

        private void setTimeMinu(int value) {
            this.timeMinu_ = value;
        }

        @Override
        public int getTimeSec() {
            return this.timeSec_;
        }

        private void setTimeSec(int value) {
            this.timeSec_ = value;
        }

        /**
         * Writes fields in number order and drops each that is 0. With year 24, month 5, day 1,
         * hour 12, minute 0 and second 0, four fields go out at two bytes each, eight bytes, and
         * minute and second decode back to 0.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            // Midnight, minute 0 and second 0 are sent by omission; the reader cannot tell "zero"
            // from "absent", which is harmless because both decode to 0.
            if (this.timeYear_ != 0) {
                output.writeUInt32(1, this.timeYear_);
            }
            if (this.timeMonth_ != 0) {
                output.writeUInt32(2, this.timeMonth_);
            }
            if (this.timeDay_ != 0) {
                output.writeUInt32(3, this.timeDay_);
            }
            if (this.timeHour_ != 0) {
                output.writeUInt32(4, this.timeHour_);
            }
            if (this.timeMinu_ != 0) {
                output.writeUInt32(5, this.timeMinu_);
            }
            if (this.timeSec_ != 0) {
                output.writeUInt32(6, this.timeSec_);
            }
        }

        /**
         * Same per-field zero tests as writeTo, summed and cached; the two must stay in step or
         * the output buffer is sized wrongly.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.timeYear_ != 0) {
                // Every field number here fits one tag byte, and clock values up to 127 fit one
                // varint byte, so each present field adds two bytes.
                size += CodedOutputStream.computeUInt32Size(1, this.timeYear_);
            }
            if (this.timeMonth_ != 0) {
                size += CodedOutputStream.computeUInt32Size(2, this.timeMonth_);
            }
            if (this.timeDay_ != 0) {
                size += CodedOutputStream.computeUInt32Size(3, this.timeDay_);
            }
            if (this.timeHour_ != 0) {
                size += CodedOutputStream.computeUInt32Size(4, this.timeHour_);
            }
            if (this.timeMinu_ != 0) {
                size += CodedOutputStream.computeUInt32Size(5, this.timeMinu_);
            }
            if (this.timeSec_ != 0) {
                size += CodedOutputStream.computeUInt32Size(6, this.timeSec_);
            }
            // Caches the total; it stays valid only while no field changes after this first call.
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Decodes bytes into a TimeChecker; missing fields read as 0, and malformed input throws
         * InvalidProtocolBufferException.
         */
        public static TimeChecker parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (TimeChecker) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            // Goes through NEW_BUILDER, so a new builder starts with all six fields at 0.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static TimeChecker getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<TimeChecker> parser() {
            // Returns the parser made once by the GET_PARSER case and shared afterwards.
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Holds a mutable TimeChecker; each setter copies it first if it was already handed out by
         * build.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<TimeChecker, Builder> implements TimeCheckerOrBuilder {
            private Builder() {
                // The default gives the base builder the template it creates its working instance
                // from.
                super(DEFAULT_INSTANCE);
            }

            @Override
            public int getTimeYear() {
                return ((TimeChecker) this.instance).getTimeYear();
            }

            public Builder setTimeYear(int value) {
                // Without copyOnWrite, setting the year on a builder reused after build would also
                // change the message already built.
                copyOnWrite();
                ((TimeChecker) this.instance).setTimeYear(value);
                return this;
            }

            @Override
            public int getTimeMonth() {
                return ((TimeChecker) this.instance).getTimeMonth();
            }

            /**
             * Each setter returns the builder so the six fields can be set in one chained
             * expression; unset fields keep 0.
             */
            public Builder setTimeMonth(int value) {
                copyOnWrite();
                ((TimeChecker) this.instance).setTimeMonth(value);
                return this;
            }

            @Override
            public int getTimeDay() {
                return ((TimeChecker) this.instance).getTimeDay();
            }

            public Builder setTimeDay(int value) {
                copyOnWrite();
                ((TimeChecker) this.instance).setTimeDay(value);
                return this;
            }

            @Override
            public int getTimeHour() {
                return ((TimeChecker) this.instance).getTimeHour();
            }

            public Builder setTimeHour(int value) {
                copyOnWrite();
                ((TimeChecker) this.instance).setTimeHour(value);
                return this;
            }

            @Override
            public int getTimeMinu() {
                return ((TimeChecker) this.instance).getTimeMinu();
            }

            public Builder setTimeMinu(int value) {
                copyOnWrite();
                ((TimeChecker) this.instance).setTimeMinu(value);
                return this;
            }

            @Override
            public int getTimeSec() {
                return ((TimeChecker) this.instance).getTimeSec();
            }

            public Builder setTimeSec(int value) {
                copyOnWrite();
                ((TimeChecker) this.instance).setTimeSec(value);
                return this;
            }

        }

        /**
         * Runtime dispatch for TimeChecker; the cases follow the same pattern as the other
         * messages but cover six fields.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    // Fresh mutable instance for builders and for the parser to fill.
                    return new TimeChecker();
                case IS_INITIALIZED:
                    // Non-null means the message counts as initialized; with no required fields
                    // this is always so.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Only primitive int fields, so there are no collections to freeze.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    // arg0 is the runtime's visitor and arg1 the second message of the pair.
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    TimeChecker other = (TimeChecker) arg1;
                    // Each field is combined on its own. When merging, only the other message's
                    // non-zero fields replace these, so merging a message with only the second set
                    // changes the second and keeps the rest.
                    this.timeYear_ = visitor.visitInt(this.timeYear_ != 0, this.timeYear_, other.timeYear_ != 0, other.timeYear_);
                    this.timeMonth_ = visitor.visitInt(this.timeMonth_ != 0, this.timeMonth_, other.timeMonth_ != 0, other.timeMonth_);
                    this.timeDay_ = visitor.visitInt(this.timeDay_ != 0, this.timeDay_, other.timeDay_ != 0, other.timeDay_);
                    this.timeHour_ = visitor.visitInt(this.timeHour_ != 0, this.timeHour_, other.timeHour_ != 0, other.timeHour_);
                    this.timeMinu_ = visitor.visitInt(this.timeMinu_ != 0, this.timeMinu_, other.timeMinu_ != 0, other.timeMinu_);
                    this.timeSec_ = visitor.visitInt(this.timeSec_ != 0, this.timeSec_, other.timeSec_ != 0, other.timeSec_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    try {
                        boolean done = false;
                        while (!done) {
                            // Reads one tag per loop; 0 means the input is used up.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Field 1, varint. Every case overwrites, so a repeated tag keeps
                                // the last value seen.
                                case 8:
                                    this.timeYear_ = input.readUInt32();
                                    break;
                                case 16:
                                    this.timeMonth_ = input.readUInt32();
                                    break;
                                case 24:
                                    this.timeDay_ = input.readUInt32();
                                    break;
                                case 32:
                                    this.timeHour_ = input.readUInt32();
                                    break;
                                case 40:
                                    this.timeMinu_ = input.readUInt32();
                                    break;
                                // Field 6 is the last known field; any higher field number falls
                                // to the default case and is discarded.
                                case 48:
                                    this.timeSec_ = input.readUInt32();
                                    break;
                                default:
                                    // Unknown or mis-typed fields are skipped and not kept; an
                                    // end-group tag makes skipField return false and stops the
                                    // loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The unfinished message attached to the exception holds the fields
                        // already read before the failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Wraps other I/O errors as InvalidProtocolBufferException so the caller
                        // sees a single exception type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    // Placeholder return; the data has been written into this instance.
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    // Gives the generic runtime the shared frozen default.
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    // Unlocked read first so that after the first call no lock is taken.
                    Parser<TimeChecker> parser = PARSER;
                    if (parser == null) {
                        // Locks on the class so only one thread creates the parser; the second
                        // null check covers a thread that lost the race.
                        synchronized (TimeChecker.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    // Unsupported operations fail with an exception instead of a silent null.
                    throw new UnsupportedOperationException();
            }
        }
    }

    /**
     * Read view of the distance, shared by the message and its Builder.
     */
    public interface NaviDistanceOrBuilder extends MessageLiteOrBuilder {
        int getDistance();
    }

    /**
     * 0x7A: distance to the next manoeuvre, metres.
     */
    public static final class NaviDistance extends GeneratedMessageLite<NaviDistance, NaviDistance.Builder> implements NaviDistanceOrBuilder {
        /**
         * Field 1 as a varint gives tag 8 in MERGE_FROM_STREAM.
         */
        public static final int DISTANCE_FIELD_NUMBER = 1;
        /**
         * Frozen shared default, distance 0.
         */
        private static final NaviDistance DEFAULT_INSTANCE = new NaviDistance();
        private static volatile Parser<NaviDistance> PARSER;
        /**
         * A distance of 0 is not written, so "arrived" and "not set" look the same on the wire.
         */
        private int distance_ = 0;

        static {
            // Freezes the default right after it is created, as static initializers run in order.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private NaviDistance() {
        }

        @Override
        public int getDistance() {
            return this.distance_;
        }

        /**
         * Private; only Builder.setDistance reaches it, after copyOnWrite.
         */
        private void setDistance(int value) {
            this.distance_ = value;
        }

        /**
         * For a distance of 300 the output is tag 8, then the varint bytes for 300, which needs
         * two bytes because it is above 127: three bytes in all.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.distance_ != 0) {
                output.writeUInt32(1, this.distance_);
            }
        }

        /**
         * Cached after the first call; it must agree with what writeTo emits, including the zero
         * test.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.distance_ != 0) {
                // 1 tag byte plus the varint length: 50 gives 2 bytes, 300 gives 3, 20000 gives 4
                // because values from 16384 to 2097151 need three varint bytes.
                size += CodedOutputStream.computeUInt32Size(1, this.distance_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Empty input yields distance 0; malformed input throws InvalidProtocolBufferException.
         */
        public static NaviDistance parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (NaviDistance) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            // New builders start from the default, so distance is 0 until set.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static NaviDistance getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<NaviDistance> parser() {
            // Shared parser, made on first use by GET_PARSER.
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Mutable wrapper; its instance is copied before a write if build has already handed it
         * out.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<NaviDistance, Builder> implements NaviDistanceOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public int getDistance() {
                return ((NaviDistance) this.instance).getDistance();
            }

            /**
             * Negative values are accepted here and go out as five-byte unsigned varints.
             */
            public Builder setDistance(int value) {
                copyOnWrite();
                ((NaviDistance) this.instance).setDistance(value);
                return this;
            }

        }

        /**
         * Runtime dispatch for NaviDistance, same pattern as the other single-int messages.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new NaviDistance();
                case IS_INITIALIZED:
                    // Non-null tells the runtime the message is initialized; there are no required
                    // fields to check.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // A single primitive field needs no freezing step.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    NaviDistance other = (NaviDistance) arg1;
                    // When merging, a non-zero other distance replaces this one and a zero one
                    // leaves it unchanged.
                    this.distance_ = visitor.visitInt(this.distance_ != 0, this.distance_, other.distance_ != 0, other.distance_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    try {
                        boolean done = false;
                        while (!done) {
                            // 0 from readTag marks the end of the data.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    // Repeated tags overwrite, so the last distance in the bytes
                                    // wins.
                                    this.distance_ = input.readUInt32();
                                    break;
                                default:
                                    // Other fields are skipped and lost; an end-group tag stops
                                    // the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Carries the partly read message inside the unchecked wrapper.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // I/O failures are turned into InvalidProtocolBufferException first.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    // Return value is a placeholder; this instance holds the data.
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    // Lazy shared parser: fast unlocked check, then a locked second check.
                    Parser<NaviDistance> parser = PARSER;
                    if (parser == null) {
                        synchronized (NaviDistance.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    // Any other operation is rejected.
                    throw new UnsupportedOperationException();
            }
        }
    }

    /**
     * Read view of the direction code, used by the message and its Builder.
     */
    public interface NaviDirectionOrBuilder extends MessageLiteOrBuilder {
        int getDirection();
    }

    /**
     * 0x79: manoeuvre icon code.
     */
    public static final class NaviDirection extends GeneratedMessageLite<NaviDirection, NaviDirection.Builder> implements NaviDirectionOrBuilder {
        /**
         * Field 1 with varint wire type, so the tag on the wire is 8.
         */
        public static final int DIRECTION_FIELD_NUMBER = 1;
        /**
         * Frozen default with direction 0, shared by getDefaultInstance, builders and the parser.
         */
        private static final NaviDirection DEFAULT_INSTANCE = new NaviDirection();
        private static volatile Parser<NaviDirection> PARSER;
        /**
         * A code of 0 is never written; a decoder reads back 0 for it.
         */
        private int direction_ = 0;

        static {
            // Freezing the default forces builders made from it to copy before changing anything.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private NaviDirection() {
        }

        @Override
        public int getDirection() {
            return this.direction_;
        }

        /**
         * Reachable only from Builder.setDirection.
         */
        private void setDirection(int value) {
            this.direction_ = value;
        }

        /**
         * A nonzero code below 128 is written as two bytes: tag 8 and the code itself.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.direction_ != 0) {
                output.writeUInt32(1, this.direction_);
            }
        }

        /**
         * Cached size; it uses the same zero rule as writeTo.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Codes 1 to 127 add two bytes, codes 128 to 16383 add three.
            if (this.direction_ != 0) {
                size += CodedOutputStream.computeUInt32Size(1, this.direction_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static NaviDirection parseFrom(byte[] data) throws InvalidProtocolBufferException {
            // Decodes bytes; a missing field leaves the code at 0.
            return (NaviDirection) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            // Builder starts from the default with direction 0.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static NaviDirection getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<NaviDirection> parser() {
            // Returns the single parser created on first use.
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Mutable wrapper copied on write after build.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<NaviDirection, Builder> implements NaviDirectionOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public int getDirection() {
                return ((NaviDirection) this.instance).getDirection();
            }

            /**
             * Copies first if needed, then stores the code; returns this for chaining.
             */
            public Builder setDirection(int value) {
                copyOnWrite();
                ((NaviDirection) this.instance).setDirection(value);
                return this;
            }

        }

        /**
         * Runtime dispatch for NaviDirection.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new NaviDirection();
                case IS_INITIALIZED:
                    // Always reports initialized, since no field is required.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Nothing to freeze for one int.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    NaviDirection other = (NaviDirection) arg1;
                    // When merging, the other message's code wins only when it is non-zero.
                    this.direction_ = visitor.visitInt(this.direction_ != 0, this.direction_, other.direction_ != 0, other.direction_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    try {
                        boolean done = false;
                        while (!done) {
                            // 0 ends the loop at the end of input.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    // The last occurrence of field 1 wins; large unsigned values
                                    // become negative ints.
                                    this.direction_ = input.readUInt32();
                                    break;
                                default:
                                    // Unknown fields are skipped without being kept; an end-group
                                    // tag ends the message.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Unchecked wrapper holding the partly parsed message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Non-protobuf I/O errors are converted before wrapping.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    // Placeholder return; data is in this instance.
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    // Parser created once under the class lock and reused.
                    Parser<NaviDirection> parser = PARSER;
                    if (parser == null) {
                        synchronized (NaviDirection.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    // Unknown operations throw.
                    throw new UnsupportedOperationException();
            }
        }
    }

    /**
     * Read view of the road name, shared by the message and its Builder.
     */
    public interface NaviNextRoadNameOrBuilder extends MessageLiteOrBuilder {
        String getNextRoadName();
    }

    /**
     * 0x7B: next road name (split into 12-byte frames when longer).
     */
    public static final class NaviNextRoadName extends GeneratedMessageLite<NaviNextRoadName, NaviNextRoadName.Builder> implements NaviNextRoadNameOrBuilder {
        /**
         * Field 1 with length-delimited wire type 2 gives tag (1 << 3) | 2 = 10, matched in
         * MERGE_FROM_STREAM instead of 8.
         */
        public static final int NEXTROADNAME_FIELD_NUMBER = 1;
        /**
         * Frozen default holding the empty name.
         */
        private static final NaviNextRoadName DEFAULT_INSTANCE = new NaviNextRoadName();
        private static volatile Parser<NaviNextRoadName> PARSER;
        /**
         * Starts as the empty string, never null; the empty string is the proto3 default and is
         * not written.
         */
        private String nextRoadName_ = "";

        static {
            // Freezes the default so builders copy before changing the name.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private NaviNextRoadName() {
        }

        @Override
        public String getNextRoadName() {
            return this.nextRoadName_;
        }

        /**
         * Private; reached only through Builder.setNextRoadName.
         */
        private void setNextRoadName(String value) {
            // getClass on null throws NullPointerException, so a null name fails here and the
            // field can never hold null.
            value.getClass();
            this.nextRoadName_ = value;
        }

        /**
         * Writes tag 10, a varint byte count, then the UTF-8 bytes. A name of 7 ASCII characters
         * takes 1 + 1 + 7 = 9 bytes; an empty name writes nothing.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.nextRoadName_.isEmpty()) {
                output.writeString(1, this.nextRoadName_);
            }
        }

        /**
         * Cached after the first call; it uses the same emptiness test as writeTo.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.nextRoadName_.isEmpty()) {
                // Counts UTF-8 bytes, not chars: a 6-character name with one 2-byte character is 7
                // bytes, so the total is 1 + 1 + 7 = 9.
                size += CodedOutputStream.computeStringSize(1, this.nextRoadName_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static NaviNextRoadName parseFrom(byte[] data) throws InvalidProtocolBufferException {
            // Decodes bytes; malformed data or invalid UTF-8 throws
            // InvalidProtocolBufferException, and a missing field leaves the empty name.
            return (NaviNextRoadName) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            // Builder starts from the default, so the name is empty until set.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static NaviNextRoadName getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<NaviNextRoadName> parser() {
            // Shared parser, created on first use.
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Mutable wrapper whose instance is copied before a write once build has handed it out.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<NaviNextRoadName, Builder> implements NaviNextRoadNameOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public String getNextRoadName() {
                return ((NaviNextRoadName) this.instance).getNextRoadName();
            }

            /**
             * Passing null throws NullPointerException from the private setter, after copyOnWrite
             * has already run.
             */
            public Builder setNextRoadName(String value) {
                copyOnWrite();
                ((NaviNextRoadName) this.instance).setNextRoadName(value);
                return this;
            }

        }

        /**
         * Runtime dispatch for NaviNextRoadName; unlike the int messages, its one field is a
         * String.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new NaviNextRoadName();
                case IS_INITIALIZED:
                    // Always initialized, as the message has no required fields.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Strings are immutable, so there is nothing to freeze.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    NaviNextRoadName other = (NaviNextRoadName) arg1;
                    // Presence for a proto3 string is "not empty". When merging, a non-empty other
                    // name replaces this one, and an empty one cannot clear it.
                    this.nextRoadName_ = visitor.visitString(!this.nextRoadName_.isEmpty(), this.nextRoadName_, !other.nextRoadName_.isEmpty(), other.nextRoadName_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    try {
                        boolean done = false;
                        while (!done) {
                            // readTag gives 0 when the bytes run out.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10: field 1 as length-delimited bytes. Field 1 sent as a
                                // varint (tag 8) is not matched and falls to the default case.
                                case 10:
                                    // Rejects bytes that are not valid UTF-8 instead of replacing
                                    // them; a repeated field keeps the last string.
                                    this.nextRoadName_ = input.readStringRequireUtf8();
                                    break;
                                default:
                                    // Unknown fields are skipped and dropped; an end-group tag
                                    // stops the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The wrapped exception carries the message as far as it was read.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O errors are converted to InvalidProtocolBufferException first.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    // Placeholder return; the name was stored in this instance.
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    // Lazy parser with a locked second check so only one is ever stored.
                    Parser<NaviNextRoadName> parser = PARSER;
                    if (parser == null) {
                        synchronized (NaviNextRoadName.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    // Unsupported operations throw.
                    throw new UnsupportedOperationException();
            }
        }
    }

    /**
     * Read view of the remaining distance, shared by message and Builder.
     */
    public interface NaviRemainDistanceOrBuilder extends MessageLiteOrBuilder {
        int getRemainDistance();
    }

    /**
     * 0x7C: remaining distance, metres.
     */
    public static final class NaviRemainDistance extends GeneratedMessageLite<NaviRemainDistance, NaviRemainDistance.Builder> implements NaviRemainDistanceOrBuilder {
        /**
         * Field 1 as a varint, so its tag is 8.
         */
        public static final int REMAINDISTANCE_FIELD_NUMBER = 1;
        /**
         * Frozen default holding 0.
         */
        private static final NaviRemainDistance DEFAULT_INSTANCE = new NaviRemainDistance();
        private static volatile Parser<NaviRemainDistance> PARSER;
        /**
         * A remaining distance of 0 is left out of the bytes and decodes back to 0.
         */
        private int remainDistance_ = 0;

        static {
            // Freezes the default after creation so builders must copy.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private NaviRemainDistance() {
        }

        @Override
        public int getRemainDistance() {
            return this.remainDistance_;
        }

        /**
         * Reachable only through the Builder.
         */
        private void setRemainDistance(int value) {
            this.remainDistance_ = value;
        }

        /**
         * With a remaining distance of 100000 the output is tag 8 plus three varint bytes, four
         * bytes in all.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.remainDistance_ != 0) {
                output.writeUInt32(1, this.remainDistance_);
            }
        }

        /**
         * Size is cached once computed; it follows the same zero rule as writeTo.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // 100000 lies between 16384 and 2097151, so its varint takes three bytes and this adds
            // 1 + 3 = 4.
            if (this.remainDistance_ != 0) {
                size += CodedOutputStream.computeUInt32Size(1, this.remainDistance_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static NaviRemainDistance parseFrom(byte[] data) throws InvalidProtocolBufferException {
            // A missing field decodes as 0; malformed data throws InvalidProtocolBufferException.
            return (NaviRemainDistance) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            // Builder starts with remaining distance 0.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static NaviRemainDistance getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<NaviRemainDistance> parser() {
            // Shared parser from the GET_PARSER case.
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Mutable wrapper, copied before writes after build.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<NaviRemainDistance, Builder> implements NaviRemainDistanceOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public int getRemainDistance() {
                return ((NaviRemainDistance) this.instance).getRemainDistance();
            }

            /**
             * Copy if needed, store, return this for chaining.
             */
            public Builder setRemainDistance(int value) {
                copyOnWrite();
                ((NaviRemainDistance) this.instance).setRemainDistance(value);
                return this;
            }

        }

        /**
         * Runtime dispatch for NaviRemainDistance.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new NaviRemainDistance();
                case IS_INITIALIZED:
                    // Always initialized; nothing is required.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // One int field, nothing to freeze.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    NaviRemainDistance other = (NaviRemainDistance) arg1;
                    // When merging, only a non-zero other value replaces this one.
                    this.remainDistance_ = visitor.visitInt(this.remainDistance_ != 0, this.remainDistance_, other.remainDistance_ != 0, other.remainDistance_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    try {
                        boolean done = false;
                        while (!done) {
                            // 0 ends the loop at end of input.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    // Later occurrences overwrite earlier ones; values above
                                    // Integer.MAX_VALUE read as negative.
                                    this.remainDistance_ = input.readUInt32();
                                    break;
                                default:
                                    // Unknown fields are skipped and lost; an end-group tag ends
                                    // the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Unchecked wrapper carrying the partly read message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // I/O errors are converted to InvalidProtocolBufferException before
                        // wrapping.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    // Placeholder; the data is in this instance.
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    // Parser made once under the class lock and reused.
                    Parser<NaviRemainDistance> parser = PARSER;
                    if (parser == null) {
                        synchronized (NaviRemainDistance.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    // Other operations throw.
                    throw new UnsupportedOperationException();
            }
        }
    }

    /**
     * Read view of the six arrival-time fields, shared by NaviEndTime and its Builder.
     */
    public interface NaviEndTimeOrBuilder extends MessageLiteOrBuilder {
        int getRemainYear();
        int getRemainMonth();
        int getRemainDay();
        int getRemainHour();
        int getRemainMinu();
        int getRemainSec();
    }

    /**
     * 0x7D: estimated arrival time, year as an offset from 2000.
     */
    public static final class NaviEndTime extends GeneratedMessageLite<NaviEndTime, NaviEndTime.Builder> implements NaviEndTimeOrBuilder {
        /**
         * Numbers 1 to 6 map to the varint tags 8 through 48, the same layout TimeChecker uses, so
         * the two messages share one byte layout.
         */
        public static final int REMAINYEAR_FIELD_NUMBER = 1;
        public static final int REMAINMONTH_FIELD_NUMBER = 2;
        public static final int REMAINDAY_FIELD_NUMBER = 3;
        public static final int REMAINHOUR_FIELD_NUMBER = 4;
        public static final int REMAINMINU_FIELD_NUMBER = 5;
        public static final int REMAINSEC_FIELD_NUMBER = 6;
        /**
         * Frozen default with all six fields at 0.
         */
        private static final NaviEndTime DEFAULT_INSTANCE = new NaviEndTime();
        private static volatile Parser<NaviEndTime> PARSER;
        /**
         * Each field starts at 0 and is dropped from the encoding while it stays 0.
         */
        private int remainYear_ = 0;
        private int remainMonth_ = 0;
        private int remainDay_ = 0;
        private int remainHour_ = 0;
        private int remainMinu_ = 0;
        private int remainSec_ = 0;

        static {
            // Freezes the default so builders copy it before any change.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private NaviEndTime() {
        }

        @Override
        public int getRemainYear() {
            return this.remainYear_;
        }

        /**
         * Private setters; only the Builder calls them, after copyOnWrite.
         */
        private void setRemainYear(int value) {
            this.remainYear_ = value;
        }

        @Override
        public int getRemainMonth() {
            return this.remainMonth_;
        }

        private void setRemainMonth(int value) {
            this.remainMonth_ = value;
        }

        @Override
        public int getRemainDay() {
            return this.remainDay_;
        }

        private void setRemainDay(int value) {
            this.remainDay_ = value;
        }

        @Override
        public int getRemainHour() {
            return this.remainHour_;
        }

        private void setRemainHour(int value) {
            this.remainHour_ = value;
        }

        @Override
        public int getRemainMinu() {
            return this.remainMinu_;
        }

        private void setRemainMinu(int value) {
            this.remainMinu_ = value;
        }

        @Override
        public int getRemainSec() {
            return this.remainSec_;
        }

        private void setRemainSec(int value) {
            this.remainSec_ = value;
        }

        /**
         * Emits fields 1 to 6 in order and drops each zero. An arrival at hour 9, minute 45,
         * second 0 with year, month and day set writes five fields of two bytes, ten bytes in all.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.remainYear_ != 0) {
                output.writeUInt32(1, this.remainYear_);
            }
            if (this.remainMonth_ != 0) {
                output.writeUInt32(2, this.remainMonth_);
            }
            if (this.remainDay_ != 0) {
                output.writeUInt32(3, this.remainDay_);
            }
            if (this.remainHour_ != 0) {
                output.writeUInt32(4, this.remainHour_);
            }
            if (this.remainMinu_ != 0) {
                output.writeUInt32(5, this.remainMinu_);
            }
            if (this.remainSec_ != 0) {
                output.writeUInt32(6, this.remainSec_);
            }
        }

        /**
         * Sums the same per-field tests as writeTo and caches the total for later calls.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.remainYear_ != 0) {
                // Each present field here adds one tag byte plus one value byte while the value is
                // below 128.
                size += CodedOutputStream.computeUInt32Size(1, this.remainYear_);
            }
            if (this.remainMonth_ != 0) {
                size += CodedOutputStream.computeUInt32Size(2, this.remainMonth_);
            }
            if (this.remainDay_ != 0) {
                size += CodedOutputStream.computeUInt32Size(3, this.remainDay_);
            }
            if (this.remainHour_ != 0) {
                size += CodedOutputStream.computeUInt32Size(4, this.remainHour_);
            }
            if (this.remainMinu_ != 0) {
                size += CodedOutputStream.computeUInt32Size(5, this.remainMinu_);
            }
            if (this.remainSec_ != 0) {
                size += CodedOutputStream.computeUInt32Size(6, this.remainSec_);
            }
            // Stores the total; it stays correct only while the fields do not change afterwards.
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Missing fields read as 0; malformed input throws InvalidProtocolBufferException.
         */
        public static NaviEndTime parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (NaviEndTime) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            // Builder starts from the all-zero default.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static NaviEndTime getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<NaviEndTime> parser() {
            // Shared parser created on first use.
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Mutable wrapper; each setter copies the instance first if build has handed it out.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<NaviEndTime, Builder> implements NaviEndTimeOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public int getRemainYear() {
                return ((NaviEndTime) this.instance).getRemainYear();
            }

            /**
             * Copy if needed, store the year, return this so all six setters can be chained.
             */
            public Builder setRemainYear(int value) {
                copyOnWrite();
                ((NaviEndTime) this.instance).setRemainYear(value);
                return this;
            }

            @Override
            public int getRemainMonth() {
                return ((NaviEndTime) this.instance).getRemainMonth();
            }

            public Builder setRemainMonth(int value) {
                copyOnWrite();
                ((NaviEndTime) this.instance).setRemainMonth(value);
                return this;
            }

            @Override
            public int getRemainDay() {
                return ((NaviEndTime) this.instance).getRemainDay();
            }

            public Builder setRemainDay(int value) {
                copyOnWrite();
                ((NaviEndTime) this.instance).setRemainDay(value);
                return this;
            }

            @Override
            public int getRemainHour() {
                return ((NaviEndTime) this.instance).getRemainHour();
            }

            public Builder setRemainHour(int value) {
                copyOnWrite();
                ((NaviEndTime) this.instance).setRemainHour(value);
                return this;
            }

            @Override
            public int getRemainMinu() {
                return ((NaviEndTime) this.instance).getRemainMinu();
            }

            public Builder setRemainMinu(int value) {
                copyOnWrite();
                ((NaviEndTime) this.instance).setRemainMinu(value);
                return this;
            }

            @Override
            public int getRemainSec() {
                return ((NaviEndTime) this.instance).getRemainSec();
            }

            public Builder setRemainSec(int value) {
                copyOnWrite();
                ((NaviEndTime) this.instance).setRemainSec(value);
                return this;
            }

        }

        /**
         * Runtime dispatch for NaviEndTime, matching TimeChecker case by case.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new NaviEndTime();
                case IS_INITIALIZED:
                    // Always initialized, since proto3 has no required fields.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Only primitive fields, so nothing to freeze.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    NaviEndTime other = (NaviEndTime) arg1;
                    // Each field is merged on its own: a non-zero value in other replaces this one
                    // and a zero leaves it, so a partial merge changes only the fields the other
                    // message set.
                    this.remainYear_ = visitor.visitInt(this.remainYear_ != 0, this.remainYear_, other.remainYear_ != 0, other.remainYear_);
                    this.remainMonth_ = visitor.visitInt(this.remainMonth_ != 0, this.remainMonth_, other.remainMonth_ != 0, other.remainMonth_);
                    this.remainDay_ = visitor.visitInt(this.remainDay_ != 0, this.remainDay_, other.remainDay_ != 0, other.remainDay_);
                    this.remainHour_ = visitor.visitInt(this.remainHour_ != 0, this.remainHour_, other.remainHour_ != 0, other.remainHour_);
                    this.remainMinu_ = visitor.visitInt(this.remainMinu_ != 0, this.remainMinu_, other.remainMinu_ != 0, other.remainMinu_);
                    this.remainSec_ = visitor.visitInt(this.remainSec_ != 0, this.remainSec_, other.remainSec_ != 0, other.remainSec_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    try {
                        boolean done = false;
                        while (!done) {
                            // Reads tags until readTag returns 0.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tags 8 through 48 fill the fields in number order, but any order
                                // in the input works because each case only assigns; a repeated
                                // tag keeps the last value.
                                case 8:
                                    this.remainYear_ = input.readUInt32();
                                    break;
                                case 16:
                                    this.remainMonth_ = input.readUInt32();
                                    break;
                                case 24:
                                    this.remainDay_ = input.readUInt32();
                                    break;
                                case 32:
                                    this.remainHour_ = input.readUInt32();
                                    break;
                                case 40:
                                    this.remainMinu_ = input.readUInt32();
                                    break;
                                case 48:
                                    this.remainSec_ = input.readUInt32();
                                    break;
                                default:
                                    // Anything past field 6 or with an unexpected wire type is
                                    // skipped and dropped; an end-group tag ends the message.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The wrapped exception keeps whatever fields were read before the
                        // failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Converts plain I/O errors so callers see InvalidProtocolBufferException.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    // Placeholder return; the arrival time is in this instance.
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    // Double-checked lazy parser creation, relying on the volatile PARSER field.
                    Parser<NaviEndTime> parser = PARSER;
                    if (parser == null) {
                        synchronized (NaviEndTime.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    // Any other operation is rejected with UnsupportedOperationException.
                    throw new UnsupportedOperationException();
            }
        }
    }
}
