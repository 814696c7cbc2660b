/*
 * Defines a protocol buffer request message with four string fields and one enum field, a builder
 * for it, a nested enum with three values, and a read-only interface that both the message and the
 * builder implement. A static initializer builds the file descriptor from serialized descriptor
 * data. From it come the message descriptor and the reflection accessor table that the message,
 * the builder and the enum all look up. Incoming bytes go through PARSER into the private stream
 * constructor, which sets a presence bit for each field it reads. Outgoing bytes come from
 * writeTo, which emits only the fields whose bit is set, followed by any preserved unknown fields.
 * build() won't return a message until timestamp, reqType and phoneNum are all present.
 */
package com.qualerix.mobile.lib.base.protobuf;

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

public final class ScodeReqPBWrap {

    /**
     * Assigned inside the assigner callback in the static initializer rather than in its
     * declaration, so it can't be final, and it is null until that callback has run.
     */
    static Descriptors.FileDescriptor descriptor;
    /**
     * Message type 0 of the file descriptor; ScodeReqPB, its Builder and ReqType all resolve their
     * descriptors through this field.
     */
    private static final Descriptors.Descriptor internal_static_protocol_ScodeReqPB_descriptor;
    /**
     * Created unbound; ensureFieldAccessorsInitialized binds it by reflection to the message and
     * builder classes on first use, and later calls reuse that binding.
     */
    private static GeneratedMessage.FieldAccessorTable internal_static_protocol_ScodeReqPB_fieldAccessorTable;

    private ScodeReqPBWrap() {
    }

