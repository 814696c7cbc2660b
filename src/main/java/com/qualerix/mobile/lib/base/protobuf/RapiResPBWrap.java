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
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class RapiResPBWrap {
    static Descriptors.FileDescriptor descriptor;
    static Descriptors.Descriptor internal_static_protocol_RapiResPB_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_protocol_RapiResPB_fieldAccessorTable;

    static {
        String[] descriptorData = {"\n\u0016protocol.RapiRes.proto\u0012\bprotocol\u001a\u0018protocol.Parameter.proto\"h\n\tRapiResPB\u0012\u000f\n\u0007success\u0018\u0001 \u0002(\b\u0012\u0011\n\terrorCode\u0018\u0002 \u0001(\u0011\u0012\u0010\n\berrorMsg\u0018\u0003 \u0001(\t\u0012%\n\u0006result\u0018\u0004 \u0001(\u000b2\u0015.protocol.ParameterPBB>\n-com.rokid.server.framework.protocol.protobuffB\rRapiResPBWrap"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                RapiResPBWrap.descriptor = root;
                RapiResPBWrap.internal_static_protocol_RapiResPB_descriptor = RapiResPBWrap.getDescriptor()
                        .getMessageTypes().get(0);
                RapiResPBWrap.internal_static_protocol_RapiResPB_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(RapiResPBWrap.internal_static_protocol_RapiResPB_descriptor,
                        new String[]{"Success", "ErrorCode", "ErrorMsg", "Result"});
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{ParameterPBWrap.getDescriptor()}, assigner);
    }

    private RapiResPBWrap() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    public static final class RapiResPB extends GeneratedMessage implements RapiResPBWrap.RapiResPBOrBuilder {
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        public static final int SUCCESS_FIELD_NUMBER = 1;
        private boolean success_;
        public static final int ERRORCODE_FIELD_NUMBER = 2;
        private int errorCode_;
        public static final int ERRORMSG_FIELD_NUMBER = 3;
        private Object errorMsg_;
        public static final int RESULT_FIELD_NUMBER = 4;
        private ParameterPBWrap.ParameterPB result_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        public static Parser<RapiResPBWrap.RapiResPB> PARSER = new AbstractParser<RapiResPBWrap.RapiResPB>() {
            public RapiResPBWrap.RapiResPB parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new RapiResPBWrap.RapiResPB(input, extensionRegistry);
            }
        };
        private static final RapiResPBWrap.RapiResPB defaultInstance = new RapiResPBWrap.RapiResPB(true);
        private UnknownFieldSet unknownFields;

        private RapiResPB(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private RapiResPB(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static RapiResPBWrap.RapiResPB getDefaultInstance() {
            return defaultInstance;
        }

        public RapiResPBWrap.RapiResPB getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private RapiResPB(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.initFields();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;

            try {
                while(!done) {
                    try {
                        int tag = input.readTag();
                        switch(tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.bitField0_ |= 1;
                            this.success_ = input.readBool();
                            break;
                        case 16:
                            this.bitField0_ |= 2;
                            this.errorCode_ = input.readSInt32();
                            break;
                        case 26:
                            this.bitField0_ |= 4;
                            this.errorMsg_ = input.readBytes();
                            break;
                        case 34:
                            ParameterPBWrap.ParameterPB.Builder subBuilder = null;
                            if ((this.bitField0_ & 8) == 8) {
                                subBuilder = this.result_.toBuilder();
                            }

                            this.result_ = input.readMessage(ParameterPBWrap.ParameterPB.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.result_);
                                this.result_ = subBuilder.buildPartial();
                            }

                            this.bitField0_ |= 8;
                            break;
                        default:
                            if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
                    }
                }
            } finally {
                this.unknownFields = unknownFieldsBuilder.build();
                this.makeExtensionsImmutable();
            }

        }

        public static final Descriptors.Descriptor getDescriptor() {
            return RapiResPBWrap.internal_static_protocol_RapiResPB_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return RapiResPBWrap.internal_static_protocol_RapiResPB_fieldAccessorTable.ensureFieldAccessorsInitialized(RapiResPBWrap.RapiResPB.class, RapiResPBWrap.RapiResPB.Builder.class);
        }

        public Parser<RapiResPBWrap.RapiResPB> getParserForType() {
            return PARSER;
        }

        public boolean hasSuccess() {
            return (this.bitField0_ & 1) == 1;
        }

        public boolean getSuccess() {
            return this.success_;
        }

        public boolean hasErrorCode() {
            return (this.bitField0_ & 2) == 2;
        }

        public int getErrorCode() {
            return this.errorCode_;
        }

        public boolean hasErrorMsg() {
            return (this.bitField0_ & 4) == 4;
        }

        public String getErrorMsg() {
            Object ref = this.errorMsg_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bytes = (ByteString)ref;
                String s = bytes.toStringUtf8();
                if (bytes.isValidUtf8()) {
                    this.errorMsg_ = s;
                }

                return s;
            }
        }

        public ByteString getErrorMsgBytes() {
            Object ref = this.errorMsg_;
            if (ref instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String)ref);
                this.errorMsg_ = bytes;
                return bytes;
            } else {
                return (ByteString)ref;
            }
        }

        public boolean hasResult() {
            return (this.bitField0_ & 8) == 8;
        }

        public ParameterPBWrap.ParameterPB getResult() {
            return this.result_;
        }

        public ParameterPBWrap.ParameterPBOrBuilder getResultOrBuilder() {
            return this.result_;
        }

        private void initFields() {
            this.success_ = false;
            this.errorCode_ = 0;
            this.errorMsg_ = "";
            this.result_ = ParameterPBWrap.ParameterPB.getDefaultInstance();
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            } else if (!this.hasSuccess()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (this.hasResult() && !this.getResult().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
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
                output.writeMessage(4, this.result_);
            }

            this.getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeBoolSize(1, this.success_);
                }

                if ((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeSInt32Size(2, this.errorCode_);
                }

                if ((this.bitField0_ & 4) == 4) {
                    size += CodedOutputStream.computeBytesSize(3, this.getErrorMsgBytes());
                }

                if ((this.bitField0_ & 8) == 8) {
                    size += CodedOutputStream.computeMessageSize(4, this.result_);
                }

                size += this.getUnknownFields().getSerializedSize();
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static RapiResPBWrap.RapiResPB parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RapiResPBWrap.RapiResPB parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RapiResPBWrap.RapiResPB parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RapiResPBWrap.RapiResPB parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RapiResPBWrap.RapiResPB parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RapiResPBWrap.RapiResPB parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static RapiResPBWrap.RapiResPB parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static RapiResPBWrap.RapiResPB parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static RapiResPBWrap.RapiResPB parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RapiResPBWrap.RapiResPB parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static RapiResPBWrap.RapiResPB.Builder newBuilder() {
            return RapiResPBWrap.RapiResPB.Builder.create();
        }

        public RapiResPBWrap.RapiResPB.Builder newBuilderForType() {
            return newBuilder();
        }

        public static RapiResPBWrap.RapiResPB.Builder newBuilder(RapiResPBWrap.RapiResPB prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public RapiResPBWrap.RapiResPB.Builder toBuilder() {
            return newBuilder(this);
        }

        protected RapiResPBWrap.RapiResPB.Builder newBuilderForType(BuilderParent parent) {
            RapiResPBWrap.RapiResPB.Builder builder = new RapiResPBWrap.RapiResPB.Builder(parent);
            return builder;
        }

        static {
            defaultInstance.initFields();
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<RapiResPBWrap.RapiResPB.Builder> implements RapiResPBWrap.RapiResPBOrBuilder {
            private int bitField0_;
            private boolean success_;
            private int errorCode_;
            private Object errorMsg_;
            private ParameterPBWrap.ParameterPB result_;
            private SingleFieldBuilder<ParameterPBWrap.ParameterPB, ParameterPBWrap.ParameterPB.Builder, ParameterPBWrap.ParameterPBOrBuilder> resultBuilder_;

            public static final Descriptors.Descriptor getDescriptor() {
                return RapiResPBWrap.internal_static_protocol_RapiResPB_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return RapiResPBWrap.internal_static_protocol_RapiResPB_fieldAccessorTable.ensureFieldAccessorsInitialized(RapiResPBWrap.RapiResPB.class, RapiResPBWrap.RapiResPB.Builder.class);
            }

            private Builder() {
                this.errorMsg_ = "";
                this.result_ = ParameterPBWrap.ParameterPB.getDefaultInstance();
                this.maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.errorMsg_ = "";
                this.result_ = ParameterPBWrap.ParameterPB.getDefaultInstance();
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (RapiResPBWrap.RapiResPB.alwaysUseFieldBuilders) {
                    this.getResultFieldBuilder();
                }

            }

            private static RapiResPBWrap.RapiResPB.Builder create() {
                return new RapiResPBWrap.RapiResPB.Builder();
            }

            public RapiResPBWrap.RapiResPB.Builder clear() {
                super.clear();
                this.success_ = false;
                this.bitField0_ &= -2;
                this.errorCode_ = 0;
                this.bitField0_ &= -3;
                this.errorMsg_ = "";
                this.bitField0_ &= -5;
                if (this.resultBuilder_ == null) {
                    this.result_ = ParameterPBWrap.ParameterPB.getDefaultInstance();
                } else {
                    this.resultBuilder_.clear();
                }

                this.bitField0_ &= -9;
                return this;
            }

            public RapiResPBWrap.RapiResPB.Builder clone() {
                return create().mergeFrom(this.buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return RapiResPBWrap.internal_static_protocol_RapiResPB_descriptor;
            }

            public RapiResPBWrap.RapiResPB getDefaultInstanceForType() {
                return RapiResPBWrap.RapiResPB.getDefaultInstance();
            }

            public RapiResPBWrap.RapiResPB build() {
                RapiResPBWrap.RapiResPB result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public RapiResPBWrap.RapiResPB buildPartial() {
                RapiResPBWrap.RapiResPB result = new RapiResPBWrap.RapiResPB(this);
                int fromBitField0 = this.bitField0_;
                int toBitField0 = 0;
                if ((fromBitField0 & 1) == 1) {
                    toBitField0 |= 1;
                }

                result.success_ = this.success_;
                if ((fromBitField0 & 2) == 2) {
                    toBitField0 |= 2;
                }

                result.errorCode_ = this.errorCode_;
                if ((fromBitField0 & 4) == 4) {
                    toBitField0 |= 4;
                }

                result.errorMsg_ = this.errorMsg_;
                if ((fromBitField0 & 8) == 8) {
                    toBitField0 |= 8;
                }

                if (this.resultBuilder_ == null) {
                    result.result_ = this.result_;
                } else {
                    result.result_ = this.resultBuilder_.build();
                }

                result.bitField0_ = toBitField0;
                this.onBuilt();
                return result;
            }

            public RapiResPBWrap.RapiResPB.Builder mergeFrom(Message other) {
                if (other instanceof RapiResPBWrap.RapiResPB) {
                    return this.mergeFrom((RapiResPBWrap.RapiResPB)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public RapiResPBWrap.RapiResPB.Builder mergeFrom(RapiResPBWrap.RapiResPB other) {
                if (other == RapiResPBWrap.RapiResPB.getDefaultInstance()) {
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
                        this.mergeResult(other.getResult());
                    }

                    this.mergeUnknownFields(other.getUnknownFields());
                    return this;
                }
            }

            public final boolean isInitialized() {
                if (!this.hasSuccess()) {
                    return false;
                } else {
                    return !this.hasResult() || this.getResult().isInitialized();
                }
            }

            public RapiResPBWrap.RapiResPB.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                RapiResPBWrap.RapiResPB parsedMessage = null;

                try {
                    parsedMessage = RapiResPBWrap.RapiResPB.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (RapiResPBWrap.RapiResPB)e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public boolean hasSuccess() {
                return (this.bitField0_ & 1) == 1;
            }

            public boolean getSuccess() {
                return this.success_;
            }

            public RapiResPBWrap.RapiResPB.Builder setSuccess(boolean value) {
                this.bitField0_ |= 1;
                this.success_ = value;
                this.onChanged();
                return this;
            }

            public RapiResPBWrap.RapiResPB.Builder clearSuccess() {
                this.bitField0_ &= -2;
                this.success_ = false;
                this.onChanged();
                return this;
            }

            public boolean hasErrorCode() {
                return (this.bitField0_ & 2) == 2;
            }

            public int getErrorCode() {
                return this.errorCode_;
            }

            public RapiResPBWrap.RapiResPB.Builder setErrorCode(int value) {
                this.bitField0_ |= 2;
                this.errorCode_ = value;
                this.onChanged();
                return this;
            }

            public RapiResPBWrap.RapiResPB.Builder clearErrorCode() {
                this.bitField0_ &= -3;
                this.errorCode_ = 0;
                this.onChanged();
                return this;
            }

            public boolean hasErrorMsg() {
                return (this.bitField0_ & 4) == 4;
            }

            public String getErrorMsg() {
                Object ref = this.errorMsg_;
                if (!(ref instanceof String)) {
                    ByteString bytes = (ByteString)ref;
                    String s = bytes.toStringUtf8();
                    this.errorMsg_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getErrorMsgBytes() {
                Object ref = this.errorMsg_;
                if (ref instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String)ref);
                    this.errorMsg_ = bytes;
                    return bytes;
                } else {
                    return (ByteString)ref;
                }
            }

            public RapiResPBWrap.RapiResPB.Builder setErrorMsg(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 4;
                    this.errorMsg_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public RapiResPBWrap.RapiResPB.Builder clearErrorMsg() {
                this.bitField0_ &= -5;
                this.errorMsg_ = RapiResPBWrap.RapiResPB.getDefaultInstance().getErrorMsg();
                this.onChanged();
                return this;
            }

            public RapiResPBWrap.RapiResPB.Builder setErrorMsgBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 4;
                    this.errorMsg_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public boolean hasResult() {
                return (this.bitField0_ & 8) == 8;
            }

            public ParameterPBWrap.ParameterPB getResult() {
                return this.resultBuilder_ == null ? this.result_ : this.resultBuilder_.getMessage();
            }

            public RapiResPBWrap.RapiResPB.Builder setResult(ParameterPBWrap.ParameterPB value) {
                if (this.resultBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.result_ = value;
                    this.onChanged();
                } else {
                    this.resultBuilder_.setMessage(value);
                }

                this.bitField0_ |= 8;
                return this;
            }

            public RapiResPBWrap.RapiResPB.Builder setResult(ParameterPBWrap.ParameterPB.Builder builderForValue) {
                if (this.resultBuilder_ == null) {
                    this.result_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.resultBuilder_.setMessage(builderForValue.build());
                }

                this.bitField0_ |= 8;
                return this;
            }

            public RapiResPBWrap.RapiResPB.Builder mergeResult(ParameterPBWrap.ParameterPB value) {
                if (this.resultBuilder_ == null) {
                    if ((this.bitField0_ & 8) == 8 && this.result_ != ParameterPBWrap.ParameterPB.getDefaultInstance()) {
                        this.result_ = ParameterPBWrap.ParameterPB.newBuilder(this.result_).mergeFrom(value).buildPartial();
                    } else {
                        this.result_ = value;
                    }

                    this.onChanged();
                } else {
                    this.resultBuilder_.mergeFrom(value);
                }

                this.bitField0_ |= 8;
                return this;
            }

            public RapiResPBWrap.RapiResPB.Builder clearResult() {
                if (this.resultBuilder_ == null) {
                    this.result_ = ParameterPBWrap.ParameterPB.getDefaultInstance();
                    this.onChanged();
                } else {
                    this.resultBuilder_.clear();
                }

                this.bitField0_ &= -9;
                return this;
            }

            public ParameterPBWrap.ParameterPB.Builder getResultBuilder() {
                this.bitField0_ |= 8;
                this.onChanged();
                return (ParameterPBWrap.ParameterPB.Builder)this.getResultFieldBuilder().getBuilder();
            }

            public ParameterPBWrap.ParameterPBOrBuilder getResultOrBuilder() {
                return this.resultBuilder_ != null ? this.resultBuilder_.getMessageOrBuilder() : this.result_;
            }

            private SingleFieldBuilder<ParameterPBWrap.ParameterPB, ParameterPBWrap.ParameterPB.Builder, ParameterPBWrap.ParameterPBOrBuilder> getResultFieldBuilder() {
                if (this.resultBuilder_ == null) {
                    this.resultBuilder_ = new SingleFieldBuilder<>(this.result_, this.getParentForChildren(), this.isClean());
                    this.result_ = null;
                }

                return this.resultBuilder_;
            }
        }
    }

    public interface RapiResPBOrBuilder extends MessageOrBuilder {
        boolean hasSuccess();

        boolean getSuccess();

        boolean hasErrorCode();

        int getErrorCode();

        boolean hasErrorMsg();

        String getErrorMsg();

        ByteString getErrorMsgBytes();

        boolean hasResult();

        ParameterPBWrap.ParameterPB getResult();

        ParameterPBWrap.ParameterPBOrBuilder getResultOrBuilder();
    }
}
