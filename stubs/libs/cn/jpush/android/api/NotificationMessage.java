/*
 * Stand-in for the JPush client SDK's NotificationMessage (cn.jiguang.sdk:jpush is not served): a
 * notification as the push receiver gets it.
 */
package cn.jpush.android.api;

import java.io.Serializable;

public class NotificationMessage implements Serializable {
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    /** JSON text of the notification's extras. */
    public String notificationExtras;
}
