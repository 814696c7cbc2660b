// Stand-in for Getui's GTCmdMessage (com.igexin.sdk.message): the result of a push service command.
package com.igexin.sdk.message;

public class GTCmdMessage {
    private String clientId;
    private int action;
    private String pkgName;

    public String getClientId() {
        return clientId;
    }

    public int getAction() {
        return action;
    }

    public String getPkgName() {
        return pkgName;
    }
}
