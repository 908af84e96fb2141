package com.pelrerex.sdk.interfs;

/**
 * Marker interface with no methods, so any class may implement it.
 */
public interface IMonitorManager {

}
