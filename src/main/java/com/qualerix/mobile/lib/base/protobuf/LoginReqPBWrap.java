/*
 * Defines LoginReqPB, a protocol buffer message for a login or logout request made of seven string
 * fields and two enum fields, plus its Builder, the ReqType and Identity enums and the descriptor
 * that describes them. Parsing runs from the static parseFrom methods through PARSER into a
 * private constructor that reads tagged fields, sets one presence bit per field in bitField0_ and
 * keeps unrecognised tags and enum numbers as unknown fields. Building runs the other way: Builder
 * setters fill the builder's own fields and mask, and buildPartial copies them into a new message
 * whose getSerializedSize and writeTo emit only fields with their bit set. The outer class's
 * static initializer creates the file descriptor and field accessor table that the message, the
 * builder and both enums share for reflection. Timestamp, request type and identity must be
 * present for build and for the checking parse methods to succeed.
 */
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

public final class LoginReqPBWrap {
   /**
    * Holds only static members; the private constructor keeps it from being instantiated.
    */
   private LoginReqPBWrap() {
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
   }

   /**
    * Returns the file descriptor assigned by the static initializer at the bottom of this class;
    * the nested types take their message and enum descriptors from it.
    */
   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   /**
    * Descriptor of the message type, set once in the static initializer from index 0 of the file's
    * message types.
    */
   private static final Descriptors.Descriptor internal_static_protocol_LoginReqPB_descriptor;
   /**
    * Reflection table mapping descriptor fields to the get, set and has methods of LoginReqPB and
    * its Builder; it is bound lazily by ensureFieldAccessorsInitialized.
    */
   private static GeneratedMessage.FieldAccessorTable internal_static_protocol_LoginReqPB_fieldAccessorTable;
   /**
    * Assigned by the descriptor assigner callback during static initialization rather than
    * directly in the initializer, which is why it is not final.
    */
   static Descriptors.FileDescriptor descriptor;

   /**
    * Read-only view shared by LoginReqPB and its Builder, so code that only reads fields can
    * accept either one. Each string field has a has method, a String getter and a ByteString
    * getter; the enum fields have no bytes form.
    */
   public interface LoginReqPBOrBuilder extends MessageOrBuilder {
      boolean hasPversion();

      String getPversion();

      ByteString getPversionBytes();

      boolean hasTimestamp();

      String getTimestamp();

      ByteString getTimestampBytes();

      boolean hasReqType();

      LoginReqPB.ReqType getReqType();

      boolean hasIdentity();

      LoginReqPB.Identity getIdentity();

      boolean hasPhoneNum();

      String getPhoneNum();

      ByteString getPhoneNumBytes();

      boolean hasPasswd();

      String getPasswd();

      ByteString getPasswdBytes();

      boolean hasUuid();

      String getUuid();

      ByteString getUuidBytes();

      boolean hasSecret();

      String getSecret();

      ByteString getSecretBytes();

      boolean hasSessionId();

      String getSessionId();

      ByteString getSessionIdBytes();
   }

   public static final class LoginReqPB extends GeneratedMessage
         implements LoginReqPBOrBuilder {
      private static final long serialVersionUID = 0L;
      /**
       * Presence mask with one bit per field in field-number order, from bit value 1 for pversion
       * up to 256 (0x100) for sessionId. A field is reported present and written out only when its
       * bit is set.
       */
      private int bitField0_;
      public static final int PVERSION_FIELD_NUMBER = 1;
      /**
       * Holds either a String or a ByteString; the getters convert between the two forms and cache
       * the result here. The other string fields below follow the same scheme.
       */
      private Object pversion_;
      public static final int TIMESTAMP_FIELD_NUMBER = 2;
      private Object timestamp_;
      public static final int REQTYPE_FIELD_NUMBER = 3;
      private LoginReqPB.ReqType reqType_;
      public static final int IDENTITY_FIELD_NUMBER = 4;
      private LoginReqPB.Identity identity_;
      public static final int PHONENUM_FIELD_NUMBER = 5;
      private Object phoneNum_;
      public static final int PASSWD_FIELD_NUMBER = 6;
      private Object passwd_;
      public static final int UUID_FIELD_NUMBER = 7;
      private Object uuid_;
      public static final int SECRET_FIELD_NUMBER = 8;
      private Object secret_;
      public static final int SESSIONID_FIELD_NUMBER = 9;
      private Object sessionId_;
      /**
       * Tags this class does not read, and enum numbers outside ReqType or Identity, end up here
       * and are written back by writeTo, so unrecognised data survives a parse and reserialize
       * round trip.
       */
      private final UnknownFieldSet unknownFields;
      /**
       * Every static parseFrom and parseDelimitedFrom delegates here; parsePartialFrom builds the
       * message through the stream constructor and does not itself check the required fields.
       */
      public static Parser<LoginReqPB> PARSER = new AbstractParser<LoginReqPB>() {
         @Override // com.google.protobuf.Parser
         public LoginReqPB parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                 throws InvalidProtocolBufferException {
            return new LoginReqPB(input, extensionRegistry);
         }
      };
      /**
       * Created once in the static block below with all defaults and no presence bits set;
       * Builder.mergeFrom compares against it by identity as a shortcut.
       */
      private static final LoginReqPB defaultInstance;
      /**
       * -1 means not yet checked, 0 means a required field is missing, 1 means all required fields
       * are present.
       */
      private byte memoizedIsInitialized;
      /**
       * -1 until getSerializedSize first runs. The String/ByteString caching in the getters does
       * not change the encoded bytes, so the cached size stays correct.
       */
      private int memoizedSerializedSize;

      /**
       * Parses one message, reading tag after tag until the stream ends (tag 0) or
       * parseUnknownField reports an end-group tag. Each known tag is the field number times eight
       * plus the wire type: field 1, length-delimited type 2, gives 1*8+2 = 10; field 3, varint
       * type 0, gives 3*8 = 24.
       */
      private LoginReqPB(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         memoizedIsInitialized = -1;
         memoizedSerializedSize = -1;
         // Defaults must be in place before reading so that absent fields hold "" or the first
         // enum constant instead of null.
         initFields();
         UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
         boolean done = false;
         try {
            while (!done) {
               int tag = input.readTag();
               if (tag == 0) {
                  done = true;
               } else if (tag == 10) {
                  // Kept as raw bytes; conversion to String waits until getPversion is called, so
                  // invalid UTF-8 does not fail the parse.
                  ByteString bs = input.readBytes();
                  // A repeated occurrence of the same tag overwrites the earlier value, so the
                  // last one on the wire wins.
                  bitField0_ |= 1;
                  pversion_ = bs;
               } else if (tag == 18) {
                  ByteString bs = input.readBytes();
                  bitField0_ |= 2;
                  timestamp_ = bs;
               } else if (tag == 24) {
                  int rawValue = input.readEnum();
                  // valueOf returns null for any number other than 1 and 2.
                  LoginReqPB.ReqType reqType = LoginReqPB.ReqType.valueOf(rawValue);
                  if (reqType == null) {
                     // An unrecognised number such as 7 is kept as unknown field 3 rather than
                     // dropped; hasReqType stays false and reqType_ keeps its default, login.
                     unknownFieldsBuilder.mergeVarintField(3, rawValue);
                  } else {
                     bitField0_ |= 4;
                     reqType_ = reqType;
                  }
               } else if (tag == 32) {
                  int rawValue = input.readEnum();
                  LoginReqPB.Identity identity = LoginReqPB.Identity.valueOf(rawValue);
                  if (identity == null) {
                     // Same treatment as the request type: an unrecognised identity number becomes
                     // unknown field 4 and presence bit 8 is not set.
                     unknownFieldsBuilder.mergeVarintField(4, rawValue);
                  } else {
                     bitField0_ |= 8;
                     identity_ = identity;
                  }
               } else if (tag == 42) {
                  ByteString bs = input.readBytes();
                  bitField0_ |= 16;
                  phoneNum_ = bs;
               } else if (tag == 50) {
                  ByteString bs = input.readBytes();
                  bitField0_ |= 32;
                  passwd_ = bs;
               } else if (tag == 58) {
                  ByteString bs = input.readBytes();
                  bitField0_ |= 64;
                  uuid_ = bs;
               } else if (tag == 66) {
                  ByteString bs = input.readBytes();
                  bitField0_ |= 128;
                  secret_ = bs;
               } else if (tag == 74) {
                  ByteString bs = input.readBytes();
                  bitField0_ |= 256;
                  sessionId_ = bs;
               } else if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                  done = true;
               }
            }
         } catch (InvalidProtocolBufferException e) {
            // Attaching the partly filled message lets callers such as Builder.mergeFrom recover
            // the fields read before the error.
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            // Plain I/O failures are rewrapped so callers see one exception type that also carries
            // the partial message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
         } finally {
            // Runs on success and failure alike, so the final unknownFields is always assigned,
            // even for an unfinished message.
            unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
         }
      }

