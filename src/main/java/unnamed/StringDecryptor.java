/*
 * decrypt reads neither array, so every caller gets the same result whatever it passes.
 */
package unnamed;

/**
 * Stand-in, not a decoder: the project's hidden strings stay hidden.
 * It decodes nothing and returns the empty string for every call.
 */
public class StringDecryptor {

    public static String decrypt(byte[] data, byte[] key) {
        return "";
    }
}
