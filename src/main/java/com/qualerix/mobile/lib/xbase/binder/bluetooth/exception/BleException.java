package com.qualerix.mobile.lib.xbase.binder.bluetooth.exception;

/**
 * A failure of the Bluetooth LE link or of the robot's answer, with its code.
 */
public class BleException extends Exception {

    private final String code;

    public BleException(String code) {
        this(code, code);
    }

    public BleException(String code, String message) {
        super(message);
        this.code = code;
    }

    @Override
    public String toString() {
        return "BleException{code=" + code + ", message=" + getMessage() + "}";
    }
}
