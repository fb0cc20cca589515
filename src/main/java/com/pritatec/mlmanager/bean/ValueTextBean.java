/*
 * Pairs a stored value with the text shown for it.
 */
package com.pritatec.mlmanager.bean;

/**
 * key/value
 */
public class ValueTextBean {

    public String value;
    public String text;

}
