/*
 * Stand-in for the Baidu face SDK (com.baidu.idl.face.platform, not served): the SDK's one
 * instance, holding the settings the capture screen works with.
 */
package com.baidu.idl.face.platform;

public class FaceSDKManager {

    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private FaceConfig faceConfig = new FaceConfig();

    private FaceSDKManager() {
    }

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }
}
