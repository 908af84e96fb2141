package com.pelrerex.sdk.domain;

import java.io.Serializable;

/**
 * Base of the SDK's data beans.
 */
public class BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
