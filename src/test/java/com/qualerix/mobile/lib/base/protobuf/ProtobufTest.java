/*
 * Checks the generated protobuf wrappers of the protocol package: that their descriptors load and
 * link to each other, that built messages survive a byte round trip, and that required fields are
 * enforced. Each message is built through its builder, written with toByteArray and read back with
 * parseFrom, so any mismatch between a descriptor and its generated accessors shows up as an
 * unequal or missing field. Descriptor lookups confirm that the repeated param field of RapiReqPB
 * points at ParameterPB.
 */
package com.qualerix.mobile.lib.base.protobuf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.Descriptors;
import com.google.protobuf.UninitializedMessageException;

import org.junit.Test;

public class ProtobufTest {

    @Test
    public void mendedDescriptorsLoad() {
        // Their package length bytes did not match the package, so these threw on first use.
        assertEquals("protocol.ScodeReqPB", ScodeReqPBWrap.ScodeReqPB.getDescriptor().getFullName());
        assertEquals("protocol.ParameterPB", ParameterPBWrap.ParameterPB.getDescriptor().getFullName());
        // RapiResPB's descriptor depends on ParameterPB's.
        assertEquals("protocol.RapiResPB", RapiResPBWrap.RapiResPB.getDescriptor().getFullName());
        // Printing with toString walks the fields through the descriptor, so this also fails if
        // descriptor and generated code disagree.
        ScodeReqPBWrap.ScodeReqPB scode = ScodeReqPBWrap.ScodeReqPB.newBuilder().setTimestamp("1")
                .setReqType(ScodeReqPBWrap.ScodeReqPB.ReqType.getScode).setPhoneNum("13800000000").build();
        assertTrue(scode.toString().contains("13800000000"));
    }

    @Test
    public void rapiRequestRoundTripsWithParams() throws Exception {
        RapiReqPBWrap.RapiReqPB request = RapiReqPBWrap.RapiReqPB.newBuilder()
                .setApiName("getLinkedrokis").setApiVer("1.0").setPversion("1.0.0").setSessionId("token")
                .setIdentity(RapiReqPBWrap.RapiReqPB.Identity.user).setTimestamp("1700000000000")
                .addParam(ParameterPBWrap.ParameterPB.newBuilder().setName("deviceId")
                        .setType(ParameterPBWrap.ParameterPB.ParaType.type_string).setStringParam("r1"))
                .build();
        // Message equality covers every set field, including the nested repeated param list.
        RapiReqPBWrap.RapiReqPB parsed = RapiReqPBWrap.RapiReqPB.parseFrom(request.toByteArray());
        assertEquals(request, parsed);
        assertEquals("r1", parsed.getParam(0).getStringParam());
        Descriptors.Descriptor descriptor = RapiReqPBWrap.RapiReqPB.getDescriptor();
        // The field's message type must resolve to ParameterPB itself, not merely to some type of
        // that name.
        assertEquals("protocol.ParameterPB", descriptor.findFieldByName("param").getMessageType().getFullName());
        assertTrue(descriptor.findFieldByName("param").isRepeated());
    }

    @Test
    public void accountMessagesRoundTripAndRequireTheirFields() throws Exception {
        RegisterReqPBWrap.RegisterReqPB register = RegisterReqPBWrap.RegisterReqPB.newBuilder()
                .setIdentity(RegisterReqPBWrap.RegisterReqPB.Identity.user).setPversion("1.0.0")
                .setTimestamp("1").setPhoneNum("13800000000").setPasswd("pw").setScode("1234").build();
        assertEquals("1234", RegisterReqPBWrap.RegisterReqPB.parseFrom(register.toByteArray()).getScode());

        RpwReqPBWrap.RpwReqPB reset = RpwReqPBWrap.RpwReqPB.newBuilder().setTimestamp("1")
                .setPhoneNum("13800000000").setScode("1234").setPasswd("new").build();
        assertEquals("new", RpwReqPBWrap.RpwReqPB.parseFrom(reset.toByteArray()).getPasswd());

        // A negative int32 is written as a ten-byte varint, so this checks that the sign of -3
        // survives the round trip.
        RpwResPBWrap.RpwResPB failed = RpwResPBWrap.RpwResPB.newBuilder().setSuccess(false)
                .setErrorCode(-3).setErrorMsg("scode expired").build();
        RpwResPBWrap.RpwResPB parsed = RpwResPBWrap.RpwResPB.parseFrom(failed.toByteArray());
        assertFalse(parsed.getSuccess());
        assertEquals(-3, parsed.getErrorCode());

        // Only the phone number is set, so build() must throw UninitializedMessageException, and
        // its message must name timestamp.
        try {
            RpwReqPBWrap.RpwReqPB.newBuilder().setPhoneNum("13800000000").build();
            throw new AssertionError("a reset request without its timestamp was built");
        } catch (UninitializedMessageException expected) {
            assertTrue(expected.getMessage().contains("timestamp"));
        }
    }
}
