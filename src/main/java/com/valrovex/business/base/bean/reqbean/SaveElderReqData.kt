package com.valrovex.business.base.bean.reqbean

/**
 * Response of adding or changing an elder (account/elder). No caller reads a field of it yet.
 */
class SaveElderReqData
