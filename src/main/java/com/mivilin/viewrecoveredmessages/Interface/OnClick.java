package com.mivilin.viewrecoveredmessages.Interface;

import java.io.Serializable;

/**
 * A click callback; extending Serializable lets implementations be passed as Serializable extras.
 */
public interface OnClick extends Serializable {
    void onClick();
}
