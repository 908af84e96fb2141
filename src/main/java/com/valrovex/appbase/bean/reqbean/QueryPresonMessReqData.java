/*
 * Read-only response for a profile lookup, nested as body.userInfo with display name, head image
 * and phone number. There are no setters, so values arrive only through reflection-based parsing.
 * Each level can be null, so callers check body and userInfo before reading.
 */
package com.valrovex.appbase.bean.reqbean;

/**
 * Description:查询个人信息的返回体
 */
public class QueryPresonMessReqData {

    private String status;
    private String msg;
    private BodyBean body;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private UserInfoBean userInfo;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public static class UserInfoBean {
            private String displayName;
            private String headImage;
            private String phoneNum;

            public String getDisplayName() {
                return displayName;
            }

            public String getHeadImage() {
                return headImage;
            }

            public String getPhoneNum() {
                return phoneNum;
            }
        }
    }
}
