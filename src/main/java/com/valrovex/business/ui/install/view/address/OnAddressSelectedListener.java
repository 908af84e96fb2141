/*
 * Callback contract for an address picker: the implementer receives all four chosen levels
 * (province, city, county and street) together in a single call.
 */
package com.valrovex.business.ui.install.view.address;

import com.valrovex.business.ui.install.view.address.bean.City;
import com.valrovex.business.ui.install.view.address.bean.County;
import com.valrovex.business.ui.install.view.address.bean.Province;
import com.valrovex.business.ui.install.view.address.bean.Street;

public interface OnAddressSelectedListener {
    /**
     * 当选择了具体哪个省、哪个地级市、哪个县/病区、哪个驿站后回调此方法
     *
     * @param province
     * @param city
     * @param county
     * @param street
     */
    void onAddressSelected(Province province, City city, County county, Street street);
}
