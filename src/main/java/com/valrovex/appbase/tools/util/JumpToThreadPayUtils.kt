/*
 * Detects which of four shopping app packages is installed and opens a product or shop page in it.
 * getThirdInstallAppType checks the packages in a fixed order and returns the first one found. Its
 * result, or any of the package constants, is meant to be passed as the type argument to
 * gotoBuyGoods or goToShop. Both methods first confirm the package is installed, then pick the
 * intent shape by package name and insert the given id into a deep-link URI. isPkgInstalled is the
 * only installation check used throughout.
 */
package com.valrovex.appbase.tools.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import com.valrovex.appbase.basebase.BaseApplication

object JumpToThreadPayUtils {
    /**
     * The two public constants double as the values of the type argument that the jump methods
     * match on.
     */
    const val KEY_TAOBAO = "com.taobao.taobao"//淘宝包名
    const val KEY_TIANMAO = "com.tmall.wireless"//天猫包名
    private const val KEY_JINGDONG = "com.jingdong.app.mall"//京东包名
    private const val KEY_PINGDUODUO = "com.xunmeng.pinduoduo"//拼多多包名

    
    /**
     * The order gives priority to KEY_TAOBAO, then KEY_TIANMAO, KEY_JINGDONG and KEY_PINGDUODUO;
     * an empty string means none of them is installed.
     */
    fun getThirdInstallAppType(): String {
        return when {
            isPkgInstalled(BaseApplication.getContext(), KEY_TAOBAO) -> {
                KEY_TAOBAO
            }
            isPkgInstalled(BaseApplication.getContext(), KEY_TIANMAO) -> {
                KEY_TIANMAO
            }
            isPkgInstalled(BaseApplication.getContext(), KEY_JINGDONG) -> {
                KEY_JINGDONG
            }
            isPkgInstalled(BaseApplication.getContext(), KEY_PINGDUODUO) -> {
                KEY_PINGDUODUO
            }
            else -> {
                ""
            }
        }
    }

    /**
     * 跳转商品详情页
     *
     * @param id:商品id
     * @param type:第三方APP包名
     */
    fun gotoBuyGoods(activity: Activity, id: String, type: String): Boolean {
        // An uninstalled package returns false before any intent is built, so the caller can fall
        // back to another way of opening the page.
        if (!isPkgInstalled(BaseApplication.getContext(), type)) {
            return false
        }
        /**
         * 组装页面跳转方式
         */
        val intent = Intent()
        when (type) {
            KEY_TAOBAO -> {
                intent.action = Intent.ACTION_VIEW
                // This branch names the detail activity explicitly and passes the item id in an
                // http URL as the intent data.
                intent.setClassName(
                    type,
                    "com.taobao.tao.detail.activity.DetailActivity"
                )
                intent.data = Uri.parse("http://detail.m.tmall.com/item.htm?id=$id")
                // startActivity throws ActivityNotFoundException when nothing handles the intent,
                // and nothing here catches it.
                activity.startActivity(intent)
            }
            KEY_TIANMAO -> {
                // This branch resolves the page through a custom action and category rather than
                // through a component name.
                intent.action = "com.tmall.wireless.action.navigator.INTERNAL_NAVIGATION"
                intent.data = Uri.parse("tmall://page.tm/itemDetail?itemId=$id")
                intent.addCategory("com.tmall.wireless.category.navigator.INTERNAL_NAVIGATION")
                activity.startActivity(intent)
            }
            KEY_PINGDUODUO -> {
                intent.action = Intent.ACTION_VIEW
                intent.data =
                    Uri.parse("pinduoduo://com.xunmeng.pinduoduo/duo_coupon_landing.html?goods_id=$id")
                activity.startActivity(intent)
            }
            KEY_JINGDONG -> {
                // The id is placed inside a percent-encoded params value, so it must not itself
                // contain characters that break that encoding.
                val url =
                    "openapp.jdmobile://virtual?params=%7B%22sourceValue%22:%220_productDetail_97%22,%22des%22:%22productDetail%22,%22skuId%22:%22$id%22,%22category%22:%22jump%22,%22sourceType%22:%22PCUBE_CHANNEL%22%7D"
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(url)
                activity.startActivity(intent)
            }
        }
        return true
    }


    /**
     * 跳转店铺首页
     *
     * @param id:店铺id
     * @param type:第三方APP包名
     */
    fun goToShop(activity: Activity, id: String, type: String): Boolean {
        if (!isPkgInstalled(BaseApplication.getContext(), type)) {
            return false
        }
        val intent = Intent()
        /**
         * 组装页面跳转方式
         */
        intent.action = Intent.ACTION_VIEW
        // Every branch shares the ACTION_VIEW action set above and differs only in the URI scheme
        // and query key that carry the shop id.
        when (type) {
            KEY_TAOBAO -> {
                intent.data = Uri.parse("taobao://shop.m.taobao.com/shop/shop_index.htm?shop_id=$id")
                activity.startActivity(intent)
            }
            KEY_TIANMAO -> {
                intent.data = Uri.parse("tmall://page.tm/shop?shopId=$id")
                activity.startActivity(intent)
            }
            KEY_PINGDUODUO -> {
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse("pinduoduo://com.xunmeng.pinduoduo/mall_page.html?mall_id=$id")
                activity.startActivity(intent)
            }
            KEY_JINGDONG -> {
                val param =
                    "openapp.jdmobile://virtual?params=%7B%22category%22%3A%22jump%22%2C%22des%22%3A%22jshopMain%22%2C%22shopId%22%3A%22$id%22%2C%22sourceType%22%3A%22M_sourceFrom%22%2C%22sourceValue%22%3A%22dp%22%7D"
                intent.data = Uri.parse(param)
                activity.startActivity(intent)
            }
        }
        return true
    }


    /**
     * getPackageInfo throws NameNotFoundException for a missing package; it is caught and logged,
     * leaving pkgInfo null so the result is false.
     */
    fun isPkgInstalled(context: Context, pkgName: String): Boolean {
        var pkgInfo: PackageInfo? = null
        try {
            pkgInfo = context.packageManager.getPackageInfo(pkgName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return pkgInfo != null
    }
}