    public static void registerAllExtensions(
            ExtensionRegistry registry) {
    }

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    static {
        // The hard-coded tags in the parsing constructor and the field numbers in writeTo must
        // agree with this data, because reflection reads the descriptor while the direct paths use
        // the constants, so change them together.
        String[] descriptorData = {
                "\n\027protocol.ScodeReq.proto\022\010protocol\"\266\001\n\nS" +
                        "codeReqPB\022\020\n\010pversion\030\001 \001(\t\022\021\n\ttimestamp" +
                        "\030\002 \002(\t\022-\n\007reqType\030\003 \002(\0162\034.protocol.ScodeR" +
                        "eqPB.ReqType\022\020\n\010phoneNum\030\004 \002(\t\022\r\n\005scode\030" +
                        "\005 \001(\t\"3\n\007ReqType\022\014\n\010chkPhone\020\001\022\014\n\010chkScod" +
                        "e\020\002\022\014\n\010getScode\020\003BB\n0com.qualerix.server.fra" +
                        "mework.protocol.protobuffB\016ScodeReqPBWrap"
        };
        // The callback receives the built root descriptor, and storing it here is what makes
        // getDescriptor() non-null for the lookups that follow; returning null supplies no
        // extension registry.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        // The empty array means the descriptor is built without reference to any other file
        // descriptor.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{
                }, assigner);
        // This must run after internalBuildGeneratedFileFrom, since getDescriptor() reads the
        // field that the callback sets.
        internal_static_protocol_ScodeReqPB_descriptor = getDescriptor()
                .getMessageTypes().get(0);
        // The names must stay in field order and match the method suffixes, because the table
        // finds accessors reflectively by name; for example "PhoneNum" binds hasPhoneNum,
        // getPhoneNum and setPhoneNumber-style setters on the builder.
        internal_static_protocol_ScodeReqPB_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_protocol_ScodeReqPB_descriptor,
                new String[]{
                        "Pversion", "Timestamp", "ReqType", "PhoneNum", "Scode"
                });
    }

    /**
     * Field values and presence bits don't change after construction; only the cached form of a
     * string field switches lazily between String and ByteString inside the getters.
     */
    public static final class ScodeReqPB extends
            GeneratedMessage
            implements ScodeReqPBOrBuilder {

        /**
         * Used by Builder.buildPartial, which then writes the fields and bits directly; the
         * unknown fields are taken from the builder.
         */
        private ScodeReqPB(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Skips field setup; only the default instance is made this way, and the static block
         * below gives it its field values.
         */
        private ScodeReqPB(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Its bitField0_ stays 0, so every has-method on the default instance returns false.
         */
        private static final ScodeReqPB
                defaultInstance = new ScodeReqPB(true);

        static {
            // Without this call the string fields of the default instance would be null and the
            // getters would throw when they decode them; afterwards they are "" and reqType_ is
            // chkPhone.
            defaultInstance.initFields();
        }

        public static ScodeReqPB getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public ScodeReqPB getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Reads fields until the input ends or an end-group tag is seen. A tag is (field number <<
         * 3) | wire type, so field 1 length-delimited gives 10 and field 3 varint gives 24. When a
         * field appears twice, the later value overwrites the earlier one.
         */
        private ScodeReqPB(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults are set first, so fields absent from the input read as "" or chkPhone
            // instead of null.
            initFields();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of input, which ends the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unlisted tags are kept in unknownFields, and so is a known field
                            // number sent with a different wire type, because its tag differs; a
                            // false return signals an end-group tag, which also ends this message.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            bitField0_ |= 0x00000001;
                            // Kept as raw bytes; UTF-8 decoding is deferred until getPversion() is
                            // called.
                            pversion_ = input.readBytes();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            timestamp_ = input.readBytes();
                            break;
                        }
                        case 24: {
                            int rawValue = input.readEnum();
                            // Numbers outside 1..3 give null. For example, raw value 7 is stored
                            // as unknown field 3 so it survives re-serialization, the presence bit
                            // stays clear, and the message then fails isInitialized().
                            ReqType value = ReqType.valueOf(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(3, rawValue);
                            } else {
                                bitField0_ |= 0x00000004;
                                reqType_ = value;
                            }
                            break;
                        }
                        case 34: {
                            bitField0_ |= 0x00000008;
                            phoneNum_ = input.readBytes();
                            break;
                        }
                        case 42: {
                            bitField0_ |= 0x00000010;
                            scode_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly read message is attached so that callers such as Builder.mergeFrom
                // can still recover the fields read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O errors are rewrapped, so this path only ever reports
                // InvalidProtocolBufferException carrying the unfinished message.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so the unfinished message attached above
                // also carries the unknown fields gathered so far.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return ScodeReqPBWrap.internal_static_protocol_ScodeReqPB_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return ScodeReqPBWrap.internal_static_protocol_ScodeReqPB_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ScodeReqPB.class, Builder.class);
        }

        /**
         * Every static parseFrom and parseDelimitedFrom overload delegates here. AbstractParser
         * wraps parsePartialFrom, and its non-partial methods then check isInitialized, so a
         * missing required field raises an exception.
         */
        public static Parser<ScodeReqPB> PARSER = new com.google.protobuf.AbstractParser<ScodeReqPB>() {
            @Override
            public ScodeReqPB parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ScodeReqPB(input, extensionRegistry);
            }
        };

        @Override
        public Parser<ScodeReqPB> getParserForType() {
            return PARSER;
        }

        /**
         * Protobuf enum {@code protocol.ScodeReqPB.ReqType}
         */
        public enum ReqType
                implements ProtocolMessageEnum {
            /**
             * <code>chkPhone = 1;</code>
             */
            chkPhone(0, 1),
            /**
             * <code>chkScode = 2;</code>
             */
            chkScode(1, 2),
            /**
             * <code>getScode = 3;</code>
             */
            getScode(2, 3),
            ;

            /**
             * <code>chkPhone = 1;</code>
             */
            public static final int chkPhone_VALUE = 1;
            /**
             * <code>chkScode = 2;</code>
             */
            public static final int chkScode_VALUE = 2;
            /**
             * <code>getScode = 3;</code>
             */
            public static final int getScode_VALUE = 3;


            /**
             * Returns the wire number (1..3), which is neither the ordinal nor the descriptor
             * index.
             */
            public final int getNumber() {
                return value;
            }

            /**
             * Unknown numbers, 0 included, return null instead of throwing, and the parsing
             * constructor relies on that to keep them as unknown fields.
             */
            public static ReqType valueOf(int value) {
                switch (value) {
                    case 1:
                        return chkPhone;
                    case 2:
                        return chkScode;
                    case 3:
                        return getScode;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<ReqType>
            internalGetValueMap() {
                return internalValueMap;
            }

            /**
             * Defers to valueOf(int), so it also yields null for unrecognized numbers.
             */
            private static Internal.EnumLiteMap<ReqType>
                    internalValueMap =
                    new Internal.EnumLiteMap<ReqType>() {
                        @Override
                        public ReqType findValueByNumber(int number) {
                            return ReqType.valueOf(number);
                        }
                    };

            @Override
            public final Descriptors.EnumValueDescriptor
            getValueDescriptor() {
                // Looks the constant up by index, its position in the descriptor's value list; for
                // example getScode has index 2 and number 3.
                return getDescriptor().getValues().get(index);
            }

            @Override
            public final Descriptors.EnumDescriptor
            getDescriptorForType() {
                return getDescriptor();
            }

            public static final Descriptors.EnumDescriptor
            getDescriptor() {
                // Enum type 0 of the message descriptor; it is resolved only after the outer
                // static initializer has built the descriptors.
                return ScodeReqPB.getDescriptor().getEnumTypes().get(0);
            }

            /**
             * Cached once, because values() returns a fresh copy of the array on every call.
             */
            private static final ReqType[] VALUES = values();

            public static ReqType valueOf(
                    Descriptors.EnumValueDescriptor desc) {
                // Rejects a descriptor from another enum type, whose index would otherwise pick an
                // unrelated constant here.
                if (desc.getType() != getDescriptor()) {
                    throw new IllegalArgumentException(
                            "EnumValueDescriptor is not for this type.");
                }
                return VALUES[desc.getIndex()];
            }

            /**
             * index is the position in the descriptor's value list and value is the number on the
             * wire; the constants pair them as (0,1), (1,2) and (2,3).
             */
            private final int index;
            private final int value;

            private ReqType(int index, int value) {
                this.index = index;
                this.value = value;
            }
        }

        /**
         * Presence bits are 0x01 pversion, 0x02 timestamp, 0x04 reqType, 0x08 phoneNum and 0x10
         * scode; a clear bit means the field is absent even though it holds a default value.
         */
        private int bitField0_;
        public static final int PVERSION_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a ByteString, and the two getters below swap in whichever form
         * was last requested.
         */
        private Object pversion_;

        public boolean hasPversion() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * Decodes the bytes and caches the String only when they are valid UTF-8. Invalid input
         * therefore keeps its original bytes for re-serialization, and every call decodes them
         * again, with invalid sequences replaced.
         */
        public String getPversion() {
            Object ref = pversion_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    pversion_ = s;
                }
                return s;
            }
        }

        public ByteString
        getPversionBytes() {
            // Encodes once and caches the ByteString, so writeTo and getSerializedSize don't
            // re-encode the string each time.
            Object ref = pversion_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                pversion_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int TIMESTAMP_FIELD_NUMBER = 2;
        private Object timestamp_;

        public boolean hasTimestamp() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * Uses the same decode-and-cache rule as getPversion; timestamp is one of the fields that
         * isInitialized requires.
         */
        public String getTimestamp() {
            Object ref = timestamp_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    timestamp_ = s;
                }
                return s;
            }
        }

        public ByteString
        getTimestampBytes() {
            Object ref = timestamp_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                timestamp_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int REQTYPE_FIELD_NUMBER = 3;
        private ReqType reqType_;

        public boolean hasReqType() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public ReqType getReqType() {
            // Returns chkPhone when the field is absent, so callers must check hasReqType() to
            // tell an explicit chkPhone from no value at all.
            return reqType_;
        }

        public static final int PHONENUM_FIELD_NUMBER = 4;
        private Object phoneNum_;

        public boolean hasPhoneNum() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * Uses the same decode-and-cache rule as getPversion; phoneNum is one of the fields that
         * isInitialized requires.
         */
        public String getPhoneNum() {
            Object ref = phoneNum_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    phoneNum_ = s;
                }
                return s;
            }
        }

        public ByteString
        getPhoneNumBytes() {
            Object ref = phoneNum_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                phoneNum_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int SCODE_FIELD_NUMBER = 5;
        private Object scode_;

        public boolean hasScode() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        /**
         * Same caching as the other string getters; scode is optional, so an absent value reads as
         * "".
         */
        public String getScode() {
            Object ref = scode_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    scode_ = s;
                }
                return s;
            }
        }

        public ByteString
        getScodeBytes() {
            Object ref = scode_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                scode_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Presence bits are left untouched here, so these defaults never count as set values.
         */
        private void initFields() {
            pversion_ = "";
            timestamp_ = "";
            reqType_ = ReqType.chkPhone;
            phoneNum_ = "";
            scode_ = "";
        }

        /**
         * -1 means not computed, 0 means false and 1 means true; the cache holds because presence
         * bits don't change after construction.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;

            // Only timestamp, reqType and phoneNum are checked; pversion and scode may be absent.
            if (!hasTimestamp()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasReqType()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasPhoneNum()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            // Fills the size cache before any output; the returned value isn't used here.
            getSerializedSize();
            // Fields are written in ascending field number and only when their bit is set, so a
            // default that was never set isn't emitted.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getPversionBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getTimestampBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeEnum(3, reqType_.getNumber());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getPhoneNumBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBytes(5, getScodeBytes());
            }
            // Unrecognized input, such as an unknown enum number, is written back after the known
            // fields.
            getUnknownFields().writeTo(output);
        }

        /**
         * -1 means not computed yet; once computed the value stays, since the content doesn't
         * change.
         */
        private int memoizedSerializedSize = -1;

        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Each term is the tag size plus the payload. For example, pversion "abc" costs 1
                // tag byte + 1 length byte + 3 data bytes = 5, and reqType getScode costs 1 tag
                // byte + 1 varint byte = 2.
                size += CodedOutputStream
                        .computeBytesSize(1, getPversionBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getTimestampBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeEnumSize(3, reqType_.getNumber());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeBytesSize(4, getPhoneNumBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeBytesSize(5, getScodeBytes());
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            // Defers to the base class, which has Java serialization carry the message as its
            // encoded form.
            return super.writeReplace();
        }

        public static ScodeReqPB parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ScodeReqPB parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ScodeReqPB parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ScodeReqPB parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ScodeReqPB parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ScodeReqPB parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first and then exactly that many bytes, so several messages
         * can share one stream.
         */
        public static ScodeReqPB parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ScodeReqPB parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ScodeReqPB parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ScodeReqPB parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Only the fields set in prototype are copied, together with their presence bits and its
         * unknown fields.
         */
        public static Builder newBuilder(ScodeReqPB prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Changes made on this builder are reported to the parent builder through onChanged.
         */
        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code protocol.ScodeReqPB}
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements ScodeReqPBOrBuilder {
            /**
             * Uses the same bit layout as the message's bitField0_; buildPartial copies these bits
             * into the result.
             */
            private int bitField0_;
            private Object pversion_ = "";

            public boolean hasPversion() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public String getPversion() {
                Object ref = pversion_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        pversion_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getPversionBytes() {
                Object ref = pversion_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    pversion_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Null is refused, so a field never holds null, which the getters' casts and the
             * writer depend on.
             */
            public Builder setPversion(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                pversion_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears the bit and restores "", the default instance's value, so the field is no
             * longer written.
             */
            public Builder clearPversion() {
                bitField0_ = (bitField0_ & ~0x00000001);
                pversion_ = getDefaultInstance().getPversion();
                onChanged();
                return this;
            }

            /**
             * Stores the bytes as given, without checking UTF-8; getPversion decodes them later.
             */
            public Builder setPversionBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                pversion_ = value;
                onChanged();
                return this;
            }

            private Object timestamp_ = "";

            public boolean hasTimestamp() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public String getTimestamp() {
                Object ref = timestamp_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        timestamp_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getTimestampBytes() {
                Object ref = timestamp_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    timestamp_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Sets bit 0x02, one of the three bits that build() requires.
             */
            public Builder setTimestamp(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                timestamp_ = value;
                onChanged();
                return this;
            }

            public Builder clearTimestamp() {
                bitField0_ = (bitField0_ & ~0x00000002);
                timestamp_ = getDefaultInstance().getTimestamp();
                onChanged();
                return this;
            }

            /**
             * As with the other byte setters, the bytes are stored unvalidated and decoded lazily
             * by getTimestamp.
             */
            public Builder setTimestampBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                timestamp_ = value;
                onChanged();
                return this;
            }

            private ReqType reqType_ = ReqType.chkPhone;

            public boolean hasReqType() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public ReqType getReqType() {
                return reqType_;
            }

            /**
             * Sets bit 0x04; the enum type itself restricts the stored value to the three known
             * constants.
             */
            public Builder setReqType(ReqType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                reqType_ = value;
                onChanged();
                return this;
            }

            public Builder clearReqType() {
                bitField0_ = (bitField0_ & ~0x00000004);
                // Uses the same default as initFields, so a cleared builder matches the default
                // instance.
                reqType_ = ReqType.chkPhone;
                onChanged();
                return this;
            }


            private Object phoneNum_ = "";

            public boolean hasPhoneNum() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public String getPhoneNum() {
                Object ref = phoneNum_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        phoneNum_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getPhoneNumBytes() {
                Object ref = phoneNum_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    phoneNum_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Sets bit 0x08, the last of the three bits that build() requires.
             */
            public Builder setPhoneNum(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                phoneNum_ = value;
                onChanged();
                return this;
            }

            public Builder clearPhoneNum() {
                bitField0_ = (bitField0_ & ~0x00000008);
                phoneNum_ = getDefaultInstance().getPhoneNum();
                onChanged();
                return this;
            }

            public Builder setPhoneNumBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                phoneNum_ = value;
                onChanged();
                return this;
            }

            private Object scode_ = "";

            public boolean hasScode() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            public String getScode() {
                Object ref = scode_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        scode_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getScodeBytes() {
                Object ref = scode_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    scode_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * scode is optional; leaving it unset keeps it out of the encoded output.
             */
            public Builder setScode(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                scode_ = value;
                onChanged();
                return this;
            }

            public Builder clearScode() {
                bitField0_ = (bitField0_ & ~0x00000010);
                scode_ = getDefaultInstance().getScode();
                onChanged();
                return this;
            }

            public Builder setScodeBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                scode_ = value;
                onChanged();
                return this;
            }

            public static final Descriptors.Descriptor
            getDescriptor() {
                return ScodeReqPBWrap.internal_static_protocol_ScodeReqPB_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return ScodeReqPBWrap.internal_static_protocol_ScodeReqPB_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                ScodeReqPB.class, Builder.class);
            }

            /**
             * Reached only through create(), which newBuilder() calls.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (ScodeReqPB.alwaysUseFieldBuilders) {
                }
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                // The base class resets its own state, such as unknown fields, first; then each
                // field and its bit are reset.
                super.clear();
                pversion_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                timestamp_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                reqType_ = ReqType.chkPhone;
                bitField0_ = (bitField0_ & ~0x00000004);
                phoneNum_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                scode_ = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }

            @Override
            public Builder clone() {
                // Goes through buildPartial and mergeFrom, so only the set fields and the unknown
                // fields reach the copy, and later edits to either builder don't affect the other.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return ScodeReqPBWrap.internal_static_protocol_ScodeReqPB_descriptor;
            }

            @Override
            public ScodeReqPB getDefaultInstanceForType() {
                return ScodeReqPB.getDefaultInstance();
            }

            @Override
            public ScodeReqPB build() {
                // Throws when timestamp, reqType or phoneNum is unset; buildPartial skips this
                // check.
                ScodeReqPB result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public ScodeReqPB buildPartial() {
                // Values are copied whether or not their bit is set, but only set bits carry over;
                // unset fields already hold their defaults, so the result matches a parsed
                // message.
                ScodeReqPB result = new ScodeReqPB(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.pversion_ = pversion_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.timestamp_ = timestamp_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.reqType_ = reqType_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.phoneNum_ = phoneNum_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.scode_ = scode_;
                result.bitField0_ = to_bitField0_;
                // Marks the builder clean, so its next change notifies a parent builder again.
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                // Messages of any other type go through the reflective merge in the base class.
                if (other instanceof ScodeReqPB) {
                    return mergeFrom((ScodeReqPB) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(ScodeReqPB other) {
                // Identity check: merging the shared default instance adds nothing, so it returns
                // at once.
                if (other == ScodeReqPB.getDefaultInstance())
                    return this;
                if (other.hasPversion()) {
                    bitField0_ |= 0x00000001;
                    // The stored form, String or ByteString, is copied directly without decoding;
                    // both are immutable.
                    pversion_ = other.pversion_;
                    onChanged();
                }
                if (other.hasTimestamp()) {
                    bitField0_ |= 0x00000002;
                    timestamp_ = other.timestamp_;
                    onChanged();
                }
                if (other.hasReqType()) {
                    // Goes through the setter, which also sets bit 0x04 and calls onChanged.
                    setReqType(other.getReqType());
                }
                if (other.hasPhoneNum()) {
                    bitField0_ |= 0x00000008;
                    phoneNum_ = other.phoneNum_;
                    onChanged();
                }
                if (other.hasScode()) {
                    bitField0_ |= 0x00000010;
                    scode_ = other.scode_;
                    onChanged();
                }
                // Unknown fields are added to those already held rather than replacing them.
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * Not memoized like the message's version, because builder fields can still change.
             */
            public final boolean isInitialized() {
                if (!hasTimestamp()) {
                    return false;
                }
                if (!hasReqType()) {
                    return false;
                }
                if (!hasPhoneNum()) {
                    return false;
                }
                return true;
            }

            /**
             * Parses a whole message from the stream and merges it, so each field set in the input
             * overwrites the builder's value and all other fields are kept.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ScodeReqPB parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The finally block still merges the fields read before the failure, and only
                    // then does the exception propagate.
                    parsedMessage = (ScodeReqPB) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
        }
    }

    /**
     * A read-only view shared by ScodeReqPB and its Builder, so code can read either one through a
     * single type.
     */
    public interface ScodeReqPBOrBuilder
            extends MessageOrBuilder {
        boolean hasPversion();

        String getPversion();

        public ByteString
        getPversionBytes();

        boolean hasTimestamp();

        String getTimestamp();

        public ByteString
        getTimestampBytes();

        boolean hasReqType();

        ScodeReqPB.ReqType getReqType();

        boolean hasPhoneNum();

        String getPhoneNum();

        public ByteString
        getPhoneNumBytes();

        boolean hasScode();

        String getScode();

        public ByteString
        getScodeBytes();
    }
}
