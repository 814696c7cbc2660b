/*
 * Builds RAPI request messages as protobuf. The nested Builder appends typed, named parameters and
 * sets header fields on one RapiReqPB builder: API name, protocol and API versions, sign and
 * session id. build() wraps that same builder in an RKRapiRequest without copying it, so the
 * request and its Builder share state. Before sending, RapiManager overwrites the session id
 * through setSessionId and then calls buildPb, which stamps identity and the current time and
 * produces a message. Each buildPb call changes the shared builder again, so one request can be
 * rebuilt for a retry with a fresh token and timestamp.
 */
package com.qualerix.mobile.lib.xbase.rapi;

import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;
import com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap;
import com.qualerix.mobile.lib.base.protobuf.RapiReqPBWrap;
import com.qualerix.mobile.lib.base.util.Logger;

public final class RKRapiRequest {
    /**
     * Mutable protobuf builder behind this request. It is the Builder's own instance, so calls
     * made on the Builder after build() still change this request.
     */
    private RapiReqPBWrap.RapiReqPB.Builder pbBuilder;

    public static class Builder {
        /**
         * Accumulates parameters in call order. It is package-private so the RKRapiRequest
         * constructor can adopt it directly.
         */
        RapiReqPBWrap.RapiReqPB.Builder rapiReqBuilder;

        public Builder() {
            rapiReqBuilder = RapiReqPBWrap.RapiReqPB.newBuilder();
        }

        /**
         * Appends one string parameter. Each call adds a new entry, so repeating a key yields two
         * entries rather than replacing the earlier one.
         */
        public Builder addStringParams(String key, String value) {
            ParameterPBWrap.ParameterPB.Builder paramBuilder = ParameterPBWrap.ParameterPB.newBuilder();
            paramBuilder.setName(key);
            paramBuilder.setType(ParameterPBWrap.ParameterPB.ParaType.type_string);
            // A null or empty value leaves the string field unset. For example,
            // addStringParams("city", "") still adds a param named city with type type_string,
            // carrying only the protobuf default value.
            if (!TextUtils.isEmpty(value)) {
                paramBuilder.setStringParam(value);
            }
            ParameterPBWrap.ParameterPB paramPb = paramBuilder.build();
            rapiReqBuilder.addParam(paramPb);
            return this;
        }

        /**
         * Unlike the string variant, this sets the value unconditionally, so false is written
         * explicitly together with the type_bool tag.
         */
        public Builder addBooleanParams(String key, boolean value) {
            ParameterPBWrap.ParameterPB.Builder paramBuilder = ParameterPBWrap.ParameterPB.newBuilder();
            paramBuilder.setName(key);
            paramBuilder.setType(ParameterPBWrap.ParameterPB.ParaType.type_bool);
            paramBuilder.setBoolParam(value);
            ParameterPBWrap.ParameterPB paramPb = paramBuilder.build();
            rapiReqBuilder.addParam(paramPb);
            return this;
        }

        /**
         * Each typed adder sets a ParaType tag together with the value field of the same kind.
         * When adding a new type, keep the tag and the setter in step.
         */
        public Builder addIntParam(String key, int value) {
            ParameterPBWrap.ParameterPB.Builder paramBuilder = ParameterPBWrap.ParameterPB.newBuilder();
            paramBuilder.setName(key);
            paramBuilder.setType(ParameterPBWrap.ParameterPB.ParaType.type_int);
            paramBuilder.setIntParam(value);
            ParameterPBWrap.ParameterPB paramPb = paramBuilder.build();
            rapiReqBuilder.addParam(paramPb);
            return this;
        }

        public Builder addShortParam(String key, short value) {
            ParameterPBWrap.ParameterPB.Builder paramBuilder = ParameterPBWrap.ParameterPB.newBuilder();
            paramBuilder.setName(key);
            paramBuilder.setType(ParameterPBWrap.ParameterPB.ParaType.type_short);
            paramBuilder.setShortParam(value);
            ParameterPBWrap.ParameterPB paramPb = paramBuilder.build();
            rapiReqBuilder.addParam(paramPb);
            return this;
        }

        public Builder addCharParam(String key, char value) {
            ParameterPBWrap.ParameterPB.Builder paramBuilder = ParameterPBWrap.ParameterPB.newBuilder();
            paramBuilder.setName(key);
            paramBuilder.setType(ParameterPBWrap.ParameterPB.ParaType.type_char);
            paramBuilder.setCharParam(value);
            ParameterPBWrap.ParameterPB paramPb = paramBuilder.build();
            rapiReqBuilder.addParam(paramPb);
            return this;
        }

        public Builder addLongParam(String key, long value) {
            ParameterPBWrap.ParameterPB.Builder paramBuilder = ParameterPBWrap.ParameterPB.newBuilder();
            paramBuilder.setName(key);
            paramBuilder.setType(ParameterPBWrap.ParameterPB.ParaType.type_long);
            paramBuilder.setLongParam(value);
            ParameterPBWrap.ParameterPB paramPb = paramBuilder.build();
            rapiReqBuilder.addParam(paramPb);
            return this;
        }

