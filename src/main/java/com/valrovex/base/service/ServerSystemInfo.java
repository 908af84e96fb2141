/*
 * XStream maps this class to an element named data, with sn and soft_version as its fields.
 */
package com.valrovex.base.service;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("data")
public class ServerSystemInfo {
    public String sn;
    public String soft_version;
}
