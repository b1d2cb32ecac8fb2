/*
 * Tests AesUtil's encrypt and decrypt round trip on a request body, and the shape of its output.
 * The output is Base64 text. Its decoded length always comes in whole 16-byte blocks, with an
 * extra full block when the input already fills one. Equal inputs give equal outputs.
 */
package com.welvotec.quanminyao.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The form field "data" of every backend request is AesUtil's output; the backend decodes it. */
public class AesUtilTest {

    @Test
    public void encryptedRequestBodyDecodesBackToTheSameJson() throws Exception {
        String json = "{\"token\":\"\",\"params\":{\"phone\":\"13800000000\",\"nickname\":\"小明\"}}";
        String data = AesUtil.encrypt(json, "");

        assertNotEquals(json, data);
        assertTrue("Base64 text", data.matches("[A-Za-z0-9+/=\\s]+"));
        assertEquals(json, AesUtil.decrypt(data, ""));
    }

    @Test
    public void paddingFillsWholeBlocksAndTheSameTextEncryptsTheSameWay() throws Exception {
        // 15 bytes of text pad up to one 16-byte block. 16 bytes pad up to two blocks, 32 bytes.
        byte[] oneBlock = org.bouncycastle.util.encoders.Base64.decode(AesUtil.encrypt("0123456789abcde", ""));
        byte[] twoBlocks = org.bouncycastle.util.encoders.Base64.decode(AesUtil.encrypt("0123456789abcdef", ""));

        assertEquals(16, oneBlock.length);
        assertEquals(32, twoBlocks.length);
        // Two encryptions of the same text match, so the output depends only on the text and the
        // key argument.
        assertEquals(AesUtil.encrypt("{}", ""), AesUtil.encrypt("{}", ""));
    }
}
