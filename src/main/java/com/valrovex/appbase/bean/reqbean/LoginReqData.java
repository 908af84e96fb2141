/*
 * Models the login response as a read-only tree. Body holds the token, the account profile with
 * its followed elders, the intercom account and relay settings, third-party bindings and push
 * tags. No class has setters or constructors, so values arrive only through reflection-based
 * filling such as JSON parsing. A part missing from the response reads as null, or as 0 for int
 * fields. Callers need to null-check each level before reading deep values, for example body, then
 * sip, then proxyInfo, before reading a port.
 */
package com.valrovex.appbase.bean.reqbean;

import java.util.List;

/**
 * Description:登录返回体，整体以 json 存在用户的 "userData" 下
 */
public class LoginReqData {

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

    /**
     * Each getter returns null when the response omits that part.
     */
    public static class BodyBean {
        /**
         * 请求头里带的登录令牌
         */
        private String token;
        /**
         * Profile and followed elders of the logged-in account; familyList lists each followed
         * elder by careObjectId.
         */
        private UserInfoBean userInfo;
        /**
         * Intercom settings; null when absent, so check them before reading the account or proxy.
         */
        private SipBean sip;
        /**
         * 第三方账号绑定情况（thirdType 1 为微信）
         */
        private List<ThirdBean> third;
        /**
         * 极光推送的标签
         */
        private List<String> tags;

        /**
         * Null when the body carries no token.
         */
        public String getToken() {
            return token;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public SipBean getSip() {
            return sip;
        }

        public List<ThirdBean> getThird() {
            return third;
        }

        public List<String> getTags() {
            return tags;
        }

        public static class UserInfoBean {
            private String accountId;
            private String phoneNum;
            private String displayName;
            private String headImage;
            /**
             * An absent list reads as null, not as an empty list.
             */
            private List<String> managerAddress;
            private List<FamilyListBean> familyList;

            public String getAccountId() {
                return accountId;
            }

            public String getPhoneNum() {
                return phoneNum;
            }

            public String getDisplayName() {
                return displayName;
            }

            public String getHeadImage() {
                return headImage;
            }

            public List<String> getManagerAddress() {
                return managerAddress;
            }

            public List<FamilyListBean> getFamilyList() {
                return familyList;
            }

            /**
             * 关注的长者
             */
            public static class FamilyListBean {
                /**
                 * The only field kept for a followed elder in this response.
                 */
                private String careObjectId;

                public String getCareObjectId() {
                    return careObjectId;
                }
            }
        }

        public static class ThirdBean {
            /**
             * Absent int fields read as 0, which cannot be told apart from a 0 the server sent.
             */
            private int thirdType;
            /**
             * 1 为已绑定
             */
            private int isBind;

            public int getThirdType() {
                return thirdType;
            }

            public int getIsBind() {
                return isBind;
            }
        }

        /**
         * 对讲用的 sip 账号和穿透代理配置
         */
        public static class SipBean {
            /**
             * Server address and credentials for the intercom account, all kept as strings.
             */
            private SipAccountInfo sipAccountInfo;
            private ProxyInfoBean proxyInfo;

            public SipAccountInfo getSipAccountInfo() {
                return sipAccountInfo;
            }

            public ProxyInfoBean getProxyInfo() {
                return proxyInfo;
            }

            public static class SipAccountInfo {
                private String sipIp;
                /**
                 * The port is text, e.g. "5060", and needs parsing before numeric use.
                 */
                private String sipPort;
                private String sipAccount;
                private String sipPassword;

                public String getSipIp() {
                    return sipIp;
                }

                public String getSipPort() {
                    return sipPort;
                }

                public String getSipAccount() {
                    return sipAccount;
                }

                public String getSipPassword() {
                    return sipPassword;
                }
            }

            /**
             * 开关类字段 1 为开启
             */
            public static class ProxyInfoBean {
                /**
                 * An absent flag reads as 0, which under the 1-means-on rule is off.
                 */
                private int iceEnable;
                private int turnEnable;
                private int stunEnable;
                /**
                 * Server ports here are strings like sipPort, unlike the int flags above.
                 */
                private String stunServerIp;
                private String stunServerPort;
                private String turnServerIp;
                private String turnServerPort;
                /**
                 * Relay login, paired with turnServerIp and turnServerPort.
                 */
                private String turnUsername;
                private String turnPassword;
                /**
                 * Raw int codes with no meaning defined in this class; absent values read as 0.
                 */
                private int turnDataType;
                private int transportType;

                public int getIceEnable() {
                    return iceEnable;
                }

                public int getTurnEnable() {
                    return turnEnable;
                }

                public int getStunEnable() {
                    return stunEnable;
                }

                public String getStunServerIp() {
                    return stunServerIp;
                }

                public String getStunServerPort() {
                    return stunServerPort;
                }

                public String getTurnServerIp() {
                    return turnServerIp;
                }

                public String getTurnServerPort() {
                    return turnServerPort;
                }

                public String getTurnUsername() {
                    return turnUsername;
                }

                public String getTurnPassword() {
                    return turnPassword;
                }

                public int getTurnDataType() {
                    return turnDataType;
                }

                public int getTransportType() {
                    return transportType;
                }
            }
        }
    }
}
