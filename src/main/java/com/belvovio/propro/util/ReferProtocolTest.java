package com.belvovio.propro.util;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The door lock's Bluetooth frame, as lowercase hex text: "55aa", the payload length (2 bytes), the device
 * number (its ASCII bytes), the command code (2 bytes), a random byte, the payload ("uid&mac", each byte XORed
 * with the device number's bytes in turn), a checksum (the low byte of the sum of all bytes from the length to
 * the end of the payload) and "ffff". TestActivity's fixed packet is such a frame.
 */
public class ReferProtocolTest {

    public static String getProtocol(String devNo, int code, int num, String uidAndMac) {
        byte[] dev = devNo.getBytes(StandardCharsets.US_ASCII);
        byte[] data = uidAndMac.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(data.length >> 8);
        body.write(data.length);
        body.write(dev, 0, dev.length);
        body.write(code >> 8);
        body.write(code);
        body.write(num);
        for (int i = 0; i < data.length; i++) {
            body.write(data[i] ^ dev[i % dev.length]);
        }
        StringBuilder frame = new StringBuilder("55aa");
        int sum = 0;
        for (byte b : body.toByteArray()) {
            frame.append(String.format("%02x", b & 0xff));
            sum += b & 0xff;
        }
        return frame.append(String.format("%02x", sum & 0xff)).append("ffff").toString();
    }
}
