/*
 * Stand-in for the WeChat OpenSDK's file share content (com.tencent.mm.opensdk).
 */
package com.tencent.mm.opensdk.modelmsg;

public class WXFileObject implements WXMediaMessage.IMediaObject {
    public String filePath;
}
