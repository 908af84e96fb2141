/*
 * Stand-in for the WeChat OpenSDK's web-page share content (com.tencent.mm.opensdk).
 */
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
