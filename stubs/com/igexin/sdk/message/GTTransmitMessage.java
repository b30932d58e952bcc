/*
 * Stand-in for the Getui push SDK's transparent message (com.igexin.sdk.message), which no
 * package registry reachable here serves: the payload the sender pushed.
 */
package com.igexin.sdk.message;

public class GTTransmitMessage {

    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
