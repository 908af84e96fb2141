package com.valrovex.appbase.greendao.model

/**
 * Describe: 血糖数值配置
 */
class BloodSugarConfigBean {
    //空腹血糖最大值
    var fastingBloodGlucoseMax:String?=null
    //空腹血糖最小值
    var fastingBloodGlucoseMin:String?=null
    //餐后血糖最大值
    var postprandialBloodGlucoseMax:String?=null
    //餐后血糖最小值
    var postprandialBloodGlucoseMin:String?=null
}
