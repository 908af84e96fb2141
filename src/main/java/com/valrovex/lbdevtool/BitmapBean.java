/*
 * A plain mutable bean with a getter and setter for each field and no checks, so the ints start at
 * 0 and the array at null until set. The array is kept and returned by reference, so a caller that
 * changes it after setByteBipmaps also changes what getByteBipmaps returns.
 */
package com.valrovex.lbdevtool;

/**
 * 图片升级的数据：图片点阵及其编号、密钥、尺寸和版本
 */
public class BitmapBean {
    private byte[] byteBipmaps;
    private int id;
    private int key;
    private int width;
    private int height;
    private int version;

    public byte[] getByteBipmaps() {
        return byteBipmaps;
    }

    public void setByteBipmaps(byte[] byteBipmaps) {
        this.byteBipmaps = byteBipmaps;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
