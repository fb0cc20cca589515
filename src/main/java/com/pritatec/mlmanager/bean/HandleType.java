/*
 * Names three handling modes: showing, adding and editing.
 */
package com.pritatec.mlmanager.bean;

 public enum HandleType {
    SHOW,ADD,EDIT
}
