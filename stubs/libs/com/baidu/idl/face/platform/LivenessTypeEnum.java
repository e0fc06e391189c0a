/*
 * Stand-in for the Baidu face SDK (com.baidu.idl.face.platform, not served): the liveness actions a
 * face check can ask of the user.
 */
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye,
    Mouth,
    HeadLeft,
    HeadRight,
    HeadUp,
    HeadDown
}
