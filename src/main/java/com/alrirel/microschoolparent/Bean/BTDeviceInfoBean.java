/*
 * Holds one device's name, its address and a connectOk flag. The flag starts false, as any boolean
 * field does, until setConnectOk(true) is called.
 */
package com.alrirel.microschoolparent.Bean;

public class BTDeviceInfoBean {
    private String name;
    private String address;
    private boolean connectOk;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isConnectOk() {
        return connectOk;
    }

    public void setConnectOk(boolean connectOk) {
        this.connectOk = connectOk;
    }
}
