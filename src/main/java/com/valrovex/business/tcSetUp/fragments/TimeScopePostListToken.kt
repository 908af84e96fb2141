/*
 * Gson TypeToken subclass that captures List<TimeScopePostBean>, so Gson keeps the list's element
 * type despite erasure.
 */
package com.valrovex.business.tcSetUp.fragments

import com.google.gson.reflect.TypeToken
import com.valrovex.business.tcSetUp.bean.TimeScopePostBean

class TimeScopePostListToken : TypeToken<List<TimeScopePostBean>>()
