/*
 * Thin static wrapper over java.util.Base64 that adds no line breaks; null text throws
 * NullPointerException.
 */
package org.torlaren.crypt;

import java.nio.charset.StandardCharsets;

public class Base64 {

	/**
	 * 字符串 UTF-8 字节的标准 Base64 编码
	 */
	public static String encode( String text ) {
		return java.util.Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
	}

}
