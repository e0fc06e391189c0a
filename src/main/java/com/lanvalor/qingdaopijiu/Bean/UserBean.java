package com.lanvalor.qingdaopijiu.Bean;

/**
 * The current user as me_center gives it (the profile screen reads its name, phone, headImg and
 * isTax): the same fields as {@link MeCenterInfo}.
 */
public class UserBean extends MeCenterInfo {
}
