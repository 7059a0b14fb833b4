package com.lib.jiabao.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of the payment password: the server takes the password only as its 32-digit lowercase hex MD5.
 */
public class MD5Tool {

    public static String encryptionStr(String str) {
        try {
            // UTF-8 bytes, so the hash does not depend on the device's default charset.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            // Read as a positive number. %032x restores the leading zeros BigInteger drops, so the
            // result always has 32 digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5.
            throw new IllegalStateException(e);
        }
    }
}
