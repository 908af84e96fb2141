package com.valrovex.business.base.bean.reqbean

/**
 * Response of an elder photo upload (individual/uploadPhoto). No caller reads a field of it yet.
 */
class UpdatePhotoReqData
