package com.qualerix.mobile.lib.base.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class ParameterPBWrap {
    static Descriptors.FileDescriptor          descriptor;
    static Descriptors.Descriptor              internal_static_protocol_ParameterPB_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_protocol_ParameterPB_fieldAccessorTable;

    static {
        String[] decs = new String[]{
                "\n" +
                        "\u0018protocol.Parameter.proto\u0012\bprotocol\"\u00fa\u0003\n" +
                        "\u000bParameterPB\u0012\u0012\n" +
                        "\n" +
                        "bool_param\u0018\u0001 \u0001(\b\u0012\u0012\n" +
                        "\n" +
                        "byte_param\u0018\u0002 \u0001(\r\u0012\u0012\n" +
                        "\n" +
                        "char_param\u0018\u0003 \u0001(\r\u0012\u0013\n" +
                        "\u000bshort_param\u0018\u0004 \u0001(\r\u0012\u0011\n" +
                        "\tint_param\u0018\u0005 \u0001(\u0011\u0012\u0012\n" +
                        "\n" +
                        "long_param\u0018\u0006 \u0001(\u0012\u0012\u0013\n" +
                        "\u000bfloat_param\u0018\u0007 \u0001(\u0002\u0012\u0014\n" +
                        "\fdouble_param\u0018\b \u0001(\u0001\u0012\u0014\n" +
                        "\fstring_param\u0018\t \u0001(\t\u0012\u0012\n" +
                        "\n" +
                        "pojo_param\u0018\n" +
                        " \u0001(\t\u0012\u0017\n" +
                        "\u000fbytearray_param\u0018\u000b \u0001(\f\u0012\f\n" +
                        "\u0004name\u0018\u001e \u0001(\t\u0012,\n" +
                        "\u0004type\u0018\u001f \u0002(\u000e2\u001e.protocol.ParameterPB.ParaType\"\u00c8\u0001\n" +
                        "\bParaType\u0012\r\n" +
                        "\ttype_bool\u0010\u0001\u0012\r\n" +
                        "\ttype_byte\u0010\u0002\u0012\r\n" +
                        "\ttype_char\u0010\u0003\u0012\u000e\n" +
                        "\n" +
                        "type_short\u0010\u0004\u0012\f\n" +
                        "\btype_int\u0010\u0005\u0012\r\n" +
                        "\ttype_long\u0010\u0006\u0012\u000e\n" +
                        "\n" +
                        "type_float\u0010\u0007\u0012\u000f\n" +
                        "\u000btype_double\u0010\b\u0012\u000f\n" +
                        "\u000btype_string\u0010\t\u0012\r\n" +
                        "\ttype_pojo\u0010\n" +
                        "\u0012\u0012\n" +
                        "\u000etype_bytearray\u0010\u000b\u0012\r\n" +
                        "\ttype_void\u0010\fBC\n" +
                        "0com.qualerix.server.framework.protocol.protobuffB\u000fParameterPBWrap"
        };
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {

            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                descriptor = root;
                internal_static_protocol_ParameterPB_descriptor = getDescriptor().getMessageTypes().get(0);
                internal_static_protocol_ParameterPB_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_protocol_ParameterPB_descriptor, new String[]{
                        "BoolParam",
                        "ByteParam",
                        "CharParam",
                        "ShortParam",
                        "IntParam",
                        "LongParam",
                        "FloatParam",
                        "DoubleParam",
                        "StringParam",
                        "PojoParam",
                        "BytearrayParam",
                        "Name",
                        "Type"});
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
                decs,
                new Descriptors.FileDescriptor[]{},
                assigner);
    }

    private ParameterPBWrap() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    public static interface ParameterPBOrBuilder extends MessageOrBuilder {

        boolean hasBoolParam();

        boolean getBoolParam();

        boolean hasByteParam();

        int getByteParam();

        boolean hasCharParam();

        int getCharParam();

        boolean hasShortParam();

        int getShortParam();

        boolean hasIntParam();

        int getIntParam();

        boolean hasLongParam();

        long getLongParam();

        boolean hasFloatParam();

        float getFloatParam();

        boolean hasDoubleParam();

        double getDoubleParam();

        boolean hasStringParam();

        String getStringParam();

        ByteString getStringParamBytes();

        boolean hasPojoParam();

        String getPojoParam();

        ByteString getPojoParamBytes();

        boolean hasBytearrayParam();

        ByteString getBytearrayParam();

        boolean hasName();

        String getName();

        ByteString getNameBytes();

        boolean hasType();

        ParameterPBWrap.ParameterPB.ParaType getType();
    }

    public static final class ParameterPB extends GeneratedMessage
                                          implements ParameterPBWrap.ParameterPBOrBuilder {
        public static final int                     BOOL_PARAM_FIELD_NUMBER = 1;
        public static final int                     BYTE_PARAM_FIELD_NUMBER = 2;
        public static final int                     CHAR_PARAM_FIELD_NUMBER = 3;
        public static final int                     SHORT_PARAM_FIELD_NUMBER = 4;
        public static final int                     INT_PARAM_FIELD_NUMBER = 5;
        public static final int                     LONG_PARAM_FIELD_NUMBER = 6;
        public static final int                     FLOAT_PARAM_FIELD_NUMBER = 7;
        public static final int                     DOUBLE_PARAM_FIELD_NUMBER = 8;
        public static final int                     STRING_PARAM_FIELD_NUMBER = 9;
        public static final int                     POJO_PARAM_FIELD_NUMBER = 10;
        public static final int                     BYTEARRAY_PARAM_FIELD_NUMBER = 11;
        public static final int                     NAME_FIELD_NUMBER = 30;
        public static final int                     TYPE_FIELD_NUMBER = 31;
        public static Parser<ParameterPBWrap.ParameterPB> PARSER = new AbstractParser<ParameterPBWrap.ParameterPB>() {

            public ParameterPB parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ParameterPB(input, extensionRegistry);
            }
        };
        private static final ParameterPB            defaultInstance         = new ParameterPB(true);
        private static final long                   serialVersionUID        = 0L;
        private int                                 bitField0_;
        private boolean                             boolParam_;
        private int                                 byteParam_;
        private int                                 charParam_;
        private int                                 shortParam_;
        private int                                 intParam_;
        private long                                longParam_;
        private float                               floatParam_;
        private double                              doubleParam_;
        private Object                              stringParam_;
        private Object                              pojoParam_;
        private ByteString                          bytearrayParam_;
        private Object                              name_;
        private ParaType                            type_;
        private final UnknownFieldSet               unknownFields;
        private byte                                memoizedIsInitialized;
        private int                                 memoizedSerializedSize;

        static {
            defaultInstance.initFields();
        }

        private ParameterPB(GeneratedMessage.Builder<?> builder) {
            super(builder);
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            unknownFields = builder.getUnknownFields();
        }

        private ParameterPB(boolean noInit) {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static ParameterPBWrap.ParameterPB getDefaultInstance() {
            return defaultInstance;
        }

        public final ParameterPBWrap.ParameterPB getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        private ParameterPB(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            initFields();
            com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: // '\0'
                            done = true;
                            break;

                        case 8: // '\b'
                            bitField0_ |= 1;
                            boolParam_ = input.readBool();
                            break;

                        case 16: // '\020'
                            bitField0_ |= 2;
                            byteParam_ = input.readUInt32();
                            break;

                        case 24: // '\030'
                            bitField0_ |= 4;
                            charParam_ = input.readUInt32();
                            break;

                        case 32: // ' '
                            bitField0_ |= 8;
                            shortParam_ = input.readUInt32();
                            break;

                        case 40: // '('
                            bitField0_ |= 0x10;
                            intParam_ = input.readSInt32();
                            break;

                        case 48: // '0'
                            bitField0_ |= 0x20;
                            longParam_ = input.readSInt64();
                            break;

                        case 61: // '='
                            bitField0_ |= 0x40;
                            floatParam_ = input.readFloat();
                            break;

                        case 65: // 'A'
                            bitField0_ |= 0x80;
                            doubleParam_ = input.readDouble();
                            break;

                        case 74: // 'J'
                            bitField0_ |= 0x100;
                            stringParam_ = input.readBytes();
                            break;

                        case 82: // 'R'
                            bitField0_ |= 0x200;
                            pojoParam_ = input.readBytes();
                            break;

                        case 90: // 'Z'
                            bitField0_ |= 0x400;
                            bytearrayParam_ = input.readBytes();
                            break;

                        case 242:
                            bitField0_ |= 0x800;
                            name_ = input.readBytes();
                            break;

                        case 248:
                            int rawValue = input.readEnum();
                            ParaType value = ParaType.valueOf(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(31, rawValue);
                            } else {
                                bitField0_ |= 0x1000;
                                type_ = value;
                            }
                            break;

                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ParameterPBWrap.internal_static_protocol_ParameterPB_descriptor;
        }

        protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return ParameterPBWrap.internal_static_protocol_ParameterPB_fieldAccessorTable.ensureFieldAccessorsInitialized(ParameterPBWrap.ParameterPB.class, ParameterPBWrap.ParameterPB.Builder.class);
        }

        public final Parser<ParameterPBWrap.ParameterPB> getParserForType() {
            return PARSER;
        }

        public final boolean hasBoolParam() {
            return (bitField0_ & 1) == 1;
        }

        public final boolean getBoolParam() {
            return boolParam_;
        }

        public final boolean hasByteParam() {
            return (bitField0_ & 2) == 2;
        }

        public final int getByteParam() {
            return byteParam_;
        }

        public final boolean hasCharParam() {
            return (bitField0_ & 4) == 4;
        }

        public final int getCharParam() {
            return charParam_;
        }

        public final boolean hasShortParam() {
            return (bitField0_ & 8) == 8;
        }

        public final int getShortParam() {
            return shortParam_;
        }

        public final boolean hasIntParam() {
            return (bitField0_ & 0x10) == 16;
        }

        public final int getIntParam() {
            return intParam_;
        }

        public final boolean hasLongParam() {
            return (bitField0_ & 0x20) == 32;
        }

        public final long getLongParam() {
            return longParam_;
        }

        public final boolean hasFloatParam() {
            return (bitField0_ & 0x40) == 64;
        }

        public final float getFloatParam() {
            return floatParam_;
        }

        public final boolean hasDoubleParam() {
            return (bitField0_ & 0x80) == 128;
        }

        public final double getDoubleParam() {
            return doubleParam_;
        }

        public final boolean hasStringParam() {
            return (bitField0_ & 0x100) == 256;
        }

        public final String getStringParam() {
            Object ref = stringParam_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    stringParam_ = s;
                }
                return s;
            }
        }

        public final ByteString getStringParamBytes() {
            Object ref = stringParam_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                stringParam_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public final boolean hasPojoParam() {
            return (bitField0_ & 0x200) == 512;
        }

        public final String getPojoParam() {
            Object ref = pojoParam_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    pojoParam_ = s;
                }
                return s;
            }
        }

        public final ByteString getPojoParamBytes() {
            Object ref = pojoParam_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                pojoParam_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public final boolean hasBytearrayParam() {
            return (bitField0_ & 0x400) == 1024;
        }

        public final ByteString getBytearrayParam() {
            return bytearrayParam_;
        }

        public final boolean hasName() {
            return (bitField0_ & 0x800) == 2048;
        }

        public final String getName() {
            Object ref = name_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    name_ = s;
                }
                return s;
            }
        }

        public final ByteString getNameBytes() {
            Object ref = name_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                name_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public final boolean hasType() {
            return (bitField0_ & 0x1000) == 4096;
        }

        public final ParaType getType() {
            return type_;
        }

        private void initFields() {
            boolParam_ = false;
            byteParam_ = 0;
            charParam_ = 0;
            shortParam_ = 0;
            intParam_ = 0;
            longParam_ = 0L;
            floatParam_ = 0.0F;
            doubleParam_ = 0.0D;
            stringParam_ = "";
            pojoParam_ = "";
            bytearrayParam_ = ByteString.EMPTY;
            name_ = "";
            type_ = ParaType.type_bool;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            if (!hasType()) {
                memoizedIsInitialized = 0;
                return false;
            } else {
                memoizedIsInitialized = 1;
                return true;
            }
        }

        public final void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((bitField0_ & 1) == 1)
                output.writeBool(1, boolParam_);
            if ((bitField0_ & 2) == 2)
                output.writeUInt32(2, byteParam_);
            if ((bitField0_ & 4) == 4)
                output.writeUInt32(3, charParam_);
            if ((bitField0_ & 8) == 8)
                output.writeUInt32(4, shortParam_);
            if ((bitField0_ & 0x10) == 16)
                output.writeSInt32(5, intParam_);
            if ((bitField0_ & 0x20) == 32)
                output.writeSInt64(6, longParam_);
            if ((bitField0_ & 0x40) == 64)
                output.writeFloat(7, floatParam_);
            if ((bitField0_ & 0x80) == 128)
                output.writeDouble(8, doubleParam_);
            if ((bitField0_ & 0x100) == 256)
                output.writeBytes(9, getStringParamBytes());
            if ((bitField0_ & 0x200) == 512)
                output.writeBytes(10, getPojoParamBytes());
            if ((bitField0_ & 0x400) == 1024)
                output.writeBytes(11, bytearrayParam_);
            if ((bitField0_ & 0x800) == 2048)
                output.writeBytes(30, getNameBytes());
            if ((bitField0_ & 0x1000) == 4096)
                output.writeEnum(31, type_.getNumber());
            getUnknownFields().writeTo(output);
        }

        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1)
                size += CodedOutputStream.computeBoolSize(1, boolParam_);
            if ((bitField0_ & 2) == 2)
                size += CodedOutputStream.computeUInt32Size(2, byteParam_);
            if ((bitField0_ & 4) == 4)
                size += CodedOutputStream.computeUInt32Size(3, charParam_);
            if ((bitField0_ & 8) == 8)
                size += CodedOutputStream.computeUInt32Size(4, shortParam_);
            if ((bitField0_ & 0x10) == 16)
                size += CodedOutputStream.computeSInt32Size(5, intParam_);
            if ((bitField0_ & 0x20) == 32)
                size += CodedOutputStream.computeSInt64Size(6, longParam_);
            if ((bitField0_ & 0x40) == 64)
                size += CodedOutputStream.computeFloatSize(7, floatParam_);
            if ((bitField0_ & 0x80) == 128)
                size += CodedOutputStream.computeDoubleSize(8, doubleParam_);
            if ((bitField0_ & 0x100) == 256)
                size += CodedOutputStream.computeBytesSize(9, getStringParamBytes());
            if ((bitField0_ & 0x200) == 512)
                size += CodedOutputStream.computeBytesSize(10, getPojoParamBytes());
            if ((bitField0_ & 0x400) == 1024)
                size += CodedOutputStream.computeBytesSize(11, bytearrayParam_);
            if ((bitField0_ & 0x800) == 2048)
                size += CodedOutputStream.computeBytesSize(30, getNameBytes());
            if ((bitField0_ & 0x1000) == 4096)
                size += CodedOutputStream.computeEnumSize(31, type_.getNumber());
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        protected final java.lang.Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static ParameterPBWrap.ParameterPB parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ParameterPBWrap.ParameterPB parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ParameterPBWrap.ParameterPB parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ParameterPBWrap.ParameterPB parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ParameterPBWrap.ParameterPB parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ParameterPBWrap.ParameterPB parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static ParameterPBWrap.ParameterPB parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ParameterPBWrap.ParameterPB parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ParameterPBWrap.ParameterPB parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ParameterPBWrap.ParameterPB parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static ParameterPBWrap.ParameterPB.Builder newBuilder() {
            return ParameterPBWrap.ParameterPB.Builder.create();
        }

        public final ParameterPBWrap.ParameterPB.Builder newBuilderForType() {
            return newBuilder();
        }

        public static ParameterPBWrap.ParameterPB.Builder newBuilder(ParameterPBWrap.ParameterPB prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public final ParameterPBWrap.ParameterPB.Builder toBuilder() {
            return newBuilder(this);
        }

        protected final ParameterPBWrap.ParameterPB.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new ParameterPBWrap.ParameterPB.Builder(parent);
        }

        public static enum ParaType implements ProtocolMessageEnum {

            type_bool(0, 1),
            type_byte(1, 2),
            type_char(2, 3),
            type_short(3, 4),
            type_int(4, 5),
            type_long(5, 6),
            type_float(6, 7),
            type_double(7, 8),
            type_string(8, 9),
            type_pojo(9, 10),
            type_bytearray(10, 11),
            type_void(11, 12);
            public static final int                           type_bool_VALUE = 1;
            public static final int                           type_byte_VALUE = 2;
            public static final int                           type_char_VALUE = 3;
            public static final int                           type_short_VALUE = 4;
            public static final int                           type_int_VALUE = 5;
            public static final int                           type_long_VALUE = 6;
            public static final int                           type_float_VALUE = 7;
            public static final int                           type_double_VALUE = 8;
            public static final int                           type_string_VALUE = 9;
            public static final int                           type_pojo_VALUE = 10;
            public static final int                           type_bytearray_VALUE = 11;
            public static final int                           type_void_VALUE = 12;
            private static com.google.protobuf.Internal.EnumLiteMap<ParaType> internalValueMap = new com.google.protobuf.Internal.EnumLiteMap<ParaType>() {

                public final ParameterPBWrap.ParameterPB.ParaType findValueByNumber(int number) {
                    return ParaType.valueOf(number);
                }
            };
            private static final ParaType                     VALUES[] = values();
            private final int                                 index;
            private final int                                 value;

            public final int getNumber() {
                return value;
            }

            public static ParaType valueOf(int value) {
                switch (value) {
                    case 1: // '\001'
                        return type_bool;

                    case 2: // '\002'
                        return type_byte;

                    case 3: // '\003'
                        return type_char;

                    case 4: // '\004'
                        return type_short;

                    case 5: // '\005'
                        return type_int;

                    case 6: // '\006'
                        return type_long;

                    case 7: // '\007'
                        return type_float;

                    case 8: // '\b'
                        return type_double;

                    case 9: // '\t'
                        return type_string;

                    case 10: // '\n'
                        return type_pojo;

                    case 11: // '\013'
                        return type_bytearray;

                    case 12: // '\f'
                        return type_void;
                }
                return null;
            }

            public static com.google.protobuf.Internal.EnumLiteMap<ParaType> internalGetValueMap() {
                return internalValueMap;
            }

            public final com.google.protobuf.Descriptors.EnumValueDescriptor getValueDescriptor() {
                return (com.google.protobuf.Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(index);
            }

            public final com.google.protobuf.Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static final com.google.protobuf.Descriptors.EnumDescriptor getDescriptor() {
                return (com.google.protobuf.Descriptors.EnumDescriptor) ParameterPBWrap.ParameterPB.getDescriptor().getEnumTypes().get(0);
            }

            public static ParaType valueOf(com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() != getDescriptor())
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                else
                    return VALUES[desc.getIndex()];
            }

            private ParaType(int index, int value) {
                this.index = index;
                this.value = value;
            }
        }

        public static final class Builder extends GeneratedMessage.Builder<ParameterPBWrap.ParameterPB.Builder>
                                              implements ParameterPBWrap.ParameterPBOrBuilder {

            private int               bitField0_;
            private boolean           boolParam_;
            private int               byteParam_;
            private int               charParam_;
            private int               shortParam_;
            private int               intParam_;
            private long              longParam_;
            private float             floatParam_;
            private double            doubleParam_;
            private Object            stringParam_;
            private Object            pojoParam_;
            private ByteString        bytearrayParam_;
            private Object            name_;
            private ParaType type_;

            public static final Descriptors.Descriptor getDescriptor() {
                return ParameterPBWrap.internal_static_protocol_ParameterPB_descriptor;
            }

            protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return ParameterPBWrap.internal_static_protocol_ParameterPB_fieldAccessorTable.ensureFieldAccessorsInitialized(ParameterPBWrap.ParameterPB.class, ParameterPBWrap.ParameterPB.Builder.class);
            }

            private Builder() {
                stringParam_ = "";
                pojoParam_ = "";
                bytearrayParam_ = ByteString.EMPTY;
                name_ = "";
                type_ = ParaType.type_bool;
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                stringParam_ = "";
                pojoParam_ = "";
                bytearrayParam_ = ByteString.EMPTY;
                name_ = "";
                type_ = ParaType.type_bool;
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (ParameterPBWrap.ParameterPB.alwaysUseFieldBuilders)
                    ;
            }

            private static ParameterPBWrap.ParameterPB.Builder create() {
                return new ParameterPBWrap.ParameterPB.Builder();
            }

            public final ParameterPBWrap.ParameterPB.Builder clear() {
                super.clear();
                boolParam_ = false;
                bitField0_ &= -2;
                byteParam_ = 0;
                bitField0_ &= -3;
                charParam_ = 0;
                bitField0_ &= -5;
                shortParam_ = 0;
                bitField0_ &= -9;
                intParam_ = 0;
                bitField0_ &= -17;
                longParam_ = 0L;
                bitField0_ &= -33;
                floatParam_ = 0.0F;
                bitField0_ &= -65;
                doubleParam_ = 0.0D;
                bitField0_ &= -129;
                stringParam_ = "";
                bitField0_ &= -257;
                pojoParam_ = "";
                bitField0_ &= -513;
                bytearrayParam_ = ByteString.EMPTY;
                bitField0_ &= -1025;
                name_ = "";
                bitField0_ &= -2049;
                type_ = ParaType.type_bool;
                bitField0_ &= -4097;
                return this;
            }

            public final ParameterPBWrap.ParameterPB.Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public final Descriptors.Descriptor getDescriptorForType() {
                return ParameterPBWrap.internal_static_protocol_ParameterPB_descriptor;
            }

            public final ParameterPBWrap.ParameterPB getDefaultInstanceForType() {
                return ParameterPBWrap.ParameterPB.getDefaultInstance();
            }

            public final ParameterPBWrap.ParameterPB build() {
                ParameterPBWrap.ParameterPB result = buildPartial();
                if (!result.isInitialized())
                    throw newUninitializedMessageException(result);
                else
                    return result;
            }

            public final ParameterPBWrap.ParameterPB buildPartial() {
                ParameterPBWrap.ParameterPB result = new ParameterPBWrap.ParameterPB(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1)
                    to_bitField0_ |= 1;
                result.boolParam_ = boolParam_;
                if ((from_bitField0_ & 2) == 2)
                    to_bitField0_ |= 2;
                result.byteParam_ = byteParam_;
                if ((from_bitField0_ & 4) == 4)
                    to_bitField0_ |= 4;
                result.charParam_ = charParam_;
                if ((from_bitField0_ & 8) == 8)
                    to_bitField0_ |= 8;
                result.shortParam_ = shortParam_;
                if ((from_bitField0_ & 0x10) == 16)
                    to_bitField0_ |= 0x10;
                result.intParam_ = intParam_;
                if ((from_bitField0_ & 0x20) == 32)
                    to_bitField0_ |= 0x20;
                result.longParam_ = longParam_;
                if ((from_bitField0_ & 0x40) == 64)
                    to_bitField0_ |= 0x40;
                result.floatParam_ = floatParam_;
                if ((from_bitField0_ & 0x80) == 128)
                    to_bitField0_ |= 0x80;
                result.doubleParam_ = doubleParam_;
                if ((from_bitField0_ & 0x100) == 256)
                    to_bitField0_ |= 0x100;
                result.stringParam_ = stringParam_;
                if ((from_bitField0_ & 0x200) == 512)
                    to_bitField0_ |= 0x200;
                result.pojoParam_ = pojoParam_;
                if ((from_bitField0_ & 0x400) == 1024)
                    to_bitField0_ |= 0x400;
                result.bytearrayParam_ = bytearrayParam_;
                if ((from_bitField0_ & 0x800) == 2048)
                    to_bitField0_ |= 0x800;
                result.name_ = name_;
                if ((from_bitField0_ & 0x1000) == 4096)
                    to_bitField0_ |= 0x1000;
                result.type_ = type_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public final ParameterPBWrap.ParameterPB.Builder mergeFrom(Message other) {
                if (other instanceof ParameterPBWrap.ParameterPB)
                    return mergeFrom((ParameterPBWrap.ParameterPB) other);
                else
                    return super.mergeFrom(other);
            }

            public final ParameterPBWrap.ParameterPB.Builder mergeFrom(ParameterPBWrap.ParameterPB other) {
                if (other == ParameterPBWrap.ParameterPB.getDefaultInstance())
                    return this;
                if (other.hasBoolParam())
                    setBoolParam(other.getBoolParam());
                if (other.hasByteParam())
                    setByteParam(other.getByteParam());
                if (other.hasCharParam())
                    setCharParam(other.getCharParam());
                if (other.hasShortParam())
                    setShortParam(other.getShortParam());
                if (other.hasIntParam())
                    setIntParam(other.getIntParam());
                if (other.hasLongParam())
                    setLongParam(other.getLongParam());
                if (other.hasFloatParam())
                    setFloatParam(other.getFloatParam());
                if (other.hasDoubleParam())
                    setDoubleParam(other.getDoubleParam());
                if (other.hasStringParam()) {
                    bitField0_ |= 0x100;
                    stringParam_ = other.stringParam_;
                    onChanged();
                }
                if (other.hasPojoParam()) {
                    bitField0_ |= 0x200;
                    pojoParam_ = other.pojoParam_;
                    onChanged();
                }
                if (other.hasBytearrayParam())
                    setBytearrayParam(other.getBytearrayParam());
                if (other.hasName()) {
                    bitField0_ |= 0x800;
                    name_ = other.name_;
                    onChanged();
                }
                if (other.hasType())
                    setType(other.getType());
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return hasType();
            }

            public final ParameterPBWrap.ParameterPB.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ParameterPBWrap.ParameterPB parsedMessage = null;
                try {
                    parsedMessage = ParameterPBWrap.ParameterPB.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ParameterPBWrap.ParameterPB) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null)
                        mergeFrom(parsedMessage);
                }
                return this;
            }

            public final boolean hasBoolParam() {
                return (bitField0_ & 1) == 1;
            }

            public final boolean getBoolParam() {
                return boolParam_;
            }

            public final ParameterPBWrap.ParameterPB.Builder setBoolParam(boolean value) {
                bitField0_ |= 1;
                boolParam_ = value;
                onChanged();
                return this;
            }

            public final ParameterPBWrap.ParameterPB.Builder clearBoolParam() {
                bitField0_ &= -2;
                boolParam_ = false;
                onChanged();
                return this;
            }

            public final boolean hasByteParam() {
                return (bitField0_ & 2) == 2;
            }

            public final int getByteParam() {
                return byteParam_;
            }

            public final ParameterPBWrap.ParameterPB.Builder setByteParam(int value) {
                bitField0_ |= 2;
                byteParam_ = value;
                onChanged();
                return this;
            }

            public final ParameterPBWrap.ParameterPB.Builder clearByteParam() {
                bitField0_ &= -3;
                byteParam_ = 0;
                onChanged();
                return this;
            }

            public final boolean hasCharParam() {
                return (bitField0_ & 4) == 4;
            }

            public final int getCharParam() {
                return charParam_;
            }

            public final ParameterPBWrap.ParameterPB.Builder setCharParam(int value) {
                bitField0_ |= 4;
                charParam_ = value;
                onChanged();
                return this;
            }

            public final ParameterPBWrap.ParameterPB.Builder clearCharParam() {
                bitField0_ &= -5;
                charParam_ = 0;
                onChanged();
                return this;
            }

            public final boolean hasShortParam() {
                return (bitField0_ & 8) == 8;
            }

            public final int getShortParam() {
                return shortParam_;
            }

            public final ParameterPBWrap.ParameterPB.Builder setShortParam(int value) {
                bitField0_ |= 8;
                shortParam_ = value;
                onChanged();
                return this;
            }

            public final ParameterPBWrap.ParameterPB.Builder clearShortParam() {
                bitField0_ &= -9;
                shortParam_ = 0;
                onChanged();
                return this;
            }

            public final boolean hasIntParam() {
                return (bitField0_ & 0x10) == 16;
            }

            public final int getIntParam() {
                return intParam_;
            }

            public final ParameterPBWrap.ParameterPB.Builder setIntParam(int value) {
                bitField0_ |= 0x10;
                intParam_ = value;
                onChanged();
                return this;
            }

            public final ParameterPBWrap.ParameterPB.Builder clearIntParam() {
                bitField0_ &= -17;
                intParam_ = 0;
                onChanged();
                return this;
            }

            public final boolean hasLongParam() {
                return (bitField0_ & 0x20) == 32;
            }

            public final long getLongParam() {
                return longParam_;
            }

            public final ParameterPBWrap.ParameterPB.Builder setLongParam(long value) {
                bitField0_ |= 0x20;
                longParam_ = value;
                onChanged();
                return this;
            }

            public final ParameterPBWrap.ParameterPB.Builder clearLongParam() {
                bitField0_ &= -33;
                longParam_ = 0L;
                onChanged();
                return this;
            }

            public final boolean hasFloatParam() {
                return (bitField0_ & 0x40) == 64;
            }

            public final float getFloatParam() {
                return floatParam_;
            }

            public final ParameterPBWrap.ParameterPB.Builder setFloatParam(float value) {
                bitField0_ |= 0x40;
                floatParam_ = value;
                onChanged();
                return this;
            }

            public final ParameterPBWrap.ParameterPB.Builder clearFloatParam() {
                bitField0_ &= -65;
                floatParam_ = 0.0F;
                onChanged();
                return this;
            }

            public final boolean hasDoubleParam() {
                return (bitField0_ & 0x80) == 128;
            }

            public final double getDoubleParam() {
                return doubleParam_;
            }

            public final ParameterPBWrap.ParameterPB.Builder setDoubleParam(double value) {
                bitField0_ |= 0x80;
                doubleParam_ = value;
                onChanged();
                return this;
            }

            public final ParameterPBWrap.ParameterPB.Builder clearDoubleParam() {
                bitField0_ &= -129;
                doubleParam_ = 0.0D;
                onChanged();
                return this;
            }

            public final boolean hasStringParam() {
                return (bitField0_ & 0x100) == 256;
            }

            public final String getStringParam() {
                Object ref = stringParam_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    stringParam_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public final ByteString getStringParamBytes() {
                Object ref = stringParam_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    stringParam_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public final ParameterPBWrap.ParameterPB.Builder setStringParam(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    bitField0_ |= 0x100;
                    stringParam_ = value;
                    onChanged();
                    return this;
                }
            }

            public final ParameterPBWrap.ParameterPB.Builder clearStringParam() {
                bitField0_ &= -257;
                stringParam_ = ParameterPBWrap.ParameterPB.getDefaultInstance().getStringParam();
                onChanged();
                return this;
            }

            public final ParameterPBWrap.ParameterPB.Builder setStringParamBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    bitField0_ |= 0x100;
                    stringParam_ = value;
                    onChanged();
                    return this;
                }
            }

            public final boolean hasPojoParam() {
                return (bitField0_ & 0x200) == 512;
            }

            public final String getPojoParam() {
                Object ref = pojoParam_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    pojoParam_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public final ByteString getPojoParamBytes() {
                Object ref = pojoParam_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    pojoParam_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public final ParameterPBWrap.ParameterPB.Builder setPojoParam(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    bitField0_ |= 0x200;
                    pojoParam_ = value;
                    onChanged();
                    return this;
                }
            }

            public final ParameterPBWrap.ParameterPB.Builder clearPojoParam() {
                bitField0_ &= -513;
                pojoParam_ = ParameterPBWrap.ParameterPB.getDefaultInstance().getPojoParam();
                onChanged();
                return this;
            }

            public final ParameterPBWrap.ParameterPB.Builder setPojoParamBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    bitField0_ |= 0x200;
                    pojoParam_ = value;
                    onChanged();
                    return this;
                }
            }

            public final boolean hasBytearrayParam() {
                return (bitField0_ & 0x400) == 1024;
            }

            public final ByteString getBytearrayParam() {
                return bytearrayParam_;
            }

            public final ParameterPBWrap.ParameterPB.Builder setBytearrayParam(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    bitField0_ |= 0x400;
                    bytearrayParam_ = value;
                    onChanged();
                    return this;
                }
            }

            public final ParameterPBWrap.ParameterPB.Builder clearBytearrayParam() {
                bitField0_ &= -1025;
                bytearrayParam_ = ParameterPBWrap.ParameterPB.getDefaultInstance().getBytearrayParam();
                onChanged();
                return this;
            }

            public final boolean hasName() {
                return (bitField0_ & 0x800) == 2048;
            }

            public final String getName() {
                Object ref = name_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    name_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public final ByteString getNameBytes() {
                Object ref = name_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    name_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public final ParameterPBWrap.ParameterPB.Builder setName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    bitField0_ |= 0x800;
                    name_ = value;
                    onChanged();
                    return this;
                }
            }

            public final ParameterPBWrap.ParameterPB.Builder clearName() {
                bitField0_ &= -2049;
                name_ = ParameterPBWrap.ParameterPB.getDefaultInstance().getName();
                onChanged();
                return this;
            }

            public final ParameterPBWrap.ParameterPB.Builder setNameBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    bitField0_ |= 0x800;
                    name_ = value;
                    onChanged();
                    return this;
                }
            }

            public final boolean hasType() {
                return (bitField0_ & 0x1000) == 4096;
            }

            public final ParaType getType() {
                return type_;
            }

            public final ParameterPBWrap.ParameterPB.Builder setType(ParaType value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    bitField0_ |= 0x1000;
                    type_ = value;
                    onChanged();
                    return this;
                }
            }

            public final ParameterPBWrap.ParameterPB.Builder clearType() {
                bitField0_ &= -4097;
                type_ = ParaType.type_bool;
                onChanged();
                return this;
            }
        }

    }

}
