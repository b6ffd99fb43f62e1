/*
 * Encrypts a string with a built-in RSA public key, using PKCS#1 v1.5 padding, and returns the
 * ciphertext as one line of Base64. parsePublicKey turns the Base64 X.509 key text into a
 * PublicKey again on every call.
 */
package com.gartaro.money.cat.main.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import codec.base64.Base64Decoder;

public class RsaUtil {

    /**
     * Base64 text of an X.509 encoded key, read by parsePublicKey; the field is public and not
     * final, so a reassigned value is used by the next encryption.
     */
    public static String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQClTZpI7HtkzC/c+AHTsme1Zhrer7jax8GRgUpyYxXAvl/kuwjNCVBf1r78Ah4dFQonKwVE3jf3xfMmJT/2G2zM+JabjuHvc2WnynwXdXRUcs12oJUYWKtgh+oTmUdFH/YWLlHRfY9ByomuQ/khsrZR7aV11NXL8AD+7qQd5r7eOQIDAQAB";

    //公钥加密
    public static String encryptWithPublicKey(String data) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, parsePublicKey(PUBLIC_KEY));
        // getBytes uses the platform default charset, and the whole input must fit one RSA block;
        // longer data makes doFinal throw.
        byte[] bytesEncryped = cipher.doFinal(data.getBytes());
        byte[] encode = Base64.encode(bytesEncryped, Base64.DEFAULT);
        String base64Key = new String(encode);
        // Base64.DEFAULT inserts line breaks, which are removed here so the result is a single
        // line.
        return base64Key.replaceAll("\\r", "").replaceAll("\\n", "");
    }

    //解析公钥
    public static PublicKey parsePublicKey(String publicKey) throws Exception {
        Base64Decoder base64Decoder = new Base64Decoder();
        byte[] decode = base64Decoder.decode(publicKey);
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(decode);
        return KeyFactory.getInstance("RSA").generatePublic(x509EncodedKeySpec);
    }
}
