package com.qualerix.mobile.lib.base.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class RegisterResPBWrap {

    static Descriptors.FileDescriptor descriptor;

    private static final Descriptors.Descriptor internal_static_protocol_RegisterResPB_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_protocol_RegisterResPB_fieldAccessorTable;

    private RegisterResPBWrap() {
    }

    public static final class RegisterResPB extends GeneratedMessage implements RegisterResPBOrBuilder {
        public static Parser<RegisterResPB> PARSER = new AbstractParser<RegisterResPB>() {
            public RegisterResPB parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new RegisterResPB(input, extensionRegistry);
            }
        };

        public static final int ERRORCODE_FIELD_NUMBER = 2;
        public static final int ERRORMSG_FIELD_NUMBER = 3;
        public static final int RESULT_FIELD_NUMBER = 4;
        public static final int SUCCESS_FIELD_NUMBER = 1;
        private static final RegisterResPB defaultInstance = new RegisterResPB(true);
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private int errorCode_;
        private Object errorMsg_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private Object result_;
        private boolean success_;
        private final UnknownFieldSet unknownFields;

        static {
            defaultInstance.initFields();
        }

        private RegisterResPB(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;

            try {
                while (!done) {
                    int tag;
                    ByteString bytes;
                    tag = input.readTag();
                    if (tag != 0) {
                        if (tag == 8) {
                            this.bitField0_ |= 1;
                            this.success_ = input.readBool();
                            continue;
                        }

                        if (tag == 16) {
                            this.bitField0_ |= 2;
                            this.errorCode_ = input.readSInt32();
                            continue;
                        }

                        if (tag == 26) {
                            bytes = input.readBytes();
                            this.bitField0_ |= 4;
                            this.errorMsg_ = bytes;
                            continue;
                        }

                        if (tag == 34) {
                            bytes = input.readBytes();
                            this.bitField0_ |= 8;
                            this.result_ = bytes;
                            continue;
                        }

                        if (this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            continue;
                        }
                    }

                    done = true;
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFieldsBuilder.build();
                this.makeExtensionsImmutable();
            }
        }

        private RegisterResPB(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private RegisterResPB(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static RegisterResPB getDefaultInstance() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return internal_static_protocol_RegisterResPB_descriptor;
        }

        public static RegisterResPB.Builder newBuilder() {
            return RegisterResPB.Builder.create();
        }

        public static RegisterResPB.Builder newBuilder(RegisterResPB prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public static RegisterResPB parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static RegisterResPB parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static RegisterResPB parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RegisterResPB parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RegisterResPB parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RegisterResPB parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static RegisterResPB parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RegisterResPB parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static RegisterResPB parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RegisterResPB parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        private void initFields() {
            this.success_ = false;
            this.errorCode_ = 0;
            this.errorMsg_ = "";
            this.result_ = "";
        }

        public final int getErrorCode() {
            return this.errorCode_;
        }

        public final String getErrorMsg() {
            Object ref = this.errorMsg_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bytes = (ByteString) ref;
                String value = bytes.toStringUtf8();
                if (bytes.isValidUtf8()) {
                    this.errorMsg_ = value;
                }

                return value;
            }
        }

        public final ByteString getErrorMsgBytes() {
            Object ref = this.errorMsg_;
            if (ref instanceof String) {
                ref = ByteString.copyFromUtf8((String) ref);
                this.errorMsg_ = ref;
                return (ByteString) ref;
            } else {
                return (ByteString) ref;
            }
        }

        public final RegisterResPB getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final Parser<RegisterResPB> getParserForType() {
            return PARSER;
        }

        public final String getResult() {
            Object ref = this.result_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bytes = (ByteString) ref;
                String value = bytes.toStringUtf8();
                if (bytes.isValidUtf8()) {
                    this.result_ = value;
                }

                return value;
            }
        }

        public final ByteString getResultBytes() {
            Object ref = this.result_;
            if (ref instanceof String) {
                ref = ByteString.copyFromUtf8((String) ref);
                this.result_ = ref;
                return (ByteString) ref;
            } else {
                return (ByteString) ref;
            }
        }

        public final int getSerializedSize() {
            int memoized = this.memoizedSerializedSize;
            if (memoized != -1) {
                return memoized;
            } else {
                int size;
                if ((this.bitField0_ & 1) == 1) {
                    size = 0 + CodedOutputStream.computeBoolSize(1, this.success_);
                } else {
                    size = 0;
                }

                int next = size;
                if ((this.bitField0_ & 2) == 2) {
                    next = size + CodedOutputStream.computeSInt32Size(2, this.errorCode_);
                }

                size = next;
                if ((this.bitField0_ & 4) == 4) {
                    size = next + CodedOutputStream.computeBytesSize(3, this.getErrorMsgBytes());
                }

                next = size;
                if ((this.bitField0_ & 8) == 8) {
                    next = size + CodedOutputStream.computeBytesSize(4, this.getResultBytes());
                }

                size = next + this.getUnknownFields().getSerializedSize();
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public final boolean getSuccess() {
            return this.success_;
        }

        public final boolean hasErrorCode() {
            boolean has;
            if ((this.bitField0_ & 2) == 2) {
                has = true;
            } else {
                has = false;
            }

            return has;
        }

        public final boolean hasErrorMsg() {
            boolean has;
            if ((this.bitField0_ & 4) == 4) {
                has = true;
            } else {
                has = false;
            }

            return has;
        }

        public final boolean hasResult() {
            boolean has;
            if ((this.bitField0_ & 8) == 8) {
                has = true;
            } else {
                has = false;
            }

            return has;
        }

        public final boolean hasSuccess() {
            boolean has;
            if ((this.bitField0_ & 1) == 1) {
                has = true;
            } else {
                has = false;
            }

            return has;
        }

        protected final FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_protocol_RegisterResPB_fieldAccessorTable.ensureFieldAccessorsInitialized(RegisterResPB.class, RegisterResPB.Builder.class);
        }

        public final boolean isInitialized() {
            byte initialized = this.memoizedIsInitialized;
            if (initialized == 1) {
                return true;
            } else if (initialized == 0) {
                return false;
            } else if (!this.hasSuccess()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public final RegisterResPB.Builder newBuilderForType() {
            return newBuilder();
        }

        protected final RegisterResPB.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new RegisterResPB.Builder(parent);
        }

        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public final RegisterResPB.Builder toBuilder() {
            return newBuilder(this);
        }

        public final void writeTo(CodedOutputStream output) throws IOException {
            this.getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBool(1, this.success_);
            }

            if ((this.bitField0_ & 2) == 2) {
                output.writeSInt32(2, this.errorCode_);
            }

            if ((this.bitField0_ & 4) == 4) {
                output.writeBytes(3, this.getErrorMsgBytes());
            }

            if ((this.bitField0_ & 8) == 8) {
                output.writeBytes(4, this.getResultBytes());
            }

            this.getUnknownFields().writeTo(output);
        }

        public static final class Builder extends GeneratedMessage.Builder<RegisterResPB.Builder> implements RegisterResPBWrap.RegisterResPBOrBuilder {
            private int bitField0_;
            private int errorCode_;
            private Object errorMsg_ = "";
            private Object result_ = "";
            private boolean success_;

            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean alwaysUse = RegisterResPB.alwaysUseFieldBuilders;
            }

            private static RegisterResPB.Builder create() {
                return new RegisterResPB.Builder();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return internal_static_protocol_RegisterResPB_descriptor;
            }

            public final RegisterResPB.Builder clear() {
                super.clear();
                this.success_ = false;
                this.bitField0_ &= -2;
                this.errorCode_ = 0;
                this.bitField0_ &= -3;
                this.errorMsg_ = "";
                this.bitField0_ &= -5;
                this.result_ = "";
                this.bitField0_ &= -9;
                return this;
            }

            public final RegisterResPB.Builder clearErrorCode() {
                this.bitField0_ &= -3;
                this.errorCode_ = 0;
                this.onChanged();
                return this;
            }

            public final RegisterResPB.Builder clearErrorMsg() {
                this.bitField0_ &= -5;
                this.errorMsg_ = RegisterResPB.getDefaultInstance().getErrorMsg();
                this.onChanged();
                return this;
            }

            public final RegisterResPB.Builder clearResult() {
                this.bitField0_ &= -9;
                this.result_ = RegisterResPB.getDefaultInstance().getResult();
                this.onChanged();
                return this;
            }

            public final RegisterResPB.Builder clearSuccess() {
                this.bitField0_ &= -2;
                this.success_ = false;
                this.onChanged();
                return this;
            }

            public final RegisterResPB.Builder clone() {
                return create().mergeFrom(this.buildPartial());
            }

            public final RegisterResPB build() {
                RegisterResPB result = this.buildPartial();
                if (result.isInitialized()) {
                    return result;
                } else {
                    throw newUninitializedMessageException(result);
                }
            }

            public final RegisterResPB buildPartial() {
                RegisterResPB result = new RegisterResPB(this);
                int fromBits = this.bitField0_;
                int toBits;
                if ((fromBits & 1) == 1) {
                    toBits = 1;
                } else {
                    toBits = 0;
                }

                result.success_ = this.success_;
                int nextBits = toBits;
                if ((fromBits & 2) == 2) {
                    nextBits = toBits | 2;
                }

                result.errorCode_ = this.errorCode_;
                toBits = nextBits;
                if ((fromBits & 4) == 4) {
                    toBits = nextBits | 4;
                }

                result.errorMsg_ = this.errorMsg_;
                nextBits = toBits;
                if ((fromBits & 8) == 8) {
                    nextBits = toBits | 8;
                }

                result.result_ = this.result_;
                result.bitField0_ = nextBits;
                this.onBuilt();
                return result;
            }

            public final RegisterResPB getDefaultInstanceForType() {
                return RegisterResPB.getDefaultInstance();
            }

            public final Descriptors.Descriptor getDescriptorForType() {
                return internal_static_protocol_RegisterResPB_descriptor;
            }

            public final int getErrorCode() {
                return this.errorCode_;
            }

            public final String getErrorMsg() {
                Object ref = this.errorMsg_;
                if (!(ref instanceof String)) {
                    ByteString bytes = (ByteString) ref;
                    String value = bytes.toStringUtf8();
                    if (bytes.isValidUtf8()) {
                        this.errorMsg_ = value;
                    }

                    return value;
                } else {
                    return (String) ref;
                }
            }

            public final ByteString getErrorMsgBytes() {
                Object ref = this.errorMsg_;
                if (ref instanceof String) {
                    ref = ByteString.copyFromUtf8((String) ref);
                    this.errorMsg_ = ref;
                    return (ByteString) ref;
                } else {
                    return (ByteString) ref;
                }
            }

            public final String getResult() {
                Object ref = this.result_;
                if (!(ref instanceof String)) {
                    ByteString bytes = (ByteString) ref;
                    String value = bytes.toStringUtf8();
                    if (bytes.isValidUtf8()) {
                        this.result_ = value;
                    }

                    return value;
                } else {
                    return (String) ref;
                }
            }

            public final ByteString getResultBytes() {
                Object ref = this.result_;
                if (ref instanceof String) {
                    ref = ByteString.copyFromUtf8((String) ref);
                    this.result_ = ref;
                    return (ByteString) ref;
                } else {
                    return (ByteString) ref;
                }
            }

            public final boolean getSuccess() {
                return this.success_;
            }

            public final boolean hasErrorCode() {
                boolean has;
                if ((this.bitField0_ & 2) == 2) {
                    has = true;
                } else {
                    has = false;
                }

                return has;
            }

            public final boolean hasErrorMsg() {
                boolean has;
                if ((this.bitField0_ & 4) == 4) {
                    has = true;
                } else {
                    has = false;
                }

                return has;
            }

            public final boolean hasResult() {
                boolean has;
                if ((this.bitField0_ & 8) == 8) {
                    has = true;
                } else {
                    has = false;
                }

                return has;
            }

            public final boolean hasSuccess() {
                boolean has;
                if ((this.bitField0_ & 1) == 1) {
                    has = true;
                } else {
                    has = false;
                }

                return has;
            }

            protected final FieldAccessorTable internalGetFieldAccessorTable() {
                return internal_static_protocol_RegisterResPB_fieldAccessorTable.ensureFieldAccessorsInitialized(RegisterResPB.class, RegisterResPB.Builder.class);
            }

            public final boolean isInitialized() {
                return this.hasSuccess();
            }

            public final RegisterResPB.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                RegisterResPB parsed = null;

                try {
                    parsed = RegisterResPB.PARSER.parsePartialFrom(input, extensionRegistry);
                    return this;
                } catch (InvalidProtocolBufferException e) {
                    // Keep whatever was read before the failure
                    parsed = (RegisterResPB) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsed != null) {
                        this.mergeFrom(parsed);
                    }

                }
            }

            public final RegisterResPB.Builder mergeFrom(Message other) {
                return other instanceof RegisterResPB ? this.mergeFrom((RegisterResPB) other) : super.mergeFrom(other);
            }

            public final RegisterResPB.Builder mergeFrom(RegisterResPB other) {
                if (other == RegisterResPB.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasSuccess()) {
                        this.setSuccess(other.getSuccess());
                    }

                    if (other.hasErrorCode()) {
                        this.setErrorCode(other.getErrorCode());
                    }

                    if (other.hasErrorMsg()) {
                        this.bitField0_ |= 4;
                        this.errorMsg_ = other.errorMsg_;
                        this.onChanged();
                    }

                    if (other.hasResult()) {
                        this.bitField0_ |= 8;
                        this.result_ = other.result_;
                        this.onChanged();
                    }

                    this.mergeUnknownFields(other.getUnknownFields());
                    return this;
                }
            }

            public final RegisterResPB.Builder setErrorCode(int value) {
                this.bitField0_ |= 2;
                this.errorCode_ = value;
                this.onChanged();
                return this;
            }

            public final RegisterResPB.Builder setErrorMsg(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 4;
                    this.errorMsg_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public final RegisterResPB.Builder setErrorMsgBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 4;
                    this.errorMsg_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public final RegisterResPB.Builder setResult(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 8;
                    this.result_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public final RegisterResPB.Builder setResultBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 8;
                    this.result_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public final RegisterResPB.Builder setSuccess(boolean value) {
                this.bitField0_ |= 1;
                this.success_ = value;
                this.onChanged();
                return this;
            }
        }
    }

    public interface RegisterResPBOrBuilder extends MessageOrBuilder {
        int getErrorCode();

        String getErrorMsg();

        ByteString getErrorMsgBytes();

        String getResult();

        ByteString getResultBytes();

        boolean getSuccess();

        boolean hasErrorCode();

        boolean hasErrorMsg();

        boolean hasResult();

        boolean hasSuccess();
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return RegisterResPBWrap.descriptor;
    }

    // Builds the file descriptor from the serialized .proto definition
    static {
        String[] descriptorData = new String[]{"\n\u001aprotocol.RegisterRes.proto\u0012\bprotocol\"U\n\rRegisterResPB\u0012\u000f\n\u0007success\u0018\u0001 \u0002(\b\u0012\u0011\n\terrorCode\u0018\u0002 \u0001(\u0011\u0012\u0010\n\berrorMsg\u0018\u0003 \u0001(\t\u0012\u000e\n\u0006result\u0018\u0004 \u0001(\tBB\n-com.rokid.server.framework.protocol.protobuffB\u0011RegisterResPBWrap"};
        DescriptorAssigner assigner = new DescriptorAssigner();
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
        internal_static_protocol_RegisterResPB_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_protocol_RegisterResPB_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_protocol_RegisterResPB_descriptor,
                new String[]{"Success", "ErrorCode", "ErrorMsg", "Result"});
    }

}
