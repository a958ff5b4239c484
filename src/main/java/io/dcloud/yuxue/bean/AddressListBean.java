/*
 * Empty bean with no fields or methods.
 */
package io.dcloud.yuxue.bean;

public class AddressListBean {
}
