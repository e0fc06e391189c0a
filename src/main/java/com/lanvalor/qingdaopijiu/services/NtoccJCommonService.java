/*
 * Extends JPush's JCommonService unchanged, giving the app its own subclass of that service.
 */
package com.lanvalor.qingdaopijiu.services;

import cn.jpush.android.service.JCommonService;

public class NtoccJCommonService extends JCommonService {
}
