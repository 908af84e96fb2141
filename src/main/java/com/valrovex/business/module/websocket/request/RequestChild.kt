/*
 * Holds an immutable request payload describing a client. Its Builder collects four optional
 * fields through chained setters and then passes them to the constructor.
 */
package com.valrovex.business.module.websocket.request

class RequestChild(// 客户端类型
        val clientType: String?,
        val recordId: String?,
        /**
         * 客户端id
         */
        val id: String?,
        /**
         * IP
         */
        val ip: String?) {
    /**
     * Every field starts as null, so a setter that is never called leaves that value null in the
     * built request. Each setter returns the same Builder, so calls can be chained.
     */
    class Builder {
        /**
         * 客户端类型
         */
        private var clientType: String? = null

        /**
         * 客户端id
         */
        private var id: String? = null

        /**
         * 报警id
         */
        private var recordId: String? = null

        /**
         * IP
         */
        private var ip: String? = null

        fun setIp(ip: String?): Builder {
            this.ip = ip
            return this
        }

        fun setClientType(clientType: String?): Builder {
            this.clientType = clientType
            return this
        }

        fun setRecordId(recordId: String?): Builder {
            this.recordId = recordId
            return this
        }

        fun setId(id: String?): Builder {
            this.id = id
            return this
        }

        /**
         * 构建请求
         */
        fun build(): RequestChild {
            // Arguments follow the constructor order clientType, recordId, id, ip, which is not
            // the order in which the setters are declared.
            return RequestChild(clientType, recordId, id, ip)
        }
    }
}
