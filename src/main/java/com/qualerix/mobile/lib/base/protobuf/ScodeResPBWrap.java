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

public final class ScodeResPBWrap {
    static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_protocol_ScodeResPB_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_protocol_ScodeResPB_fieldAccessorTable;

    static {
        // Serialized descriptor of protocol.ScodeRes.proto
        String[] descriptorData = {"\n\u0017protocol.ScodeRes.proto\u0012\bprotocol\"R\n\nScodeResPB\u0012\u000f\n\u0007success\u0018\u0001 \u0002(\b\u0012\u0011\n\terrorCode\u0018\u0002 \u0001(\u0011\u0012\u0010\n\berrorMsg\u0018\u0003 \u0001(\t\u0012\u000e\n\u0006result\u0018\u0004 \u0001(\tB?\n-com.rokid.server.framework.protocol.protobuffB\u000eScodeResPBWrap"};
        ScodeResPBDescriptorAssigner assigner = new ScodeResPBDescriptorAssigner();
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
        internal_static_protocol_ScodeResPB_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_protocol_ScodeResPB_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_protocol_ScodeResPB_descriptor,
                new String[]{"Success", "ErrorCode", "ErrorMsg", "Result"});
    }

    private ScodeResPBWrap() {
    }

    public static final class ScodeResPB extends GeneratedMessage implements ScodeResPBOrBuilder {
        public static final int SUCCESS_FIELD_NUMBER = 1;
        public static final int ERRORCODE_FIELD_NUMBER = 2;
        public static final int ERRORMSG_FIELD_NUMBER = 3;
        public static final int RESULT_FIELD_NUMBER = 4;
        public static Parser<ScodeResPB> PARSER = new AbstractParser<ScodeResPB>() {
            @Override
            public ScodeResPB parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ScodeResPB(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private static final ScodeResPB defaultInstance = new ScodeResPB(true);
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private int bitField0_;
        private boolean success_;
        private int errorCode_;
        private Object errorMsg_;
        private Object result_;
        private UnknownFieldSet unknownFields;

        static {
            defaultInstance.initFields();
        }

        private ScodeResPB(GeneratedMessage.Builder<?> builder) {
            super(builder);
            unknownFields = builder.getUnknownFields();
        }

        private ScodeResPB(boolean alwaysInitialize) {
            unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static ScodeResPB getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public final ScodeResPB getDefaultInstanceForType() {
            return defaultInstance;
        }

        private ScodeResPB(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            success_ = input.readBool();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            errorCode_ = input.readSInt32();
                            break;
                        }
                        case 26: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000004;
                            errorMsg_ = bs;
                            break;
                        }
                        case 34: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000008;
                            result_ = bs;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ScodeResPBWrap.internal_static_protocol_ScodeResPB_descriptor;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        @Override
        protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return ScodeResPBWrap.internal_static_protocol_ScodeResPB_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(ScodeResPB.class, Builder.class);
        }

        @Override
        public final Parser<ScodeResPB> getParserForType() {
            return PARSER;
        }

        /// <summary>
        /// 是否成功
        /// </summary>
        @Override
        public final boolean hasSuccess() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /// <summary>
        /// 是否成功
        /// </summary>
        @Override
        public final boolean getSuccess() {
            return success_;
        }

        /// <summary>
        /// 错误码
        /// </summary>
        @Override
        public final boolean hasErrorCode() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /// <summary>
        /// 错误码
        /// </summary>
        @Override
        public final int getErrorCode() {
            return errorCode_;
        }

        /// <summary>
        /// 错误信息
        /// </summary>
        @Override
        public final boolean hasErrorMsg() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /// <summary>
        /// 错误信息
        /// </summary>
        @Override
        public final String getErrorMsg() {
            Object ref = errorMsg_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    errorMsg_ = s;
                }
                return s;
            }
        }

        /// <summary>
        /// 错误信息
        /// </summary>
        @Override
        public final ByteString getErrorMsgBytes() {
            Object ref = errorMsg_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                errorMsg_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /// <summary>
        /// 结果
        /// </summary>
        @Override
        public final boolean hasResult() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /// <summary>
        /// 结果
        /// </summary>
        @Override
        public final String getResult() {
            Object ref = result_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    result_ = s;
                }
                return s;
            }
        }

        /// <summary>
        /// 结果
        /// </summary>
        @Override
        public final ByteString getResultBytes() {
            Object ref = result_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                result_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private void initFields() {
            success_ = false;
            errorCode_ = 0;
            errorMsg_ = "";
            result_ = "";
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            if (!hasSuccess()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void writeTo(com.google.protobuf.CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBool(1, success_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeSInt32(2, errorCode_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getErrorMsgBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getResultBytes());
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeBoolSize(1, success_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeSInt32Size(2, errorCode_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBytesSize(3, getErrorMsgBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeBytesSize(4, getResultBytes());
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static ScodeResPB parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ScodeResPB parseFrom(ByteString data,
                                           ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ScodeResPB parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ScodeResPB parseFrom(byte[] data,
                                           ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ScodeResPB parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ScodeResPB parseFrom(InputStream input,
                                           ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static ScodeResPB parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ScodeResPB parseDelimitedFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ScodeResPB parseFrom(CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ScodeResPB parseFrom(CodedInputStream input,
                                           ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public final Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(ScodeResPB prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public final Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected final Builder newBuilderForType(
                GeneratedMessage.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static final class Builder extends
                GeneratedMessage.Builder<Builder> implements
                ScodeResPBOrBuilder {
            private int bitField0_;
            private boolean success_;
            private int errorCode_;
            private Object errorMsg_ = "";
            private Object result_ = "";

            public static final Descriptors.Descriptor getDescriptor() {
                return ScodeResPBWrap.internal_static_protocol_ScodeResPB_descriptor;
            }

            @Override
            protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return ScodeResPBWrap.internal_static_protocol_ScodeResPB_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(ScodeResPB.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (ScodeResPB.alwaysUseFieldBuilders) {
                }
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public final Builder clear() {
                super.clear();
                success_ = false;
                bitField0_ = (bitField0_ & ~0x00000001);
                errorCode_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                errorMsg_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                result_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            @Override
            public final Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public final Descriptors.Descriptor getDescriptorForType() {
                return ScodeResPBWrap.internal_static_protocol_ScodeResPB_descriptor;
            }

            @Override
            public final ScodeResPB getDefaultInstanceForType() {
                return ScodeResPB.getDefaultInstance();
            }

            @Override
            public final ScodeResPB build() {
                ScodeResPB result = buildPartial();

                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public final ScodeResPB buildPartial() {
                ScodeResPB result = new ScodeResPB(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0x00000000;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.success_ = success_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.errorCode_ = errorCode_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.errorMsg_ = errorMsg_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.result_ = result_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public final Builder mergeFrom(Message other) {
                if (other instanceof ScodeResPB) {
                    return mergeFrom((ScodeResPB) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public final Builder mergeFrom(ScodeResPB other) {
                if (other == ScodeResPB.getDefaultInstance()) {
                    return this;
                }
                if (other.hasSuccess()) {
                    setSuccess(other.getSuccess());
                }
                if (other.hasErrorCode()) {
                    setErrorCode(other.getErrorCode());
                }
                if (other.hasErrorMsg()) {
                    bitField0_ |= 0x00000004;
                    errorMsg_ = other.errorMsg_;
                    onChanged();
                }
                if (other.hasResult()) {
                    bitField0_ |= 0x00000008;
                    result_ = other.result_;
                    onChanged();
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasSuccess()) {
                    return false;
                }
                return true;
            }

            @Override
            public final Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ScodeResPB parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ScodeResPB) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /// <summary>
            /// 是否成功
            /// </summary>
            @Override
            public final boolean hasSuccess() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /// <summary>
            /// 是否成功
            /// </summary>
            @Override
            public final boolean getSuccess() {
                return success_;
            }

            /// <summary>
            /// 是否成功
            /// </summary>
            public final Builder setSuccess(boolean value) {
                bitField0_ |= 0x00000001;
                success_ = value;
                onChanged();
                return this;
            }

            /// <summary>
            /// 是否成功
            /// </summary>
            public final Builder clearSuccess() {
                bitField0_ = (bitField0_ & ~0x00000001);
                success_ = false;
                onChanged();
                return this;
            }

            /// <summary>
            /// 错误码
            /// </summary>
            @Override
            public final boolean hasErrorCode() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /// <summary>
            /// 错误码
            /// </summary>
            @Override
            public final int getErrorCode() {
                return errorCode_;
            }

            /// <summary>
            /// 错误码
            /// </summary>
            public final Builder setErrorCode(int value) {
                bitField0_ |= 0x00000002;
                errorCode_ = value;
                onChanged();
                return this;
            }

            /// <summary>
            /// 错误码
            /// </summary>
            public final Builder clearErrorCode() {
                bitField0_ = (bitField0_ & ~0x00000002);
                errorCode_ = 0;
                onChanged();
                return this;
            }

            /// <summary>
            /// 错误信息
            /// </summary>
            @Override
            public final boolean hasErrorMsg() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /// <summary>
            /// 错误信息
            /// </summary>
            @Override
            public final String getErrorMsg() {
                Object ref = errorMsg_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8())
                        errorMsg_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /// <summary>
            /// 错误信息
            /// </summary>
            @Override
            public final ByteString getErrorMsgBytes() {
                Object ref = errorMsg_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    errorMsg_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /// <summary>
            /// 错误信息
            /// </summary>
            public final Builder setErrorMsg(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                errorMsg_ = value;
                onChanged();
                return this;
            }

            /// <summary>
            /// 错误信息
            /// </summary>
            public final Builder clearErrorMsg() {
                bitField0_ = (bitField0_ & ~0x00000004);
                errorMsg_ = getDefaultInstance().getErrorMsg();
                onChanged();
                return this;
            }

            /// <summary>
            /// 错误信息
            /// </summary>
            public final Builder setErrorMsgBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                errorMsg_ = value;
                onChanged();
                return this;
            }

            /// <summary>
            /// 结果
            /// </summary>
            @Override
            public final boolean hasResult() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            /// <summary>
            /// 结果
            /// </summary>
            @Override
            public final String getResult() {
                Object ref = result_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8())
                        result_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /// <summary>
            /// 结果
            /// </summary>
            @Override
            public final ByteString getResultBytes() {
                Object ref = result_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    result_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /// <summary>
            /// 结果
            /// </summary>
            public final Builder setResult(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                result_ = value;
                onChanged();
                return this;
            }

            /// <summary>
            /// 结果
            /// </summary>
            public final Builder clearResult() {
                bitField0_ = (bitField0_ & ~0x00000008);
                result_ = getDefaultInstance().getResult();
                onChanged();
                return this;
            }

            /// <summary>
            /// 结果
            /// </summary>
            public final Builder setResultBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                result_ = value;
                onChanged();
                return this;
            }

        }

    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
    }

    public interface ScodeResPBOrBuilder extends MessageOrBuilder {

        /**
         * 是否成功
         */
        boolean hasSuccess();

        /**
         * 是否成功
         */
        boolean getSuccess();

        /**
         * 错误码
         */
        boolean hasErrorCode();

        /**
         * 错误码
         */
        int getErrorCode();

        /**
         * 错误信息
         */
        boolean hasErrorMsg();

        /**
         * 错误信息
         */
        String getErrorMsg();

        /**
         * 错误信息
         */
        ByteString getErrorMsgBytes();

        /**
         * 结果
         */
        boolean hasResult();

        /**
         * 结果
         */
        String getResult();

        /**
         * 结果
         */
        ByteString getResultBytes();
    }

}
