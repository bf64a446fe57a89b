/*
 * Checks that a name consists only of common CJK ideographs.
 */
package unnamed;

public class NameValidator {

    // true when every character is a Chinese character (一 to 龥)
    public static boolean isValid(String name) {
        // An empty string also passes, because * allows zero characters.
        return name.matches("[一-龥]*");
    }
}
