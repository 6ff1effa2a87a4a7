/*
 * Pairs an identifier string with its kind, for conversion into the proto UinInfo.
 */
package com.telvatra.smartauth.model.json.common;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

public class UinInfo {

    /**
     * buildUinInfo maps these constants to the proto enum with valueOf(name()). The constant names
     * must therefore match the proto enum exactly, or conversion throws IllegalArgumentException.
     */
    @XmlType(name = "uinType")
    @XmlEnum
    public enum Type {
        IIN_BIN,
        RNN
    }

    private String uin;

    private Type type;

    public UinInfo(String uin, Type type) {
        this.uin = uin;
        this.type = type;
    }

    public String getUin() {
        return uin;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