      /**
       * Used by Builder.buildPartial, which copies the field values and presence bits in after
       * this returns; unknown fields come from the builder.
       */
      private LoginReqPB(GeneratedMessage.Builder<?> builder) {
         super(builder);
         memoizedIsInitialized = -1;
         memoizedSerializedSize = -1;
         unknownFields = builder.getUnknownFields();
      }

      /**
       * Used only for the default instance; it skips initFields, so the static block calls
       * initFields right after.
       */
      private LoginReqPB(boolean noInit) {
         memoizedIsInitialized = -1;
         memoizedSerializedSize = -1;
         unknownFields = UnknownFieldSet.getDefaultInstance();
      }

      public static LoginReqPB getDefaultInstance() {
         return defaultInstance;
      }

      @Override
      public final LoginReqPB getDefaultInstanceForType() {
         return defaultInstance;
      }

      @Override
      public final UnknownFieldSet getUnknownFields() {
         return unknownFields;
      }

      /**
       * Message descriptor taken from the outer class's static state; both enums look up their own
       * descriptors through it.
       */
      public static final Descriptors.Descriptor getDescriptor() {
         return LoginReqPBWrap.internal_static_protocol_LoginReqPB_descriptor;
      }

      @Override
      protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
         // The shared table is bound to this class and Builder on first use; reflective field
         // access goes through it afterward.
         return LoginReqPBWrap.internal_static_protocol_LoginReqPB_fieldAccessorTable.ensureFieldAccessorsInitialized(LoginReqPB.class, Builder.class);
      }

      public Parser<LoginReqPB> getParserForType() {
         return PARSER;
      }

      @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
      public final boolean hasPversion() {
         // Presence is tracked apart from the value, which tells an explicitly sent empty string
         // from an absent field; both read as "" through getPversion.
         return (bitField0_ & 0x1) == 1;
      }

      @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
      public final String getPversion() {
         // Values read off the wire arrive as ByteString; values set on a builder arrive as
         // String.
         Object ref = pversion_;
         if ((ref instanceof String)) {
            return (String) ref;
         }
         ByteString bytes = (ByteString) ref;
         // Decoding replaces malformed sequences, so the returned text may differ from the stored
         // bytes.
         String str = bytes.toStringUtf8();
         // Caching the String only for valid UTF-8 keeps malformed bytes intact in pversion_, so
         // writeTo still emits exactly what was received; valid text takes the fast path above on
         // the next call.
         if (bytes.isValidUtf8()) {
            pversion_ = str;
         }
         return str;
      }

      @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
      public final ByteString getPversionBytes() {
         Object ref = pversion_;
         if ((ref instanceof String)) {
            // Encoding once and storing the ByteString lets later calls, including those from
            // getSerializedSize and writeTo, reuse it.
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            pversion_ = bytes;
            return bytes;
         }
         return (ByteString) ref;
      }

      @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
      public final boolean hasTimestamp() {
         // Timestamp is one of the three fields isInitialized requires; a message without it fails
         // build and the checking parse methods.
         return (bitField0_ & 0x2) == 2;
      }

      @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
      public final String getTimestamp() {
         // Same lazy caching as getPversion; a timestamp whose bytes are not valid UTF-8 is
         // decoded again on every call because it is never cached as a String.
         Object ref = timestamp_;
         if ((ref instanceof String)) {
            return (String) ref;
         }
         ByteString bytes = (ByteString) ref;
         String str = bytes.toStringUtf8();
         if (bytes.isValidUtf8()) {
            timestamp_ = str;
         }
         return str;
      }

      @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
      public final ByteString getTimestampBytes() {
         // This encoded form is what getSerializedSize measures and writeTo writes as field 2.
         Object ref = timestamp_;
         if ((ref instanceof String)) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            timestamp_ = bytes;
            return bytes;
         }
         return (ByteString) ref;
      }

      @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
      public final boolean hasReqType() {
         // Required like the timestamp; it is false when the wire carried a request type number
         // other than 1 or 2, since that value went to the unknown fields.
         return (bitField0_ & 0x4) == 4;
      }

      @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
      public final ReqType getReqType() {
         // Never null: it holds login until a valid value is parsed or merged in.
         return reqType_;
      }

      @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
      public final boolean hasIdentity() {
         // Required; false both when the field was absent and when it carried an unrecognised
         // number.
         return (bitField0_ & 0x8) == 8;
      }

      @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
      public final Identity getIdentity() {
         // Returns roki whenever hasIdentity is false.
         return identity_;
      }

      @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
      public final boolean hasPhoneNum() {
         // Phone number, password, uuid, secret and session id are all optional: isInitialized
         // does not look at bits 16 through 256.
         return (bitField0_ & 0x10) == 16;
      }

      @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
      public final String getPhoneNum() {
         // Caches the decoded text only when the bytes are valid UTF-8, like the other string
         // fields.
         Object ref = phoneNum_;
         if ((ref instanceof String)) {
            return (String) ref;
         }
         ByteString bytes = (ByteString) ref;
         String str = bytes.toStringUtf8();
         if (bytes.isValidUtf8()) {
            phoneNum_ = str;
         }
         return str;
      }

      @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
      public final ByteString getPhoneNumBytes() {
         // Field 5 goes on the wire under tag 5*8+2 = 42 followed by these bytes.
         Object ref = phoneNum_;
         if ((ref instanceof String)) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            phoneNum_ = bytes;
            return bytes;
         }
         return (ByteString) ref;
      }

      @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
      public final boolean hasPasswd() {
         return (bitField0_ & 0x20) == 32;
      }

      @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
      public final String getPasswd() {
         // The password is held in whichever form it was last read as; reading it as text replaces
         // the wire bytes with a String when they are valid UTF-8.
         Object ref = passwd_;
         if ((ref instanceof String)) {
            return (String) ref;
         }
         ByteString bytes = (ByteString) ref;
         String str = bytes.toStringUtf8();
         if (bytes.isValidUtf8()) {
            passwd_ = str;
         }
         return str;
      }

      @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
      public final ByteString getPasswdBytes() {
         Object ref = passwd_;
         if ((ref instanceof String)) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            passwd_ = bytes;
            return bytes;
         }
         return (ByteString) ref;
      }

      @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
      public final boolean hasUuid() {
         // Bit 0x40 = 64 marks uuid presence; a uuid set to "" through the builder still counts as
         // present and is written as an empty length-delimited field.
         return (bitField0_ & 0x40) == 64;
      }

      @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
      public final String getUuid() {
         Object ref = uuid_;
         if ((ref instanceof String)) {
            return (String) ref;
         }
         ByteString bytes = (ByteString) ref;
         String str = bytes.toStringUtf8();
         if (bytes.isValidUtf8()) {
            uuid_ = str;
         }
         return str;
      }

      @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
      public final ByteString getUuidBytes() {
         Object ref = uuid_;
         if ((ref instanceof String)) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            uuid_ = bytes;
            return bytes;
         }
         return (ByteString) ref;
      }

      @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
      public final boolean hasSecret() {
         // Bit 0x80 = 128; it is set only by parsing tag 66, by setSecret or setSecretBytes, or by
         // merging in a message that has it.
         return (bitField0_ & 0x80) == 128;
      }

      @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
      public final String getSecret() {
         Object ref = secret_;
         if ((ref instanceof String)) {
            return (String) ref;
         }
         ByteString bytes = (ByteString) ref;
         String str = bytes.toStringUtf8();
         if (bytes.isValidUtf8()) {
            secret_ = str;
         }
         return str;
      }

      @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
      public final ByteString getSecretBytes() {
         Object ref = secret_;
         if ((ref instanceof String)) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            secret_ = bytes;
            return bytes;
         }
         return (ByteString) ref;
      }

      @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
      public final boolean hasSessionId() {
         // Bit 0x100 = 256 is the highest bit in use; the code here never sets any bit above it.
         return (bitField0_ & 0x100) == 256;
      }

      @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
      public final String getSessionId() {
         // Same caching scheme as the other string getters.
         Object ref = sessionId_;
         if ((ref instanceof String)) {
            return (String) ref;
         }
         ByteString bytes = (ByteString) ref;
         String str = bytes.toStringUtf8();
         if (bytes.isValidUtf8()) {
            sessionId_ = str;
         }
         return str;
      }

      @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
      public final ByteString getSessionIdBytes() {
         Object ref = sessionId_;
         if ((ref instanceof String)) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            sessionId_ = bytes;
            return bytes;
         }
         return (ByteString) ref;
      }

      /**
       * Defaults for every field: "" for strings, login and roki for the enums. Getters return
       * these when the matching presence bit is clear, and the Builder constructors and clear
       * methods use the same values.
       */
      private void initFields() {
         pversion_ = "";
         timestamp_ = "";
         reqType_ = LoginReqPB.ReqType.login;
         identity_ = LoginReqPB.Identity.roki;
         phoneNum_ = "";
         passwd_ = "";
         uuid_ = "";
         secret_ = "";
         sessionId_ = "";
      }

      @Override
      public final boolean isInitialized() {
         // The result is cached on the message; the builder's isInitialized recomputes every time
         // instead.
         byte memoized = memoizedIsInitialized;
         if (memoized == 1) {
            return true;
         }
         if (memoized == 0) {
            return false;
         }
         // Only timestamp, request type and identity are checked. Example: a message with just
         // pversion and timestamp set fails at the request type check and caches 0.
         if (!hasTimestamp()) {
            memoizedIsInitialized = 0;
            return false;
         }
         if (!hasReqType()) {
            memoizedIsInitialized = 0;
            return false;
         }
         if (!hasIdentity()) {
            memoizedIsInitialized = 0;
            return false;
         }
         memoizedIsInitialized = 1;
         return true;
      }

      @Override
      public final void writeTo(CodedOutputStream output) throws IOException {
         // Called first so the size is memoized before writing; the writes below follow
         // field-number order, then the unknown fields.
         getSerializedSize();
         // Only fields with a presence bit are written, so the defaults held in absent fields
         // never reach the wire.
         if ((bitField0_ & 0x1) == 1) {
            output.writeBytes(1, getPversionBytes());
         }
         if ((bitField0_ & 0x2) == 2) {
            output.writeBytes(2, getTimestampBytes());
         }
         if ((bitField0_ & 0x4) == 4) {
            // Enums are written as their wire number, e.g. logout as 2, not as their index.
            output.writeEnum(3, reqType_.getNumber());
         }
         if ((bitField0_ & 0x8) == 8) {
            output.writeEnum(4, identity_.getNumber());
         }
         if ((bitField0_ & 0x10) == 16) {
            output.writeBytes(5, getPhoneNumBytes());
         }
         if ((bitField0_ & 0x20) == 32) {
            output.writeBytes(6, getPasswdBytes());
         }
         if ((bitField0_ & 0x40) == 64) {
            output.writeBytes(7, getUuidBytes());
         }
         if ((bitField0_ & 0x80) == 128) {
            output.writeBytes(8, getSecretBytes());
         }
         if ((bitField0_ & 0x100) == 256) {
            output.writeBytes(9, getSessionIdBytes());
         }
         // Unknown fields go last, so tags this class did not recognise come after all known
         // fields rather than at their original position.
         getUnknownFields().writeTo(output);
      }

      @Override
      public final int getSerializedSize() {
         // Returns the cached total after the first call.
         int size = memoizedSerializedSize;
         if (size != -1) {
            return size;
         }
         size = 0;
         if ((bitField0_ & 0x1) == 1) {
            // Each string field costs a tag byte, a varint length and the bytes themselves: a
            // timestamp of "abc" adds 1 + 1 + 3 = 5. Each enum adds a tag byte plus a one-byte
            // varint, so login adds 2.
            size = 0 + CodedOutputStream.computeBytesSize(1, getPversionBytes());
         }
         if ((bitField0_ & 0x2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, getTimestampBytes());
         }
         if ((bitField0_ & 0x4) == 4) {
            size += CodedOutputStream.computeEnumSize(3, reqType_.getNumber());
         }
         if ((bitField0_ & 0x8) == 8) {
            size += CodedOutputStream.computeEnumSize(4, identity_.getNumber());
         }
         if ((bitField0_ & 0x10) == 16) {
            size += CodedOutputStream.computeBytesSize(5, getPhoneNumBytes());
         }
         if ((bitField0_ & 0x20) == 32) {
            size += CodedOutputStream.computeBytesSize(6, getPasswdBytes());
         }
         if ((bitField0_ & 0x40) == 64) {
            size += CodedOutputStream.computeBytesSize(7, getUuidBytes());
         }
         if ((bitField0_ & 0x80) == 128) {
            size += CodedOutputStream.computeBytesSize(8, getSecretBytes());
         }
         if ((bitField0_ & 0x100) == 256) {
            size += CodedOutputStream.computeBytesSize(9, getSessionIdBytes());
         }
         // Unknown fields are counted so the size matches what writeTo emits.
         size += getUnknownFields().getSerializedSize();
         memoizedSerializedSize = size;
         return size;
      }

      /**
       * Java serialization writes the object returned by the base class in place of this
       * instance's fields.
       */
      protected Object writeReplace() throws ObjectStreamException {
         return super.writeReplace();
      }

      /**
       * Fails with InvalidProtocolBufferException if the bytes are malformed or any of the three
       * required fields is missing.
       */
      public static LoginReqPB parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static LoginReqPB parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static LoginReqPB parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static LoginReqPB parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      /**
       * Reads the stream to its end as one message.
       */
      public static LoginReqPB parseFrom(InputStream input) throws IOException {
         return PARSER.parseFrom(input);
      }

      public static LoginReqPB parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return PARSER.parseFrom(input, extensionRegistry);
      }

      /**
       * Reads a varint length prefix and then exactly that many bytes; returns null instead of
       * throwing when the stream is already at its end.
       */
      public static LoginReqPB parseDelimitedFrom(InputStream input) throws IOException {
         return PARSER.parseDelimitedFrom(input);
      }

      public static LoginReqPB parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }

      public static LoginReqPB parseFrom(CodedInputStream input) throws IOException {
         return PARSER.parseFrom(input);
      }

      public static LoginReqPB parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return PARSER.parseFrom(input, extensionRegistry);
      }

      /**
       * Starts from all defaults with no presence bits set.
       */
      public static Builder newBuilder() {
         return Builder.create();
      }

      public final Builder newBuilderForType() {
         return newBuilder();
      }

      /**
       * Copies only the prototype's present fields and its unknown fields into a fresh builder.
       */
      public static Builder newBuilder(LoginReqPB prototype) {
         return newBuilder().mergeFrom(prototype);
      }

      /**
       * Changes to the returned builder leave this message as it is; a new message comes from
       * build.
       */
      public final Builder toBuilder() {
         return newBuilder(this);
      }

      @Override
      protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
         return new Builder(parent);
      }

      static {
         // The noInit constructor leaves the fields null, so initFields must follow before the
         // instance is handed out.
         defaultInstance = new LoginReqPB(true);
         defaultInstance.initFields();
      }

      /**
       * Identity wire values: roki is 1 and user is 2; each constant also stores its position in
       * the descriptor's value list.
       */
      public enum Identity implements ProtocolMessageEnum {
         roki(0, 1),
         user(1, 2);
         public static final int roki_VALUE = 1;
         public static final int user_VALUE = 2;
         /**
          * Lets the library map wire numbers to constants through valueOf(int).
          */
         private static Internal.EnumLiteMap<Identity> internalValueMap = new Internal.EnumLiteMap<Identity>() {
            @Override // com.google.protobuf.Internal.EnumLiteMap
            public final Identity findValueByNumber(int number) {
               return LoginReqPBWrap.LoginReqPB.Identity.valueOf(number);
            }
         };
         /**
          * Cached copy of values(), indexed by descriptor index in valueOf(EnumValueDescriptor);
          * this works only while the constant order matches the descriptor order.
          */
         private static final Identity[] VALUES = values();
         private final int index;
         private final int value;

         @Override
         public final int getNumber() {
            return value;
         }

         /**
          * Maps a wire number to a constant; 0, 3 or any other number gives null, which the
          * parsing constructor turns into an unknown field.
          */
         public static Identity valueOf(int value) {
            switch (value) {
               case 1:
                  return roki;
               case 2:
                  return user;
            }
            return null;
         }

         public static Internal.EnumLiteMap<Identity> internalGetValueMap() {
            return internalValueMap;
         }

         @Override
         public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            // The index, not the wire value, picks the descriptor entry: roki is entry 0 though
            // its wire number is 1.
            return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(index);
         }

         @Override
         public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
         }

         public static final Descriptors.EnumDescriptor getDescriptor() {
            // Identity is the second enum type of the message descriptor, hence index 1; ReqType
            // sits at index 0.
            return (Descriptors.EnumDescriptor) LoginReqPB.getDescriptor().getEnumTypes().get(1);
         }

         public static Identity valueOf(Descriptors.EnumValueDescriptor desc) {
            // Rejects value descriptors belonging to another enum, including ReqType's, before
            // indexing VALUES.
            if (desc.getType() != getDescriptor()) {
               throw new IllegalArgumentException(
                  "EnumValueDescriptor is not for this type.");
            }
            return VALUES[desc.getIndex()];
         }

         private Identity(int index, int value) {
            this.index = index;
            this.value = value;
         }
      }

      /**
       * Request kind: login is wire value 1 and logout is 2; login is what an absent field reads
       * as.
       */
      public enum ReqType implements ProtocolMessageEnum {
         login(0, 1),
         logout(1, 2);
         public static final int login_VALUE = 1;
         public static final int logout_VALUE = 2;
         private static Internal.EnumLiteMap<ReqType> internalValueMap = new Internal.EnumLiteMap<ReqType>() {
            @Override // com.google.protobuf.Internal.EnumLiteMap
            public final ReqType findValueByNumber(int number) {
               return LoginReqPBWrap.LoginReqPB.ReqType.valueOf(number);
            }
         };
         private static final ReqType[] VALUES = values();
         private final int index;
         private final int value;

         @Override
         public final int getNumber() {
            return value;
         }

         /**
          * Unknown numbers give null, as in Identity.valueOf.
          */
         public static ReqType valueOf(int value) {
            switch (value) {
               case 1:
                  return login;
               case 2:
                  return logout;
            }
            return null;
         }

         public static Internal.EnumLiteMap<ReqType> internalGetValueMap() {
            return internalValueMap;
         }

         @Override
         public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(index);
         }

         @Override
         public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
         }

         public static final Descriptors.EnumDescriptor getDescriptor() {
            // ReqType is the first enum type of the message descriptor.
            return (Descriptors.EnumDescriptor) LoginReqPB.getDescriptor().getEnumTypes().get(0);
         }

         public static ReqType valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
               throw new IllegalArgumentException(
                  "EnumValueDescriptor is not for this type.");
            }
            // Descriptor index 0 maps to login and 1 to logout, matching the declaration order.
            return VALUES[desc.getIndex()];
         }

         private ReqType(int index, int value) {
            this.index = index;
            this.value = value;
         }
      }

      /**
       * Mutable counterpart of LoginReqPB with its own presence mask and field slots; buildPartial
       * copies these into a new message, so later changes to the builder leave messages already
       * built unchanged.
       */
      public static final class Builder extends GeneratedMessage.Builder<Builder>
            implements LoginReqPBWrap.LoginReqPBOrBuilder {
         /**
          * Same bit layout as the message's mask, 1 for pversion through 256 for sessionId.
          */
         private int bitField0_;
         private Object pversion_;
         private Object timestamp_;
         private LoginReqPB.ReqType reqType_;
         private LoginReqPB.Identity identity_;
         private Object phoneNum_;
         private Object passwd_;
         private Object uuid_;
         private Object secret_;
         private Object sessionId_;

         public static final Descriptors.Descriptor getDescriptor() {
            return LoginReqPBWrap.internal_static_protocol_LoginReqPB_descriptor;
         }

         @Override
         protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return LoginReqPBWrap.internal_static_protocol_LoginReqPB_fieldAccessorTable.ensureFieldAccessorsInitialized(
               LoginReqPB.class, Builder.class);
         }

         /**
          * Starts with the same defaults as initFields and no presence bits.
          */
         private Builder() {
            pversion_ = "";
            timestamp_ = "";
            reqType_ = LoginReqPB.ReqType.login;
            identity_ = LoginReqPB.Identity.roki;
            phoneNum_ = "";
            passwd_ = "";
            uuid_ = "";
            secret_ = "";
            sessionId_ = "";
            maybeForceBuilderInitialization();
         }

         /**
          * Used for builders nested under a parent; otherwise the same as the no-argument
          * constructor.
          */
         private Builder(GeneratedMessage.BuilderParent parent) {
            super(parent);
            pversion_ = "";
            timestamp_ = "";
            reqType_ = LoginReqPB.ReqType.login;
            identity_ = LoginReqPB.Identity.roki;
            phoneNum_ = "";
            passwd_ = "";
            uuid_ = "";
            secret_ = "";
            sessionId_ = "";
            maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            boolean alwaysUse = LoginReqPB.alwaysUseFieldBuilders;
         }

         private static Builder create() {
            return new Builder();
         }

         @Override
         public final Builder clear() {
            // The base clear resets the unknown fields; each field below returns to its default
            // and its presence bit is masked off, e.g. 0xFFFFFFFE clears bit 1 and 0xFFFFFEFF
            // clears bit 256.
            super.clear();
            pversion_ = "";
            bitField0_ &= 0xFFFFFFFE;
            timestamp_ = "";
            bitField0_ &= 0xFFFFFFFD;
            reqType_ = LoginReqPB.ReqType.login;
            bitField0_ &= 0xFFFFFFFB;
            identity_ = LoginReqPB.Identity.roki;
            bitField0_ &= 0xFFFFFFF7;
            phoneNum_ = "";
            bitField0_ &= 0xFFFFFFEF;
            passwd_ = "";
            bitField0_ &= 0xFFFFFFDF;
            uuid_ = "";
            bitField0_ &= 0xFFFFFFBF;
            secret_ = "";
            bitField0_ &= 0xFFFFFF7F;
            sessionId_ = "";
            bitField0_ &= 0xFFFFFEFF;
            return this;
         }

         @Override
         public final Builder clone() {
            // Goes through buildPartial and mergeFrom, so only present fields and unknown fields
            // carry over; absent fields are at their defaults in the clone too.
            return create().mergeFrom(buildPartial());
         }

         @Override
         public final Descriptors.Descriptor getDescriptorForType() {
            return LoginReqPBWrap.internal_static_protocol_LoginReqPB_descriptor;
         }

         public final LoginReqPB getDefaultInstanceForType() {
            return LoginReqPB.getDefaultInstance();
         }

         @Override
         public final LoginReqPB build() {
            // Unlike buildPartial, this refuses to return a message missing timestamp, request
            // type or identity.
            LoginReqPB result = buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            }
            return result;
         }

         @Override
         public final LoginReqPB buildPartial() {
            // Values are copied whether or not their bit is set; absent ones hold defaults, so the
            // result's getters still return "" or the first enum constant.
            LoginReqPB result = new LoginReqPB(this);
            int fromBits = bitField0_;
            int toBits = 0;
            // Bit 1 is copied by assignment rather than OR because toBits starts at 0; the
            // resulting mask still equals the builder's mask for bits 1 to 256.
            if ((fromBits & 0x1) != 1) {
               toBits = 0;
            } else {
               toBits = 1;
            }
            result.pversion_ = pversion_;
            if ((fromBits & 0x2) == 2) {
               toBits |= 2;
            }
            result.timestamp_ = timestamp_;
            if ((fromBits & 0x4) == 4) {
               toBits |= 4;
            }
            result.reqType_ = reqType_;
            if ((fromBits & 0x8) == 8) {
               toBits |= 8;
            }
            result.identity_ = identity_;
            if ((fromBits & 0x10) == 16) {
               toBits |= 16;
            }
            result.phoneNum_ = phoneNum_;
            if ((fromBits & 0x20) == 32) {
               toBits |= 32;
            }
            result.passwd_ = passwd_;
            if ((fromBits & 0x40) == 64) {
               toBits |= 64;
            }
            result.uuid_ = uuid_;
            if ((fromBits & 0x80) == 128) {
               toBits |= 128;
            }
            result.secret_ = secret_;
            if ((fromBits & 0x100) == 256) {
               toBits |= 256;
            }
            result.sessionId_ = sessionId_;
            // The mask is set after all values, giving the result exactly the builder's presence
            // bits.
            result.bitField0_ = toBits;
            onBuilt();
            return result;
         }

         @Override
         public final Builder mergeFrom(Message other) {
            // Messages of this exact type take the typed path below; any other message goes
            // through the base class's descriptor-driven merge.
            if ((other instanceof LoginReqPB)) {
               return mergeFrom((LoginReqPB) other);
            }
            super.mergeFrom(other);
            return this;
         }

         public final Builder mergeFrom(LoginReqPB other) {
            // Merging the default instance would copy nothing, so it returns early.
            if (other == LoginReqPB.getDefaultInstance()) {
               return this;
            }
            // Only present fields overwrite; fields absent in other keep what this builder already
            // holds. The stored object, String or ByteString, is shared as is.
            if (other.hasPversion()) {
               bitField0_ |= 1;
               pversion_ = other.pversion_;
               onChanged();
            }
            if (other.hasTimestamp()) {
               bitField0_ |= 2;
               timestamp_ = other.timestamp_;
               onChanged();
            }
            if (other.hasReqType()) {
               // Goes through setReqType, which null-checks and sets bit 4 just as the inline code
               // below does for identity.
               setReqType(other.getReqType());
            }
            if (other.hasIdentity()) {
               LoginReqPB.Identity identity = other.getIdentity();
               if (identity == null) {
                  throw new NullPointerException();
               }
               bitField0_ |= 8;
               identity_ = identity;
               onChanged();
            }
            if (other.hasPhoneNum()) {
               bitField0_ |= 16;
               phoneNum_ = other.phoneNum_;
               onChanged();
            }
            if (other.hasPasswd()) {
               bitField0_ |= 32;
               passwd_ = other.passwd_;
               onChanged();
            }
            if (other.hasUuid()) {
               bitField0_ |= 64;
               uuid_ = other.uuid_;
               onChanged();
            }
            if (other.hasSecret()) {
               bitField0_ |= 128;
               secret_ = other.secret_;
               onChanged();
            }
            if (other.hasSessionId()) {
               bitField0_ |= 256;
               sessionId_ = other.sessionId_;
               onChanged();
            }
            // Unknown fields from both sides are combined rather than replaced.
            mergeUnknownFields(other.getUnknownFields());
            return this;
         }

         /**
          * Recomputed on each call, since setters and clear methods can change presence at any
          * time.
          */
         public final boolean isInitialized() {
            if (!hasTimestamp()) {
               return false;
            }
            if (!hasReqType()) {
               return false;
            }
            if (!hasIdentity()) {
               return false;
            }
            return true;
         }

         public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
               throws IOException {
            LoginReqPB unfinished = null;
            try {
               // Parses into a separate message first, so a failure leaves this builder untouched
               // until the finally block.
               LoginReqPB parsed = LoginReqPB.PARSER.parsePartialFrom(input,
                  extensionRegistry);
               if (parsed != null) {
                  mergeFrom(parsed);
               }
               return this;
            } catch (InvalidProtocolBufferException protobufEx) {
               // On a parse error the fields read so far are kept and merged below, and the
               // exception still propagates.
               unfinished = (LoginReqPB) protobufEx.getUnfinishedMessage();
               throw protobufEx;
            } finally {
               // Runs only after a failure; on success unfinished stays null and the merge already
               // happened above.
               if (unfinished != null) {
                  mergeFrom(unfinished);
               }
            }
         }

         @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
         public final boolean hasPversion() {
            return (bitField0_ & 0x1) == 1;
         }

         @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
         public final String getPversion() {
            // Builder getters use the same caching as the message getters, storing decoded text
            // back only for valid UTF-8.
            Object ref = pversion_;
            if (!(ref instanceof String)) {
               ByteString bytes = (ByteString) ref;
               String str = bytes.toStringUtf8();
               if (bytes.isValidUtf8()) {
                  pversion_ = str;
               }
               return str;
            }
            return (String) ref;
         }

         @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
         public final ByteString getPversionBytes() {
            Object ref = pversion_;
            if ((ref instanceof String)) {
               ByteString bytes = ByteString.copyFromUtf8((String) ref);
               pversion_ = bytes;
               return bytes;
            }
            return (ByteString) ref;
         }

         /**
          * Null is rejected up front; an empty string is accepted and counts as present.
          */
         public final Builder setPversion(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            bitField0_ |= 1;
            pversion_ = value;
            onChanged();
            return this;
         }

         /**
          * Resets to the default instance's value, "", and drops the presence bit so the field is
          * no longer written.
          */
         public final Builder clearPversion() {
            bitField0_ &= 0xFFFFFFFE;
            pversion_ = LoginReqPB.getDefaultInstance().getPversion();
            onChanged();
            return this;
         }

         /**
          * Stores the bytes without a UTF-8 check; getPversion then decodes them leniently and
          * never caches them as text if they are malformed.
          */
         public final Builder setPversionBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            bitField0_ |= 1;
            pversion_ = value;
            onChanged();
            return this;
         }

         @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
         public final boolean hasTimestamp() {
            return (bitField0_ & 0x2) == 2;
         }

         @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
         public final String getTimestamp() {
            Object ref = timestamp_;
            if (!(ref instanceof String)) {
               ByteString bytes = (ByteString) ref;
               String str = bytes.toStringUtf8();
               if (bytes.isValidUtf8()) {
                  timestamp_ = str;
               }
               return str;
            }
            return (String) ref;
         }

         @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
         public final ByteString getTimestampBytes() {
            Object ref = timestamp_;
            if ((ref instanceof String)) {
               ByteString bytes = ByteString.copyFromUtf8((String) ref);
               timestamp_ = bytes;
               return bytes;
            }
            return (ByteString) ref;
         }

         /**
          * The timestamp is a plain string here; nothing checks its format, only null.
          */
         public final Builder setTimestamp(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            bitField0_ |= 2;
            timestamp_ = value;
            onChanged();
            return this;
         }

         /**
          * Clearing the timestamp makes isInitialized false again, so build throws until it is
          * set.
          */
         public final Builder clearTimestamp() {
            bitField0_ &= 0xFFFFFFFD;
            timestamp_ = LoginReqPB.getDefaultInstance().getTimestamp();
            onChanged();
            return this;
         }

         public final Builder setTimestampBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            bitField0_ |= 2;
            timestamp_ = value;
            onChanged();
            return this;
         }

         @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
         public final boolean hasReqType() {
            return (bitField0_ & 0x4) == 4;
         }

         @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
         public final ReqType getReqType() {
            return reqType_;
         }

         /**
          * Setting login explicitly differs from leaving the default: only the explicit call sets
          * bit 4 and lets build succeed.
          */
         public final Builder setReqType(ReqType value) {
            if (value == null) {
               throw new NullPointerException();
            }
            bitField0_ |= 4;
            reqType_ = value;
            onChanged();
            return this;
         }

         public final Builder clearReqType() {
            bitField0_ &= 0xFFFFFFFB;
            // Restores login and clears bit 4, so the builder fails isInitialized.
            reqType_ = LoginReqPB.ReqType.login;
            onChanged();
            return this;
         }

         @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
         public final boolean hasIdentity() {
            return (bitField0_ & 0x8) == 8;
         }

         @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
         public final Identity getIdentity() {
            return identity_;
         }

         /**
          * An explicit call is needed for build to succeed even with roki, which is also the
          * default value.
          */
         public final Builder setIdentity(Identity value) {
            if (value == null) {
               throw new NullPointerException();
            }
            bitField0_ |= 8;
            identity_ = value;
            onChanged();
            return this;
         }

         public final Builder clearIdentity() {
            bitField0_ &= 0xFFFFFFF7;
            // Restores roki without the presence bit.
            identity_ = LoginReqPB.Identity.roki;
            onChanged();
            return this;
         }

         @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
         public final boolean hasPhoneNum() {
            return (bitField0_ & 0x10) == 16;
         }

         @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
         public final String getPhoneNum() {
            Object ref = phoneNum_;
            if (!(ref instanceof String)) {
               ByteString bytes = (ByteString) ref;
               String str = bytes.toStringUtf8();
               if (bytes.isValidUtf8()) {
                  phoneNum_ = str;
               }
               return str;
            }
            return (String) ref;
         }

         @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
         public final ByteString getPhoneNumBytes() {
            Object ref = phoneNum_;
            if ((ref instanceof String)) {
               ByteString bytes = ByteString.copyFromUtf8((String) ref);
               phoneNum_ = bytes;
               return bytes;
            }
            return (ByteString) ref;
         }

         /**
          * The phone number is optional, so setting or clearing it never affects isInitialized.
          */
         public final Builder setPhoneNum(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            bitField0_ |= 16;
            phoneNum_ = value;
            onChanged();
            return this;
         }

         public final Builder clearPhoneNum() {
            bitField0_ &= 0xFFFFFFEF;
            phoneNum_ = LoginReqPB.getDefaultInstance().getPhoneNum();
            onChanged();
            return this;
         }

         public final Builder setPhoneNumBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            bitField0_ |= 16;
            phoneNum_ = value;
            onChanged();
            return this;
         }

         @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
         public final boolean hasPasswd() {
            return (bitField0_ & 0x20) == 32;
         }

         @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
         public final String getPasswd() {
            Object ref = passwd_;
            if (!(ref instanceof String)) {
               ByteString bytes = (ByteString) ref;
               String str = bytes.toStringUtf8();
               if (bytes.isValidUtf8()) {
                  passwd_ = str;
               }
               return str;
            }
            return (String) ref;
         }

         @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
         public final ByteString getPasswdBytes() {
            Object ref = passwd_;
            if ((ref instanceof String)) {
               ByteString bytes = ByteString.copyFromUtf8((String) ref);
               passwd_ = bytes;
               return bytes;
            }
            return (ByteString) ref;
         }

         /**
          * Stored as given; the password becomes wire bytes for field 6 only when a built message
          * is serialized.
          */
         public final Builder setPasswd(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            bitField0_ |= 32;
            passwd_ = value;
            onChanged();
            return this;
         }

         public final Builder clearPasswd() {
            bitField0_ &= 0xFFFFFFDF;
            passwd_ = LoginReqPB.getDefaultInstance().getPasswd();
            onChanged();
            return this;
         }

         public final Builder setPasswdBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            bitField0_ |= 32;
            passwd_ = value;
            onChanged();
            return this;
         }

         @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
         public final boolean hasUuid() {
            return (bitField0_ & 0x40) == 64;
         }

         @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
         public final String getUuid() {
            Object ref = uuid_;
            if (!(ref instanceof String)) {
               ByteString bytes = (ByteString) ref;
               String str = bytes.toStringUtf8();
               if (bytes.isValidUtf8()) {
                  uuid_ = str;
               }
               return str;
            }
            return (String) ref;
         }

         @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
         public final ByteString getUuidBytes() {
            Object ref = uuid_;
            if ((ref instanceof String)) {
               ByteString bytes = ByteString.copyFromUtf8((String) ref);
               uuid_ = bytes;
               return bytes;
            }
            return (ByteString) ref;
         }

         /**
          * Any string is accepted as a uuid; nothing checks its format.
          */
         public final Builder setUuid(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            bitField0_ |= 64;
            uuid_ = value;
            onChanged();
            return this;
         }

         public final Builder clearUuid() {
            bitField0_ &= 0xFFFFFFBF;
            uuid_ = LoginReqPB.getDefaultInstance().getUuid();
            onChanged();
            return this;
         }

         public final Builder setUuidBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            bitField0_ |= 64;
            uuid_ = value;
            onChanged();
            return this;
         }

         @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
         public final boolean hasSecret() {
            return (bitField0_ & 0x80) == 128;
         }

         @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
         public final String getSecret() {
            Object ref = secret_;
            if (!(ref instanceof String)) {
               ByteString bytes = (ByteString) ref;
               String str = bytes.toStringUtf8();
               if (bytes.isValidUtf8()) {
                  secret_ = str;
               }
               return str;
            }
            return (String) ref;
         }

         @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
         public final ByteString getSecretBytes() {
            Object ref = secret_;
            if ((ref instanceof String)) {
               ByteString bytes = ByteString.copyFromUtf8((String) ref);
               secret_ = bytes;
               return bytes;
            }
            return (ByteString) ref;
         }

         /**
          * Stores the secret in the builder; each message built afterward gets the same reference
          * through buildPartial.
          */
         public final Builder setSecret(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            bitField0_ |= 128;
            secret_ = value;
            onChanged();
            return this;
         }

         public final Builder clearSecret() {
            bitField0_ &= 0xFFFFFF7F;
            secret_ = LoginReqPB.getDefaultInstance().getSecret();
            onChanged();
            return this;
         }

         public final Builder setSecretBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            bitField0_ |= 128;
            secret_ = value;
            onChanged();
            return this;
         }

         @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
         public final boolean hasSessionId() {
            return (bitField0_ & 0x100) == 256;
         }

         @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
         public final String getSessionId() {
            Object ref = sessionId_;
            if (!(ref instanceof String)) {
               ByteString bytes = (ByteString) ref;
               String str = bytes.toStringUtf8();
               if (bytes.isValidUtf8()) {
                  sessionId_ = str;
               }
               return str;
            }
            return (String) ref;
         }

         @Override // com.qualerix.mobile.lib.base.protobuf.LoginReqPBWrap.LoginReqPBOrBuilder
         public final ByteString getSessionIdBytes() {
            Object ref = sessionId_;
            if ((ref instanceof String)) {
               ByteString bytes = ByteString.copyFromUtf8((String) ref);
               sessionId_ = bytes;
               return bytes;
            }
            return (ByteString) ref;
         }

         /**
          * The session id is the last optional field, bit 256, written under tag 74.
          */
         public final Builder setSessionId(String value) {
            if (value == null) {
               throw new NullPointerException();
            }
            bitField0_ |= 256;
            sessionId_ = value;
            onChanged();
            return this;
         }

         public final Builder clearSessionId() {
            bitField0_ &= 0xFFFFFEFF;
            sessionId_ = LoginReqPB.getDefaultInstance().getSessionId();
            onChanged();
            return this;
         }

         /**
          * Raw bytes are stored unchanged and written back verbatim.
          */
         public final Builder setSessionIdBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            }
            bitField0_ |= 256;
            sessionId_ = value;
            onChanged();
            return this;
         }
      }
   }

   static {
      // Serialized file descriptor split across concatenated literals; the library parses it in
      // the call below.
      String[] descriptorData = {
         "\n\027protocol.LoginReq.proto\022\bprotocol\"¦\002\n\nLoginReqPB\022\020\n\bpversion\030\001 \001(\t\022\021\n\ttime" +
            "stamp\030\002 \002(\t\022-\n\007reqType\030\003 \002(\0162\034.protocol.LoginReqPB.ReqType\022" +
            "/\n\bidentity\030\004 \002(\0162\035.protocol.LoginReqPB.Identity\022\020\n\bphon" +
            "eNum\030\005 \001(\t\022\016\n\006passwd\030\006 \001(\t\022\f\n\004uuid\030\007 \001(\t\022\016\n\006secret\030\b \001(" +
            "\t\022\021\n\tsessionId\030\t \001(\t\" \n\007ReqType\022\t\n\005login\020\001\022\n\n\006logo" +
            "ut\020\002\"\036\n\bIdentity\022\b\n\004roki\020\001\022\b\n\004user\020\002B?\n-com.rokid.s" +
            "erver.framework.protocol.protobuffB\016LoginReqPBWrap"
      };
      // The callback receives the built file descriptor and stores it in descriptor; returning
      // null means no extension registry needs to be filled.
      Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
         @Override // com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner
         public final ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
         }
      };
      // Builds the file descriptor with no dependency files and invokes the assigner, after which
      // getDescriptor returns it.
      Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
         new Descriptors.FileDescriptor[]{
         }, assigner);
      // Must run after the build above because it reads descriptor; LoginReqPB is taken as message
      // type 0.
      internal_static_protocol_LoginReqPB_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
      // The names follow field-number order and must match the method suffixes on LoginReqPB and
      // Builder, e.g. "PhoneNum" for getPhoneNum and setPhoneNum, or reflective access fails when
      // the table is bound.
      internal_static_protocol_LoginReqPB_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_protocol_LoginReqPB_descriptor, new String[]{
         "Pversion", "Timestamp", "ReqType", "Identity", "PhoneNum", "Passwd", "Uuid", "Secret", "SessionId"
      });
   }
}
