package com.valrovex.business.base.bean.reqbean

/**
 * Body of the bind-page link queries (device/url, device/crutch/url). No caller reads a field of
 * it yet.
 */
class UrlMessage
