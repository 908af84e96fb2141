package com.valrovex.appbase.tools.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.valrovex.appbase.bean.reqbean.OldManMessageReqData;

import org.junit.Test;

/** How the app reads the server's JSON (GsonUtil, which Retrofit's DefineGsonFactory and the push dispatch use). */
public class GsonUtilTest {

    /** A null the server sends leaves the bean's default in place, also inside lists, so the screens' non-null fields stay non-null. */
    @Test
    public void nullsInTheJsonKeepTheBeansDefaults() {
        String json = "{\"status\":\"200\",\"msg\":null,\"body\":{\"data\":["
                + "{\"careObjectId\":\"c1\",\"name\":null,\"phoneNum\":null,\"gender\":null,\"deviceType\":null,\"sipAccountList\":[{\"sipAccount\":null,\"sipIp\":\"10.0.0.8\"}]},"
                + "{\"careObjectId\":null,\"name\":\"李四\",\"unReadCount\":3}]}}";

        OldManMessageReqData data = new GsonUtil().fromJsonWithDefaultValue(json, OldManMessageReqData.class);

        assertEquals("200", data.getStatus());
        assertEquals("", data.getMsg());
        OldManMessageReqData.BodyBean.DataBean first = data.getBody().getData().get(0);
        assertEquals("c1", first.getCareObjectId());
        assertEquals("", first.getName());
        assertEquals("", first.getPhoneNum());
        assertEquals(1, first.getGender());
        assertEquals(-1, first.getDeviceType());
        assertEquals("", first.getSipAccountList().get(0).getSipAccount());
        assertEquals("10.0.0.8", first.getSipAccountList().get(0).getSipIp());
        OldManMessageReqData.BodyBean.DataBean second = data.getBody().getData().get(1);
        assertEquals("", second.getCareObjectId());
        assertEquals(3, second.getUnReadCount());
        assertNull(new GsonUtil().fromJsonWithDefaultValue("", OldManMessageReqData.class));
    }
}
