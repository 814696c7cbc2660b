// Stand-in for Getui's GTTransmitMessage (com.igexin.sdk.message): a pass-through push message.
package com.igexin.sdk.message;

public class GTTransmitMessage {
}
