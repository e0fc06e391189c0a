/*
 * Stand-in for the Baidu face SDK (com.baidu.idl.face.platform, not served): the settings of a face
 * check. The capture screen (ui.FaceLivenessActivity) uses the crop size; the others tune a face
 * engine the stand-in does not have, and are taken and ignored.
 */
package com.baidu.idl.face.platform;

import java.util.List;

public class FaceConfig {

    private int cropFaceValue = 400;

    public void setLivenessTypeList(List<LivenessTypeEnum> livenessTypeList) {
    }

    public void setLivenessRandom(boolean livenessRandom) {
    }

    public void setBlurnessValue(float blurnessValue) {
    }

    public void setBrightnessValue(float brightnessValue) {
    }

    /** The longest side, in pixels, of the face picture handed back. */
    public int getCropFaceValue() {
        return cropFaceValue;
    }

    public void setCropFaceValue(int cropFaceValue) {
        this.cropFaceValue = cropFaceValue;
    }

    public void setHeadPitchValue(int headPitchValue) {
    }

    public void setHeadRollValue(int headRollValue) {
    }

    public void setHeadYawValue(int headYawValue) {
    }

    public void setMinFaceSize(int minFaceSize) {
    }

    public void setNotFaceValue(float notFaceValue) {
    }

    public void setOcclusionValue(float occlusionValue) {
    }

    public void setCheckFaceQuality(boolean checkFaceQuality) {
    }

    public void setFaceDecodeNumberOfThreads(int faceDecodeNumberOfThreads) {
    }
}
