package com.mivilin.viewrecoveredmessages.Interface;

import java.io.Serializable;

/**
 * Marker type with no methods; extending Serializable lets implementations be passed as
 * Serializable extras.
 */
public interface OnClick extends Serializable {
}
