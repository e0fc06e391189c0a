package com.lanvalor.qingdaopijiu.Bean;

/**
 * What a text field accepts: its kind ("int", "float" or "" for any text), whether it is a
 * number, its name and its greatest length.
 */
public class PropertysBean {

    private String type;
    private boolean number;
    private String name;
    private int length;

    public PropertysBean(String type, boolean number, String name, int length) {
        this.type = type;
        this.number = number;
        this.name = name;
        this.length = length;
    }

    public String getType() {
        return type;
    }

    public boolean isNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public int getLength() {
        return length;
    }
}
