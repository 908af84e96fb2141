/*
 * Sends bitmap images from a zip archive to a device packet by packet over the UART link from
 * LbDevUartTool, and starts a DFU firmware update after an optional data-save handshake. Both
 * flows set a MyLbUartListener and connect to the MAC; onConnected then starts either
 * startUpdatePicture or startSaveData, and every incoming reply goes to handlePicResponse or
 * handleDfuResponse. Picture state (file list, index, retry counters, current image data) lives in
 * fields of the single shared instance and is advanced by device replies, with a CountDownTimer
 * reporting a timeout when replies stop. Results go out through optional listeners; the picture
 * error and success paths also disconnect and delete the extraction folder.
 */
package com.valrovex.lbdevtool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.Log;

import com.valrovex.lbdevtool.base.LbBaseDevice;
import com.valrovex.lbdevtool.util.LbUtil;
import com.valrovex.nb_dfu_update.service.DfuService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.text.Charsets;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

/**
 * Each update start replaces the listener on the shared LbDevUartTool, so starting a new update
 * redirects all later replies to the new flow.
 */
public class LbDevUpdateTool {

    private static LbDevUpdateTool mLbUpdateTool;
    /**
     * Static, but assigned by the constructor; every LbDevUartTool, DFU listener and DFU service
     * call uses it.
     */
    private static Context mContext;

    //图片升级返回状态
    private static final int STORE_PKG_SUCCESS = 0;
    /**
     * Status values found in byte 8 of a picture reply; 2 to 7 cause a resend of the current
     * image, 0 asks for the next packet, and 1 or 8 move to the next image.
     */
    private static final int STORE_SUCCESS = 1;
    private static final int PKG_CRC_ERROR = 2;
    private static final int PIC_CRC_ERROR = 3;
    private static final int PKG_INFO_ERROR = 4;
    private static final int RECEIVE_TIMEOUT = 5;
    private static final int STORE_TIMEOUT = 6;
    private static final int ERROR_PIC_NAME = 7;
    private static final int PIC_UN_UPDATE = 8;

    private UpdatePictureListener mPicListener;
    private UpdateDfuListener mDfuListener;
    private UpdateLogListener mLogListener;

    private String devMac; //设备mac地址
    private int picVersion;//图片压缩包版本
    private String picFilePath;//图片压缩包路径
    private List<File> picPaths;//图片升级需要的路径集合
    private String picFileFold;//图片解压后的文件夹地址
    /**
     * Advanced after an image's first packet is sent, so while an image is in transfer it already
     * points one past that image.
     */
    private int currentPicIndex = 0;//当前图片升级下标
    /**
     * Failures left for the image in transfer; each failing status lowers it, and reaching 0 skips
     * to the next image and resets it to 3.
     */
    private int times = 3;
    /**
     * Rounds left for resending images the device reports as missing after the final version
     * packet.
     */
    private int resendTimes = 3;
    private String dfuFilePath;
    /**
     * Holds the decoded bytes and header fields of the image in transfer; dataHandle rereads it
     * for every packet and every retry.
     */
    private BitmapBean bitmapInfo = new BitmapBean();//图片升级的新增数据实体类