        public Builder addByteParam(String key, byte value) {
            ParameterPBWrap.ParameterPB.Builder paramBuilder = ParameterPBWrap.ParameterPB.newBuilder();
            paramBuilder.setName(key);
            paramBuilder.setType(ParameterPBWrap.ParameterPB.ParaType.type_byte);
            paramBuilder.setByteParam(value);
            ParameterPBWrap.ParameterPB paramPb = paramBuilder.build();
            rapiReqBuilder.addParam(paramPb);
            return this;
        }

        public Builder addDoubleParam(String key, double value) {
            ParameterPBWrap.ParameterPB.Builder paramBuilder = ParameterPBWrap.ParameterPB.newBuilder();
            paramBuilder.setName(key);
            paramBuilder.setType(ParameterPBWrap.ParameterPB.ParaType.type_double);
            paramBuilder.setDoubleParam(value);
            ParameterPBWrap.ParameterPB paramPb = paramBuilder.build();
            rapiReqBuilder.addParam(paramPb);
            return this;
        }

        /**
         * Protocol version field. RapiConstant.Version.P_VERSION ("1.0.0") is a value of this
         * kind.
         */
        public Builder setPversion(String version) {
            rapiReqBuilder.setPversion(version);
            return this;
        }

        /**
         * Writes the sessionId field, the same field setSessionId writes. RapiManager replaces it
         * with the current access token before every send, so a value set here does not survive
         * doAsyncRequest.
         */
        public Builder setToken(String token) {
            rapiReqBuilder.setSessionId(token);
            return this;
        }

        public Builder setSign(String sign) {
            rapiReqBuilder.setSign(sign);
            return this;
        }

        /**
         * API name, such as one of the RapiConstant.ApiName service strings. RapiManager logs it
         * together with the API version for each send.
         */
        public Builder setAPI(String api) {
            rapiReqBuilder.setApiName(api);
            return this;
        }

        public Builder setAPIVersion(String version) {
            rapiReqBuilder.setApiVer(version);
            return this;
        }

        /**
         * Hands the shared builder to the new request instead of a copy.
         */
        public RKRapiRequest build() {
            return new RKRapiRequest(this);
        }
    }

    RKRapiRequest(Builder builder) {
        this.pbBuilder = builder.rapiReqBuilder;
    }

    /**
     * Used by fromBytes to wrap a builder rebuilt from a parsed message.
     */
    private RKRapiRequest(RapiReqPBWrap.RapiReqPB.Builder pbBuilder) {
        this.pbBuilder = pbBuilder;
    }

    /**
     * Overwrites the session field in place. It must run before buildPb for the token to be part
     * of the built message, and that is the order RapiManager follows.
     */
    public final void setSessionId(String sessionId) {
        pbBuilder.setSessionId(sessionId);
    }

    /**
     * 构造完整数据
     */
    public final RapiReqPBWrap.RapiReqPB buildPb() {
        // Sets identity to user and the timestamp to System.currentTimeMillis() as decimal text,
        // both on the shared builder, and then builds. Every call writes a new timestamp, so a
        // retried request carries the time of its own send.
        RapiReqPBWrap.RapiReqPB pb = null;
        try {
            pb = pbBuilder.setIdentity(RapiReqPBWrap.RapiReqPB.Identity.user)
                    .setTimestamp(String.valueOf(System.currentTimeMillis()))
                    .build();
        } catch (UninitializedMessageException e) {
            // build() throws UninitializedMessageException when required fields are unset. In that
            // case the trace is printed and null is returned, which RapiManager reports as
            // RAPI_REQUEST_INVALID.
            e.printStackTrace();
        }
        return pb;
    }

    /**
     * Serialises through buildPb, so it also writes a new timestamp. It yields null when building
     * fails.
     */
    private byte[] toBytes() {
        RapiReqPBWrap.RapiReqPB pb = buildPb();

        return (pb != null) ? pb.toByteArray() : null;
    }

    /**
     * Read straight from the builder, so these getters reflect the latest setter calls, including
     * after buildPb.
     */
    public final String getApiName() {
        return pbBuilder.getApiName();
    }

    public final String getApiVersion() {
        return pbBuilder.getApiVer();
    }

    private String getPversion() {
        return pbBuilder.getPversion();
    }

    /**
     * Parses serialised request bytes back into a request. Malformed bytes print the trace and
     * give null.
     */
    private static RKRapiRequest fromBytes(byte[] bytes) {
        RapiReqPBWrap.RapiReqPB pb = null;
        try {
            pb = RapiReqPBWrap.RapiReqPB.parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return null;
        }
        if (pb == null) {
            Logger.e("This object is empty.");
            return null;
        }
        // toBuilder gives a mutable builder holding the parsed fields, so setters such as
        // setSessionId work on the restored request.
        return new RKRapiRequest(pb.toBuilder());
    }
}
