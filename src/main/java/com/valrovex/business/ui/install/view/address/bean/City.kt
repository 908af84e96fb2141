package com.valrovex.business.ui.install.view.address.bean

/** One region of the address picker's level; [regionId] is the id as the backend gave it. */
class City(val id: Int, val name: String?, val regionId: String?)
