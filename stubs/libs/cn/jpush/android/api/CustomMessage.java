/*
 * Stand-in for the JPush client SDK's CustomMessage (cn.jiguang.sdk:jpush is not served): a
 * pass-through message as the push receiver gets it.
 */
package cn.jpush.android.api;

import java.io.Serializable;

public class CustomMessage implements Serializable {
    public String title;
    public String message;
    /** JSON text of the message's extras. */
    public String extra;
}
