/*
 * ARouter provider contract with a single hook that initialises data analysis.
 */
package com.valrovex.appbase.bean

import com.alibaba.android.arouter.facade.template.IProvider

interface DataAnalysisService : IProvider{

    fun initDataAnalysis()

}
