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
 * Messages carried in the data field of the T-box frames (TboxFrameFactory / TboxFrameDecoder).
 * Written for the protobuf-lite 3.0 runtime (Visitor / MERGE_FROM_STREAM), like BluetoothOuterClass:
 * proto3 rules, so a field at its default value is not written, and every int goes out as uint32.
 */
public final class Meter {
    private Meter() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface AuthPackageOrBuilder extends MessageLiteOrBuilder {
        ByteString getInfo();
    }

    /**
     * 0x5A, auth step one: the server-issued encryptValue, hex-decoded.
     */
    public static final class AuthPackage extends GeneratedMessageLite<AuthPackage, AuthPackage.Builder> implements AuthPackageOrBuilder {
        public static final int INFO_FIELD_NUMBER = 1;
        private static final AuthPackage DEFAULT_INSTANCE = new AuthPackage();
        private static volatile Parser<AuthPackage> PARSER;
        private ByteString info_ = ByteString.EMPTY;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private AuthPackage() {
        }

        @Override
        public ByteString getInfo() {
            return this.info_;
        }

        private void setInfo(ByteString value) {
            value.getClass();
            this.info_ = value;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.info_.isEmpty()) {
                output.writeBytes(1, this.info_);
            }
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.info_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(1, this.info_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static AuthPackage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (AuthPackage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static AuthPackage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<AuthPackage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<AuthPackage, Builder> implements AuthPackageOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public ByteString getInfo() {
                return ((AuthPackage) this.instance).getInfo();
            }

            public Builder setInfo(ByteString value) {
                copyOnWrite();
                ((AuthPackage) this.instance).setInfo(value);
                return this;
            }

        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new AuthPackage();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    AuthPackage other = (AuthPackage) arg1;
                    this.info_ = visitor.visitByteString(!this.info_.isEmpty(), this.info_, !other.info_.isEmpty(), other.info_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    this.info_ = input.readBytes();
                                    break;
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    Parser<AuthPackage> parser = PARSER;
                    if (parser == null) {
                        synchronized (AuthPackage.class) {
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
                    throw new UnsupportedOperationException();
            }
        }
    }

    public interface TboxRandomNumOrBuilder extends MessageLiteOrBuilder {
        String getCodec();
    }

    /**
     * 0x5B from the T-box: its random number, AES-256 encrypted (also read for 0x5C).
     */
    public static final class TboxRandomNum extends GeneratedMessageLite<TboxRandomNum, TboxRandomNum.Builder> implements TboxRandomNumOrBuilder {
        public static final int CODEC_FIELD_NUMBER = 1;
        private static final TboxRandomNum DEFAULT_INSTANCE = new TboxRandomNum();
        private static volatile Parser<TboxRandomNum> PARSER;
        private String codec_ = "";

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private TboxRandomNum() {
        }

        @Override
        public String getCodec() {
            return this.codec_;
        }

        private void setCodec(String value) {
            value.getClass();
            this.codec_ = value;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.codec_.isEmpty()) {
                output.writeString(1, this.codec_);
            }
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.codec_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, this.codec_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static TboxRandomNum parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (TboxRandomNum) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static TboxRandomNum getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<TboxRandomNum> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<TboxRandomNum, Builder> implements TboxRandomNumOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public String getCodec() {
                return ((TboxRandomNum) this.instance).getCodec();
            }

            public Builder setCodec(String value) {
                copyOnWrite();
                ((TboxRandomNum) this.instance).setCodec(value);
                return this;
            }

        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new TboxRandomNum();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    TboxRandomNum other = (TboxRandomNum) arg1;
                    this.codec_ = visitor.visitString(!this.codec_.isEmpty(), this.codec_, !other.codec_.isEmpty(), other.codec_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    this.codec_ = input.readStringRequireUtf8();
                                    break;
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    Parser<TboxRandomNum> parser = PARSER;
                    if (parser == null) {
                        synchronized (TboxRandomNum.class) {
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
                    throw new UnsupportedOperationException();
            }
        }
    }

    public interface RandomNumOrBuilder extends MessageLiteOrBuilder {
        String getSn();
    }

    /**
     * 0x5C, auth step two: the decrypted random number.
     */
    public static final class RandomNum extends GeneratedMessageLite<RandomNum, RandomNum.Builder> implements RandomNumOrBuilder {
        public static final int SN_FIELD_NUMBER = 1;
        private static final RandomNum DEFAULT_INSTANCE = new RandomNum();
        private static volatile Parser<RandomNum> PARSER;
        private String sn_ = "";

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private RandomNum() {
        }

        @Override
        public String getSn() {
            return this.sn_;
        }

        private void setSn(String value) {
            value.getClass();
            this.sn_ = value;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.sn_.isEmpty()) {
                output.writeString(1, this.sn_);
            }
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.sn_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, this.sn_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static RandomNum parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (RandomNum) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static RandomNum getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<RandomNum> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<RandomNum, Builder> implements RandomNumOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public String getSn() {
                return ((RandomNum) this.instance).getSn();
            }

            public Builder setSn(String value) {
                copyOnWrite();
                ((RandomNum) this.instance).setSn(value);
                return this;
            }

        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new RandomNum();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    RandomNum other = (RandomNum) arg1;
                    this.sn_ = visitor.visitString(!this.sn_.isEmpty(), this.sn_, !other.sn_.isEmpty(), other.sn_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    this.sn_ = input.readStringRequireUtf8();
                                    break;
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    Parser<RandomNum> parser = PARSER;
                    if (parser == null) {
                        synchronized (RandomNum.class) {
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
                    throw new UnsupportedOperationException();
            }
        }
    }

    public interface TboxAuthResultOrBuilder extends MessageLiteOrBuilder {
        int getResult();
    }

    /**
     * 0x5D from the T-box: 0 authenticated, anything else refused.
     */
    public static final class TboxAuthResult extends GeneratedMessageLite<TboxAuthResult, TboxAuthResult.Builder> implements TboxAuthResultOrBuilder {
        public static final int RESULT_FIELD_NUMBER = 1;
        private static final TboxAuthResult DEFAULT_INSTANCE = new TboxAuthResult();
        private static volatile Parser<TboxAuthResult> PARSER;
        private int result_ = 0;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private TboxAuthResult() {
        }

        @Override
        public int getResult() {
            return this.result_;
        }

        private void setResult(int value) {
            this.result_ = value;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.result_ != 0) {
                output.writeUInt32(1, this.result_);
            }
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.result_ != 0) {
                size += CodedOutputStream.computeUInt32Size(1, this.result_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static TboxAuthResult parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (TboxAuthResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static TboxAuthResult getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<TboxAuthResult> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<TboxAuthResult, Builder> implements TboxAuthResultOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public int getResult() {
                return ((TboxAuthResult) this.instance).getResult();
            }

            public Builder setResult(int value) {
                copyOnWrite();
                ((TboxAuthResult) this.instance).setResult(value);
                return this;
            }

        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new TboxAuthResult();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    TboxAuthResult other = (TboxAuthResult) arg1;
                    this.result_ = visitor.visitInt(this.result_ != 0, this.result_, other.result_ != 0, other.result_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    this.result_ = input.readUInt32();
                                    break;
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    Parser<TboxAuthResult> parser = PARSER;
                    if (parser == null) {
                        synchronized (TboxAuthResult.class) {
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
                    throw new UnsupportedOperationException();
            }
        }
    }

    public interface CommandResultOrBuilder extends MessageLiteOrBuilder {
        int getResult();
        int getErrRes();
    }

    /**
     * Reply to a command (control code | 0x80): result code and error reason.
     */
    public static final class CommandResult extends GeneratedMessageLite<CommandResult, CommandResult.Builder> implements CommandResultOrBuilder {
        public static final int RESULT_FIELD_NUMBER = 1;
        public static final int ERRRES_FIELD_NUMBER = 2;
        private static final CommandResult DEFAULT_INSTANCE = new CommandResult();
        private static volatile Parser<CommandResult> PARSER;
        private int result_ = 0;
        private int errRes_ = 0;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private CommandResult() {
        }

        @Override
        public int getResult() {
            return this.result_;
        }

        private void setResult(int value) {
            this.result_ = value;
        }

        @Override
        public int getErrRes() {
            return this.errRes_;
        }

        private void setErrRes(int value) {
            this.errRes_ = value;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.result_ != 0) {
                output.writeUInt32(1, this.result_);
            }
            if (this.errRes_ != 0) {
                output.writeUInt32(2, this.errRes_);
            }
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.result_ != 0) {
                size += CodedOutputStream.computeUInt32Size(1, this.result_);
            }
            if (this.errRes_ != 0) {
                size += CodedOutputStream.computeUInt32Size(2, this.errRes_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static CommandResult parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (CommandResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static CommandResult getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<CommandResult> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<CommandResult, Builder> implements CommandResultOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public int getResult() {
                return ((CommandResult) this.instance).getResult();
            }

            public Builder setResult(int value) {
                copyOnWrite();
                ((CommandResult) this.instance).setResult(value);
                return this;
            }

            @Override
            public int getErrRes() {
                return ((CommandResult) this.instance).getErrRes();
            }

            public Builder setErrRes(int value) {
                copyOnWrite();
                ((CommandResult) this.instance).setErrRes(value);
                return this;
            }

        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new CommandResult();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    CommandResult other = (CommandResult) arg1;
                    this.result_ = visitor.visitInt(this.result_ != 0, this.result_, other.result_ != 0, other.result_);
                    this.errRes_ = visitor.visitInt(this.errRes_ != 0, this.errRes_, other.errRes_ != 0, other.errRes_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    this.result_ = input.readUInt32();
                                    break;
                                case 16:
                                    this.errRes_ = input.readUInt32();
                                    break;
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    Parser<CommandResult> parser = PARSER;
                    if (parser == null) {
                        synchronized (CommandResult.class) {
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
                    throw new UnsupportedOperationException();
            }
        }
    }

    public interface LockOrBuilder extends MessageLiteOrBuilder {
        int getType();
        int getState();
    }

    /**
     * 0x67: type 1 lock (state 2 lock, 1 unlock), type 7 power (state 3 on, 4 off).
     */
    public static final class Lock extends GeneratedMessageLite<Lock, Lock.Builder> implements LockOrBuilder {
        public static final int TYPE_FIELD_NUMBER = 1;
        public static final int STATE_FIELD_NUMBER = 2;
        private static final Lock DEFAULT_INSTANCE = new Lock();
        private static volatile Parser<Lock> PARSER;
        private int type_ = 0;
        private int state_ = 0;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private Lock() {
        }

        @Override
        public int getType() {
            return this.type_;
        }

        private void setType(int value) {
            this.type_ = value;
        }

        @Override
        public int getState() {
            return this.state_;
        }

        private void setState(int value) {
            this.state_ = value;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.type_ != 0) {
                output.writeUInt32(1, this.type_);
            }
            if (this.state_ != 0) {
                output.writeUInt32(2, this.state_);
            }
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.type_ != 0) {
                size += CodedOutputStream.computeUInt32Size(1, this.type_);
            }
            if (this.state_ != 0) {
                size += CodedOutputStream.computeUInt32Size(2, this.state_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static Lock parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (Lock) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Lock getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Lock> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Lock, Builder> implements LockOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public int getType() {
                return ((Lock) this.instance).getType();
            }

            public Builder setType(int value) {
                copyOnWrite();
                ((Lock) this.instance).setType(value);
                return this;
            }

            @Override
            public int getState() {
                return ((Lock) this.instance).getState();
            }

            public Builder setState(int value) {
                copyOnWrite();
                ((Lock) this.instance).setState(value);
                return this;
            }

        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Lock();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Lock other = (Lock) arg1;
                    this.type_ = visitor.visitInt(this.type_ != 0, this.type_, other.type_ != 0, other.type_);
                    this.state_ = visitor.visitInt(this.state_ != 0, this.state_, other.state_ != 0, other.state_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    this.type_ = input.readUInt32();
                                    break;
                                case 16:
                                    this.state_ = input.readUInt32();
                                    break;
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    Parser<Lock> parser = PARSER;
                    if (parser == null) {
                        synchronized (Lock.class) {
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
                    throw new UnsupportedOperationException();
            }
        }
    }

    public interface FindCarOrBuilder extends MessageLiteOrBuilder {
        boolean getDoubleflashStatus();
        boolean getHeadlightStatus();
        boolean getLoudspeakerStatus();
    }

    /**
     * 0x6A: which signals the vehicle uses to be found.
     */
    public static final class FindCar extends GeneratedMessageLite<FindCar, FindCar.Builder> implements FindCarOrBuilder {
        public static final int DOUBLEFLASHSTATUS_FIELD_NUMBER = 1;
        public static final int HEADLIGHTSTATUS_FIELD_NUMBER = 2;
        public static final int LOUDSPEAKERSTATUS_FIELD_NUMBER = 3;
        private static final FindCar DEFAULT_INSTANCE = new FindCar();
        private static volatile Parser<FindCar> PARSER;
        private boolean doubleflashStatus_ = false;
        private boolean headlightStatus_ = false;
        private boolean loudspeakerStatus_ = false;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private FindCar() {
        }

        @Override
        public boolean getDoubleflashStatus() {
            return this.doubleflashStatus_;
        }

        private void setDoubleflashStatus(boolean value) {
            this.doubleflashStatus_ = value;
        }

        @Override
        public boolean getHeadlightStatus() {
            return this.headlightStatus_;
        }

        private void setHeadlightStatus(boolean value) {
            this.headlightStatus_ = value;
        }

        @Override
        public boolean getLoudspeakerStatus() {
            return this.loudspeakerStatus_;
        }

        private void setLoudspeakerStatus(boolean value) {
            this.loudspeakerStatus_ = value;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.doubleflashStatus_) {
                output.writeBool(1, this.doubleflashStatus_);
            }
            if (this.headlightStatus_) {
                output.writeBool(2, this.headlightStatus_);
            }
            if (this.loudspeakerStatus_) {
                output.writeBool(3, this.loudspeakerStatus_);
            }
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.doubleflashStatus_) {
                size += CodedOutputStream.computeBoolSize(1, this.doubleflashStatus_);
            }
            if (this.headlightStatus_) {
                size += CodedOutputStream.computeBoolSize(2, this.headlightStatus_);
            }
            if (this.loudspeakerStatus_) {
                size += CodedOutputStream.computeBoolSize(3, this.loudspeakerStatus_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static FindCar parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (FindCar) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static FindCar getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<FindCar> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<FindCar, Builder> implements FindCarOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean getDoubleflashStatus() {
                return ((FindCar) this.instance).getDoubleflashStatus();
            }

            public Builder setDoubleflashStatus(boolean value) {
                copyOnWrite();
                ((FindCar) this.instance).setDoubleflashStatus(value);
                return this;
            }

            @Override
            public boolean getHeadlightStatus() {
                return ((FindCar) this.instance).getHeadlightStatus();
            }

            public Builder setHeadlightStatus(boolean value) {
                copyOnWrite();
                ((FindCar) this.instance).setHeadlightStatus(value);
                return this;
            }

            @Override
            public boolean getLoudspeakerStatus() {
                return ((FindCar) this.instance).getLoudspeakerStatus();
            }

            public Builder setLoudspeakerStatus(boolean value) {
                copyOnWrite();
                ((FindCar) this.instance).setLoudspeakerStatus(value);
                return this;
            }

        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new FindCar();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    FindCar other = (FindCar) arg1;
                    this.doubleflashStatus_ = visitor.visitBoolean(this.doubleflashStatus_, this.doubleflashStatus_, other.doubleflashStatus_, other.doubleflashStatus_);
                    this.headlightStatus_ = visitor.visitBoolean(this.headlightStatus_, this.headlightStatus_, other.headlightStatus_, other.headlightStatus_);
                    this.loudspeakerStatus_ = visitor.visitBoolean(this.loudspeakerStatus_, this.loudspeakerStatus_, other.loudspeakerStatus_, other.loudspeakerStatus_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    this.doubleflashStatus_ = input.readBool();
                                    break;
                                case 16:
                                    this.headlightStatus_ = input.readBool();
                                    break;
                                case 24:
                                    this.loudspeakerStatus_ = input.readBool();
                                    break;
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    Parser<FindCar> parser = PARSER;
                    if (parser == null) {
                        synchronized (FindCar.class) {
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
                    throw new UnsupportedOperationException();
            }
        }
    }

    public interface ChargeSettingOrBuilder extends MessageLiteOrBuilder {
        int getChargePower();
    }

    /**
     * 0x71: charge power setting.
     */
    public static final class ChargeSetting extends GeneratedMessageLite<ChargeSetting, ChargeSetting.Builder> implements ChargeSettingOrBuilder {
        public static final int CHARGEPOWER_FIELD_NUMBER = 1;
        private static final ChargeSetting DEFAULT_INSTANCE = new ChargeSetting();
        private static volatile Parser<ChargeSetting> PARSER;
        private int chargePower_ = 0;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private ChargeSetting() {
        }

        @Override
        public int getChargePower() {
            return this.chargePower_;
        }

        private void setChargePower(int value) {
            this.chargePower_ = value;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.chargePower_ != 0) {
                output.writeUInt32(1, this.chargePower_);
            }
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.chargePower_ != 0) {
                size += CodedOutputStream.computeUInt32Size(1, this.chargePower_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static ChargeSetting parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (ChargeSetting) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static ChargeSetting getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ChargeSetting> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<ChargeSetting, Builder> implements ChargeSettingOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public int getChargePower() {
                return ((ChargeSetting) this.instance).getChargePower();
            }

            public Builder setChargePower(int value) {
                copyOnWrite();
                ((ChargeSetting) this.instance).setChargePower(value);
                return this;
            }

        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ChargeSetting();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    ChargeSetting other = (ChargeSetting) arg1;
                    this.chargePower_ = visitor.visitInt(this.chargePower_ != 0, this.chargePower_, other.chargePower_ != 0, other.chargePower_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    this.chargePower_ = input.readUInt32();
                                    break;
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    Parser<ChargeSetting> parser = PARSER;
                    if (parser == null) {
                        synchronized (ChargeSetting.class) {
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
                    throw new UnsupportedOperationException();
            }
        }
    }

    public interface HeartbeatOrBuilder extends MessageLiteOrBuilder {
        int getPing();
    }

    /**
     * Keep-alive ping, sent with control code 0x67.
     */
    public static final class Heartbeat extends GeneratedMessageLite<Heartbeat, Heartbeat.Builder> implements HeartbeatOrBuilder {
        public static final int PING_FIELD_NUMBER = 1;
        private static final Heartbeat DEFAULT_INSTANCE = new Heartbeat();
        private static volatile Parser<Heartbeat> PARSER;
        private int ping_ = 0;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private Heartbeat() {
        }

        @Override
        public int getPing() {
            return this.ping_;
        }

        private void setPing(int value) {
            this.ping_ = value;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.ping_ != 0) {
                output.writeUInt32(1, this.ping_);
            }
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.ping_ != 0) {
                size += CodedOutputStream.computeUInt32Size(1, this.ping_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static Heartbeat parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (Heartbeat) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Heartbeat getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Heartbeat> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Heartbeat, Builder> implements HeartbeatOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public int getPing() {
                return ((Heartbeat) this.instance).getPing();
            }

            public Builder setPing(int value) {
                copyOnWrite();
                ((Heartbeat) this.instance).setPing(value);
                return this;
            }

        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Heartbeat();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Heartbeat other = (Heartbeat) arg1;
                    this.ping_ = visitor.visitInt(this.ping_ != 0, this.ping_, other.ping_ != 0, other.ping_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    this.ping_ = input.readUInt32();
                                    break;
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    Parser<Heartbeat> parser = PARSER;
                    if (parser == null) {
                        synchronized (Heartbeat.class) {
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
                    throw new UnsupportedOperationException();
            }
        }
    }

    public interface KL15OrBuilder extends MessageLiteOrBuilder {
        int getKL15();
    }

    /**
     * 0x79: ignition (KL15) state request.
     */
    public static final class KL15 extends GeneratedMessageLite<KL15, KL15.Builder> implements KL15OrBuilder {
        public static final int KL15_FIELD_NUMBER = 1;
        private static final KL15 DEFAULT_INSTANCE = new KL15();
        private static volatile Parser<KL15> PARSER;
        private int kL15_ = 0;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private KL15() {
        }

        @Override
        public int getKL15() {
            return this.kL15_;
        }

        private void setKL15(int value) {
            this.kL15_ = value;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.kL15_ != 0) {
                output.writeUInt32(1, this.kL15_);
            }
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.kL15_ != 0) {
                size += CodedOutputStream.computeUInt32Size(1, this.kL15_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static KL15 parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (KL15) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static KL15 getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<KL15> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<KL15, Builder> implements KL15OrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public int getKL15() {
                return ((KL15) this.instance).getKL15();
            }

            public Builder setKL15(int value) {
                copyOnWrite();
                ((KL15) this.instance).setKL15(value);
                return this;
            }

        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new KL15();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    KL15 other = (KL15) arg1;
                    this.kL15_ = visitor.visitInt(this.kL15_ != 0, this.kL15_, other.kL15_ != 0, other.kL15_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    this.kL15_ = input.readUInt32();
                                    break;
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    Parser<KL15> parser = PARSER;
                    if (parser == null) {
                        synchronized (KL15.class) {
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
                    throw new UnsupportedOperationException();
            }
        }
    }
}
