/*
 * Single-byte status codes for a picture or package transfer, read through the companion; values
 * run from 0x00 to 0x08 with no duplicates.
 */
package com.valrovex.nb_dfu_update.config

class PictureUpdateStatus {
    companion object{
        val PKG_SUCCESS:Byte = 0x00;//包升级成功
        val STORE_SUCCESS:Byte = 0x01;//图片存储成功
        val PKG_CRC_ERROR:Byte = 0x02;//包CRC错误
        val PIC_CRC_ERROR:Byte = 0x03;//图片CRC错误
        val PKG_INFO_ERROR:Byte = 0x04;//包信息错误
        val RECEIVE_TIMEOUT:Byte = 0x05;//接收超时
        val STORE_TIMEOUT:Byte= 0x06;
        val ERROR_PIC_NAME:Byte= 0x07;
        val PIC_UN_UPDATE:Byte = 0x08;//图片未升级
    }
}
