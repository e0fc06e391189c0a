package com.lanvalor.qingdaopijiu.reversetask.bean;

import com.lanvalor.qingdaopijiu.Bean.DeliveryCheckBean;

/**
 * The reverse check of one scanned code, read like the forward one (DeliveryCheckBean) outside
 * the usual envelope: {isMate, data:{stackId, scanType, isFit, notifyMessage, bucketCnt}}.
 */
public class ReverseDeliveryCheckBean extends DeliveryCheckBean {
}
