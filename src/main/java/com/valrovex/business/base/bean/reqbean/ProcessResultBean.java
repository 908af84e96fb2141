/*
 * Holds one result of handling an alarm: when, what and who, the handling type, a media duration,
 * ids, read and status strings, and an optional image size. Image width and height are kept as the
 * strings received and are parsed to int only when read. The name getter returns an abbreviated
 * form of the stored name through NameUtil. toString joins every field into one marker-separated
 * record that ends in "%,".
 */
package com.valrovex.business.base.bean.reqbean;

import android.text.TextUtils;

import com.valrovex.appbase.tools.util.NameUtil;

/**
 * 报警处置结果
 */
public class ProcessResultBean {
	//处置时间
	private long disPonseTime;
	//处置内容
	private String disPonseContent;
	//处置人
	private String disPonseName;
	//处置类型
	private int disPonseType;
	//图片和语音时的时长
	private int disPonseDurationTime;
	//处置id，后台用的
	private String disponseId;
	//处置人用户的类型
	private String disponseUserType;

	public String getDisponseReadStatue() {
		return disponseReadStatue;
	}

	public void setDisponseReadStatue(String disponseReadStatue) {
		this.disponseReadStatue = disponseReadStatue;
	}

	/**
	 * The image sizes stay as strings, and the getters below parse them on every call.
	 */
	private String disponseReadStatue;
	private String imgWidth;
	private String imgHeight;

	public String getDisponseUserId() {
		return disponseUserId;
	}

	public void setDisponseUserId(String disponseUserId) {
		this.disponseUserId = disponseUserId;
	}

	private String disponseUserId;
	private String disponseStatue;

	/**
	 * This constructor leaves imgWidth and imgHeight null, so getImgWidth and getImgHeight return
	 * 0 and toString writes "null" for both. The parameter order puts disponseReadStatue before
	 * disponseUserType.
	 */
	public ProcessResultBean(long disPonseTime, String disPonseContent, String disPonseName, int disPonseType, int disPonseDurationTime, String disponseId, String disponseReadStatue, String disponseUserType,String disponseUserId,String disponseStatue) {
		this.disPonseTime = disPonseTime;
		this.disPonseContent = disPonseContent;
		this.disPonseName = disPonseName;
		this.disPonseType = disPonseType;
		this.disPonseDurationTime = disPonseDurationTime;
		this.disponseId = disponseId;
		this.disponseUserType = disponseUserType;
		this.disponseReadStatue = disponseReadStatue;
		this.disponseUserId = disponseUserId;
		this.disponseStatue = disponseStatue;
	}

	/**
	 * This is the same as the ten-argument constructor plus the image size. Width comes before
	 * height in the parameters.
	 */
	public ProcessResultBean(long disPonseTime, String disPonseContent, String disPonseName, int disPonseType, int disPonseDurationTime, String disponseId, String disponseReadStatue, String disponseUserType,String disponseUserId,String disponseStatue,String imgWidth,String imgHeight) {
		this.disPonseTime = disPonseTime;
		this.disPonseContent = disPonseContent;
		this.disPonseName = disPonseName;
		this.disPonseType = disPonseType;
		this.disPonseDurationTime = disPonseDurationTime;
		this.disponseId = disponseId;
		this.disponseUserType = disponseUserType;
		this.disponseReadStatue = disponseReadStatue;
		this.disponseUserId = disponseUserId;
		this.disponseStatue= disponseStatue;
		this.imgHeight = imgHeight;
		this.imgWidth = imgWidth;
	}

	/**
	 * Returns 0 when imgWidth is null, empty or fails to parse, so a missing width looks the same
	 * as a real zero. For example, "640" gives 640, while "640px" throws inside parseInt, the
	 * exception is caught, and the result is 0.
	 */
	public int getImgWidth() {
		if (!TextUtils.isEmpty(imgWidth)){
			 try {
				 return Integer.parseInt(imgWidth);
			 }catch (Exception e){
			 }
		 }
		return 0;
	}

	public void setImgWidth(String imgWidth) {
		this.imgWidth = imgWidth;
	}

	/**
	 * Follows the same rule as getImgWidth: a null, empty or unparseable height gives 0.
	 */
	public int getImgHeight() {
		if (!TextUtils.isEmpty(imgHeight)){
			try {
				return Integer.parseInt(imgHeight);
			}catch (Exception e){
			}
		}
		return 0;
	}

	public void setImgHeight(String imgHeight) {
		this.imgHeight = imgHeight;
	}

	public String getDisponseUserType() {
		return disponseUserType;
	}

	public void setDisponseUserType(String disponseUserType) {
		this.disponseUserType = disponseUserType;
	}

	public String getDisponseId() {
		return disponseId;
	}

	public void setDisponseId(String disponseId) {
		this.disponseId = disponseId;
	}

	public long getDisPonseTime() {
		return disPonseTime;
	}

	public void setDisPonseTime(long disPonseTime) {
		this.disPonseTime = disPonseTime;
	}

	public String getDisPonseContent() {
		return disPonseContent;
	}

	public void setDisPonseContent(String disPonseContent) {
		this.disPonseContent = disPonseContent;
	}

	/**
	 * Returns the stored name after NameUtil.INSTANCE.showAbbreviationsName, not the raw value.
	 * toString still writes the raw field, so the string record and this getter can differ.
	 */
	public String getDisPonseName() {
		return NameUtil.INSTANCE.showAbbreviationsName(disPonseName);
	}

	public void setDisPonseName(String disPonseName) {
		this.disPonseName = disPonseName;
	}

	public int getDisPonseType() {
		return disPonseType;
	}

	public void setDisPonseType(int disPonseType) {
		this.disPonseType = disPonseType;
	}

	public int getDisPonseDurationTime() {
		return disPonseDurationTime;
	}

	public void setDisPonseDurationTime(int disPonseDurationTime) {
		this.disPonseDurationTime = disPonseDurationTime;
	}

	public String getDisponseStatue() {
		return disponseStatue;
	}

	public void setDisponseStatue(String disponseStatue) {
		this.disponseStatue = disponseStatue;
	}

	/**
	 * Each field is followed by "#valrovex#", and the last one is followed by "%,". Fields come in
	 * constructor parameter order, and null fields are written as the text "null". Readers split
	 * on these markers, so changing the order or adding a field changes the format they expect.
	 */
	@Override
	public String toString() {
		//字段以#valrovex#分隔，以%,结尾
		return disPonseTime + "#valrovex#" +
				disPonseContent + "#valrovex#" +
				disPonseName + "#valrovex#" +
				disPonseType + "#valrovex#" +
				disPonseDurationTime + "#valrovex#" +
				disponseId + "#valrovex#" +
				disponseReadStatue + "#valrovex#" +
				disponseUserType + "#valrovex#" +
				disponseUserId + "#valrovex#" +
				disponseStatue + "#valrovex#" +
				imgWidth + "#valrovex#" +
				imgHeight + "%,";
	}
}
