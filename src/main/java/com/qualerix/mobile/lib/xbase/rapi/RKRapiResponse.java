/*
 * Wraps a parsed RAPI response protobuf and exposes its success flag, its error fields and one
 * typed result parameter. newInstance parses raw bytes, logs the whole message and wraps it, and
 * the constructor caches the result parameter in mResult. The getters guard against a missing
 * response or result and fall back to null, false, zero, "-1" or TYPE_EMPTY instead of
 * dereferencing. Each typed getter reads its own field, so reading a kind other than the one
 * reported by getResultType yields that field's protobuf default.
 */
package com.qualerix.mobile.lib.xbase.rapi;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap;
import com.qualerix.mobile.lib.base.protobuf.RapiResPBWrap;
import com.qualerix.mobile.lib.base.util.Logger;

public class RKRapiResponse {
    private RapiResPBWrap.RapiResPB mResponse;
    private ParameterPBWrap.ParameterPB mResult;

    /**
     * mResponse must be non-null, because getResult() is called on it directly here.
     */
    public RKRapiResponse(RapiResPBWrap.RapiResPB mResponse) {
        this.mResponse = mResponse;
        this.mResult = mResponse.getResult();
    }

    /**
     * Success requires both a present response and a true success flag. A false flag is the case
     * in which the error fields carry meaning.
     */
    public boolean isSuccess() {
        return mResponse != null && mResponse.getSuccess();
    }

    /**
     * A missing response gives "-1". Otherwise the numeric code is rendered as decimal text, so
     * 1001 becomes "1001", the same form the RapiConstant.ErrorCode strings use.
     */
    public String getErrorCode() {
        if (mResponse == null) {
            return "-1";
        }
        return String.valueOf(mResponse.getErrorCode());
    }

    public String getErrorMsg() {
        return mResponse == null ? null : mResponse.getErrorMsg();
    }

    /**
     * Returns the protobuf ParaType number of the result, or ResultType.TYPE_EMPTY (12) when there
     * is no result.
     */
    public int getResultType() {
        return mResult == null ? ResultType.TYPE_EMPTY : mResult.getType().getNumber();
    }

    /**
     * Returns the error message as raw bytes. An empty ByteString becomes null rather than an
     * empty array, as it does in every byte-array getter here.
     */
    public byte[] getErrorMsgBytes() {
        if (mResponse == null) {
            return null;
        }
        ByteString errMsgBytes = mResponse.getErrorMsgBytes();
        if (errMsgBytes != null && !errMsgBytes.isEmpty()) {
            return errMsgBytes.toByteArray();
        }
        return null;
    }

    public String getStringResult() {
        return mResult == null ? null : mResult.getStringParam();
    }

    public byte[] getStringResultBytes() {
        if (mResult == null) {
            return null;
        }
        ByteString strParamBytes = mResult.getStringParamBytes();
        if (strParamBytes != null && !strParamBytes.isEmpty()) {
            return strParamBytes.toByteArray();
        }
        return null;
    }

    /**
     * A missing result reads as false, the same as a stored false, so this getter alone cannot
     * tell the two apart.
     */
    public boolean getBoolResult() {
        return mResult != null && mResult.getBoolParam();
    }

    public byte[] getByteArrayResult() {
        if (mResult == null) {
            return null;
        }
        ByteString bytearrayParam = mResult.getBytearrayParam();
        if (bytearrayParam != null && !bytearrayParam.isEmpty()) {
            return bytearrayParam.toByteArray();
        }
        return null;
    }

    /**
     * Byte, char and short results come back widened to int, with 0 for a missing result.
     */
    public int getByteResult() {
        return mResult == null ? 0 : mResult.getByteParam();
    }

    public int getCharResult() {
        return mResult == null ? 0 : mResult.getCharParam();
    }

    public double getDoubleResult() {
        return mResult == null ? 0.0 : mResult.getDoubleParam();
    }

    public float getFloatResult() {
        return mResult == null ? 0.0f : mResult.getFloatParam();
    }

    public int getIntResult() {
        return mResult == null ? 0 : mResult.getIntParam();
    }

    /**
     * Returns 0 when there is no result, so this cannot distinguish a missing result from a stored
     * zero.
     */
    public long getLongParam() {
        return mResult == null ? 0l : mResult.getLongParam();
    }

    public String getResultName() {
        return mResult == null ? null : mResult.getName();
    }

    public byte[] getResultNameBytes() {
        if (mResult == null) {
            return null;
        }
        ByteString nameBytes = mResult.getNameBytes();
        if (nameBytes != null && !nameBytes.isEmpty()) {
            return nameBytes.toByteArray();
        }
        return null;
    }

    public int getShortResult() {
        return mResult == null ? 0 : mResult.getShortParam();
    }

    public static final class EmptyHolder {

    }

    public String getPojoResult() {
        return mResult == null ? null : mResult.getPojoParam();
    }

    /**
     * Returns the bytes of the same pojo field that getPojoResult reads as text, with null when
     * that field is empty.
     */
    public byte[] getPojoResultTypes() {
        if (mResult == null) {
            return null;
        }
        ByteString pojoParamTypes = mResult.getPojoParamBytes();
        if (pojoParamTypes != null && !pojoParamTypes.isEmpty()) {
            return pojoParamTypes.toByteArray();
        }
        return null;
    }

    /**
     * Size in bytes of the result parameter once serialised, or 0 when there is no result.
     */
    public int getResultSerializedSize() {
        return mResult == null ? 0 : mResult.getSerializedSize();
    }

    /**
     * Integer codes to compare against getResultType(). TYPE_EMPTY is the value returned when no
     * result is present.
     */
    public static final class ResultType {
        public static final int TYPE_STRING = 1;
        public static final int TYPE_BOOL = 2;
        public static final int TYPE_BYTE_ARRAY = 3;
        public static final int TYPE_BYTE = 4;
        public static final int TYPE_CHAR = 5;
        public static final int TYPE_DOUBLE = 6;
        public static final int TYPE_FLOAT = 7;
        public static final int TYPE_INT = 8;
        public static final int TYPE_LONG = 9;
        public static final int TYPE_SHORT = 10;
        public static final int TYPE_POJO = 11;
        public static final int TYPE_EMPTY = 12;
    }

    /**
     * Parses response bytes. Malformed data prints the trace and yields null, so callers must
     * check for null.
     */
    public static RKRapiResponse newInstance(byte[] responseBytes) {
        RapiResPBWrap.RapiResPB pb = null;
        try {
            pb = RapiResPBWrap.RapiResPB.parseFrom(responseBytes);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return null;
        }
        if (pb == null) {
            Logger.e("parse rapi response protobuf failed.");
            return null;
        }

        // Logs the entire message at debug level, including the result payload.
        Logger.d(pb.toString());
        return new RKRapiResponse(pb);
    }
}
