/*
 * Static SHA-1 helper over the JDK MessageDigest.
 */
package org.torlaren.crypt;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Digest {

	/**
	 * 字符串 UTF-8 字节的 SHA-1 摘要, 40 位小写十六进制
	 */
	public static String SHA( String text ) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA").digest(text.getBytes(StandardCharsets.UTF_8));
			// Signum 1 reads the bytes as unsigned, and %040x puts back the leading zeros
			// BigInteger drops, so the result is always 40 characters.
			return String.format("%040x", new BigInteger(1, digest));
		} catch ( NoSuchAlgorithmException e ) {
			// Every Java platform must supply SHA-1, so this unchecked rethrow is not expected to
			// fire.
			throw new IllegalStateException(e);
		}
	}

}
