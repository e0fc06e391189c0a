/*
 * Package-private holder for a mutable integer width and height.
 */
package com.lanvalor.qingdaopijiu.utils;

class ImageSize
{
	public int width;
	public int height;
}
