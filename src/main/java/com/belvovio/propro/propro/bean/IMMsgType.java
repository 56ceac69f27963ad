/*
 * Message kinds; ordinal() follows declaration order, so BACKTEXT is 0.
 */
package com.belvovio.propro.propro.bean;

public enum IMMsgType {
    BACKTEXT,
    TEXT,
    AUDIO,
    VIDEO,
    IMAGE,
    FILE,
    LOCATION
}
