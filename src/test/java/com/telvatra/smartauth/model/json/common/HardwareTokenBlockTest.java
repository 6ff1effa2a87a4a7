/*
 * Converts a block to its proto and back and requires the second proto to equal the first under
 * protobuf's field-by-field equals, so none of the five fields is lost or swapped.
 */
package com.telvatra.smartauth.model.json.common;

import org.junit.Test;

import smartauth.rpc.SmartauthTypes;

import static org.junit.Assert.assertEquals;

public class HardwareTokenBlockTest {

    @Test
    public void protoRoundTripKeepsEveryField() {
        SmartauthTypes.HardwareTokenBlock proto = new HardwareTokenBlock("1", "h", "0", "ph", "hw-1").toProto();
        assertEquals("hw-1", proto.getHardwareId());
        HardwareTokenBlock block = HardwareTokenBlock.fromProto(proto);
        assertEquals(proto, block.toProto());
    }
}
