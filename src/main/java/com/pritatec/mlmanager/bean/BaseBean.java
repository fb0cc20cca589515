/*
 * Empty superclass that BrandBean extends; it adds no fields or behaviour.
 */
package com.pritatec.mlmanager.bean;

public class BaseBean {
}
