/*
 * Holds a phone number string and an int type, both set once by the constructor and only read
 * afterwards.
 */
package com.dranelio.launcherios.apple.item;

public class ItemPhone {

    private String phone;
    private int type;

    public ItemPhone(String phone, int type) {
        this.phone = phone;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getPhone() {
        return phone;
    }
}
