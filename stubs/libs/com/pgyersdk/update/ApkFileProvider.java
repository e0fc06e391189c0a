/*
 * Part of the stand-in for the Pgyer (蒲公英) SDK (com.pgyer:sdk, not served): the FileProvider
 * through which PgyUpdateManager.installApk lends a downloaded package to the system installer
 * (declared in the manifest with the authority {package}.pgyer and res/xml/pgyer_paths.xml).
 */
package com.pgyersdk.update;

import android.support.v4.content.FileProvider;

public class ApkFileProvider extends FileProvider {
}
