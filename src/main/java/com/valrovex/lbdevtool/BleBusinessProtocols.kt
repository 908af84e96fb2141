/*
 * Builds and parses the hex-text and byte payloads exchanged with the device over Bluetooth, all
 * as stateless functions in the companion object. Outgoing commands are built either as hex text
 * turned into bytes by toByteArraySpec or directly as byte arrays. Several of the fixed-command
 * builders return an empty array when that conversion yields null. Incoming replies are parsed
 * into the holder classes declared at the end: DeviceInfo from a stream of type-length records,
 * DeviceInfusion from a fixed-width string, and Device433MInfo from a 433M broadcast frame.
 * getCat1DataSendType and assembleCat1Data branch on the same platform codes, so a caller picks
 * the task type and the payload format together.
 */
package com.valrovex.lbdevtool

import com.valrovex.lbdevtool.util.BleMsg.append
import com.valrovex.lbdevtool.util.BleMsg.to2String
import com.valrovex.lbdevtool.util.BleMsg.toByteArraySpec
import com.valrovex.lbdevtool.util.LbUtil

/**
 * 蓝牙模块的业务，指令集合，比如获取设备的ccid，获取ccid卡号，设置设备信息等等
 */
class BleBusinessProtocols {
    //01H	获取IMEI
    //02H	获取ccid
    companion object{
        /**
         * Status codes matched against the to2String text of the status byte inside a reply
         * record.
         */
        const val SUCCESS = "00"
        const val ERROR = "81"
        const val NO_TYPE = "80"

        /**
         * Data type codes passed to getDeviceInfo and matched as the record type byte in
         * getDeviceInfoByResult.
         */
        const val GET_IMEI = "01";
        const val GET_CCID = "02";

        // 仅仅获取信息
        //00 04 03 02 01 02
        fun getDeviceInfo(vararg typeList: String): String {
            //获取数据类型的个数
            val length = typeList.size;
            //根据长度计算整体的长度
            val newLength = (length + 2) / 16;
            // The type count plus 2 is split into its quotient and remainder by 16, and each part
            // goes through to2String. For example, two types give (2 + 2) / 16 = 0 and (2 + 2) %
            // 16 = 4.
            val newLengthStr = newLength.to2String() + ((length + 2) % 16).to2String();
            //加入固定的协议头，和数据类型的总数
            var turnStr = "00" + newLengthStr + "03" + length.to2String();
            //继续加入各个数据类型，通过可变参数的参数数组在转换为字符串，得到拼接的指令字符串
            val str = typeList.joinToString("");
            // Types are appended in the order given, and duplicates are sent as they are. A call
            // with no types still yields the header with a zero count, and (0 + 2) % 16 = 2 for
            // the length.
            return turnStr + str;
        }

        /**
         * 针对获取蓝牙设备信息的数据指令的返回结果，进行解析，获得ccid等的数据
         */
        fun getDeviceInfoByResult(value: ByteArray): DeviceInfo {
            // Both fields stay null when no CCID record is found, and also when the failure code
            // is neither NO_TYPE nor ERROR.
            val deviceInfo = DeviceInfo();
            //先去掉开头的无用字节
            var i = 4;
            // The reply is walked as records of a type byte, a length byte, then that many payload
            // bytes, starting after a 4-byte prefix. Records of any other type are stepped over
            // without being read.
            while (i < value.size) {
                // Compares the to2String text of the type byte with "02". A later CCID record
                // overwrites the result of an earlier one.
                if (value[i].to2String() == BleBusinessProtocols.Companion.GET_CCID){
                    //判断后续的是获取成功还是失败
                    try {
                        // Success is recognised by the record's length byte being 15; a status
                        // byte follows it, and the 20 CCID bytes start after that status byte.
                        if (value[i + 1].to2String() == "15"){
                            //表示获取成功了，读取20个字节的ccid
                            val extractBytes = LbUtil.extractBytes(value, i + 3, 20);
                            // Kotlin's String(ByteArray) decodes the 20 bytes as UTF-8.
                            val ccid = String(extractBytes);
                            deviceInfo.ccidResilt = "获取成功";
                            deviceInfo.ccid = ccid;
                        }else{
                            //表示获取失败了，返回错误码
                            when(value[i + 2].to2String()){
                                // An out-of-range read of value[i + 1] or value[i + 2] inside this
                                // try is swallowed by the empty catch, which leaves DeviceInfo
                                // unchanged.
                                NO_TYPE ->{
                                    deviceInfo.ccidResilt = "无此类型";
                                    deviceInfo.ccid = null;
                                }
                                ERROR ->{
                                    deviceInfo.ccidResilt = "获取ccid卡号失败";
                                    deviceInfo.ccid = null;
                                }
                            }
                        }
                    }catch (e : Exception){

                    }
                }
                // Skips the type and length bytes, then adds the length byte as a signed value.
                // For example, at i = 4 with length 21, i becomes 6 and then 27, the next record's
                // type byte.
                i+=2;//一个目标的标志，一个长度
                //再加上一个长度
                i += value[i - 1];//这个长度是小于一个字节的，直接转换也是可以使用的
            }
            return deviceInfo;
        }

        /**
         * 组合输液设备的指令数据
         *
         * @param areaNo : 区域
         * @param bedNo : 床位
         */
        fun assembleInfusionData(areaNo: Int, bedNo: Int): ByteArray {
            //默认的数据
            var data: ByteArray =
                byteArrayOf(
                    0xAA.toByte(),
                    0x01.toByte(),
                    0x01.toByte(),
                    0xC4.toByte(),
                    0x07.toByte(),
                    0x00.toByte(),
                    0x01.toByte(),
                    0x00.toByte(),
                    0x00.toByte(),
                    0x64.toByte(),
                    0x00.toByte(),
                    0x01.toByte(),
                    0x00.toByte(),
                    0x01.toByte(),
                    0x00.toByte(),
                    0x50.toByte()
                )
            // Area and bed go in big-endian at indexes 12–15. For example, areaNo 300 gives 300 /
            // 256 = 1 and 300 % 256 = 44. toByte keeps only the low 8 bits of each part, so
            // numbers above 65535 don't fit.
            data[12] = ((areaNo / 256)).toByte();
            data[13] = ((areaNo % 256)).toByte();
            data[14] = ((bedNo / 256)).toByte();
            data[15] = ((bedNo % 256)).toByte();
            //区域和床位写入后再计算校验
            data[3] = LbUtil.getCRC(data, 9, 16);
            return data
        }

        /**
         * 将获取到的数据转换为对象
         */
        fun analyseInfusionData(data: String): DeviceInfusion {
            // Any length other than exactly 36 characters returns an object with all three fields
            // null.
            if (data.length != 36){
                return DeviceInfusion()
            }
            val deviceInfusion = DeviceInfusion();
            //按位置拆分出平台、imei和ccid
            val platform = data.substring(0, 1);
            // The layout is positional: index 0 is the platform, indexes 1–15 the 15-character
            // IMEI, and indexes 16–35 the 20-character CCID.
            deviceInfusion.platform = platform;
            val imei = data.substring(1, 16);
            deviceInfusion.imei = imei;
            val ccid = data.substring(16, 36);
            deviceInfusion.ccid = ccid;
            return deviceInfusion;
        }

        /**
         * CAT-1数据设置
         */
        fun getCat1DataSendType(devPlatform: String): LbBleTask.BusinessType {
            // Platform codes "0" and "1" map to the single-packet task, and every other code maps
            // to the multi-packet one. This must match the branch taken in assembleCat1Data.
            return when(devPlatform){
                "0","1" -> LbBleTask.BusinessType.SET_CAT1_INFO
                else -> LbBleTask.BusinessType.SET_CAT1_INFO_MUT_PACK
            }
        }
        fun assembleCat1Data(
            devPlatform: String,
            iotDeviceId: String,
            productId: String,
            featureStr: String,
            targetPlatformType: String,
            heartTime: String,
            username: String,
            macAddress: String,

        ): ByteArray{
            // Same split as getCat1DataSendType. "0" and "1" build an ASCII command starting with
            // #+ACCOUNT=, and any other code builds a binary tag-length-value block.
            when(devPlatform){
                "0","1" ->{
                    //定制的协议数据
                    val pProductKey = "#+ACCOUNT=";
                    // The 10-character prefix plus two zero bytes gives 12 bytes. Indexes 10 and
                    // 11 are filled later with the total length as two ASCII characters.
                    var headArry = LbUtil.mergeExpand(pProductKey.toByteArray(), ByteArray(2));
                    val deviceId = iotDeviceId.toByteArray();
                    // Each field becomes ASCII text: four placeholder characters, then the
                    // to2String text of the field's UTF-8 bytes. The placeholders are then
                    // overwritten with a two-character tag and a two-character length.
                    val deviceIdTotal = "0000" + deviceId.to2String();
                    val deviceIdData = deviceIdTotal.toByteArray();
                    // 0x30 and 0x32 are ASCII '0' and '2', tagging this field as 02. The product
                    // key uses 01 and the client id uses 03.
                    deviceIdData[0] = 0x30;
                    deviceIdData[1] = 0x32;
                    // The length is half of the encoded text after the four tag and length
                    // characters, e.g. 12 characters give (12 - 4) / 2 = 4. The next two lines
                    // assume to2String returns at least two characters.
                    val deviceIdLength = (deviceIdData.size - 4) / 2;
                    deviceIdData[2] = deviceIdLength.to2String().toByteArray()[0];
                    deviceIdData[3] = deviceIdLength.to2String().toByteArray()[1];
                    val productKey = productId.toByteArray();
                    val productKeyTotal = "0000" + productKey.to2String();
                    val productKeyData = productKeyTotal.toByteArray();
                    productKeyData[0] = 0x30;
                    productKeyData[1] = 0x31;
                    val productKeyLength = (productKeyData.size - 4) / 2;
                    productKeyData[2] = productKeyLength.to2String().toByteArray()[0];
                    productKeyData[3] = productKeyLength.to2String().toByteArray()[1];

                    val clientId = featureStr.toByteArray();

                    val clientIdTotal = "0000" + clientId.to2String();
                    val clientIdData = clientIdTotal.toByteArray();
                    clientIdData[0] = 0x30;
                    clientIdData[1] = 0x33;
                    val clientIdLength = (clientIdData.size - 4) / 2;
                    clientIdData[2] = clientIdLength.to2String().toByteArray()[0];
                    clientIdData[3] = clientIdLength.to2String().toByteArray()[1];

                    // The total is the sum of each field's full encoded size halved, with tag and
                    // length included. For example, fields of 8, 10 and 12 characters give 4 + 5 +
                    // 6 = 15.
                    val allownLength = (deviceIdData.size / 2 + productKeyData.size / 2 + clientIdData.size / 2);
                    headArry[10] = allownLength.to2String().toByteArray()[0];
                    headArry[11] = allownLength.to2String().toByteArray()[1];
                    // Fields are appended in the order 01 product key, 02 device id, 03 client id,
                    // which differs from the order in which they were built.
                    headArry = LbUtil.mergeExpand(headArry, productKeyData);
                    headArry = LbUtil.mergeExpand(headArry, deviceIdData);
                    headArry = LbUtil.mergeExpand(headArry, clientIdData);
                    return headArry;
                }
                else -> {
                    //TLV格式的对方数据协议
                    //数据类型一
                    var data01 = byteArrayOf(0x00.toByte(), 0x00.toByte(), 0x01.toByte(), 0x00.toByte(), 0x00.toByte());
                    // Each item is a tag, one length byte, then the UTF-8 bytes of the value. The
                    // length is set after merging as the merged size minus 2, so productId "abc"
                    // gives 01 03 'a' 'b' 'c'. toByte keeps only 8 bits, so values longer than 255
                    // bytes don't fit the length byte.
                    var data02 = byteArrayOf(0x01.toByte(), 0x00.toByte());
                    val productId1 = productId.toByteArray();
                    val mergeExpand = LbUtil.mergeExpand(data02, productId1);
                    mergeExpand[1] = (mergeExpand.size - 2).toByte();
                    var data03 = byteArrayOf(0x02.toByte(), 0x00.toByte());
                    val username = username.toByteArray();
                    val mergeExpand1 = LbUtil.mergeExpand(data03, username);
                    mergeExpand1[1] = (mergeExpand1.size - 2).toByte();
                    var data04 = byteArrayOf(0x03.toByte(), 0x00.toByte());
                    val featureStr = featureStr.toByteArray();
                    val mergeExpand2 = LbUtil.mergeExpand(data04, featureStr);
                    mergeExpand2[1] = (mergeExpand2.size - 2).toByte();
                    var data05 = byteArrayOf(0x04.toByte(), 0x00.toByte());
                    val targetPlatformType = targetPlatformType.toByteArray();
                    val mergeExpand3 = LbUtil.mergeExpand(data05, targetPlatformType);
                    mergeExpand3[1] = (mergeExpand3.size - 2).toByte();

                    var data06 = byteArrayOf(0x05.toByte(), 0x00.toByte());
                    val heartTime = heartTime.toByteArray();
                    val mergeExpand4 = LbUtil.mergeExpand(data06, heartTime);
                    mergeExpand4[1] = (mergeExpand4.size - 2).toByte();

                    var data07 = byteArrayOf(0x06.toByte(), 0x00.toByte());
                    // After the colons are removed, the MAC is sent as its ASCII characters rather
                    // than as raw bytes, so "AA:BB:CC:DD:EE:FF" becomes 12 bytes.
                    val macAddresss = macAddress.replace(":", "");
                    val macAddresses = macAddresss.toByteArray();
                    val mergeExpand5 = LbUtil.mergeExpand(data07, macAddresses);
                    mergeExpand5[1] = (mergeExpand5.size - 2).toByte();
                    // Items are appended after the 5-byte header in tag order, 01 to 06.
                    data01 = LbUtil.mergeExpand(data01, mergeExpand);
                    data01 = LbUtil.mergeExpand(data01, mergeExpand1);
                    data01 = LbUtil.mergeExpand(data01, mergeExpand2);
                    data01 = LbUtil.mergeExpand(data01, mergeExpand3);
                    data01 = LbUtil.mergeExpand(data01, mergeExpand4);
                    data01 = LbUtil.mergeExpand(data01, mergeExpand5);
                    // Header bytes 0–1 hold, big-endian, the number of bytes after themselves, and
                    // bytes 3–4 the number after the whole header. Byte 2 stays 0x01. For example,
                    // a 45-byte block gives 0 and 43, then 0 and 40.
                    data01[0] = ((data01.size - 2) / 256).toByte();
                    data01[1] = ((data01.size - 2) % 256).toByte();

                    data01[3] = ((data01.size - 5) /256).toByte();
                    data01[4] = ((data01.size - 5) % 256).toByte();
                    return data01;
                }
            }
        }

        /**
         * 返回结构一一对应的数据
         *
         * 数据格式为 010000 + 设备个数 + 各个mac地址
         */
        fun assembleLinkageData(data: List<LinkageDeviceInfo>) : ByteArray{
            //先组合前面的固定数据，本次按照流程进行添加数据
            val preData = "010000".toByteArraySpec();
            // The count byte is the list size truncated to 8 bits and is written before the MACs.
            // A MAC whose conversion returns null is left out but still counted.
            var macData = byteArrayOf(data.size.toByte());
            data.forEach { info ->
                val macBytes: ByteArray? = info.mac.replace(":","").toByteArraySpec()
                macBytes?.let { macData = macData.append(it) }
            }
            // The result is the converted 010000 prefix, the count byte, then each MAC's bytes in
            // list order.
            return preData!!.append(macData);
        }


        /**
         * 告诉设备冲刷一下软件。
         */
        fun assemblePicUpdateStatus() : ByteArray{
            // Fixed command, or an empty array if toByteArraySpec returns null.
            return "00000404020102".toByteArraySpec() ?: byteArrayOf();
        }

        /**
         * 启动433的配置，配置成配网状态
         *
         * timeout : 配网时间
         *
         * 30s则是 1E
         * 00,06,01,00,03,02,01,1E
         */
        fun assembleStartDiscovery433M(timeout : Long) : ByteArray{
            // Only the low 8 bits of timeout are sent. So 30 gives the documented 1E, while 300
            // wraps to the byte value 44.
            return ("00060100030201" + timeout.toInt().toByte().to2String()).toByteArraySpec() ?: byteArrayOf();
        }


        /**
         * 将设备的广播数据解析成设备的信息
         */
        fun analyse433MData(value: ByteArray): Device433MInfo{
            // Size is checked before value[2], so short arrays don't throw. A 13-byte frame with
            // 0x02 at index 2 carries a 3-byte address at indexes 7–9 and one data byte at index
            // 12.
            if (value.size == 13 && value[2].toInt() == 0x02){
                //表示这是一个有信息的情况
                val address = value.copyOfRange(7, 10);
                val data = value.copyOfRange(12, 13);
                return Device433MInfo(
                    status = 2,
                    address = address,
                    data = data,
                    completeData = value
                )
            }else if (value.size == 7 && value[2].toInt() == 0x01){
                // A 7-byte frame with 0x01 at index 2 reports status 1 and keeps the default
                // address and data. Every other frame, including an empty one, yields status 0.
                return Device433MInfo(
                    status = 1,
                    completeData = value
                );
            }
            //否则则是其他的数据
            return Device433MInfo(
                status = 0,
                completeData = value
            )
        }

        /**
         * 配置配置，包含433的设备，设备的长度，设备的信息，设备回响的时间
         *
         * 433M相关的一些配置设备信息
         */
        fun assembleConfig433M(devList: List<Device433MInfoV2>) : ByteArray{
            // Lists of 0 devices and lists of more than 4 both send the same empty configuration.
            // Each device adds 0005, its type, its model, the to2String text of its address, then
            // 00. Both length prefixes step together per device (000B/0008, 0013/0010, 001B/0018,
            // 0023/0020), so supporting another count means adjusting both.
            val hexData =
            if (devList.isEmpty()){
                //发送一个空，添加所有的默认指令时长
                "0003030000"
            }else if (devList.size == 1){
                //发送一个当前对应的433信息跟上默认的响应时长5s
                "000B0300080005${devList[0].devType433.devType.toByte().to2String()}${devList[0].devType433.devModel.toByte().to2String()}${devList[0].address.to2String()}00"
            }else if (devList.size == 2){
                "00130300100005${devList[0].devType433.devType.toByte().to2String()}${devList[0].devType433.devModel.toByte().to2String()}${devList[0].address.to2String()}000005${devList[1].devType433.devType.toByte().to2String()}${devList[1].devType433.devModel.toByte().to2String()}${devList[1].address.to2String()}00"
            }else if (devList.size == 3){
                "001B0300180005${devList[0].devType433.devType.toByte().to2String()}${devList[0].devType433.devModel.toByte().to2String()}${devList[0].address.to2String()}000005${devList[1].devType433.devType.toByte().to2String()}${devList[1].devType433.devModel.toByte().to2String()}${devList[1].address.to2String()}000005${devList[2].devType433.devType.toByte().to2String()}${devList[2].devType433.devModel.toByte().to2String()}${devList[2].address.to2String()}00"
            }else if (devList.size == 4){
                "00230300200005${devList[0].devType433.devType.toByte().to2String()}${devList[0].devType433.devModel.toByte().to2String()}${devList[0].address.to2String()}000005${devList[1].devType433.devType.toByte().to2String()}${devList[1].devType433.devModel.toByte().to2String()}${devList[1].address.to2String()}000005${devList[2].devType433.devType.toByte().to2String()}${devList[2].devType433.devModel.toByte().to2String()}${devList[2].address.to2String()}000005${devList[3].devType433.devType.toByte().to2String()}${devList[3].devType433.devModel.toByte().to2String()}${devList[3].address.to2String()}00"
            }else{
                "0003030000"
            };
            // Returns an empty array if toByteArraySpec returns null for the built text.
            return hexData.toByteArraySpec() ?: byteArrayOf();
        }


        /**
         * 设置一键报警长按3s听键 + 短按停止断
         */
        fun assembleSetSosVoiceKey() : ByteArray{
            // Fixed command bytes, or an empty array on a null conversion.
            return "000003050101".toByteArraySpec() ?: byteArrayOf();
        }


        /**
         * 常用的属性定义
         */
        class DeviceInfo{
            //sim卡号
            var ccid : String?= null;
            //ccid卡号对应的结果
            var ccidResilt : String? = null;
        }
        /**
         * Filled only by analyseInfusionData. All fields stay null when the input isn't 36
         * characters.
         */
        class DeviceInfusion{
            var imei : String? = null;
            var ccid : String? = null;
            var platform : String? = null;
        }


        /**
         * 设置多级组网的信息
         */
        class LinkageDeviceInfo(val mac: String){

        }


        /**
         *
         * status ： 表示有没有解析到可能是信息
         */
        class Device433MInfo(val status : Int, val address : ByteArray = ByteArray(3), val data : ByteArray = ByteArray(1), val completeData : ByteArray = ByteArray(13)){

        }


        /**
         * assembleConfig433M writes devType and devModel each as a single byte through toByte, so
         * only their low 8 bits are sent. Every entry shown uses model 0x01.
         */
        enum class DEV_TYPE_433(val devType : Int, val devModel : Int){
            DEV_433_BUTTON(0x01, 0x01),//按钮,正方形，家报按钮
            DEV_433_GAS_DETECT(0x05, 0x01),//气则,智能燃气报警器
            DEV_433_SMOKE_DETECT(0x06, 0x01),//烟测,烟感报警器
            DEV_433_FLOOD_DETECT(0x0B, 0x01),//水测,智能漏水报警器
            DEV_433_DOOR_MAGNETS(0x13, 0x01),//门磁,门磁传感器
        }

        /**
         * The address defaults to three zero bytes, the same width that analyse433MData cuts from
         * a frame.
         */
        class Device433MInfoV2(val devType433: DEV_TYPE_433, val address : ByteArray =ByteArray(3)){

        }
    }
}