    /**
     * 升级超时计时器。
     * 图片升级时10秒内未接收到通信信息，则提示设备通信超时；
     * dfu数据保护时5秒内未收到回复，则直接开始dfu升级。
     */
    private CountDownTimer onPicProgressTimer = new CountDownTimer(10 * 1000, 300) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Only sendNextBitmap restarts this timer; packet acknowledgements and resends do not,
            // so the 10 seconds cover a whole image rather than one packet.
            reportPicError("设备通信超时");
        }
    };
    private CountDownTimer onDfuSaveDataTimer = new CountDownTimer(5 * 1000, 300) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // DFU starts even without a SaveDataOk reply; handleDfuResponse restarts this timer
            // each time the device reports save progress.
            startDfu();
        }
    };


    /**
     * 单例模式
     * @param mContext
     */
    private LbDevUpdateTool(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The first call fixes the Context; later calls return the same instance whatever context they
     * pass.
     */
    public static LbDevUpdateTool getInstance(Context context){
        if(mLbUpdateTool == null){
            mLbUpdateTool = new LbDevUpdateTool(context);
        }
        return mLbUpdateTool;
    }

    public void setUpdatePictureListener(UpdatePictureListener listener){
        this.mPicListener = listener;
    }

    public void setUpdateDfuListener(UpdateDfuListener listener) {
        this.mDfuListener = listener;
    }

    public void setUpdateLogListener(UpdateLogListener listener){
        this.mLogListener = listener;
    }



    /**
     * 升级图片
     * @param devMac
     * @param isBoot
     * @param devType
     * @param path
     */
    public void updatePicture(String devMac,boolean isBoot,int devType,String path){
        //当前为boot模式，不升级图片
        if(isBoot){
            reportPicError("boot设备无法直接升级图片");
            return;
        }
        //判断设备是否为视窗类型,如果不是，返回错误路径
        if(devType != 1){
            reportPicError("该设备暂不支持升级图片");
            return;
        }

        log(String.format("开始升级图片:{mac:%s}{文件路径:%s}",devMac,path));

        // Resets the retry counters and the file list before the new session; picVersion and
        // currentPicIndex are set later in startUpdatePicture.
        initPicParams();

        this.devMac = devMac;
        this.picFilePath = path;
        if(picFilePath == null){
            reportPicError("压缩包文件路径错误");
            return;
        }

        // Listener type 0 routes replies to the picture handlers; the transfer itself begins in
        // onConnected, not here.
        LbDevUartTool.getInstance(mContext).setLbDevUartListener(new MyLbUartListener(0));
        LbDevUartTool.getInstance(mContext).connect(this.devMac);
    }
    /**
     * Same checks and flow as the MAC overload, with the boot flag, device type and MAC read from
     * the device; a null device is rejected first.
     */
    public void updatePicture(LbBaseDevice device, String path){

        if(device == null){
            reportPicError("未知设备");
            return;
        }

        //当前为boot模式，不升级图片
        if(device.isBoot()){
            reportPicError("boot设备无法直接升级图片");
            return;
        }
        //判断设备是否为视窗类型,如果不是，返回错误路径
        if(device.getDevType() != 1){
            reportPicError("该设备暂不支持升级图片");
            return;
        }

        log(String.format("开始升级图片:{mac:%s}{文件路径:%s}",device.getMac(),path));

        initPicParams();

        this.devMac = device.getMac();
        this.picFilePath = path;
        if(picFilePath == null){
            reportPicError("压缩包文件路径错误");
            return;
        }

        LbDevUartTool.getInstance(mContext).setLbDevUartListener(new MyLbUartListener(0));
        LbDevUartTool.getInstance(mContext).connect(this.devMac);
    }

    private void initPicParams() {
        times = 3;
        resendTimes = 3;
        picPaths = new ArrayList<>();
        picFileFold = "";
    }

    /**
     * Runs from onConnected once the link is up: extracts the archive, collects the .bmp files
     * from the extracted folder and sends the first image.
     */
    private void startUpdatePicture() {
        if (!dealWithZip(picFilePath)) {
            reportPicError("图片压缩包解压失败");
            return;
        }
        currentPicIndex = 0;

        //需要升级的图片件集合
        this.picPaths = getImageFileName(picFileFold);
        if (picPaths.size() == 0) {
            reportPicError("没有可以升级的图片");
            return;
        }

        sendNextBitmap();
    }


    private void sendInfo(byte[] data) {
        LbDevUartTool.getInstance(mContext).sendInfo(data);
    }

    /**
     * 发送图片打包数据，
     * 如果currentPicIndex = picPaths.size()，即图片升级已完成，发送结束数据；
     * 获取下个升级图片，dataHandle处理，启动超时计时器。
     */
    private void sendNextBitmap() {
        // Cancelled first so each image, and the final version packet, gets a fresh 10-second
        // window.
        onPicProgressTimer.cancel();

        //本次升级完成
        if (currentPicIndex == picPaths.size()) {
            onPicProgressTimer.start();
            // The closing packet is the ASCII text PKG_VER followed by the archive version as two
            // big-endian bytes; for version 26 that is 0x00 0x1A. The device's answer is checked
            // for "ok" in handlePicResponse.
            byte[] pgk = "PKG_VER".getBytes();
            byte[] b = new byte[2];
            b[0] = (byte) (picVersion / 256);
            b[1] = (byte) (picVersion % 256);
            sendInfo(LbUtil.mergeExpand(pgk, b));
            return;
        }

        // A file whose name fails to parse or whose bitmap fails to decode is skipped without a
        // report; if every remaining file fails, the recursion reaches the closing packet.
        if (!getBitmapByIndex(currentPicIndex)) {
            currentPicIndex++;
            sendNextBitmap();
            return;
        }

        // Only the first packet of the image is sent here; later packets go out from
        // handlePicResponse as the device acknowledges offsets.
        dataHandle(0);

        // Reported before the index moves on, so the first image shows as 1 of N.
        reportPicProgress();

        onPicProgressTimer.start();
        // A resend through dataHandle(0) reuses bitmapInfo, so this index only decides which file
        // the next sendNextBitmap loads.
        currentPicIndex++;
    }


    /**
     * 图片数据组包
     * ****************************************
     * 字节号         字节内容
     * byte0–byte3   0x50 0x54 0x47 0x50
     * byte4         0x00
     * byte5         命令长度
     * byte6         当前图片ID
     * byte7         当前图片mark
     * byte8–byte9   图像高度
     * byte10–byte11 图像宽度
     * byte12        图像CRC校验码
     * byte13–byte14 图像版本
     * byte15–byte16 数据偏移量
     * byte17        0x00
     * byte18—n      数据偏移量处的实际图像数据，最多200字节，如果剩余不足则填入剩余字节数。
     * 末尾          数据包CRC校验（从byte6开始计算）
     * ****************************************
     */
    private void dataHandle(int len) {
        // The image bytes are set by getBitmapByIndex; an offset equal to their length still
        // passes and yields a packet with no image bytes.
        byte[] bitmaps = bitmapInfo.getByteBipmaps();

        if (bitmaps == null) {
            return;
        }
        if (len > bitmaps.length) {
            return;
        }
        // Header 18 bytes, up to 200 data bytes and 1 CRC byte fill at most 219 bytes; the rest
        // stays zero and the whole 255-byte array is sent.
        byte[] data = new byte[255];
        //当前写入位置
        int cmdIndex = 0;

        int addLen = 200;
        // Data per packet is 200 or what remains; for a 500-byte image at offset 400 it is 100.
        addLen = bitmaps.length - len > addLen ? addLen : bitmaps.length - len;

        //包头
        data[cmdIndex++] = 'P';
        data[cmdIndex++] = 'T';
        data[cmdIndex++] = 'G';
        data[cmdIndex++] = 'P';

        //命令长度，图像数据长度加12
        data[cmdIndex++] = 0;
        // Holds data length plus 12, so a full packet reads 212; with an upper byte fixed at 0 the
        // length always fits one byte.
        data[cmdIndex++] = (byte) (addLen + 12);

        //当前图片id
        data[cmdIndex++] = (byte) bitmapInfo.getId();

        //当前图片mark
        data[cmdIndex++] = (byte) bitmapInfo.getKey();

        //图像高度
        data[cmdIndex++] = (byte) (bitmapInfo.getHeight() / 256);
        data[cmdIndex++] = (byte) (bitmapInfo.getHeight() % 256);

        //图像宽度
        data[cmdIndex++] = (byte) (bitmapInfo.getWidth() / 256);
        data[cmdIndex++] = (byte) (bitmapInfo.getWidth() % 256);

        //图像crc校验码
        data[cmdIndex++] = getCRC(bitmaps, 0, bitmaps.length);

        //图像版本
        data[cmdIndex++] = (byte) (bitmapInfo.getVersion() / 256);
        data[cmdIndex++] = (byte) (bitmapInfo.getVersion() % 256);

        //数据偏移量
        data[cmdIndex++] = (byte) (len / 256);
        // Offset as high and low byte; offset 400 gives 0x01 and 0x90.
        data[cmdIndex++] = (byte) (len % 256);

        //固定为0
        data[cmdIndex++] = 0x00;

        int i = 0;
        // Copies addLen bytes starting at the offset, stopping early at the end of the image.
        while (i + len < bitmaps.length && i < addLen) {
            data[cmdIndex++] = bitmaps[i++ + len];
        }

        // Packet CRC covers byte 6 up to the last data byte and is written right after the data.
        data[cmdIndex] = getCRC(data, 6, cmdIndex);

        sendInfo(data);
    }


    /**
     * 处理图片升级返回数据。
     * 包内容：
     * ****************************************
     * 字节号          字节内容
     * byte0–byte3    0x50 0x54 0x47 0x50
     * byte4–byte5    0x00 0x00
     * byte6–byte7    已接收数据偏移量
     * byte8          返回状态
     * ****************************************
     * 错误状态重新发送当前图片，三次失败后发送下一张图片；接收成功发送下一包；存储成功发送下一张图片。
     * 【2】PKG校验错误（CRC）
     * 【3】PIC校验错误（CRC）
     * 【4】PIC描述字段错误
     * 【5】接收超时
     * 【6】存储超时
     * 【7】图片名称错误
     * 【0】包接收成功
     * 【1】包存储成功OK
     * 【8】图片未升级
     *
     * @param data
     */
    private void handlePicResponse(byte[] data) {
        try {
            // The text form is used only to find markers; status and offset bytes are read from
            // the raw array, and a reply shorter than 9 bytes throws into the catch below.
            String message = new String(data, Charsets.UTF_8);
            if (message.contains("PTGP")) {
                if (data [8] == PKG_CRC_ERROR || data [8] == PIC_CRC_ERROR || data [8] == PKG_INFO_ERROR || data [8] == RECEIVE_TIMEOUT
                        || data [8] == ERROR_PIC_NAME || data [8] == STORE_TIMEOUT) {
                    //重发三次图片，若三次均失败，发送下张图片
                    times--;

                    // Three failing statuses in a row for one image give two resends from offset
                    // 0, then the image is abandoned and the next one sent.
                    if (times == 0) {
                        times = 3;
                        sendNextBitmap();
                    } else {
                        dataHandle(0);
                    }
                } else if (data [8] == 0) { //包接收成功,发送下一包
                    // The reply carries the offset of the packet just received, so the next offset
                    // is that plus 200; an acknowledgement of offset 200 leads to a packet at 400.
                    int len = (data [6] & 0xff) * 256 + (data [7] & 0xff) + 200;
                    dataHandle(len);
                } else if (data [8] == 1 || data [8] == PIC_UN_UPDATE) { //包存储成功OK
                    // A stored or skipped image restores the full retry count before the next
                    // image is loaded.
                    times = 3;
                    sendNextBitmap();
                }
            } else {
                // Data-save markers are ignored in picture mode.
                if (message.contains("SaveDataOk")) {

                } else if (message.contains("@+dfu_prot=02")) {

                } else if (message.contains("PKG_VER")) {
                    //截取ok后面的字符串，获取图片名称数据
                    if (message.length() > 10 && message.substring(9, 11).equals("ok")) {
                        onPicProgressTimer.cancel();
                        resendPic(data);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including a short reply, stops the timer and ends the update through
            // reportPicError.
            onPicProgressTimer.cancel();
            reportPicError("升级失败，请重试");
            Log.e("TAG", e.toString());
        }
    }


    /**
     * 如果返回数据长度不为11，并且未升级图片数量（byte11）不为0，
     * 重新将未升级的图片发送给设备
     * @param responseData
     */
    private void resendPic(byte[] responseData) {
        //更新成功经过此处
        if (responseData.length == 11 || responseData [11] == 0) {
            // A reply of exactly 11 bytes has no count byte; otherwise byte 11 is the number of
            // missing images and their IDs follow in bytes 12 onward.
            reportPicSuccess();
        } else {
            //容错,重新升级的次数
            if (resendTimes == 0) {
                // With resendTimes starting at 3, at most three resend rounds run before this
                // error ends the update.
                reportPicError("存在未升级的图片,请重试");
                return;
            }
            resendTimes--;

            List<String> list = new ArrayList<>();
            // Count and IDs are read as unsigned bytes and kept as decimal strings to match the ID
            // field of file names.
            int size = responseData [11] & 0xff;
            for (int i = 1; i <= size; i++) {
                list.add("" + (responseData [11 + i] & 0xff));
            }

            // The missing images are looked up again in the extraction folder by the ID in the
            // first field of their names. Example: ID 5 selects ".../0A/5-1-2.bmp".
            picPaths.clear();

            //未更新过的图片重新加入升级集合
            for (File item : getImageFileName(picFileFold)) {
                // Splitting on dash or dot leaves the ID as the first field, whether or not the
                // name has mark and version fields.
                if (list.contains(item.getName().split("[-.]")[0])) {
                    picPaths.add(item);
                }
            }

            //重新上传图片
            currentPicIndex = 0;
            // Restarting from index 0 over the shortened list sends only the missing images, then
            // the closing version packet again.
            sendNextBitmap();
        }
    }


    /**
     * 计算CRC校验码
     * @param data
     * @param start
     * @param end
     * @return
     */
    private byte getCRC(byte[] data, int start, int end) {
        // CRC-8 with polynomial 0x07 and initial value 0 over indices start to end minus 1; one
        // byte 0x01 gives 0x07. If end exceeds the array length the loop never runs and the result
        // is 0.
        byte result = 0;
        for (int i = start; i < end && end <= data.length; i++) {
            result ^= data [i];
            for (int j = 0; j < 8; j++) {
                result = (byte) ((result & 0x80) != 0 ? (byte) (result << 1) ^ 0x07 : result << 1);
            }
        }
        return result;
    }


    /**
     * 通过图片下标信息获取图片 bitmap
     * @param index
     * @return
     */
    private boolean getBitmapByIndex(int index) {
        File file = picPaths.get(index);
        try {
            // The name is parsed first, so a non-numeric name returns false before the file is
            // decoded.
            getBitmapInfoFromPath(file);

            FileInputStream stream = new FileInputStream(file);

            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
            // BitmapFactory returns null for data it cannot decode, and such a file is skipped.
            if (bitmap == null) {
                return false;
            }

            byte[] bitmaps = switchBitmap2Byte(bitmap);

            // Width and height were already stored by switchBitmap2Byte; this completes bitmapInfo
            // for dataHandle.
            bitmapInfo.setByteBipmaps(bitmaps);
        } catch (IOException | NumberFormatException e) {
            return false;
        }
        return true;
    }

    /**
     * 将图片转化成byte
     * @param bitmap
     * @return
     */
    private byte[] switchBitmap2Byte(Bitmap bitmap) {
        int h = bitmap.getHeight();
        int l = bitmap.getWidth();
        bitmapInfo.setWidth(l);
        bitmapInfo.setHeight(h);

        // One bit per pixel; the byte count truncates, so with a pixel count not divisible by 8
        // the last bits are dropped.
        int len = h * l / 8;
        byte[] image = new byte[len];
        int x, y, r, g, b, gray, index = 0;
        String bStr = "";
        // Pixels are read column by column, top to bottom, and the first pixel of each group of 8
        // becomes the highest bit.
        for (x = 0; x < l; x++) {
            for (y = 0; y < h; y++) {
                int pixel = bitmap.getPixel(x, y);
                r = Color.red(pixel);
                g = Color.green(pixel);
                b = Color.blue(pixel);
                // Average of the channels at 128 or above sets a bit; alpha is not read.
                gray = (r + g + b) / 3;
                bStr += (gray >= 128 ? "1" : "0");
                if (bStr.length() == 8) {
                    // Each 4-character half is parsed as a binary nibble and recombined; the bits
                    // 11110000 give 0xF0.
                    byte bByte = Byte.parseByte("0000" + bStr.substring(0, 4), 2);
                    byte bByte1 = Byte.parseByte("0000" + bStr.substring(4), 2);

                    int high = bByte & 0xFF;
                    int low = bByte1 & 0xFF;
                    high = high * 16;
                    int value = high + low;

                    // Guards the last byte when the array is shorter than the bits produced.
                    if (index < len) {
                        image [index] = (byte) value;
                        index++;
                    }
                    bStr = "";
                }
            }
        }
        return image;
    }

    /**
     * 获取图片bmp中的名称信息
     * @param file
     */
    private void getBitmapInfoFromPath(File file) {

        String fileName = file.getName();
        String fileName1 = fileName;
        // The match is anywhere in the name, but the last four characters are always what gets
        // removed, as in ".bmp".
        if (fileName.contains("jpg") || fileName.contains("bmp") || fileName.contains("png")) {
            fileName1 = fileName.substring(0, fileName.length() - 4);
        }
        // Name layout is id-mark-version. Example: "12-3-5.bmp" gives ID 12, mark 3 and version 5;
        // missing trailing fields become 0. Fields must be decimal integers, or Integer.valueOf
        // throws NumberFormatException, which the caller catches.
        String[] split = fileName1.split("-");

        if (split.length == 0) {
            //没有任何信息
            bitmapInfo.setId(0);
            bitmapInfo.setKey(0);
            bitmapInfo.setVersion(0);
        } else if (split.length == 1) {
            //图片只有id
            bitmapInfo.setId(Integer.valueOf(split [0]));
            bitmapInfo.setKey(0);
            bitmapInfo.setVersion(0);
        } else if (split.length == 2) {
            //图片只有两个字段
            bitmapInfo.setId(Integer.valueOf(split [0]));
            bitmapInfo.setKey(Integer.valueOf(split [1]));
            bitmapInfo.setVersion(0);
        } else {
            //图片三种字段全
            bitmapInfo.setId(Integer.valueOf(split [0]));
            bitmapInfo.setKey(Integer.valueOf(split [1]));
            bitmapInfo.setVersion(Integer.valueOf(split [2]));
        }
    }

    /**
     * 解压图片压缩包，并获取到图片压缩包的版本号，解压后图片文件夹地址
     * @param picFilePath
     * @return
     */
    private Boolean dealWithZip(String picFilePath) {
        //解压图片压缩包文件，并获取升级所需的bmp图片
        File file = new File(picFilePath);

        if (!file.exists()) {
            return false;
        } else {
            //图片版本
            String fileName = file.getName();
            // The archive name minus its last four characters is the version; "1A.zip" gives
            // version text 1A, picVersion 26 and a sibling folder named 1A.
            String version = fileName.substring(0, fileName.length() - 4);

            picVersion = getIntVersion(version);
            //执行解压方法
            picFileFold = file.getParent() + File.separator + version;
            try {
                // Any exception from extraction is reported as a failed extraction by returning
                // false.
                LbUtil.upZipFile(file, picFileFold);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }


    /**
     * 升级dfu固件
     *
     * @param device  设备
     * @param dfuFile dfu升级压缩包文件地址,必须填写
     */
    public void updateDfu(LbBaseDevice device, String dfuFile) {
        this.devMac = device.getMac();
        this.dfuFilePath = dfuFile;

        if (dfuFile == null) {
            reportDfuError("压缩包文件路径错误");
            return;
        }

        // Boot mode or any type other than 1 skips the data-save handshake and goes straight to
        // DFU.
        if (device.isBoot() || device.getDevType() != 1) {
            //boot模式或不是视窗设备，不进行数据保护，直接开始升级
            startDfu();
        } else {
            // Listener type 1 routes replies to handleDfuResponse; the save command is sent from
            // onConnected.
            LbDevUartTool.getInstance(mContext).setLbDevUartListener(new MyLbUartListener(1));
            LbDevUartTool.getInstance(mContext).connect(devMac);
        }
    }

    /**
     * Same flow as the device overload, with MAC, boot flag and type passed directly.
     */
    public void updateDfu(String devMac, boolean isBoot, int devType, String devDfuFile) {
        this.devMac = devMac;
        this.dfuFilePath = devDfuFile;

        if (devDfuFile == null) {
            reportDfuError("压缩包文件路径错误");
            return;
        }

        if (isBoot || devType != 1) {
            //boot模式或不是视窗设备，不进行数据保护，直接开始升级
            startDfu();
        } else {
            LbDevUartTool.getInstance(mContext).setLbDevUartListener(new MyLbUartListener(1));
            LbDevUartTool.getInstance(mContext).connect(this.devMac);
        }
    }

    /**
     * 数据保护命令
     */
    private void startSaveData() {
        reportDfuMessage("进行dfu升级前数据保护");
        String message = "DfuSaveData";
        sendInfo(message.getBytes());
        // Started after the command is sent; if no reply arrives within 5 seconds DFU starts
        // anyway.
        onDfuSaveDataTimer.start();
    }

    /**
     * 启动dfu升级
     */
    private void startDfu() {
        reportDfuMessage("即将开始dfu升级");

        // Maps the DFU service callbacks onto UpdateDfuListener; completion also disconnects the
        // UART link through reportDfuSuccess.
        DfuServiceListenerHelper.registerProgressListener(mContext, new DfuProgressListener() {
            @Override
            public void onDeviceConnecting(String deviceAddress) {
                reportDfuMessage("正在连接设备");
            }

            @Override
            public void onDfuProcessStarting(String deviceAddress) {

            }

            @Override
            public void onDeviceConnected(String deviceAddress) {

            }

            @Override
            public void onDfuProcessStarted(String deviceAddress) {
                reportDfuMessage("准备升级");
            }

            @Override
            public void onEnablingDfuMode(String deviceAddress) {
                reportDfuMessage("开启设备bootload模式");
            }

            @Override
            public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
                reportDfuProgress(percent);
            }

            @Override
            public void onFirmwareValidating(String deviceAddress) {

            }

            @Override
            public void onDeviceDisconnecting(String deviceAddress) {

            }

            @Override
            public void onDeviceDisconnected(String deviceAddress) {
                reportDfuMessage("断开连接");
            }

            @Override
            public void onDfuCompleted(String deviceAddress) {
                reportDfuSuccess();
            }

            @Override
            public void onDfuAborted(String deviceAddress) {
                reportDfuError("服务拒绝升级，请重试");
            }

            @Override
            public void onError(String deviceAddress, int error, int errorType, String msg) {
                reportDfuError(String.format("{message:%s}{error:%d}{errorType:%d}",msg,error,errorType));
            }
        });

        // Targets the stored MAC with bonding kept, DFU forced and a receipt notification every 12
        // packets.
        final DfuServiceInitiator starter = new DfuServiceInitiator(devMac)
                .setKeepBond(true)
                .setForceDfu(true)
                .setPacketsReceiptNotificationsEnabled(true)
                .setPacketsReceiptNotificationsValue(12)
                .setPrepareDataObjectDelay(300L)
                .setDisableNotification(true)
                .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);

        starter.setForeground(false);
        //选择升级文件模式，分两种，一种是传入固件地址；一种是传入压缩包固件地址。
        starter.setZip(dfuFilePath);

        // The update then runs in DfuService and reports only through the progress listener above.
        starter.start(mContext, DfuService.class);
    }

    /**
     * 处理dfu数据保护的返回数据，
     * 返回“SaveDataOk”后断开蓝牙开始升级
     * 返回"@+dfu_prot=02"时，刷新计时器
     *
     * @param data
     */
    private void handleDfuResponse(byte[] data) {
        try {
            String message = new String(data, Charsets.UTF_8);
            Log.e("TAG", "读取传来的数据:" + message);
            // A save confirmation stops the timer and closes the UART link before the DFU service
            // is started for the same MAC.
            if (message.contains("SaveDataOk")) {
                onDfuSaveDataTimer.cancel();
                LbDevUartTool.getInstance(mContext).disconnect();
                startDfu();
            } else if (message.contains("@+dfu_prot=02")) {
                reportDfuMessage("正在dfu升级前数据保护...");
                onDfuSaveDataTimer.cancel();
                onDfuSaveDataTimer.start();
            }
        } catch (Exception e) {
            reportDfuError("升级失败，请重试");
            Log.e("TAG", e.toString());
        }
    }

    private class MyLbUartListener implements LbDevUartTool.LbDevUartListener {
        //0图片升级，1dfu升级
        private int type;

        MyLbUartListener(int type) {
            this.type = type;
        }


        @Override
        public void onMessage(byte[] data) {
            if (type == 0) {
                handlePicResponse(data);
            } else {
                handleDfuResponse(data);
            }
        }

        @Override
        public void onLog(String message) {
            if (type == 0) {
                log(String.format("图片升级：%s", message));
            } else {
                log(String.format("dfu升级：%s", message));
            }
        }

        @Override
        public void onError(String messsage) {
            if (type == 0) {
                // Any UART error ends the flow; for pictures this also deletes the extraction
                // folder.
                reportPicError(messsage);
            } else {
                reportDfuError(messsage);
            }
        }

        @Override
        public void onConnected() {
            if (type == 0) {
                log(String.format("开始图片升级"));
                // Connection is the trigger for the work: extraction and the first image for
                // pictures, the save command for DFU.
                startUpdatePicture();
            } else {
                reportDfuMessage("开始dfu升级");
                startSaveData();
            }
        }
    }

    public interface UpdatePictureListener {
        void onMessage(String message);
        /**
         * Gets the number of images to send and the 1-based position of the image just started.
         */
        void onProgress(int total, int current);
        void onSuccess();
        void onError(String message);
    }

    public interface UpdateDfuListener {
        void onMessage(String message);
        void onProgress(int progress);
        void onSuccess();
        void onError(String message);
    }

    public interface UpdateLogListener {
        void onLog(String message);
    }

    /*-------------------------升级日志管理区-------------------------------*/



    private void reportDfuError(String message) {
        if (mDfuListener != null) {
            mDfuListener.onError(String.format("%s",message));
        }
    }

    private void reportDfuMessage(String msg) {
        if (mDfuListener != null) {
            mDfuListener.onMessage(msg);
        }
    }

    private void reportDfuSuccess() {
        // Closes the UART link even when it was never opened, as on the direct DFU path.
        LbDevUartTool.getInstance(mContext).disconnect();

        if (mDfuListener != null) {
            mDfuListener.onSuccess();
        }
    }

    private void reportDfuProgress(int progress) {
        if (mDfuListener != null) {
            mDfuListener.onProgress(progress);
        }
    }

    private void log(String msg) {
        if (mLogListener != null) {
            mLogListener.onLog(msg);
        }
    }

    private void reportPicMessage(String msg) {
        LbDevUartTool.getInstance(mContext).disconnect();

        if (mPicListener != null) {
            mPicListener.onMessage(msg);
        }
    }

    private void reportPicError(String msg) {
        // Closes the link and removes the extracted images before the listener is told.
        LbDevUartTool.getInstance(mContext).disconnect();

        LbUtil.delFolder(picFileFold);
        if (mPicListener != null) {
            mPicListener.onError(msg);
        }
    }

    private void reportPicSuccess() {
        LbDevUartTool.getInstance(mContext).disconnect();

        LbUtil.delFolder(picFileFold);
        if (mPicListener != null) {
            mPicListener.onSuccess();
        }
    }

    private void reportPicProgress(){
        if(mPicListener!=null){
            // After a resend round the total is the count of missing images, not the whole
            // archive.
            mPicListener.onProgress(picPaths.size(), currentPicIndex+1);
        }
    }


    /*-------------------------工具方法区-----------------------------------*/
    /**
     * 遍历文件夹里的所有bmp图片
     * @param path
     * @return
     */
    private List<File> getImageFileName(String path) {
        List<File> files = new ArrayList<>();
        // Only files directly in the folder are checked, with the order left to listFiles; the
        // extension match ignores case and surrounding spaces.
        File[] imgefiles = new File(path).listFiles();
        for (int i = 0; i < imgefiles.length; i++) {
            if (!imgefiles [i].isDirectory()) {
                String name = imgefiles [i].getName().trim();
                if (name.toLowerCase(Locale.ENGLISH).endsWith(".bmp")) {
                    files.add(imgefiles [i]);
                }
            }
        }
        return files;
    }

    /**
     * 压缩包升级版本号处理方法
     * @param version
     * @return
     */
    private int getIntVersion(String version) {
        // The version must be exactly two hex digits, otherwise it is 0. Example: "1A" gives 26. A
        // non-hex character also gives 0.
        if (version.length() != 2) {
            return 0;
        } else {
            try {
                int v1 = Integer.valueOf(version.substring(0, 1), 16);

                int v2 = Integer.valueOf(version.substring(1, 2), 16);
                return v1 * 16 + v2;
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
