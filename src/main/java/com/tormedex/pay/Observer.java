package com.tormedex.pay;

import java.io.Serializable;

/**
 * The app's observer of pay actions, handed to the pay module.
 */
public interface Observer extends com.dalreren.logic.Observer, Serializable {
}
