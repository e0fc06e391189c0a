package com.lanvalor.qingdaopijiu.compat.bean;

import com.lanvalor.qingdaopijiu.Bean.MeCenterInfo;

/**
 * The current user as me_center answers it: the same fields as {@link MeCenterInfo}.
 */
public class UserInfoCompatBean extends MeCenterInfo {
}
